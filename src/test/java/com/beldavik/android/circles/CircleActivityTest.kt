package com.beldavik.android.circles

import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.circles.joincircle.JoinCircleActivity
import com.beldavik.android.circles.listing.SportCategoryOverviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import testing.tap
import testing.startedActivities
import com.beldavik.android.circles.createcircle.CircleCreationDetailActivity
import com.beldavik.android.circles.listing.OtherCirclesActivity
import com.beldavik.android.circles.listing.SportCirclesActivity
import com.beldavik.android.circles.details.LeaveDuoOrCircleFragment
import com.beldavik.android.user.HomeActivity
import androidx.core.os.bundleOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowDialog
import testing.composeNodes

@RunWith(RobolectricTestRunner::class)
class CircleActivityTest {
    @get:Rule val rule = StandInServerRule()

    /** A shared circle link opens the circle's details; Join Circle starts the join flow for that group. */
    @Test
    fun aCircleLinkShowsTheCircleAndJoinOpensTheJoinFlow() {
        // Bola creates the circle before Ada signs up; its link_code is what the link extra
        // carries.
        val group = createCircle(rule, otherMember(rule, "bola@example.com", "Bola"), "Lagos Ballers", "football")
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val intent = Intent(RuntimeEnvironment.getApplication(), CircleActivity::class.java)
            .putExtra("linkCode", group.get("link_code").asString)
        val activity = Robolectric.buildActivity(CircleActivity::class.java, intent).setup().get()
        var dialog: DialogFragment? = null
        // The details come up as the first DialogFragment in the activity's manager, and the poll
        // re-reads it until its view shows the circle's name.
        idleUntil {
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
            dialog?.view?.let { texts(it).contains("Lagos Ballers") } == true
        }
        val button = dialog!!.requireView().findViewById<TextView>(R.id.button)
        assertEquals("Join Circle", button.text.toString())
        button.performClick()
        // nextStartedActivity takes the next started intent off Robolectric's record.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(JoinCircleActivity::class.java.name, next.component!!.className)
        assertEquals(group.get("id").asString, next.getStringExtra("planGroupID"))
    }

