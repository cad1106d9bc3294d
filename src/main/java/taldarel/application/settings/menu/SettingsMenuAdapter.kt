/*
 * Declares SettingsMenuAdapter as a class with no members.
 */
package taldarel.application.settings.menu

class SettingsMenuAdapter
