/*
 * Maps purpose names to colour resource ids.
 */
package res

import com.beldavik.android.R

/** Colours the code names by purpose. */
object ColorIds {
    /**
     * Shares colorPrimary with nestPlanHeader, so changing that colour changes both.
     */
    val progressIndicator = R.color.colorPrimary
    val refreshColorPrimary = R.color.refresh_progress_1
    val refreshColorSecondary = R.color.refresh_progress_2
    val refreshColorTertiary = R.color.refresh_progress_3
    val alertText = R.color.red
    val nestPlanHeader = R.color.colorPrimary
    val childPlanHeader = R.color.nest_child_header
}
