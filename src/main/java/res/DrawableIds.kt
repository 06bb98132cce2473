package res

import com.beldavik.android.R

/** Drawables the code names by purpose. */
object DrawableIds {
    val rolloverSuccess = R.drawable.ic_success
}
