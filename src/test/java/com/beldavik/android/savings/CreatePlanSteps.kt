/*
 * Shared helpers for the create-plan tests. createPlanStep returns the primary navigation fragment
 * of the host inside R.id.create_plan_container, which is the page now showing.
 * saveTenThousandOnceFromTheStash walks the amount, maturity, review and payment pages in order.
 * Before touching each page it waits with idleUntil until the expected fragment type is current
 * and has a view, so no click lands on a page that is still leaving.
 */
package com.beldavik.android.savings

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.beldavik.android.R
import com.beldavik.android.savings.createplan.CreatePlanMaturityDateFragment
import com.beldavik.android.savings.createplan.CreatePlanReviewFragment
import com.beldavik.android.savings.createplan.CreatePlanSavingsAmountFragment
import org.robolectric.Shadows.shadowOf
import testing.idleUntil
import testing.texts

/** The fragment the create-plan graph shows now. */
internal fun createPlanStep(activity: FragmentActivity): Fragment? =
    activity.supportFragmentManager.findFragmentById(R.id.create_plan_container)?.childFragmentManager?.primaryNavigationFragment

/**
 * performClick calls the click listener without a touch event. A missing id gives a null from the
 * platform-typed findViewById, and the call throws.
 */
internal fun click(root: View, id: Int) = root.findViewById<View>(id).performClick()

/**
 * From the step after the name (or the goal's target): ₦10,000 just once, maturing in 6 months, reviewed and paid
 * from a stash holding ₦20,000, until the success screen is started. Returns the interest rate the maturity step showed.
 */
internal fun saveTenThousandOnceFromTheStash(activity: FragmentActivity): String {
    idleUntil { createPlanStep(activity) is CreatePlanSavingsAmountFragment && createPlanStep(activity)!!.view != null }
    var page = createPlanStep(activity)!!.requireView()
    // On the amount page, chip2 is the ₦10,000 preset and onetime picks "just once".
    click(page, R.id.chip2)
    click(page, R.id.onetime)
    click(page, R.id.continue_button)
    idleUntil { createPlanStep(activity) is CreatePlanMaturityDateFragment && createPlanStep(activity)!!.view != null }
    page = createPlanStep(activity)!!.requireView()
    // On the maturity page, chip2 is the 6-month term. The rate arrives later, hence the wait for
    // non-empty text.
    click(page, R.id.chip2)
    idleUntil { page.findViewById<TextView>(R.id.interest_rate).text.isNotEmpty() }
    val rate = page.findViewById<TextView>(R.id.interest_rate).text.toString()
    click(page, R.id.continue_button)
    idleUntil { createPlanStep(activity) is CreatePlanReviewFragment && createPlanStep(activity)!!.view != null }
    val review = createPlanStep(activity)!!
    click(review.requireView(), R.id.continue_button)
    // The payment sheet is a dialog fragment in the review page's child manager, found by its tag.
    idleUntil { review.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment")?.view != null }
    val sheet = review.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment") as DialogFragment
    click(sheet.requireView(), R.id.stash)
    // A balance ending in ₦20,000.00 shows the stash has loaded. add_money is pressed only after
    // that, so the payment draws on the funded stash.
    idleUntil { texts(sheet.requireView()).any { it.endsWith("₦20,000.00") } }
    click(sheet.requireView(), R.id.add_money)
    // peekNextStartedActivity leaves the success screen's intent in the queue, so callers can
    // still take it with nextStartedActivity.
    idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
    return rate
}
