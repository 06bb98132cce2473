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
    val background_primary = R.color.white
    val background_secondary = R.color.colorPrimary
    val progress_color = R.color.white
}

/** The strings of the earnings calculator and its amount sheet. */
object EarningStrings {
    val AMOUNT_LABEL = R.string.naira_sign
    val MIN_AMOUNT_MESSAGE = R.string.earning_min_amount_message
    val minAmountError = R.string.earning_min_amount_error
    val maxAmountError = R.string.earning_max_amount_error
    val currency_symbol = R.string.naira_sign
    val minimum_amount_error = R.string.earning_min_amount_error
    val continue_button_text = R.string.global_portfolio_continue
    val loading_text = R.string.global_portfolio_loading
}

/** The layouts of a plan's earnings tabs. */
object EarningsLayouts {
    val fragmentEarningsLanding = R.layout.fragment_plan_details_landing
    val fragment_earnings_summary = R.layout.fragment_earnings_summary
    val fragment_global_portfolio_onboarding_intro = R.layout.fragment_global_portfolio_onboarding_intro
}

/** The sheet themes of the earnings calculator and its amount sheet. */
object EarningStyles {
    val BOTTOM_SHEET = R.style.AppBottomSheetDialogTheme
    val amountDialogTheme = R.style.AppBottomSheetDialogTheme
    val bottomSheetDialogTheme = R.style.AppBottomSheetDialogTheme
}

/** Where the earnings calculator leads. */
object NavDestinations {
    /** Investing the amount in the note: the top-up the note's landing also opens. */
    val BLOOM_NOTE_INVEST = R.id.action_bloomNotePlanDetailsFragment_to_top_up_investment_nav_graph
    val investment_top_up = R.id.nav_graph_top_up_investment
    val savings_top_up = R.id.nav_graph_top_up_savings

    /** The Global Portfolio onboarding's host, its steps, and the actions between them. */
    val NAV_HOST_FRAGMENT = R.id.global_portfolio_onboarding_nav_host
    val INFO = R.id.globalPortfolioOnboardingIntroFragment
    val SETTINGS_LIST_ON_BOARDING_FRAGMENT = R.id.globalPortfolioOnboardingDocumentUploadInfoFragment
    val nextOnboardingStep = R.id.action_globalPortfolioOnboardingIntroFragment_to_termsOfUseFragment
    val nextAfterTermsOfUse = R.id.action_globalPortfolioOnboardingTermsOfUseFragment_to_documentUploadInfoFragment
}

/** The nav graphs the code names. */
object NavGraphIds {
    val nav_graph_onboarding = R.navigation.nav_graph_global_portfolio_onboarding
}
