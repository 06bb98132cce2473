/*
 * Maps purpose names to string resource ids; the upper-case names all point at nest_ strings.
 */
package res

import com.beldavik.android.R

/** Texts the duo screens name by purpose (the pods-balance sheet, the contacts permission). */
object EarningStrings {
    val podsBalanceTitle = R.string.pods_balance_title
    val podsBalanceSubtitle = R.string.pods_balance_subtitle
    /**
     * The explanation for the contacts permission, with its allow and later choices.
     */
    val read_contacts_permission_details = R.string.read_contacts_permission_details
    val allow_permissions = R.string.allow_permissions
    val later = R.string.later
    val planCreatedAction = R.string.plan_created_action
    /**
     * Title and message pairs for the charge failure and the automation nudge, followed by the
     * nest Cancel and Retry labels.
     */
    val CHARGE_FAILURE_TITLE = R.string.nest_charge_failure_title
    val CHARGE_FAILURE_MESSAGE = R.string.nest_charge_failure_message
    val AUTOMATION_NUDGE_TITLE = R.string.nest_automation_nudge_title
    val AUTOMATION_NUDGE_MESSAGE = R.string.nest_automation_nudge_message
    val CANCEL = R.string.nest_cancel
    val RETRY = R.string.nest_retry
}
