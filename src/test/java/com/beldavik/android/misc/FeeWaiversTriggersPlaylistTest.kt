package com.beldavik.android.misc

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.Story
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.explore.PlaylistVideoListDialogFragment
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.beldavik.android.referral.ReferralActivity
import com.beldavik.android.referral.WhatAreWaiversDialogFragment
import com.beldavik.android.referral.WhatAreWaiversDialogScreen
import com.beldavik.android.trigger.DiscoverTriggersActivity
import com.beldavik.android.trigger.listing.ChooseTriggerAmountFragment
import com.beldavik.android.user.other.addmoney.AddMoneyAmountInvestmentFragment
import com.beldavik.android.user.other.addmoney.AddMoneyInvestmentFragment
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import com.beldavik.android.user.other.addmoney.ChooseInvestmentDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.StandInServerRule
import testing.composeClick
import testing.composeNodes
import testing.composeTexts
import testing.idleUntil
import testing.tap
import testing.texts

/** What fee waivers are (and topping up a naira fund from them), a trigger's channels then amount, a playlist's video sheet. */
@RunWith(RobolectricTestRunner::class)
class FeeWaiversTriggersPlaylistTest {
    /**
     * A new server per test, so each starts with no plans, cards or trigger connections.
     */
    @get:Rule val rule = StandInServerRule()

    /** The fragments shown anywhere under [manager], nested ones included. */
    private fun all(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Only fragments still added count, so a dismissed sheet reads as null and can be awaited to
     * close.
     */
    private inline fun <reified T : Fragment> shown(activity: FragmentActivity): T? =
        all(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isAdded }

    /**
     * first fails if the account has no NGN stash.
     */
    private fun nairaStash() = JsonParser.parseString(rule.get("api/v2/stash", TokenManager.accessToken)).asJsonObject.getAsJsonArray("data")
        .map { it.asJsonObject }.first { it.get("currency").asString == "NGN" }

    @Test
    fun theReferralScreensWaiverButtonExplainsWaiversAndItsFundLinkOpensTheFundOnboarding() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        // The button's label is checked before it is tapped.
        assertEquals("What are waivers?", activity.findViewById<TextView>(R.id.what_are_waiver_btn).text.toString())
        tap(activity.findViewById(R.id.what_are_waiver_btn))
        // The sheet is ready once its dialog exists, since its views live in the dialog window.
        idleUntil("the waivers sheet") { shown<WhatAreWaiversDialogFragment>(activity)?.dialog != null }
        val sheet = shown<WhatAreWaiversDialogFragment>(activity)!!
        // Looked up through the dialog on each call, after the text has been set.
        val usage = { sheet.dialog!!.findViewById<TextView>(R.id.waiverUsageDesc) }
        // The usage text is filled after load; its end marks it complete, with the fund link
        // inside.
        idleUntil("the usage text") { usage().text.endsWith("Naira mutual fund.") }

        // A new user has no naira fund yet: its link opens the fund's onboarding.
        val text = usage().text as Spanned
        // single() fails unless the usage text holds exactly one link.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(usage())
        // The onboarding is added under the waiver sheet's own fragments, which is why all
        // searches from there.
        idleUntil("the fund onboarding") { all(sheet.childFragmentManager).any { it is PlanTypeOnBoardingDialogFragment } }

        // Got it dismisses the sheet, so shown returns null.
        tap(sheet.dialog!!.findViewById(R.id.gotItButton))
        idleUntil("the sheet closed") { shown<WhatAreWaiversDialogFragment>(activity) == null }
    }

    /** A holder of a naira fund: the waivers sheet's fund link opens the top-up; ₦0 and no amount are refused (₦1,000 minimum); ₦4,500 into the Money Market Fund, paid from the stash. */
    @Test
    fun theWaiversFundLinkTopsUpTheUsersNairaFund() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        // A Money Market Fund plan, so the user holds a naira fund and the link opens its top-up,
        // not the onboarding.
        val fund = JsonParser.parseString(rule.post("api/v2/plans/investment",
            "fund_id=fund-mm&periodic_amount=5000&frequency=monthly&start_date=2026-01-01&is_auto_reinvest_returns=true", token))
            .asJsonObject.getAsJsonObject("data").get("id").asString
        // The stash top-up's reference must be marked paid first.
        rule.server.markPaid("ref-stash")
        // 2500000 kobo is ₦25,000 in the naira stash, which pays for the ₦4,500 below.
        rule.post("api/v2/plans/${nairaStash().get("id").asString}/topup", "amount=2500000&payment_reference=ref-stash", token)
        val activity = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        tap(activity.findViewById(R.id.what_are_waiver_btn))
        idleUntil("the waivers sheet") { shown<WhatAreWaiversDialogFragment>(activity)?.dialog != null }
        val usage = shown<WhatAreWaiversDialogFragment>(activity)!!.dialog!!.findViewById<TextView>(R.id.waiverUsageDesc)
        idleUntil("the usage text") { usage.text.endsWith("Naira mutual fund.") }
        val text = usage.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(usage)

