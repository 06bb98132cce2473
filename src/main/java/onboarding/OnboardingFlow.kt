package onboarding

import javax.inject.Inject

/** The onboarding a newly signed-in user goes through. */
enum class OnboardingFlow {
    Standard,
    AlternativeFunding
}

/** Nothing in the code selects the alternative-funding flow, so every user gets the standard one. */
class OnboardingFlowResolver @Inject constructor() {
    fun resolve(): OnboardingFlow = OnboardingFlow.Standard
}
