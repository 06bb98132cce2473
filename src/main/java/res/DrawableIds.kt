package res

import com.beldavik.android.R

/** Drawables the code names by purpose. */
object DrawableIds {
    val rolloverSuccess = R.drawable.ic_success
    val ic_check_circle_24_filled_success_300 = R.drawable.ic_success
}
