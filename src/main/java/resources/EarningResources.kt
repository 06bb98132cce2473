package resources

import com.beldavik.android.R

/** The colours the earnings screens name. */
object ColorIds {
    val PRIMARY = R.color.colorPrimary
}

/** The strings of the earnings calculator and its amount sheet. */
object EarningStrings {
    val AMOUNT_LABEL = R.string.naira_sign
    val MIN_AMOUNT_MESSAGE = R.string.earning_min_amount_message
    val minAmountError = R.string.earning_min_amount_error
    val maxAmountError = R.string.earning_max_amount_error
}

/** The sheet themes of the earnings calculator and its amount sheet. */
object EarningStyles {
    val BOTTOM_SHEET = R.style.AppBottomSheetDialogTheme
    val amountDialogTheme = R.style.AppBottomSheetDialogTheme
}

/** Where the earnings calculator leads. */
object NavDestinations {
    /** Investing the amount in the note: the top-up the note's landing also opens. */
    val BLOOM_NOTE_INVEST = R.id.action_bloomNotePlanDetailsFragment_to_top_up_investment_nav_graph
}
