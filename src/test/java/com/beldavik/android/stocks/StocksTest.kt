/*
 * Checks the stock screens, built in Compose, by reading and tapping their text. Each test signs
 * up through the rule and often tops up ₦10,000 in the stash with signUpWithTenThousandInTheStash.
 * Some orders are placed straight through the API before the screens are opened. Navigation is
 * followed by taking the intent a screen started and building the next activity from it, checking
 * its class name where the route matters. Money checks read available_balance in kobo from the
 * first stash wallet, next to holdings, orders and offers as the screens show them.
 */
package com.beldavik.android.stocks

import android.content.Intent
import app.injection.signUpAndLogIn
import com.beldavik.android.stocks.details.StockActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.composeClick
import testing.composeTexts
import testing.composeType
import testing.idleUntil
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.stocks.portfolio.StockPortfolioActivity
import org.json.JSONObject
import testing.startedActivities
import com.beldavik.android.explore.VideoActivity
import com.beldavik.android.stocks.buy.StockBuyActivity
import com.beldavik.android.stocks.sell.StockSellActivity
import com.beldavik.android.stocks.details.StockOrderDetailsActivity
import com.beldavik.android.stocks.offer.StockOfferActivity
import com.beldavik.android.stocks.offer.StockOfferOrderDetailsActivity
import com.beldavik.android.stocks.offer.StockOfferOrderListActivity

/**
 * Each test builds the screens it needs itself and, after every action that loads data, waits for
 * the expected text before asserting.
 */
@RunWith(RobolectricTestRunner::class)
class StocksTest {
    @get:Rule val rule = StandInServerRule()

    @Test
    fun browseTheStocksAndTheMarketSummary() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val listing = Robolectric.buildActivity(StockListingActivity::class.java).setup().get()
        idleUntil { composeTexts(listing).contains("Dangote Cement Plc") }
        // The listing shows a symbol, a naira price and a percentage change together.
        assertTrue(composeTexts(listing).toString(), composeTexts(listing).containsAll(listOf("MTNN", "₦480.00", "+1.20%")))