    /**
     * The sports tab lists the server's sport categories (without an active savings plan, only the active
     * ones); an active one opens its overview.
     */
    @Test
    fun theSportsTabListsCategoriesAndOpensOne() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = Robolectric.buildActivity(CircleActivity::class.java).setup().get()
        var list: RecyclerView? = null
        idleUntil {
            list = activity.findViewById(R.id.action_cards_recycler)
            list?.let { texts(it).contains("Football") } == true
        }
        // Tennis is not active, so its absence checks that only active categories are listed.
        assertTrue(texts(list!!).contains("Basketball") && !texts(list!!).contains("Tennis"))
        // The first child is Football, and its tag goes along in lowercase.
        list!!.getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SportCategoryOverviewActivity::class.java.name, next.component!!.className)
        assertEquals("football", next.getStringExtra("tag"))
    }

    /** A sport's overview lists the public circles of that sport only; tapping one shows its details. */
    @Test
    fun aSportOverviewListsOtherCirclesOfThatSport() {
        // One football and one basketball circle, so the football overview must show exactly one.
        val bola = otherMember(rule, "bola@example.com", "Bola")
        createCircle(rule, bola, "Lagos Ballers", "football")
        createCircle(rule, bola, "Hoops Crew", "basketball")
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val intent = Intent(RuntimeEnvironment.getApplication(), SportCategoryOverviewActivity::class.java)
            .putExtra("tag", "football").putExtra("name", "Football")
        val activity = Robolectric.buildActivity(SportCategoryOverviewActivity::class.java, intent).setup().get()
        var others: RecyclerView? = null
        idleUntil {
            // Advances the main looper by one 16 ms frame per poll, so delayed posts in the screen
            // get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            others = activity.findViewById(R.id.rv_other_circles)
            others?.let { texts(it).contains("Lagos Ballers") } == true
        }
        // Counting the adapter rather than the visible rows proves Hoops Crew is excluded, not
        // merely off screen.
        assertEquals(1, others!!.adapter!!.itemCount)
        others!!.getChildAt(0).performClick()
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // The details dialog sits two levels down: in the child manager of a child of one of
            // the activity's fragments.
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>()
                .any { it.view?.let { v -> texts(v).containsAll(listOf("Lagos Ballers", "Join Circle")) } == true }
        }
        // single() asserts that only one such dialog is open.
        val dialog = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().single()
        assertTrue(texts(dialog.requireView()).contains("Lagos Ballers"))
    }

    /** The other-circles screen lists the open circles that are no sport's; one opens its details. */
    @Test
    fun otherCirclesListsTheOpenOnesAndShowsOne() {
        val bola = otherMember(rule, "bola@example.com", "Bola")
        createCircle(rule, bola, "Book Club", "reading")
        createCircle(rule, bola, "Lagos Ballers", "football")
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = Robolectric.buildActivity(OtherCirclesActivity::class.java).setup().get()
        var list: RecyclerView? = null
        idleUntil("the open circles") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            list = activity.findViewById(R.id.rv_other_circles)
            list?.let { texts(it).contains("Book Club") } == true
        }
        // Only Book Club is listed; the football circle is left out.
        assertEquals(1, list!!.adapter!!.itemCount)
        tap(list!!.getChildAt(0))
        idleUntil("the circle's details") {
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .any { it.view?.let { v -> texts(v).containsAll(listOf("Book Club", "Join Circle")) } == true }
        }
        // The floating button starts circle creation.
        tap(activity.findViewById(R.id.fab))
        assertEquals(CircleCreationDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** An open circle whose only picture is not at position 1 lists with its type's picture. */
    @Test
    fun otherCirclesListsACircleWithNoFirstPicture() {
        val bola = otherMember(rule, "bola@example.com", "Bola")
        val group = createCircle(rule, bola, "Book Club", "reading")
        // Bola adds a picture only as img2, leaving the first position empty.
        rule.post("circles/images/", "group_id=${group.get("id").asString}&img2=https://img.example/cover.png", bola)
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = Robolectric.buildActivity(OtherCirclesActivity::class.java).setup().get()
        // The circle still being listed is the whole check.
        idleUntil("the open circles") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            activity.findViewById<RecyclerView?>(R.id.rv_other_circles)?.let { texts(it).contains("Book Club") } == true
        }
    }

    /** The sport-circles screen lists the active sports; one opens its overview. */
    @Test
    fun sportCirclesListsTheActiveSportsAndOpensOne() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = Robolectric.buildActivity(SportCirclesActivity::class.java).setup().get()
        var list: RecyclerView? = null
        idleUntil("the sports") {
            list = activity.findViewById(R.id.rvtags)
            list?.let { texts(it).contains("Football") } == true
        }
        assertTrue(texts(list!!).contains("Basketball") && !texts(list!!).contains("Tennis"))
        tap(list!!.getChildAt(0))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SportCategoryOverviewActivity::class.java.name, next.component!!.className)
        assertEquals("football", next.getStringExtra("tag"))
    }

    /** The sheet after leaving a duo (opened directly: nothing opens it) names it and its savings; Okay goes to the savings at home. */
    @Test
    fun leavingADuoShowsItsSavingsAndGoesHome() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = Robolectric.buildActivity(OtherCirclesActivity::class.java).setup().get()
        LeaveDuoOrCircleFragment().apply {
            // amount is in hundredths of a naira, so 500000 shows as ₦5,000.00; isCircle false
            // makes it a duo.
            arguments = bundleOf("name" to "Ada & Bola", "id" to "7", "isCircle" to false, "amount" to "500000")
        }.show(activity.supportFragmentManager, "leave")
        // The sheet is Compose inside a dialog, so its semantics nodes are read from the latest
        // dialog's decor view; both helpers re-read the nodes each time they are called.
        fun sheet() = composeNodes(ShadowDialog.getLatestDialog().window!!.decorView)
        // Collects every text of every node, flattening nodes that hold several.
        fun shown() = sheet().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        idleUntil("the sheet") { ShadowDialog.getLatestDialog() != null && shown().contains("You have left the duo Ada & Bola") }
        assertTrue(shown().toString(), shown().contains("Your savings of ₦5,000.00 are in your Stash."))
        // The result is dropped; the single() below expects the start from Okay to be the only one
        // after this.
        startedActivities()
        var okay = sheet().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Okay" } }
        // The node holding the text may not carry the click, so this walks up to the nearest
        // ancestor with a click action; !! fails if none has one.
        while (okay.config.getOrNull(SemanticsActions.OnClick) == null) okay = okay.parent!!
        // Runs that node's click handler directly through its semantics action.
        okay.config[SemanticsActions.OnClick].action!!.invoke()
        val home = startedActivities().single()
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // Okay must open Home with the savings extra set and finish the current activity.
        assertTrue(home.getBooleanExtra("savings", false) && activity.isFinishing)
    }
}
