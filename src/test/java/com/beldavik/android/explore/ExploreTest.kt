/*
 * Drives cards, stories and articles on Home's Explore tab against the server behind
 * StandInServerRule. exploreTab signs in, selects the tab, waits for the action cards, and reads
 * startedActivities once, ahead of any click a test makes. item polls a RecyclerView until one of
 * its child rows shows a given text. titles narrows the see-all texts to the known article titles.
 * After typing a search, the tests advance the main looper by 600 ms and then wait for the
 * filtered list.
 */
package com.beldavik.android.explore

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.Story
import com.beldavik.android.referral.ReferralActivity
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.plans.PlanListingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import testing.startedActivities
import testing.texts
import java.time.Duration
import androidx.lifecycle.ViewModelProvider
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import org.json.JSONObject

/** The Explore tab of Home: action cards, learning stories, blog articles and their see-all screens. */
@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    @get:Rule val rule = StandInServerRule()

    /** Home, signed in, on the Explore tab. */
    private fun exploreTab(): HomeActivity {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_do
        idleUntil { home.findViewById<View>(R.id.action_card_rv) != null }
        startedActivities()
        return home
    }

    /** The item of this list that shows the text, once the list shows it. */
    private fun item(home: HomeActivity, list: Int, text: String): View {
        var found: View? = null
        idleUntil {
            val rv = home.findViewById<RecyclerView>(list)
            // found is reassigned on every poll, so it holds the match from the poll that ended
            // the wait; while the list is not yet on screen it stays null.
            found = rv?.let { r -> (0 until r.childCount).map { r.getChildAt(it) }.firstOrNull { texts(it).contains(text) } }
            found != null
        }
        // The fallback error names the texts the list shows in place of the one sought.
        return found ?: throw AssertionError("$text not shown in ${texts(home.findViewById(list))}")
    }

    /**
     * These are the article titles served. Since texts also returns other labels, such as read
     * times, titles filters down to these.
     */
    private val posts = listOf("Five habits of steady savers", "How fund prices move", "What is new in the app")

    /** The article titles the see-all list shows. */
    private fun titles(home: HomeActivity) = texts(home.findViewById(R.id.see_all_rv)).filter { it in posts }

    @Test
    fun actionCardsOpenTheirScreens() {
        val home = exploreTab()
        assertTrue(texts(home.findViewById(R.id.action_card_rv)).containsAll(listOf("Top up", "Invest in a friend")))

        item(home, R.id.action_card_rv, "Refer and gift a friend").performClick()
        assertEquals(ReferralActivity::class.java.name, startedActivities().single().component!!.className)
    }

    @Test
    fun regularSavingsCardOffersPlanTypesUntilTheUserHoldsARegularPlan() {
        val home = exploreTab()
        // ExploreFragment sits one level down, in a child fragment manager of Home's top-level
        // fragments, and single fails unless exactly one is found.
        fun explore() = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ExploreFragment>().single()
        item(home, R.id.discipline_rv, "Regular Savings").performClick()
        idleUntil { explore().childFragmentManager.fragments.any { it is PlanTypeOnBoardingDialogFragment } }
        assertTrue(explore().childFragmentManager.fragments.any { it is PlanTypeOnBoardingDialogFragment })
        // No activity was started: the card shows a sheet in place.
        assertTrue(startedActivities().isEmpty())

        // With a regular plan on the server, the same card opens the plan list instead: no plan-type sheet.
        val plan = JSONObject(rule.post("api/v2/plans/regular", "plan_name=Rent&periodic_amount=5000", TokenManager.accessToken))
        assertEquals("success", plan.getString("status"))
        // The plan is created after the first Home already exists, so a second Home is built in
        // order to load a fresh balance summary.
        val again = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        again.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_do
        val summary = ViewModelProvider(again)[BalanceSummaryViewModel::class.java].balanceSummaryResults
        // The wait reads the BalanceSummaryViewModel held by the new Home, so the card is tapped
        // only after the summary reports a regular plan; a tap made sooner could still show the
        // plan-type sheet.
        idleUntil { summary.value?.data?.savings?.regular?.isPlanExist == true }
        item(again, R.id.discipline_rv, "Regular Savings").performClick()
        fun shown() = again.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        idleUntil { shown().any { it is PlanListingFragment } }
        // Looks two fragment levels down from Home for the plan-type sheet.
        assertTrue(shown().flatMap { it.childFragmentManager.fragments }.none { it is PlanTypeOnBoardingDialogFragment })
    }

    @Test
    fun storiesFromTheServerOpenTheVideoScreen() {
        val home = exploreTab()
        // Newest first.
        item(home, R.id.learn_rv, "Mutual funds in one minute")
        // The first child row is the newest story; the one tapped below is second, which is why
        // video_index is 1.
        assertTrue(texts(home.findViewById<RecyclerView>(R.id.learn_rv).getChildAt(0)).contains("Your emergency fund"))

        item(home, R.id.learn_rv, "Mutual funds in one minute").performClick()
        val video = startedActivities().single()
        assertEquals(VideoActivity::class.java.name, video.component!!.className)
        assertEquals(1, video.getIntExtra("video_index", -1))
        val stories = video.getParcelableArrayListExtra("video_list", Story::class.java)!!
        // The ids 3, 2 and 1 show that the whole list is passed in the order displayed, with the
        // tapped story at index 1.
        assertEquals(listOf(3, 2, 1), stories.map { it.id })
        val screen = Robolectric.buildActivity(VideoActivity::class.java, video).setup().get()
        // mediaItem is read from the built VideoActivity, so this checks that the player was given
        // the tapped story's address.
        assertEquals("https://media.example/stories/2.mp4", screen.mediaItem!!.localConfiguration!!.uri.toString())

        // See all: the stories held on the device, searched by title.
        home.findViewById<View>(R.id.learn_header).performClick()
        item(home, R.id.see_all_rv, "Why save a little every day")
        home.findViewById<EditText>(R.id.search_text_input).setText("EMERGENCY")
        // Advances the main looper by 600 ms so a delayed search can run. The uppercase query
        // matching a lowercase title shows that the search ignores case.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val titles = listOf("Your emergency fund", "Mutual funds in one minute", "Why save a little every day")
        // Filtering by these titles drops the other texts in the rows, so the check looks at
        // titles alone.
        idleUntil { texts(home.findViewById(R.id.see_all_rv)).filter { it in titles } == listOf("Your emergency fund") }
        assertEquals(listOf("Your emergency fund"), texts(home.findViewById(R.id.see_all_rv)).filter { it in titles })
    }

    @Test
    fun articlesFromTheBlogOpenInTheBrowser() {
        val home = exploreTab()
        item(home, R.id.article_rv, "How fund prices move").performClick()
        assertEquals("https://company.example/blog/?p=102", startedActivities().single().dataString)
    }

    @Test
    fun seeAllArticlesSearchesByTextAndByCategory() {
        val home = exploreTab()
        item(home, R.id.article_rv, "What is new in the app")
        home.findViewById<View>(R.id.article_header).performClick()
        item(home, R.id.see_all_rv, "Five habits of steady savers")

        home.findViewById<EditText>(R.id.search_text_input).setText("fund")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        idleUntil { titles(home) == listOf("How fund prices move") }
        // Here the full texts are compared, so the one remaining row holds just its read time and
        // its title.
        assertEquals(listOf("3 min", "How fund prices move"), texts(home.findViewById(R.id.see_all_rv)))

        // A category tag replaces the text search.
        item(home, R.id.tags_rv, "Savings").performClick()
        idleUntil { titles(home) == listOf("Five habits of steady savers") }
        assertEquals(listOf("Five habits of steady savers"), titles(home))
        // The empty search box shows that the text query was dropped rather than combined with the
        // tag.
        assertEquals("", home.findViewById<EditText>(R.id.search_text_input).text.toString())
    }
}
