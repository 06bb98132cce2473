/*
 * Holds the data for one onboarding page. pos chooses the illustration, and showDuoIcon toggles
 * the icon beside the title.
 */
package onboarding

data class DuoOnboardingItem(
    val pos: Int,
    val title: String,
    val subText: String,
    val showDuoIcon: Boolean
)
