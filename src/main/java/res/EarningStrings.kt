package res

import com.beldavik.android.R

/** Texts the duo screens name by purpose (the pods-balance sheet, the contacts permission). */
object EarningStrings {
    val podsBalanceTitle = R.string.pods_balance_title
    val podsBalanceSubtitle = R.string.pods_balance_subtitle
    val read_contacts_permission_details = R.string.read_contacts_permission_details
    val allow_permissions = R.string.allow_permissions
    val later = R.string.later
    val planCreatedAction = R.string.plan_created_action
}
