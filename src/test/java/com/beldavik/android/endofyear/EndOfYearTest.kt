/*
 * Tests the end-of-year review, a story of fragments that the activity's navigation host shows one
 * at a time, moved on by taps on the right of the screen. Tests seed the server through the rule
 * with a BVN, top-ups, a transfer, a circle or a trigger, then open the review. Some open it
 * through its deep link, which must start Home and then the review. Others build the activity
 * directly with this year as an extra. screen reads the shown fragment, tapForward sends a
 * synthetic tap and idles the looper, and openReviewAt taps on until a chosen fragment shows. The
 * round-up test changes a Remote Config default and puts it back afterwards.
 */
package com.beldavik.android.endofyear

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.auth.login.LoginOrSignupActivity
import com.beldavik.android.circles.createCircle
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.bvn.BvnActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import java.time.Year
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale
import java.time.ZoneOffset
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

/** The end-of-year review, opened from its link: intro, the best month, returns, the portfolio, on to the badge. */
@RunWith(RobolectricTestRunner::class)
class EndOfYearTest {
    /**
     * All seeding requests go to this rule's server.
     */
    @get:Rule val rule = StandInServerRule()

    /**
     * Unlike a nullable lookup, this throws if no fragment is shown yet, so callers use it once
     * the review is up or inside idleUntil.
     */
    private fun screen(activity: EndOfYearActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.end_of_year_container)!!.childFragmentManager.primaryNavigationFragment!!

