package ixvario

import com.beldavik.android.data.models.DuoPlan

/** Told when the user taps a duo in a list. */
interface DuoListEventListener {
    fun onDuoPlanClicked(duoPlan: DuoPlan)
}
