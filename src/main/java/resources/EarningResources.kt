package resources

import com.beldavik.android.R

/** The colours the earnings screens name. */
object ColorIds {
    val PRIMARY = R.color.colorPrimary
    val earnings_highlight = R.color.colorPrimary
    val matured_earnings_highlight = R.color.colorPrimary
    val refresh_primary = R.color.refresh_progress_1
    val refresh_secondary = R.color.refresh_progress_2
    val refresh_tertiary = R.color.refresh_progress_3
}

/** The strings of the earnings calculator and its amount sheet. */
object EarningStrings {
    val AMOUNT_LABEL = R.string.naira_sign
    val MIN_AMOUNT_MESSAGE = R.string.earning_min_amount_message
    val minAmountError = R.string.earning_min_amount_error
    val maxAmountError = R.string.earning_max_amount_error
    val currency_symbol = R.string.naira_sign
    val minimum_amount_error = R.string.earning_min_amount_error
}

/** The layouts of a plan's earnings tabs. */
object EarningsLayouts {
    val fragmentEarningsLanding = R.layout.fragment_plan_details_landing
    val fragment_earnings_summary = R.layout.fragment_earnings_summary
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
    val investment_top_up = R.id.nav_graph_top_up_investment
    val savings_top_up = R.id.nav_graph_top_up_savings
}
