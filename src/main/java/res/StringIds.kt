package res

import com.beldavik.android.R

/** Strings the code names by purpose. */
object StringIds {
    val returnsLabel = R.string.fxd_returns_label
}
