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
import testing.idleUntil
import testing.startedActivities
import com.beldavik.android.explore.VideoActivity

@RunWith(RobolectricTestRunner::class)
class StocksTest {
    @get:Rule val rule = StandInServerRule()

    @Test
    fun browseTheStocksAndTheMarketSummary() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val listing = Robolectric.buildActivity(StockListingActivity::class.java).setup().get()
        idleUntil { composeTexts(listing).contains("Dangote Cement Plc") }
        assertTrue(composeTexts(listing).toString(), composeTexts(listing).containsAll(listOf("MTNN", "₦480.00", "+1.20%")))

        clickText(listing, "Market summary")
        assertEquals(StockMarketSummaryActivity::class.java.name, shadowOf(listing).nextStartedActivity.component!!.className)
    }

    @Test
    fun theCscsPromptOpensTheListThenTheIntroVideo() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val prompt = Robolectric.buildActivity(StockCscsPromptActivity::class.java).setup().get()
        clickText(prompt, "Continue")
        val started = startedActivities().map { it.component!!.className }
        assertEquals(listOf(StockListingActivity::class.java.name, VideoActivity::class.java.name), started)
        assertTrue(prompt.isFinishing)
    }

    @Test
    fun viewAStockFromTheList() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val listing = Robolectric.buildActivity(StockListingActivity::class.java).setup().get()
        idleUntil { composeTexts(listing).contains("Zenith Bank Plc") }
        clickText(listing, "Zenith Bank Plc")
        val next = shadowOf(listing).nextStartedActivity
        val stock = Robolectric.buildActivity(StockActivity::class.java, next).setup().get()
        idleUntil { composeTexts(stock).contains("ZENITHBANK") }
        assertTrue(composeTexts(stock).toString(), composeTexts(stock).containsAll(listOf("Zenith Bank Plc", "₦36.40")))
    }
}
