package com.beldavik.android.jalrotia

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.jalrotia.details.UsdHoldingDetailsFragment
import com.beldavik.android.jalrotia.details.UsdPlanDetailsActivity
import com.beldavik.android.jalrotia.holdings.UsdHoldingDetailsActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.InvEndpoints
import testing.StandInServerRule
import testing.composeClick
import testing.composeTexts
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class UsdHoldingDetailsTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own rule and server; that
     * is why both tests can sign up the same email.
     */
    @get:Rule val rule = StandInServerRule()

    /** $60 in a Global Portfolio invested in one stock; the plan lists the holding and tapping it opens the stock. */
    @Test
    fun seeOneHoldingOfMyGlobalPortfolio() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        // The id of the first entry in the stash list; the top-up and the transfer below are
        // addressed to it.
        val stash = JsonParser.parseString(rule.get("api/v2/stash", token)).asJsonObject.getAsJsonArray("data")[0].asJsonObject.get("id").asString
        // Marks ref-1 paid before the top-up that quotes it as payment_reference.
        rule.server.markPaid("ref-1")
        // 20000000 kobo is ₦200,000, more than the ₦88,800 (8880000 kobo) moved to the plan below.
        rule.post("api/v2/plans/$stash/topup", "amount=20000000&payment_reference=ref-1", token)
        // The new plan's id, read from data.id, feeds the transfer, the invest call and the
        // activity's planID extra.
        val plan = JsonParser.parseString(rule.post("api/v2/index/plans", "amount=6000&frequency=MONTHLY&status=Active&risk_level=2&asset_code=USD-BALANCED", token))
            .asJsonObject.getAsJsonObject("data").get("id").asString
        // $60 at the buy price (₦1,480 a dollar), in kobo, as the payment sheet sends it.
        rule.post("api/v2/plans/$stash/transfer", "transfer_type=PLAN&amount=8880000&destination_plan_id=$plan", token)
        // Puts the plan's money into NWND; with the $120.00 price asserted below, $60 buys the
        // 0.5000 units checked later.
        InvEndpoints.invest(rule.server, "ada@example.com", plan, "NWND")

        val intent = Intent(RuntimeEnvironment.getApplication(), UsdPlanDetailsActivity::class.java).putExtra("planID", plan)
        val activity = Robolectric.buildActivity(UsdPlanDetailsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.holding_recycler_view)
        // The adapter may still be null while the plan loads, so a missing adapter counts as zero
        // rows.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Robolectric lays out no rows of this nested list by itself: give it a size.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        // Lays the list out from the top at its measured height, so
        // findViewHolderForAdapterPosition can return row 0.
        list.layout(0, 0, 1080, list.measuredHeight)
        // The plan's transactions JSON is the failure message, so a wrong row count shows what the
        // server held.
        assertEquals(rule.get("api/v2/index/plans/$plan/transactions", token), 1, list.adapter?.itemCount)
        // Tapping the only holding navigates the plan's NavHostFragment to the holding details.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val host = (activity.supportFragmentManager.findFragmentById(R.id.plan_details_container) as NavHostFragment).childFragmentManager
        // Navigation is not immediate: the host's first child must be the holding fragment before
        // its view is read.
        idleUntil { host.fragments.firstOrNull() is UsdHoldingDetailsFragment }
        val screen = host.fragments.first().requireView()
        idleUntil { screen.findViewById<TextView>(R.id.stock_price).text.isNotEmpty() }
        assertEquals("$120.00", screen.findViewById<TextView>(R.id.stock_price).text.toString())
        // balance_naira holds only the whole dollars of the $60 value, with no symbol.
        assertEquals("60", screen.findViewById<TextView>(R.id.balance_naira).text.toString())
        // 60 / 120 = 0.5, shown to four decimals.
        assertEquals("0.5000 units", screen.findViewById<TextView>(R.id.shares).text.toString())
        val stats = screen.findViewById<RecyclerView>(R.id.statistic_rv)
        // The statistics list fills after its own request, so it is awaited and laid out the same
        // way as the holdings list.
        idleUntil { (stats.adapter?.itemCount ?: 0) > 0 }
        stats.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        stats.layout(0, 0, 1080, stats.measuredHeight)
        assertEquals("Open", (stats.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.key))?.text?.toString())
        // Only rows the layout produced have view holders; positions without one map to null and
        // cannot match "Low".
        assertTrue("Low" in (0 until stats.adapter!!.itemCount).map { stats.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.key)?.text?.toString() })

        // The chart's period buttons: a year ago the stock stood at 80% of today's price.
        idleUntil { screen.findViewById<TextView>(R.id.rate_value).text.toString() == "1.01%" }
        screen.findViewById<View>(R.id.one_year).performClick()
        // From 80 to 100 is (100 − 80) / 80 = 25.00%.
        idleUntil { screen.findViewById<TextView>(R.id.rate_value).text.toString() == "25.00%" }
        assertEquals("25.00%", screen.findViewById<TextView>(R.id.rate_value).text.toString())
    }

    /**
     * Two Global Portfolio plans, each invested in one stock; the all-holdings screen lists both and tapping one
     * shows it. Nothing in the app opens this screen, so the test launches it.
     */
    @Test
    fun seeAllMyUsdHoldings() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        val stash = JsonParser.parseString(rule.get("api/v2/stash", token)).asJsonObject.getAsJsonArray("data")[0].asJsonObject.get("id").asString
        rule.server.markPaid("ref-1")
        rule.post("api/v2/plans/$stash/topup", "amount=20000000&payment_reference=ref-1", token)
        // Two plans of $60 each, one in NWND and one in CTSO, so the list shows two holdings.
        for (symbol in listOf("NWND", "CTSO")) {
            val plan = JsonParser.parseString(rule.post("api/v2/index/plans", "amount=6000&frequency=MONTHLY&status=Active&risk_level=2&asset_code=USD-BALANCED", token))
                .asJsonObject.getAsJsonObject("data").get("id").asString
            rule.post("api/v2/plans/$stash/transfer", "transfer_type=PLAN&amount=8880000&destination_plan_id=$plan", token)
            InvEndpoints.invest(rule.server, "ada@example.com", plan, symbol)
        }

        // Launched with no extras; the screen loads the holdings on its own.
        val activity = Robolectric.buildActivity(UsdHoldingDetailsActivity::class.java).setup().get()
        idleUntil { composeTexts(activity).containsAll(listOf("NWND", "CTSO")) }
        // containsAll does not count repeats, so one "$ 60.00" is enough to pass even though both
        // plans hold $60.
        assertTrue(composeTexts(activity).containsAll(listOf("Northwind Traders", "Contoso Power", "$ 60.00")))
        // Opens the NWND holding inside the same activity.
        composeClick(activity, "NWND")
        idleUntil { "0.5000 units" in composeTexts(activity) }
        assertTrue(composeTexts(activity).containsAll(listOf("Northwind Traders", "Price: $ 120.00", "Value: $ 60.00")))
        // Back pops the in-screen stack first: the list again, the activity still open.
        activity.onBackPressedDispatcher.onBackPressed()
        // CTSO showing again means the list is back.
        idleUntil { "CTSO" in composeTexts(activity) }
        // Back was taken by the in-screen stack, so the activity was not asked to finish.
        assertTrue(!activity.isFinishing)
    }
}