    /** A short tap on the right half of the story, which moves it on. */
    private fun tapForward(activity: EndOfYearActivity) {
        val root = screen(activity).requireView()
        // 90% of the width falls in the right half, the side that moves the story on.
        val x = activity.resources.displayMetrics.widthPixels * 0.9f
        // A down and an up 50 ms apart with the same down time make a short tap, not a long press.
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10f, 0))
        // Idling runs the navigation that the tap triggers, so callers can inspect the new screen
        // right away.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens this year's review link (Home, then the review) and taps the intro's button. */
    private fun openReviewLinkAndShowMeTheMoney(): EndOfYearActivity {
        // The link's host is built from the current UTC year, so it points at this year's review.
        val link = Intent(RuntimeEnvironment.getApplication(), LoginOrSignupActivity::class.java)
            .setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://${Year.now(ZoneOffset.UTC).value}.beldavik.com/"))
        Robolectric.buildActivity(LoginOrSignupActivity::class.java, link).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The link must start Home and then the review, in that order.
        val shown = startedActivities()
        assertEquals(listOf(HomeActivity::class.java.name, EndOfYearActivity::class.java.name), shown.map { it.component!!.className })

        // Building the review from the last started intent keeps whatever data the link passed
        // along.
        val review = Robolectric.buildActivity(EndOfYearActivity::class.java, shown.last()).setup().get()
        // Waiting for the click listener matters because a click before it is set does nothing.
        idleUntil { screen(review) is EndOfYearIntroFragment && screen(review).requireView().findViewById<android.view.View>(R.id.button).hasOnClickListeners() }
        assertTrue(texts(screen(review).view).contains("Welcome\nto your\nRoundup"))
        screen(review).requireView().findViewById<android.view.View>(R.id.button).performClick()
        return review
    }

    /** A user with a BVN who saved nothing this year has no review: the link ends on the try-again page, not an empty best month. */
    @Test
    fun aYearWithNothingSavedReachesTryAgain() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // A validated BVN keeps the review from redirecting to BVN set-up, as happens in the last
        // test.
        rule.post("misc/bvn/validate", "bvn=22222222222", TokenManager.accessToken)
        val review = openReviewLinkAndShowMeTheMoney()
        idleUntil("the try-again page") { screen(review) is EndOfYearTryAgainFragment }
        assertTrue(texts(screen(review).view).contains("No review for this year yet"))
    }

    @Test
    fun theReviewLinkShowsTheYearsSavings() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        rule.post("misc/bvn/validate", "bvn=22222222222", token)
        val stash = JsonParser.parseString(rule.get("api/v2/stash", token)).asJsonObject.getAsJsonArray("data")[0]
            .asJsonObject.get("id").asString
        rule.server.markPaid("eoy-ref")
        // 500000 kobo is ₦5,000 in the stash.
        rule.post("api/v2/plans/$stash/topup/", "amount=500000&payment_reference=eoy-ref", token)
        // An emergency fund of ₦15,000 against a ₦5,000 monthly expense (kobo): three months covered.
        val fund = JsonParser.parseString(rule.post("api/v2/plans/emergency/", "monthly_expense=500000&monthly_salary=0" +
            "&periodic_amount=500000&frequency=monthly&is_interest_enabled=true&is_automated=false", token))
            .asJsonObject.getAsJsonObject("data").get("id").asString
        rule.server.markPaid("eoy-ef")
        rule.post("api/v2/plans/$fund/topup/", "amount=1500000&payment_reference=eoy-ef", token)

        // Both top-ups happen now, so the expected best month is the current UTC month's full
        // English name.
        val thisMonth = YearMonth.now(ZoneOffset.UTC).month.getDisplayName(TextStyle.FULL, Locale.ENGLISH)
        val review = openReviewLinkAndShowMeTheMoney()
        idleUntil { screen(review) is EndOfYearMagicalMonthFragment }
        val month = texts(screen(review).view)
        assertTrue(month.toString(), month.contains("Way to go, Ada! You saved and invested the most in $thisMonth "))
        // ₦5,000 in the stash plus ₦15,000 in the fund gives ₦20,000.00.
        assertTrue(month.toString(), month.contains("₦20,000.00"))

        tapForward(review)
        // The returns screen is asserted without waiting, because tapForward already idled the
        // looper.
        assertTrue(screen(review) is EndOfYearReturnsFragment)
        assertTrue(texts(screen(review).view).contains("You earned zero returns\nthis year!"))

        tapForward(review)
        idleUntil { screen(review) is EndOfYearStatFragment }
        val stat = texts(screen(review).view)
        assertTrue(stat.toString(), stat.any { it.startsWith("₦20,000") })
        assertTrue(stat.toString(), stat.contains("Amazing year,\nAda"))

        // Two taps move past the screen after the stats, which this test does not check.
        tapForward(review)
        tapForward(review)
        idleUntil { screen(review) is EndOfYearEmergencyFundFragment }
        val fundShown = texts(screen(review).view)
        assertTrue(fundShown.toString(), fundShown.contains("3 months\nEmergency\nCoverage"))
        assertTrue(fundShown.toString(), fundShown.any { it.contains("you’ve got ₦15,000.00 to cover you for up to 3 months!") })
        tapForward(review)
        assertTrue(screen(review) is EndOfYearDuoFragment)
    }

    /** Opens the review of this year and taps it on from the intro until [target] shows. */
    private fun openReviewAt(target: Class<out Fragment>): EndOfYearActivity {
        // The year extra is the current UTC year as a string, which skips the link and Home.
        val intent = Intent(RuntimeEnvironment.getApplication(), EndOfYearActivity::class.java)
            .putExtra("year", Year.now(ZoneOffset.UTC).value.toString())
        val review = Robolectric.buildActivity(EndOfYearActivity::class.java, intent).setup().get()
        idleUntil { screen(review) is EndOfYearIntroFragment && screen(review).requireView().findViewById<android.view.View>(R.id.button).hasOnClickListeners() }
        screen(review).requireView().findViewById<android.view.View>(R.id.button).performClick()
        idleUntil { screen(review) is EndOfYearMagicalMonthFragment }
        // At most ten taps, each skipped once the target shows; if it never shows, the idleUntil
        // below still waits on it.
        repeat(10) { if (!target.isInstance(screen(review))) tapForward(review) }
        idleUntil { target.isInstance(screen(review)) }
        return review
    }

    /** Past the emergency fund: the user Ada sent money to, her football circle, her trigger, then her badge. */
    @Test
    fun pastTheEmergencyFundTheReviewShowsDuoCircleTriggersAndBadge() {
        // A second user is registered through the OTP flow, using the code the server recorded as
        // sent.
        rule.get("misc/signup/otp?email=bola@example.com")
        rule.post("misc/signup/otp/", "email=bola@example.com&otp=${rule.server.lastCodeSentTo("bola@example.com")}")
        rule.post("users/v3/", "email=bola@example.com&password=password123&first_name=Bola&last_name=Obi&phone_number=08030000001&username=bola")
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        rule.post("misc/bvn/validate", "bvn=22222222222", token)
        val stash = JsonParser.parseString(rule.get("api/v2/stash", token)).asJsonObject.getAsJsonArray("data")[0]
            .asJsonObject.get("id").asString
        rule.server.markPaid("eoy-ref")
        rule.post("api/v2/plans/$stash/topup/", "amount=500000&payment_reference=eoy-ref", token)
        // 200000 kobo sent to that user is the ₦2,000.00 the duo screen shows.
        rule.post("api/v2/plans/$stash/transfer/", "transfer_type=user&receiver_email=bola@example.com&amount=200000", token)
        // A football circle is what brings up the football screen.
        createCircle(rule, token!!, "Lagos Ballers", "football")
        val plan = JsonParser.parseString(rule.post("api/v2/plans/regular", "plan_name=Rent&periodic_amount=5000", token))
            .asJsonObject.getAsJsonObject("data").get("id").asString
        // The trigger is connected to the plan just created, so the triggers screen has one to
        // show.
        rule.post("api/v2/triggers/trg-rain/connect/", "plan_id=$plan&card_id=card-1&amount=100000&channels=default", token)

        val review = openReviewAt(EndOfYearDuoFragment::class.java)
        idleUntil { texts(screen(review).view).any { it.contains("You sent @bola more money than anyone this year") } }
        val duo = texts(screen(review).view)
        assertTrue(duo.toString(), duo.contains("You + @bola = \uD83D\uDD25") && duo.contains("₦2,000.00"))

        tapForward(review)
        assertTrue(screen(review) is EndOfYearFootballFragment)
        assertTrue(texts(screen(review).view).contains("You’re a true fan indeed!"))

        tapForward(review)
        assertTrue(screen(review) is EndOfYearTriggersFragment)
        val triggers = texts(screen(review).view)
        assertTrue(triggers.toString(), triggers.contains("Uh-oh, what happened?") && triggers.contains("Rainy day"))

        // No round-up message is set, so the badge comes next.
        tapForward(review)
        // The badge text is awaited, because the badge screen fills in after it appears.
        idleUntil { screen(review) is EndOfYearBadgeFragment && texts(screen(review).view).any { it.startsWith("Ada,") } }
        // Saved in one month of the year: the first badge, and its verdict.
        val badge = texts(screen(review).view)
        assertTrue(badge.toString(), badge.contains("Ada,\nthe Budding Butterfly"))
        assertTrue(badge.toString(), badge.any { it.startsWith("We always say start with what you have—and you did in ") })
    }

    /** The round-up message shows between triggers and the badge only when it is flagged to show. */
    @Test
    fun theRoundUpMessageShowsOnlyWhenFlaggedToShow() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val token = TokenManager.accessToken
        rule.post("misc/bvn/validate", "bvn=22222222222", token)
        // A year with something saved, so there is a review to tap through.
        val stash = JsonParser.parseString(rule.get("api/v2/stash", token)).asJsonObject.getAsJsonArray("data")[0]
            .asJsonObject.get("id").asString
        rule.server.markPaid("eoy-ref")
        rule.post("api/v2/plans/$stash/topup/", "amount=500000&payment_reference=eoy-ref", token)
        // Remote Config is shared through getInstance, so the default set here stays until it is
        // reset.
        val config = FirebaseRemoteConfig.getInstance()
        try {
            config.setDefaultsAsync(mapOf("roundup_message" to """{"show":true,"title":"Thank you","sub_text":"See you next year","image_url":null}"""))
            // The variable is reused so that the same flow runs again with the flag off.
            var review = openReviewAt(EndOfYearTriggersFragment::class.java)
            tapForward(review)
            assertTrue(screen(review) is EndOfYearInfoFragment)
            assertTrue(texts(screen(review).view).containsAll(listOf("Thank you", "See you next year")))
            tapForward(review)
            assertTrue(screen(review) is EndOfYearBadgeFragment)

            // With show set to false, the info screen is skipped and the badge follows the
            // triggers.
            config.setDefaultsAsync(mapOf("roundup_message" to """{"show":false,"title":"Thank you","sub_text":"See you next year","image_url":null}"""))
            review = openReviewAt(EndOfYearTriggersFragment::class.java)
            tapForward(review)
            assertTrue(screen(review) is EndOfYearBadgeFragment)
        } finally {
            // The reset runs even when an assertion fails.
            config.setDefaultsAsync(mapOf("roundup_message" to ""))
        }
    }

    @Test
    fun withoutABvnTheReviewSendsTheUserToBvnSetUp() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // No BVN is validated for this user, so the review starts BVN set-up instead.
        val intent = Intent(RuntimeEnvironment.getApplication(), EndOfYearActivity::class.java).putExtra("year", "2025")
        val review = Robolectric.buildActivity(EndOfYearActivity::class.java, intent).setup().get()
        // Peeking leaves the intent for the assertion, which then consumes it.
        idleUntil { shadowOf(review).peekNextStartedActivity() != null }
        assertEquals(BvnActivity::class.java.name, shadowOf(review).nextStartedActivity.component!!.className)
    }
}
