package taldarel.model

data class ProgramListItem(val id: Int, val name: String, val first_live_date: String,
    val number_of_workouts: Int, val matching_workout_name: String?, val matching_workout_number: Int?,
    val instructions: String?, val workouts: List<WorkoutMenuItem>) {

    // Class may represent a single workout day
    val isWorkout get() = matching_workout_name != null

    val numericName get(): Int? {
        // Parses the leading number of the name, if there is one
        val split = name.split(' ')
        return try {
            // Only a space ends the number: "12 Squats" gives 12, while "12-Squats" or an empty
            // name gives null.
            split.first().toInt()
        } catch(e: NumberFormatException) {
            null
        }
    }

}
