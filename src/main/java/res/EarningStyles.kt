package res

import com.beldavik.android.R

/** Dialog styles the code names by purpose. */
object EarningStyles {
    val rolloverDialog = R.style.AppBottomSheetDialogTheme
    val bottomSheetDialog = R.style.AppBottomSheetDialogTheme
    val dialogTheme = R.style.AppBottomSheetDialogTheme
}
