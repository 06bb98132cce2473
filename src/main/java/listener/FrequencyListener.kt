package listener

import app.util.PlanFrequency

/** Told the frequency and day a user picks in the automation choosers. */
fun interface FrequencyListener {
    fun onFrequencySelected(frequency: PlanFrequency, byDay: Int)
}
