/*
 * Maps purpose names to resource ids: one string, and the rest drawables.
 */
package res

import com.beldavik.android.R

/** Strings the code names by purpose. */
object StringIds {
    val returnsLabel = R.string.fxd_returns_label
    val avatarPlaceholder = R.drawable.ic_avatar2
    /**
     * The same ic_success drawable that DrawableIds names rolloverSuccess.
     */
    val success = R.drawable.ic_success
    val DIALOG_ICON = R.drawable.ic_error_icon
    val ic_close_white = R.drawable.ic_close_light
    val ic_close_black = R.drawable.ic_close_dark
    val fill_biodata = R.drawable.fill_biodata
    val review_profile = R.drawable.review_profile
}
