/*
 * Kinds of schedule event; each constant carries a readable label, e.g. Client carries "Client
 * Event".
 */
package taldarel.model

enum class ScheduleEventType(val type : String) {

    Program("Program"),
    Assessment("Assessment"),
    FillForm("Fill Form"),
    ViewCoaching("View Coaching"),
    UpdateProgress("Update Progress"),
    Habit("Habit"),
    Client("Client Event"),
    Event("Event"),
    Other("Other");
}
