/*
 * Tests moving a matured plan's money into a mutual fund from the keep-money-growing card on
 * PlanDetailsActivity. openProjection opens the plan through openRentPlan with a date three days
 * back, and creates two investment plans so the user holds funds. It then walks the plan-details
 * host's child fragments from the card to the projection and on to the recommended fund list. Both
 * tests pick a fund and read the payment method passed to MutualFundBuyPickAmountFragment,
 * expecting the matured plan's id.
 */
package com.beldavik.android.savings

import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.mutualfunds.regularportfolio.buyfund.MutualFundBuyPickAmountFragment
import com.beldavik.android.savings.details.PlanDetailsActivity
import com.beldavik.android.savings.withdrawal.KeepMoneyGrowingFragment
import com.beldavik.android.savings.withdrawal.SavingsToInvestmentProjectionFragment
import com.beldavik.android.user.other.addmoney.AllMutualFundsFragment
import com.beldavik.android.user.other.addmoney.RecommendedMutualFundListingFragment
import app.util.FundingSource
import app.util.MaturedPlanPayment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StandInServerRule
import testing.idleUntil
import testing.texts
import java.time.LocalDate

/** The "keep money growing" card's invest option: a matured plan's money moved into a mutual fund instead of withdrawn. */
@RunWith(RobolectricTestRunner::class)
class KeepMoneyGrowingInvestTest {
    /**
     * A new rule for each test method, so each test starts with a fresh server.
     */
    @get:Rule val rule = StandInServerRule()

    /** Opens the matured "Rent" plan of a user holding a naira and a dollar fund, and its projection from the invest card. */
    private fun openProjection(): Pair<PlanDetailsActivity, String> {
        // LocalDate.toString gives yyyy-MM-dd, and a date three days before today is the one the
        // tests treat as the plan's maturity.
        val (activity, plan) = openRentPlan(rule, LocalDate.now().minusDays(3).toString())
        // One naira fund and one dollar fund are bought, so the balance summary that proceed waits
        // for lists both.
        for (fund in listOf("fund-mm", "fund-usd")) {
            rule.post("api/v2/plans/investment", "fund_id=$fund&periodic_amount=5000&frequency=monthly&start_date=2026-01-01&is_auto_reinvest_returns=true", TokenManager.accessToken)
        }
        val host = activity.supportFragmentManager.findFragmentById(R.id.plan_details_container)!!
        // The card is on the activity's layout, but the screens it opens are children of the
        // plan-details host.
        activity.findViewById<View>(R.id.cv_keep_money_growing).performClick()
        idleUntil { host.childFragmentManager.fragments.any { it is KeepMoneyGrowingFragment && it.view != null } }
        host.childFragmentManager.fragments.filterIsInstance<KeepMoneyGrowingFragment>().single()
            .requireView().findViewById<View>(R.id.cv_invest).performClick()
        idleUntil { host.childFragmentManager.fragments.any { it is SavingsToInvestmentProjectionFragment && it.view != null } }
        val projection = host.childFragmentManager.fragments.filterIsInstance<SavingsToInvestmentProjectionFragment>().single().requireView()
        // Waits for the projection figure before trying to proceed.
        idleUntil { texts(projection).any { it.startsWith("Projection at ") } }
        // Proceeds once the balance summary (which holds the user's funds) has loaded.
        idleUntil {
            projection.findViewById<View>(R.id.proceed_btn).performClick()
            shown<RecommendedMutualFundListingFragment>(activity) != null
        }
        return activity to plan
    }

    /**
     * Searches the activity's own fragment manager, not the host's, because the fund screens are
     * added there. Returns the first match that has a view, or null.
     */
    private inline fun <reified T : Fragment> shown(activity: PlanDetailsActivity): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }

    /** Picks the first fund a list shows. */
    private fun pickFirst(list: RecyclerView) {
        // Waits until the list has laid out at least one row, then clicks the first.
        idleUntil { list.childCount > 0 }
        list.getChildAt(0).performClick()
    }

    @Test
    fun investAMaturedPlanInARecommendedFund() {
        val (activity, plan) = openProjection()
        val sheet = shown<RecommendedMutualFundListingFragment>(activity)!!
        pickFirst(sheet.requireView().findViewById(R.id.plans_recyclerView))
        idleUntil { shown<MutualFundBuyPickAmountFragment>(activity) != null }
        val buy = shown<MutualFundBuyPickAmountFragment>(activity)!!
        // BundleCompat.getParcelable reads the parcelable with a class check on every API level.
        // The cast fails the test if the method is not a MaturedPlanPayment.
        val payment = BundleCompat.getParcelable(buy.requireArguments(), "paymentMethod", FundingSource::class.java)
        assertEquals(plan, (payment as MaturedPlanPayment).id)
        // 1,500,000 kobo is the ₦15,000 the plan holds.
        assertEquals(1_500_000.0, payment.balance, 0.0)
    }

    @Test
    fun seeAllListsEveryFundByRisk() {
        val (activity, plan) = openProjection()
        // See all leaves the recommended list for the full list of funds grouped by risk.
        shown<RecommendedMutualFundListingFragment>(activity)!!.requireView().findViewById<View>(R.id.btn_see_all).performClick()
        idleUntil { shown<AllMutualFundsFragment>(activity) != null }
        val all = shown<AllMutualFundsFragment>(activity)!!.requireView()
        // Both an equity fund and a money market fund appear, so funds of different risk are
        // listed.
        idleUntil { texts(all).contains("Equity Fund") }
        assertTrue(texts(all).contains("Money Market Fund"))
        // The first fund in the aggressive group is picked, and the payment must still come from
        // the matured plan.
        pickFirst(all.findViewById(R.id.aggressive_recyclerView))
        idleUntil { shown<MutualFundBuyPickAmountFragment>(activity) != null }
        val payment = BundleCompat.getParcelable(shown<MutualFundBuyPickAmountFragment>(activity)!!.requireArguments(), "paymentMethod", FundingSource::class.java)
        assertEquals(plan, (payment as MaturedPlanPayment).id)
    }
}
