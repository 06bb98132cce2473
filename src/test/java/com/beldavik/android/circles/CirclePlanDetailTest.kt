package com.beldavik.android.circles

import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import com.beldavik.android.circles.details.CircleDetailsLandingFragment
import com.beldavik.android.circles.details.CircleLeaderboardFragment
import com.beldavik.android.circles.details.CirclePlanDetailActivity
import com.beldavik.android.circles.details.CircleSavingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StandInServerRule
import testing.idleUntil
import testing.tap
import testing.texts
import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.injection.signUpAndLogIn
import com.beldavik.android.circles.details.CircleDonationTravelMainFragment
import com.beldavik.android.circles.details.DonationPlanActivity
import com.beldavik.android.data.models.TokenManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import android.widget.TextView
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CirclePlanDetailTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * Returns the fragment that the detail container's child manager marks as primary, which is
     * the nav controller's current destination; it is null until both exist, so callers cast with
     * as? and poll.
     */
    private fun shownIn(activity: CirclePlanDetailActivity): Fragment? = activity.supportFragmentManager
        .findFragmentById(R.id.circle_detail_container)?.childFragmentManager?.primaryNavigationFragment

    /** After a join paid from the stash, SEE CIRCLE opens the circle: its name, the amount saved, its members and the next saving. */
    @Test
    fun seeTheCircleAfterJoiningIt() {
        val (activity, token) = openJoinedCircle(rule)
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.contains("Lagos Ballers"))
        // 5,000 is the saving paid on joining; it takes the stash from 5,000,000 to 4,500,000
        // kobo, the "4500000.00" asserted below.
        assertTrue(shown.toString(), shown.contains("5,000"))
        assertTrue(shown.toString(), shown.contains("10.00% p.a. "))
        // Leaderboard (2) counts the owner and the user; the user is top because the owner, who
        // only created the circle, has saved nothing yet.
        assertTrue(shown.toString(), shown.contains("Leaderboard (2)") && shown.any { it.startsWith("Woohoo! You’re currently top") })
        // The first saving came out of the stash.
        assertEquals("4500000.00", stashOf(rule, token).get("available_balance").asString)
        // The weekly circle saves on Mondays.
        val monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        // TemporalAdjusters.next never returns today, so on a Monday the expected date is a week
        // ahead; it is compared in dd/MM/yyyy form.
        assertEquals("Your next weekly saving of ₦5,000.00 is on $monday", activity.findViewById<TextView>(R.id.info_text).text.toString())
    }

    /** That account tops up its plan in the circle by a bank transfer the test marks paid (test set-up). */
    private fun topUpCircle(token: String?, kobo: Int) {
        // Takes data[0], the first circle plan the server lists for that token, as the plan to top
        // up.
        val plan = JsonParser.parseString(rule.get("circles/plans", token)).asJsonObject.getAsJsonArray("data")[0].asJsonObject.get("id").asString
        // The reference is built from the amount and marked paid before the top-up is posted, so
        // the transfer is already settled when the top-up names it.
        rule.server.markPaid("trf-$kobo")
        rule.post("api/v2/plans/$plan/topup/", "amount=$kobo&payment_reference=trf-$kobo", token)
    }

    /**
     * The leaderboard's VIEW opens the whole leaderboard: the circle's total, the members' top-ups in it,
     * and both members, the saver first.
     */
    @Test
    fun viewTheWholeLeaderboard() {
        val (joined, token) = openJoinedCircle(rule)
        // Bola, its owner, tops up ₦12,000; Ada ₦1,500 beside the ₦5,000 she joined with.
        topUpCircle(tokenOf(rule, "bola@example.com"), 1200000)
        topUpCircle(token, 150000)
        // A new activity is built from the same intent because the one opened on joining loaded
        // its data before these top-ups.
        val activity = Robolectric.buildActivity(CirclePlanDetailActivity::class.java, joined.intent).setup().get()
        idleUntil { texts(activity.window.decorView).contains("Leaderboard (2)") }
        tap(activity.findViewById(R.id.view_all))
        var list: RecyclerView? = null
        // Both the adapter count and the laid-out child count must be 2, so that getChildAt(1)
        // below exists; list is assigned inside the poll so it can be used afterwards.
        idleUntil("the leaderboard with both members") {
            list = (shownIn(activity) as? CircleLeaderboardFragment)?.view?.findViewById(R.id.leader_board_list)
            (list?.adapter?.itemCount ?: 0) == 2 && list!!.childCount == 2
        }
        val shown = texts(shownIn(activity)!!.requireView())
        // The total shows as "18,500" and ".00" in separate texts, so they are matched as two
        // entries.
        assertTrue(shown.toString(), shown.containsAll(listOf("Total Contribution", "18,500", ".00")))
        // Row 1 is the user's, marked You: ₦6,500 against the owner's ₦12,000 puts the owner
        // first.
        assertTrue(texts(list!!.getChildAt(1)).toString(), texts(list!!.getChildAt(1)).contains("You"))
        assertTrue(texts(activity.window.decorView).contains("Leaderboard"))
    }

    /** The circle's savings list (opened directly: nothing navigates to it) and its Details/Transactions tabs. */
    @Test
    fun theCircleSavingsAndItsTabs() {
        val (activity, _) = openJoinedCircle(rule)
        // Pushes the savings destination on the container's nav controller directly, over the
        // screen opened on joining.
        activity.findNavController(R.id.circle_detail_container).navigate(R.id.circleSavingsFragment)
        idleUntil("the saving from the stash in the circle's savings") {
            val view = (shownIn(activity) as? CircleSavingsFragment)?.view
            // "₦ 5,000", with a space, is how this list writes the saving made on joining.
            view != null && texts(view).contains("₦ 5,000")
        }
        assertTrue(texts(shownIn(activity)!!.requireView()).contains("Ada Obi"))

        activity.findNavController(R.id.circle_detail_container).navigate(R.id.circleDetailsLandingFragment)
        idleUntil("the tabs") {
            val view = (shownIn(activity) as? CircleDetailsLandingFragment)?.view
            view != null && texts(view).containsAll(listOf("Details", "Transactions"))
        }
    }

    /**
     * The user's circle of type [extra] (its making's extra fields) and Bola, with ₦50,000 in her stash, in it when she
     * [join]s, paying ₦5,000 in from the stash: the user's token, the group and Bola's token.
     */
    private fun ownCircleWithBola(extra: String, join: Boolean = true): Triple<String, JsonObject, String> {
        // The user signs up first, so TokenManager.accessToken read next is the user's, and
        // createCircle with it makes the user the circle's owner.
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken!!
        val group = createCircle(rule, token, "Zanzibar Getaway", "Beach", extra)
        // The other member's token comes from the server's token endpoint and is passed to each of
        // her later calls.
        val bola = otherMember(rule, "bola@example.com", "Bola")
        fundStash(rule, bola)
        // periodic_amount 500,000 kobo is the ₦5,000 she pays in; with join false she keeps her
        // whole funded stash for the donation test.
        if (join) rule.post("plan-groups/${group.get("link_code").asString}/join/", "periodic_amount=500000", bola)
        return Triple(token, group, bola)
    }

    /**
     * Selects tab index and polls until the pager shows that page and done accepts its view. The
     * pager's first child is cast to its inner RecyclerView, whose view holder at that position is
     * null until the page is bound, so null counts as not ready.
     */
    private fun tab(layout: TabLayout, page: ViewPager2, index: Int, done: (View) -> Boolean) {
        layout.getTabAt(index)!!.select()
        idleUntil("tab $index") {
            page.currentItem == index && (page.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(index)?.itemView?.let(done) == true
        }
    }

    /** Its owner opens a travel experience: what was saved, its members, and what was taken out. */
    @Test
    fun aTravelExperienceShowsItsMembersAndWithdrawals() {
        // The payment deadline and end date are three months from today, sent in LocalDate's ISO
        // form in the extra fields.
        val deadline = LocalDate.now().plusMonths(3)
        val (token, group, bola) = ownCircleWithBola("&group_type=2&is_public=false&payment_deadline=$deadline&end_date=$deadline")
        val bolaPlan = JsonParser.parseString(rule.get("circles/plans", bola)).asJsonObject.getAsJsonArray("data")[0].asJsonObject.get("id").asString
        // The member moves 100,000 kobo (₦1,000) from her circle plan to her stash; this is the
        // Transfer of ₦1,000.00 that the second tab shows.
        rule.post("plans/$bolaPlan/transfer/", "transfer_type=plan&amount=100000&destination_plan_id=${stashOf(rule, bola).get("id").asString}", bola)
        val plan = JsonParser.parseString(rule.get("circles/plans", token)).asJsonObject.getAsJsonArray("data")[0].asJsonObject
        // The activity takes the plan id, its name, the group id and circleType 2, matching
        // group_type=2 above.
        val activity = Robolectric.buildActivity(CirclePlanDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CirclePlanDetailActivity::class.java).putExtra("planID", plan.get("id").asString)
                .putExtra("planName", "Zanzibar Getaway").putExtra("planGroupID", group.get("id").asString).putExtra("circleType", 2)).setup().get()
        // "2 of 2" counts the owner and the member who joined.
        idleUntil("the experience's screen") {
            (shownIn(activity) as? CircleDonationTravelMainFragment)?.view?.let { texts(it).containsAll(listOf("2 of 2", "5,000.00")) } == true
        }
        val screen = shownIn(activity)!!.requireView()
        val pages = screen.findViewById<ViewPager2>(R.id.view_pager)
        tab(screen.findViewById(R.id.tab_layout), pages, 0) { page -> texts(page).contains("You") && texts(page).any { it.startsWith("Bola") } }
        tab(screen.findViewById(R.id.tab_layout), pages, 1) { page -> texts(page).containsAll(listOf("Transfer", "₦1,000.00")) }
    }

    /** A donation page (opened directly: nothing in the build opens it) shows what was raised and who gave. */
    @Test
    fun aDonationPageShowsWhatWasRaisedAndWhoGave() {
        // The member does not join; she donates from her stash straight to the group.
        val (_, group, bola) = ownCircleWithBola("&group_type=3&is_public=false&end_date=2031-01-01", join = false)
        // 200,000 kobo is the ₦2,000.00 expected; is_anonymous=false lets her name appear among
        // the givers.
        rule.post("plan-groups/${group.get("id").asString}/donate/", "amount=200000&is_anonymous=false&stash_id=${stashOf(rule, bola).get("id").asString}", bola)
        // This screen takes the group's id as planID, not a plan's id.
        val activity = Robolectric.buildActivity(DonationPlanActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DonationPlanActivity::class.java).putExtra("planID", group.get("id").asString)).setup().get()
        idleUntil("what was raised") { texts(activity.window.decorView).containsAll(listOf("Zanzibar Getaway", "2,000.00")) }
        val pages = activity.findViewById<ViewPager2>(R.id.view_pager)
        tab(activity.findViewById(R.id.tab_layout), pages, 0) { page -> texts(page).containsAll(listOf("Bola Obi", "₦2,000.00")) }
    }
}
