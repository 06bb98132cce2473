package app.plan.onboarding

import androidx.annotation.DrawableRes

/**
 * isSavingsPlan picks which of the two image views in the row shows the image.
 */
data class PlanTypeOnBoardingItem(@DrawableRes val image: Int,
                                  val title: String,
                                  val subText: String,
                                  val isSavingsPlan: Boolean)
