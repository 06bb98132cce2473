package res

import com.beldavik.android.R

/** String arrays the code names by purpose. */
object ArrayIds {
    val rolloverSuccessTitles = R.array.fxd_rollover_success_titles
    val planCreatedTitles = R.array.plan_created_titles
}