        idleUntil("the amount") { shown<AddMoneyAmountInvestmentFragment>(activity) != null }
        val amount = shown<AddMoneyAmountInvestmentFragment>(activity)!!.requireView()
        // Switches to typing a custom amount.
        tap(amount.findViewById(R.id.different_amount_text))
        // Zero and empty input both give the same ₦1,000 minimum error and do not move on.
        for (typed in listOf("0", "")) {
            amount.findViewById<TextView>(R.id.amount_input).text = typed
            tap(amount.findViewById(R.id.continue_button))
            assertEquals("The minimum amount for this investment is ₦1,000", amount.findViewById<TextInputLayout>(R.id.amount_input_layout).error.toString())
        }
        amount.findViewById<TextView>(R.id.amount_input).text = "4500"
        tap(amount.findViewById(R.id.continue_button))

        idleUntil("the payment sheet") { shown<AddMoneyInvestmentFragment>(activity) != null }
        val payment = shown<AddMoneyInvestmentFragment>(activity)!!.requireView()
        // Opens ChooseInvestmentDialogFragment listing the user's funds.
        tap(payment.findViewById(R.id.investment_plan_selector))
        idleUntil("the funds") { shown<ChooseInvestmentDialogFragment>(activity)?.view?.let { texts(it).contains("Money Market Fund") } == true }
        val list = shown<ChooseInvestmentDialogFragment>(activity)!!.requireView().findViewById<RecyclerView>(R.id.plans_recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.hasOnClickListeners() && texts(it).contains("Money Market Fund") }.performClick()
        // The chosen fund's name shows on the payment sheet once it is picked.
        idleUntil("the fund picked") { payment.findViewById<TextView>(R.id.investment_plan).text.toString() == "Money Market Fund" }
        // Pays from the stash instead of a card.
        tap(payment.findViewById(R.id.stash))
        val pay = payment.findViewById<TextView>(R.id.add_money)
        // The pay button is enabled and shows the amount with a thousands separator once the sheet
        // is ready.
        idleUntil("the pay button") { pay.isEnabled && pay.text.toString() == "4,500" }
        tap(pay)
        idleUntil("the success sheet") { shown<AddMoneySuccessFragment>(activity) != null }
        val saved = JsonParser.parseString(rule.get("api/v2/plans/investment/$fund", token)).asJsonObject.getAsJsonObject("data")
        // ₦4,500 is 450000.00 in kobo.
        assertEquals("450000.00", saved.get("available_balance").asString)
        // 2500000 − 450000 = 2050000 kobo left in the stash.
        assertEquals("2050000.00", nairaStash().get("available_balance").asString)
    }

    @Test
    fun theComposeWaiversCardShowsTheUsersWaiversAndClosesOnlyOnceUnderstood() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        // Shown straight onto the activity's fragment manager rather than through a button.
        WhatAreWaiversDialogScreen.show(activity.supportFragmentManager)
        idleUntil("the waivers card") { shown<WhatAreWaiversDialogScreen>(activity)?.dialog != null }
        // The card is Compose inside a dialog window, so texts are read from that window's decor
        // view.
        val window = shown<WhatAreWaiversDialogScreen>(activity)!!.dialog!!.window!!.decorView
        // A new user has no fee waivers.
        idleUntil("the waiver count") { "Available fee waivers: 0" in composeTexts(window) }

        // "Got it" is off until the user ticks that they understand.
        val gotItEnabled = {
            var node: SemanticsNode? = composeNodes(window).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Got it" } }
            while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            SemanticsProperties.Disabled !in node!!.config
        }
        // gotItEnabled finds the node showing "Got it" and climbs to the nearest parent with a
        // click action. The button counts as enabled when that node has no Disabled property.
        assertFalse(gotItEnabled())
        // Ticking the acknowledgement is what enables Got it.
        composeClick(window, "I understand how fee waivers work")
        assertTrue(gotItEnabled())
        composeClick(window, "Got it")
        // Got it closes the card only after it has been enabled.
        idleUntil("the card closed") { shown<WhatAreWaiversDialogScreen>(activity) == null }
    }

    @Test
    fun aTriggerConnectedThroughItsChannelsThenAmountIsHeldWithThem() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        // A regular savings plan to hold the trigger connection.
        val plan = JsonParser.parseString(rule.post("api/v2/plans/regular", "plan_name=Rent&periodic_amount=5000", token))
            .asJsonObject.getAsJsonObject("data").get("id").asString
        rule.server.markPaid("ref-card")
        // A card marked use_as_signature, passed to the triggers screen as cardID.
        val card = JsonParser.parseString(rule.post("api/v2/cards/", "amount=10000&reference=ref-card&use_as_signature=true", token))
            .asJsonObject.getAsJsonObject("data").get("id").asString
        // The trigger screen is given the plan, the card and the plan type as extras.
        val activity = Robolectric.buildActivity(DiscoverTriggersActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DiscoverTriggersActivity::class.java).putExtra("planID", plan)
                .putExtra("cardID", card).putExtra("planType", "regular_savings")).setup().get()
        val triggers = { activity.findViewById<RecyclerView>(R.id.rv_triggers) }
        idleUntil("the triggers") { "Rainy day" in texts(triggers()) }
        // Picks the row containing "Rainy day" from the rows laid out, not by position.
        tap((0 until triggers().childCount).map { triggers().getChildAt(it) }.first { "Rainy day" in texts(it) })
        // That trigger offers two channels.
        idleUntil("the trigger's channels") { activity.findViewById<ChipGroup>(R.id.channel_chips)?.childCount == 2 }

        // Nothing in the app opens the channels screen: it is opened in the graph directly.
        val host = activity.supportFragmentManager.findFragmentById(R.id.discover_trigger_container) as NavHostFragment
        host.navController.navigate(R.id.chooseTriggerChannelsFragment)
        val channels = { activity.findViewById<RecyclerView>(R.id.recyclerView) }
        // The channels screen shows the same two channels as chips.
        idleUntil("the channel chips") { channels()?.childCount == 2 }
        assertEquals("Rainy day", activity.findViewById<TextView>(R.id.titleText).text.toString())
        // Every row of the channels list is cast to Chip; the chip is matched by its text.
        val chip = { name: String -> (0 until channels().childCount).map { channels().getChildAt(it) as Chip }.first { it.text == name } }

        // With no channel picked, Continue asks for one and opens no amount sheet.
        chip("Default").let { if (it.isChecked) tap(it) }
        // Each chip is tapped only if checked, so both end up unchecked.
        chip("Weekends").let { if (it.isChecked) tap(it) }
        tap(activity.findViewById(R.id.continueButton))
        val snackbar = { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        idleUntil("the channel message") { snackbar() == "Please pick at least one channel" }
        // No amount sheet was opened.
        assertNull(shown<ChooseTriggerAmountFragment>(activity))

        // Default is the only channel picked.
        tap(chip("Default"))
        tap(activity.findViewById(R.id.continueButton))
        idleUntil("the amount sheet") { shown<ChooseTriggerAmountFragment>(activity)?.dialog != null }
        val sheet = shown<ChooseTriggerAmountFragment>(activity)!!.dialog!!
        // chip_1 picks a preset amount, shown as ₦1,000 in the summary.
        tap(sheet.findViewById(R.id.chip_1))
        tap(sheet.findViewById(R.id.continueButton))
        idleUntil("the summary") { activity.findViewById<TextView>(R.id.tv_amount)?.text == "₦1,000" }
        tap(activity.findViewById(R.id.continue_button))
        idleUntil("the connection") { "Trigger connected" in texts(activity.findViewById(android.R.id.content)) }

        val connection = JsonParser.parseString(rule.get("api/v2/triggers/connections", token))
            .asJsonObject.getAsJsonArray("data").single().asJsonObject
        assertEquals(plan, connection.get("plan_id").asString)
        // ₦1,000 is stored as 100000 kobo.
        assertEquals(100000.0, connection.get("amount").asDouble, 0.0)
        // Channels are stored by lowercase key, and only the picked one is kept.
        assertEquals(listOf("default"), connection.getAsJsonArray("channels").map { it.asString })
    }

    @Test
    fun thePlaylistSheetListsTheVideosAndHandsOnTheTappedOne() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val videos = JsonParser.parseString(rule.get("playlists/1", TokenManager.accessToken))
            .asJsonObject.getAsJsonObject("data").getAsJsonArray("videos")
        // Each video is turned into a Story with Gson, as the sheet takes.
        val stories = videos.map { Gson().fromJson(it, Story::class.java) }
        // Later steps rely on two videos: the second one is tapped.
        assertEquals(2, stories.size)
        val activity = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        // -1 until the listener is called.
        var picked = -1
        PlaylistVideoListDialogFragment.show(0, stories, activity.supportFragmentManager,
            object : PlaylistVideoListDialogFragment.VideoSelectionListener {
                override fun onVideoSelected(index: Int) { picked = index }
            })
        idleUntil("the sheet") { shown<PlaylistVideoListDialogFragment>(activity)?.dialog != null }
        val window = shown<PlaylistVideoListDialogFragment>(activity)!!.dialog!!.window!!.decorView
        // Every title must show, so the list has rendered before a tap.
        idleUntil("the videos") { composeTexts(window).containsAll(stories.map { it.title }) }

        // Taps the second video by its title.
        composeClick(window, stories[1].title)
        // The listener gets the tapped video's index in stories.
        assertEquals(1, picked)
        // The sheet closes itself after handing on the pick.
        idleUntil("the sheet closed") { shown<PlaylistVideoListDialogFragment>(activity) == null }
    }
}
