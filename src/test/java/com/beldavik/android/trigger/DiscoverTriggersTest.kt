/*
 * Tests trigger discovery: listing public triggers, filtering them by source tag, picking one,
 * choosing amount and channels, and connecting it to a plan, along with the refusal paths and the
 * linking of a social account. pick seeds a plan and a paid card, opens discovery with their ids
 * and taps a trigger; connect then walks the amount and summary steps. Outcomes are checked
 * against the server through connections(), not only on screen, and sheet reaches bottom sheets
 * held in the child fragment manager of the container fragment.
 */
package com.beldavik.android.trigger

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import com.beldavik.android.trigger.listing.SocialTriggerLinkPromptFragment
import com.beldavik.android.trigger.listing.TriggerSourceProfileListFragment
import java.net.URL
import org.junit.Assert.assertTrue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StandInServerRule
import testing.idleUntil
import testing.texts

@RunWith(RobolectricTestRunner::class)
class DiscoverTriggersTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * Only views the RecyclerView has laid out are counted, so callers poll until the wanted row
     * exists.
     */
    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    @Test
    fun discoverListsPublicTriggersAndFiltersThemBySource() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        val activity = Robolectric.buildActivity(DiscoverTriggersActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DiscoverTriggersActivity::class.java).putExtra("planID", "plan-1")).setup().get()
        // A lambda, so each call reads the list as it is at that moment.
        val triggers = { texts(activity.findViewById<RecyclerView>(R.id.rv_triggers)) }
        idleUntil { triggers().containsAll(listOf("Rainy day", "Every post I make")) }

        // Picking a source tag lists only that source's triggers.
        val tags = activity.findViewById<RecyclerView>(R.id.rv_trigger_tags)
        idleUntil { rows(tags).any { "Weather" in texts(it) } }
        rows(tags).first { "Weather" in texts(it) }.performClick()
        idleUntil { "Every post I make" !in triggers() }
        // Rainy day stays after the filter, so the Weather tag keeps its own triggers and drops
        // the others.
        assertFalse("Rainy day" !in triggers())

        // A trigger needing no login goes straight to the amount per event.
        val list = activity.findViewById<RecyclerView>(R.id.rv_triggers)
        // Rainy day needs no account, so tapping it skips the login sheet that the social trigger
        // shows.
        rows(list).first { "Rainy day" in texts(it) }.performClick()
        idleUntil { activity.findViewById<TextView>(R.id.header0)?.text == "Save when..." }
    }

    /** Signs in with a savings plan and a card, opens discovery for that plan and picks a trigger. */
    private fun pick(name: String): Pair<DiscoverTriggersActivity, String> {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        // Each call creates a new regular plan; its id goes to the screen as planID and is
        // returned for the server checks.
        val plan = JsonParser.parseString(rule.post("api/v2/plans/regular", "plan_name=Rent&periodic_amount=5000", token))
            .asJsonObject.getAsJsonObject("data").get("id").asString
        // The card's payment reference is marked paid before the card is posted with it.
        rule.server.markPaid("ref-card")
        val card = JsonParser.parseString(rule.post("api/v2/cards/", "amount=10000&reference=ref-card&use_as_signature=true", token))
            .asJsonObject.getAsJsonObject("data").get("id").asString
        // cardID and planType go along with planID, so the screen has the card and the plan type
        // as well as the plan.
        val activity = Robolectric.buildActivity(DiscoverTriggersActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DiscoverTriggersActivity::class.java).putExtra("planID", plan)
                .putExtra("cardID", card).putExtra("planType", "regular_savings")).setup().get()
        val list = { activity.findViewById<RecyclerView>(R.id.rv_triggers) }
        idleUntil { name in texts(list()) }
        rows(list()).first { name in texts(it) }.performClick()
        return activity to plan
    }

    /**
     * Waits until the channel step shows both chips, Default and Weekends, before a test taps
     * them.
     */
    private fun pickRainyDay() = pick("Rainy day").also { (activity, _) ->
        idleUntil { activity.findViewById<ChipGroup>(R.id.channel_chips)?.childCount == 2 }
    }

    /** Picks an amount and a channel, goes on to the summary and connects. */
    private fun connect(activity: DiscoverTriggersActivity) {
        // Chip 0 is Default; chip_1 is the preset amount that the summary shows as ₦1,000.
        activity.findViewById<ChipGroup>(R.id.channel_chips).getChildAt(0).performClick()
        activity.findViewById<View>(R.id.chip_1).performClick()
        activity.findViewById<View>(R.id.continue_button).performClick()
        // The summary step shows the chosen amount; the second continue then connects.
        idleUntil { activity.findViewById<TextView>(R.id.tv_amount)?.text == "₦1,000" }
        activity.findViewById<View>(R.id.continue_button).performClick()
        idleUntil { "Trigger connected" in texts(activity.findViewById(android.R.id.content)) }
    }

    /**
     * Returns the dialog of the first T in the container fragment's child manager, or null while
     * none is shown; the !! throws if the container holds no fragment.
     */
    private inline fun <reified T : DialogFragment> sheet(activity: DiscoverTriggersActivity): Dialog? =
        activity.supportFragmentManager.findFragmentById(R.id.discover_trigger_container)!!.childFragmentManager.fragments
            .filterIsInstance<T>().firstOrNull()?.dialog

    /**
     * Reads connections straight from the server, so tests check what was saved rather than what
     * the screen shows.
     */
    private fun connections(): List<JsonObject> = JsonParser.parseString(rule.get("api/v2/triggers/connections", TokenManager.accessToken))
        .asJsonObject.getAsJsonArray("data").map { it.asJsonObject }

    @Test
    fun aTriggerIsConnectedToThePlanWithTheChosenAmountAndChannels() {
        val (activity, plan) = pickRainyDay()
        // Weekends as well as Default (connect picks Default).
        activity.findViewById<ChipGroup>(R.id.channel_chips).getChildAt(1).performClick()
        connect(activity)
        val connection = connections().single()
        assertEquals(plan, connection.get("plan_id").asString)
        // Worked: the ₦1,000 chip is stored as 100000, a hundred times the naira shown.
        assertEquals(100000.0, connection.get("amount").asDouble, 0.0)
        assertEquals(setOf("default", "weekends"), connection.getAsJsonArray("channels").map { it.asString }.toSet())
        assertEquals("trg-rain", connection.getAsJsonObject("connection").getAsJsonObject("trigger").get("id").asString)
    }

    @Test
    fun aTriggerAlreadyOnThePlanIsNotSetAgain() {
        val (first, _) = pickRainyDay()
        connect(first)
        // A second screen built from the first one's intent opens discovery for the same plan and
        // card.
        val activity = Robolectric.buildActivity(DiscoverTriggersActivity::class.java, first.intent).setup().get()
        val list = { activity.findViewById<RecyclerView>(R.id.rv_triggers) }
        idleUntil { "Rainy day" in texts(list()) }
        rows(list()).first { "Rainy day" in texts(it) }.performClick()
        val snackbar = { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        idleUntil { snackbar() != null }
        assertEquals("This Trigger is already set on your plan. Edit your settings to update it", snackbar())
        // header0 is the amount step's header, so its absence shows the flow stopped at the list.
        assertEquals(null, activity.findViewById<View>(R.id.header0))
    }

    @Test
    fun aTypedAmountBelowTheMinimumIsRefused() {
        val (activity, _) = pickRainyDay()
        activity.findViewById<ChipGroup>(R.id.channel_chips).getChildAt(0).performClick()
        activity.findViewById<View>(R.id.chip_choice).performClick()
        // Setting the text validates at once, so the error is there without idling.
        activity.findViewById<TextView>(R.id.amount_input).text = "500"
        assertEquals("The minimum amount is ₦ 1000", activity.findViewById<TextInputLayout>(R.id.amount_input_layout).error.toString())
        activity.findViewById<View>(R.id.continue_button).performClick()
        // The summary never opened and nothing reached the server.
        assertEquals(null, activity.findViewById<View>(R.id.tv_amount))
        assertEquals(0, connections().size)
    }

    @Test
    fun aSocialTriggerLinksTheUsersAccountThenSavesFromIt() {
        val (activity, _) = pick("Every post I make")
        // The social trigger needs a linked account, so picking it opens a login sheet instead of
        // the amount step.
        idleUntil { sheet<SocialTriggerLinkPromptFragment>(activity)?.findViewById<TextView>(R.id.header)?.text == "Log in to Social" }
        // No account linked yet: continue opens the source's login page.
        val shadow = shadowOf(activity)
        // Clicking inside the poll repeats it until a for-result start is recorded, so the test
        // does not depend on when the sheet's button becomes active.
        idleUntil { sheet<SocialTriggerLinkPromptFragment>(activity)!!.findViewById<View>(R.id.continue_button).performClick()
            shadow.peekNextStartedActivityForResult() != null }
        // Taking the start removes it from the shadow; its intent is reused below to build the
        // login screen and to deliver that screen's result.
        val login = shadow.nextStartedActivityForResult.intent
        assertEquals("src-social", login.getStringExtra("sourceId"))
        val social = Robolectric.buildActivity(AddSocialTriggerActivity::class.java, login).setup().get()
        val web = social.findViewById<WebView>(R.id.webView)
        // Waits for the login screen to point its WebView at the source's page.
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        // The user logs in on the source's page, which then sends the browser to the app's success address.
        URL(shadowOf(web).lastLoadedUrl).readText()
        // Hands the client the redirect to the success address, as the page would after login; the
        // client then finishes the screen with a result.
        web.webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://source.example/connect-success")
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertTrue(social.isFinishing)
        // Passes the login screen's result back to discovery for the same request intent, as the
        // system would on return.
        shadow.receiveResult(login, shadowOf(social).resultCode, shadowOf(social).resultIntent)

        // The linked account is listed; picking it leads on to the amount and the connection.
        val accounts = { sheet<TriggerSourceProfileListFragment>(activity)?.findViewById<RecyclerView>(R.id.account_recyclerView) }
        // One row means the account linked above is the only one listed.
        idleUntil { accounts()?.childCount == 1 }
        assertTrue(texts(accounts()!!.getChildAt(0)).contains("Ada Obi"))
        accounts()!!.getChildAt(0).performClick()
        idleUntil { activity.findViewById<ChipGroup>(R.id.channel_chips)?.childCount == 2 }
        connect(activity)
        // The source's single linked profile id must equal the connection's id, showing the
        // trigger was connected through that account.
        val profile = JsonParser.parseString(rule.get("api/v2/triggers/profiles?source_id=src-social", TokenManager.accessToken))
            .asJsonObject.getAsJsonArray("data").single().asJsonObject.get("id").asString
        assertEquals(profile, connections().single().getAsJsonObject("connection").get("id").asString)
    }
}
