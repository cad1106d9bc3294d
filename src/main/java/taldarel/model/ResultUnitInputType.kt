package taldarel.model

enum class ResultUnitInputType {
    int_, decimal, string, time, date
}
