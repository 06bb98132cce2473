package viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** The stock onboarding: which onboarding it is and where the user came from, as the opening screen passed them. */
class OnboardingViewModel(private val handle: SavedStateHandle) : ViewModel() {
    fun getOnboardingType(): String = handle["onboardingType"] ?: "stocks"

    fun getOnboardingSource(): String = handle["entryPoint"] ?: ""
}
