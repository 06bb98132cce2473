package common

import com.beldavik.android.R

/** Menus the code names by purpose. */
object MenuResources {
    val nestAccountDetails = R.menu.nest_account_details
}
