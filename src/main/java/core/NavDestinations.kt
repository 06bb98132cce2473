/*
 * Resource ids for the sport circle plan screen. NavDestinations holds the plan menu's item ids
 * and the destinations the screen navigates to, MenuIds holds the menu resource, and Strings holds
 * the texts used by its dialogs and buttons.
 */
package core

import com.beldavik.android.R

/** The destinations and menu items of a sport circle's plan screen (nav_graph_circle_plan_detail). */
object NavDestinations {
    val menuNewPlan = R.id.new_plan
    val menuPlanSettings = R.id.plan_settings
    val menuPausePlan = R.id.pause_plan
    val menuTransferFunds = R.id.transfer_funds
    val menuCloseCircle = R.id.close_circle
    /** The circle's Preferences, where the plan is also put on hold. */
    val planSettings = R.id.circleSettingsFragment
    /**
     * Pausing the plan opens the same settings destination as planSettings.
     */
    val pausePlan = R.id.circleSettingsFragment
    val transferFunds = R.id.circleWithdrawalOptionsFragment
    val withdrawFunds = R.id.circleWithdrawalFragment
    val newPlan = R.id.circleCreationChoiceActivity
    /**
     * If this id names a nested graph, navigating to it opens that graph at its start destination.
     */
    val payment = R.id.nav_graph_top_up_savings
    /** The plan-closed screen. */
    val sportCirclePlanDetails = R.id.planClosedFragment
}

object MenuIds {
    val menu = R.menu.sport_circle_plan_menu
}

/**
 * The field names keep the resources' snake case, so each one matches the R.string entry it holds.
 */
object Strings {
    val sport_autosave_close_title = R.string.sport_autosave_close_title
    val sport_autosave_close_desc = R.string.sport_autosave_close_desc
    val your_plan_closed = R.string.your_plan_closed
    val your_plan_closed_successfully_description = R.string.your_plan_closed_successfully_description
    val okay = R.string.okay
    val reactivate_autofund = R.string.reactivate_autofund
    val cant_cancel_circle = R.string.cant_cancel_circle
    val please_withdraw_your_funds_before_continuing = R.string.please_withdraw_your_funds_before_continuing
    val withdraw_funds = R.string.withdraw_funds
    val close_circle = R.string.close_circle
    val close_savings_circle = R.string.close_savings_circle
    val you_can_close_your_circle = R.string.you_can_close_your_circle
    val add_money = R.string.add_money
}
