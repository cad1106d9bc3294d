/*
 * Groups top-level feature flags with nested tracking and coaching details; every field is
 * nullable, so a missing value reads as null rather than false.
 */
package taldarel.model

data class UserPermissions(
    val has_programs: Boolean?,
    val has_assessments: Boolean?,
    val has_forms: Boolean?,
    val has_tracking: Boolean?,
    val has_coaching: Boolean?,
    val tracking: UserTrackingPermissions?,
    val coaching: UserCoachingPermissions?
)