        composeClick(listing, "Market summary")
        // Takes the intent the listing started, so the next activity can be checked by class name
        // and built from it.
        val next = shadowOf(listing).nextStartedActivity
        assertEquals(StockMarketSummaryActivity::class.java.name, next.component!!.className)
        val summary = Robolectric.buildActivity(StockMarketSummaryActivity::class.java, next).setup().get()
        idleUntil { composeTexts(summary).contains("DANGCEM") }
        assertTrue(composeTexts(summary).toString(), composeTexts(summary).containsAll(listOf("Today", "+1.20%")))
    }

    @Test
    fun theCscsPromptOpensTheListThenTheIntroVideo() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val prompt = Robolectric.buildActivity(StockCscsPromptActivity::class.java).setup().get()
        composeClick(prompt, "Continue")
        val started = startedActivities().map { it.component!!.className }
        // Continue starts the listing and then the video, in that order, and finishes the prompt.
        assertEquals(listOf(StockListingActivity::class.java.name, VideoActivity::class.java.name), started)
        assertTrue(prompt.isFinishing)
    }

    @Test
    fun viewAStockFromTheList() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val listing = Robolectric.buildActivity(StockListingActivity::class.java).setup().get()
        // Waits for the list to load before tapping a company by its displayed name.
        idleUntil { composeTexts(listing).contains("Zenith Bank Plc") }
        composeClick(listing, "Zenith Bank Plc")
        val next = shadowOf(listing).nextStartedActivity
        val stock = Robolectric.buildActivity(StockActivity::class.java, next).setup().get()
        idleUntil { composeTexts(stock).contains("ZENITHBANK") }
        assertTrue(composeTexts(stock).toString(), composeTexts(stock).containsAll(listOf("Zenith Bank Plc", "₦36.40")))
    }

    @Test
    fun thePortfolioShowsTheSharesBoughtAndOpensOne() {
        val token = signUpWithTenThousandInTheStash()
        // A market buy of 10 shares at ₦480.00 costs ₦4,800 and comes out of the stash.
        rule.post("api/v2/stocks/orders", "symbol=DANGCEM&order_side=buy&order_type=market&quantity=10", token)

        val activity = Robolectric.buildActivity(StockPortfolioActivity::class.java).setup().get()
        idleUntil { composeTexts(activity).contains("Dangote Cement Plc") }
        assertTrue(composeTexts(activity).toString(), composeTexts(activity).containsAll(listOf("10 shares", "₦4,800.00")))
        // ₦10,000 in, ₦4,800 spent: the stash keeps ₦5,200 (in kobo).
        assertEquals("520000.00", JSONObject(rule.get("api/v2/stash", token)).getJSONArray("data").getJSONObject(0).getString("available_balance"))
        composeClick(activity, "Dangote Cement Plc")
        // Tapping a holding opens the stock's screen.
        assertEquals(StockActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun myOrdersListTheOrderPlaced() {
        val token = signUpWithTenThousandInTheStash()
        // 20 shares at ₦45.10 cost ₦902.00, the amount the details screen shows.
        rule.post("api/v2/stocks/orders", "symbol=GTCO&order_side=buy&order_type=market&quantity=20", token)

        val activity = Robolectric.buildActivity(StockOrderListActivity::class.java).setup().get()
        idleUntil { composeTexts(activity).contains("Buy GTCO") }
        assertTrue(composeTexts(activity).toString(), composeTexts(activity).containsAll(listOf("20 shares at ₦45.10", "completed")))
        composeClick(activity, "Buy GTCO")
        val details = Robolectric.buildActivity(StockOrderDetailsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idleUntil { composeTexts(details).contains("Buy GTCO") }
        assertTrue(composeTexts(details).toString(), composeTexts(details).containsAll(listOf("Market order", "20 shares at ₦45.10", "Amount: ₦902.00", "Completed")))

        // A completed buy offers to view the holding, which opens the settled screen.
        composeClick(details, "View holding")
        val settled = Robolectric.buildActivity(StockHoldingsSettledActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        assertTrue(composeTexts(settled).toString(), composeTexts(settled).contains("Your GTCO shares have settled and are now in your stock portfolio."))
        composeClick(settled, "Done")
        assertTrue(settled.isFinishing)
    }

    @Test
    fun subscribeToAShareOfferFromTheStockScreenThenSeeTheOrder() {
        val token = signUpWithTenThousandInTheStash()

        val stock = openStock("MTNN")
        // The stock screen links to its rights issue, which opens the offer screen.
        composeClick(stock, "Rights issue")
        val offer = Robolectric.buildActivity(StockOfferActivity::class.java, shadowOf(stock).nextStartedActivity).setup().get()
        idleUntil { composeTexts(offer).contains("MTN Nigeria Communications Plc Rights Issue") }
        assertTrue(composeTexts(offer).toString(), composeTexts(offer).containsAll(listOf("₦180.00 per share", "Minimum order: 10 shares")))
        // Index 0 is the first text field on the offer screen, here the number of shares.
        composeType(offer, 0, "50")
        composeClick(offer, "Subscribe")
        idleUntil { composeTexts(offer).contains("Order placed") }
        // ₦10,000 in, 50 shares at ₦180 reserved: the stash keeps ₦1,000 (in kobo).
        assertEquals("100000.00", JSONObject(rule.get("api/v2/stash", token)).getJSONArray("data").getJSONObject(0).getString("available_balance"))

        composeClick(offer, "View offer orders")
        val orders = Robolectric.buildActivity(StockOfferOrderListActivity::class.java, shadowOf(offer).nextStartedActivity).setup().get()
        idleUntil { composeTexts(orders).contains("Rights issue MTNN") }
        assertTrue(composeTexts(orders).toString(), composeTexts(orders).containsAll(listOf("50 shares at ₦180.00", "Pending")))
        composeClick(orders, "Rights issue MTNN")
        val details = Robolectric.buildActivity(StockOfferOrderDetailsActivity::class.java, shadowOf(orders).nextStartedActivity).setup().get()
        idleUntil { composeTexts(details).contains("MTNN-RI-2026") }
        // 50 shares at ₦180.00 make the ₦9,000.00 shown, the same sum taken from the stash above.
        assertTrue(composeTexts(details).toString(), composeTexts(details).contains("Amount: ₦9,000.00"))
    }

    @Test
    fun anOfferOrderBelowTheMinimumIsRefused() {
        val token = signUpWithTenThousandInTheStash()
        // Opens the offer directly by its offerCode extra.
        val offer = Robolectric.buildActivity(StockOfferActivity::class.java, Intent().putExtra("offerCode", "MTNN-RI-2026")).setup().get()
        idleUntil { composeTexts(offer).contains("Subscribe") }
        // 5 shares is below the offer's minimum of 10.
        composeType(offer, 0, "5")
        composeClick(offer, "Subscribe")
        idleUntil { composeTexts(offer).contains("The minimum order is 10 shares.") }
        // The refused order leaves the full 1000000 kobo in the stash.
        assertEquals("1000000.00", JSONObject(rule.get("api/v2/stash", token)).getJSONArray("data").getJSONObject(0).getString("available_balance"))
    }

    /** Signs up and puts ₦10,000 (in kobo) in the naira stash the orders are paid from; returns the access token. */
    private fun signUpWithTenThousandInTheStash(): String? {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        val stash = JSONObject(rule.get("api/v2/stash", token)).getJSONArray("data").getJSONObject(0).getString("id")
        rule.server.markPaid("ref-1")
        // 1000000 kobo is the ₦10,000 the tests count from.
        rule.post("api/v2/plans/$stash/topup", "amount=1000000&payment_reference=ref-1", token)
        return token
    }

    /**
     * Opens a stock by its "symbol" extra and waits until that symbol is shown.
     */
    private fun openStock(symbol: String): StockActivity {
        val stock = Robolectric.buildActivity(StockActivity::class.java, Intent().putExtra("symbol", symbol)).setup().get()
        idleUntil { composeTexts(stock).contains(symbol) }
        return stock
    }

    @Test
    fun buyAStockFromItsScreen() {
        val token = signUpWithTenThousandInTheStash()

        val stock = openStock("DANGCEM")
        composeClick(stock, "Buy")
        val buy = Robolectric.buildActivity(StockBuyActivity::class.java, shadowOf(stock).nextStartedActivity).setup().get()
        idleUntil { composeTexts(buy).contains("Dangote Cement Plc") }
        composeType(buy, 0, "10")
        composeClick(buy, "Buy")
        // 10 shares at ₦480.00 cost ₦4,800, so the stash keeps 520000 kobo.
        idleUntil { composeTexts(buy).contains("Order placed: 10 DANGCEM at ₦480.00") }
        assertEquals(10.0, JSONObject(rule.get("api/v2/stocks/DANGCEM", token)).getJSONObject("data").getJSONObject("holdings").getDouble("quantity"), 0.0)
        assertEquals("520000.00", JSONObject(rule.get("api/v2/stash", token)).getJSONArray("data").getJSONObject(0).getString("available_balance"))
        composeClick(buy, "Done")
        assertTrue(buy.isFinishing)
    }

    @Test
    fun sellAStockFromItsScreen() {
        val token = signUpWithTenThousandInTheStash()
        // 20 shares are bought first so that the sell screen has a holding to sell.
        rule.post("api/v2/stocks/orders", "symbol=MTNN&order_side=buy&order_type=market&quantity=20", token)

        val stock = openStock("MTNN")
        composeClick(stock, "Sell")
        val sell = Robolectric.buildActivity(StockSellActivity::class.java, shadowOf(stock).nextStartedActivity).setup().get()
        idleUntil { composeTexts(sell).contains("You own 20 shares") }
        composeType(sell, 0, "5")
        composeClick(sell, "Sell")
        // A finished sale shows an InfoDialogFragment, found by its tag.
        idleUntil { sell.supportFragmentManager.findFragmentByTag("InfoDialogFragment") != null }
        // 20 − 5 sold leaves 15 shares.
        assertEquals(15.0, JSONObject(rule.get("api/v2/stocks/MTNN", token)).getJSONObject("data").getJSONObject("holdings").getDouble("quantity"), 0.0)
        // ₦10,000 in, ₦4,210 spent on 20 shares, ₦1,052.50 back from 5: ₦6,842.50 (in kobo).
        assertEquals("684250.00", JSONObject(rule.get("api/v2/stash", token)).getJSONArray("data").getJSONObject(0).getString("available_balance"))
    }
}
