package listener

import app.util.Frequency2

/** Told the frequency and day a user picks in the automation choosers. */
fun interface FrequencyListener {
    fun onFrequencySelected(frequency: Frequency2, byDay: Int)
}
