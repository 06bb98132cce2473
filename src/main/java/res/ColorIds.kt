package res

import com.beldavik.android.R

/** Colours the code names by purpose. */
object ColorIds {
    val progressIndicator = R.color.colorPrimary
}
