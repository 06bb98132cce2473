/*
 * Drives the streak screen, its buyback offer, its share prompt and the two home-screen widgets
 * against the rule's server, after seeding top-ups into chosen past months. Each test signs up,
 * calls saveMonthsAgo once for each month it wants counted, then opens the streak screen through
 * openStreaks, which blocks until an expected text appears so later checks read loaded data.
 * Follow-on screens are built from the intent the previous screen started, so they get the same
 * extras the app sent.
 */
package com.beldavik.android.streaks

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.SessionManager
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.savings.topup.TopUpActivity
import com.beldavik.android.widget.LargeStreaksWidgetReceiver
import com.beldavik.android.widget.MediumStreaksWidgetReceiver
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StrkEndpoints
import testing.StandInServerRule
import testing.composeClick
import testing.composeTexts
import testing.idleUntil
import testing.runWorkInThisProcess

/** The savings streak, its share prompt and its home-screen widgets. */
@RunWith(RobolectricTestRunner::class)
class StreaksTest {
    @get:Rule val rule = StandInServerRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so it is in place before sign-up or any screen starts work.
     */
    @Before fun workRunsHere() = runWorkInThisProcess()

    /** Tops up the user's naira stash (a transfer marked paid) and moves the top-up monthsAgo months back. */
    private fun saveMonthsAgo(monthsAgo: Int) {
        val token = TokenManager.accessToken
        // Reads the first stash the new account has, so sign-up must already have created one; an
        // empty data array makes this throw.
        val stash = JsonParser.parseString(rule.get("api/v2/stash", token)).asJsonObject.getAsJsonArray("data")[0]
            .asJsonObject.get("id").asString
        // nanoTime keeps each reference unique, so two calls with the same monthsAgo never reuse a
        // payment reference.
        val reference = "trf-$monthsAgo-${System.nanoTime()}"
        // Marked paid before the top-up is posted, since the top-up names this reference as its
        // payment.
        rule.server.markPaid(reference)
        rule.post("api/v2/plans/$stash/topup/", "amount=500000&payment_reference=$reference", token)
        // With 0 the top-up keeps the date it was made, so it counts for the current month.
        if (monthsAgo > 0) StrkEndpoints.backdateLatestTopUp(rule.server, "ada@example.com", monthsAgo)
    }

    /** Opens the streak screen and waits until it shows [shown]. */
    private fun openStreaks(shown: String): Activity {
        val activity = Robolectric.buildActivity(StreaksActivity::class.java).setup().get()
        idleUntil { composeTexts(activity).contains(shown) }
        return activity
    }

    @Test
    fun aMissedMonthIsBoughtBackByTopUpFromTheBuybackOffer() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        saveMonthsAgo(3)
        saveMonthsAgo(2)

        // Months 3 and 2 ago are saved and last month is not, so the 2-month streak is broken and
        // the screen offers to buy it back.
        val streaks = openStreaks("Buy back your 2-month streak")
        assertTrue(composeTexts(streaks).contains("Save this month to start a streak."))
        composeClick(streaks, "Buy back my streak")
        // Built from the intent the streak screen started, so the buyback screen gets the extras
        // it was sent.
        val buyback = Robolectric.buildActivity(StreakBuybackActivity::class.java, shadowOf(streaks).nextStartedActivity).setup().get()
        idleUntil { composeTexts(buyback).contains("Buy back your 2-month streak") }
        composeClick(buyback, "Buy back my streak")
        // The buyback hands the user to the top-up screen and closes itself.
        assertEquals(TopUpActivity::class.java.name, shadowOf(buyback).nextStartedActivity.component?.className)
        assertTrue(buyback.isFinishing)

        // The top-up the offer led to is paid this month: the missed month is won back.
        saveMonthsAgo(0)
        // Worked: months 3 and 2 ago, last month won back, plus this month give 4 months in a row.
        assertTrue(composeTexts(openStreaks("4 months")).contains("You have saved 4 months in a row."))
    }

    @Test
    fun sharingTheStreakSendsItWithTheInviteLinkAndMarksThePromptShown() {
        // The registered activity accepts plain-text sends, so the share has a target to go to.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("com.example.chat", "Share"))
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName("com.example.chat", "Share"),
            IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain") })
        signUpAndLogIn(rule, "ada@example.com", "password123")
        saveMonthsAgo(0)

        val streaks = openStreaks("1 month")
        composeClick(streaks, "Share my streak")
        val prompt = Robolectric.buildActivity(StreaksPromptActivity::class.java, shadowOf(streaks).nextStartedActivity).setup().get()
        var shared: Intent? = null
        idleUntil { shared = shadowOf(prompt).nextStartedActivity; shared != null }
        // The started intent wraps the send intent in EXTRA_INTENT, and that inner intent carries
        // the shared text.
        val text = shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("I have saved 1 month in a row.") && text.contains("https://cwry.se/invite/"))
        // The prompt's shown time is stored as a long under "streakPrompt"; polling first lets
        // that write land before the assertion.
        idleUntil { SessionManager(app).getLong("streakPrompt", 0) > 0 }
        assertTrue(SessionManager(app).getLong("streakPrompt", 0) > 0)
    }

    @Test
    fun homeScreenWidgetsShowTheStreakTheRefreshSaved() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // Last month and this month together make a 2-month streak.
        saveMonthsAgo(1)
        saveMonthsAgo(0)
        // Waiting for the current month's short name lets the screen's refresh save the streak
        // before any widget is made.
        openStreaks(SimpleDateFormat("MMM").format(Date()))

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Each widget is created fresh and rendered from what was saved, so both must show the 2
        // months.
        val large = widgets.getViewFor(widgets.createWidget(LargeStreaksWidgetReceiver::class.java, R.layout.widget_streaks_large))
        val medium = widgets.getViewFor(widgets.createWidget(MediumStreaksWidgetReceiver::class.java, R.layout.widget_streaks_medium))
        assertEquals("2 months", large.findViewById<TextView>(R.id.streak_count).text.toString())
        assertTrue(large.findViewById<TextView>(R.id.streak_months).text.contains("✓"))
        assertEquals("You have saved 2 months in a row.", medium.findViewById<TextView>(R.id.streak_text).text.toString())
    }
}
