package com.beldavik.android.circles

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.circles.createcircle.CircleCreationDetailActivity
import com.beldavik.android.circles.createcircle.CircleCreationReviewFragment
import com.beldavik.android.circles.createcircle.CircleCreationTargetAmountFragment
import com.beldavik.android.circles.createcircle.CircleFlowActivity
import com.beldavik.android.data.models.TokenManager
import com.google.gson.JsonParser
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
import testing.texts
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.beldavik.android.circles.createcircle.CircleCreationChoiceActivity
import com.beldavik.android.circles.details.CirclePlanDetailActivity
import com.beldavik.android.circles.createcircle.CircleCreationPersonalizationFragment
import com.beldavik.android.circles.createcircle.CircleCreationSavingsDurationFragment
import com.beldavik.android.circles.createcircle.CircleCreationSavingsFrequencyFragment
import com.beldavik.android.circles.createcircle.CircleCreationSavingsStartMaturityDateFragment
import com.beldavik.android.circles.createcircle.CircleCreationSuccessActivity
import com.beldavik.android.circles.createcircle.CircleCreationTripDurationFragment
import com.beldavik.android.circles.createcircle.CircleCreationVisibilityFragment
import com.beldavik.android.circles.createcircle.CircleUnderReviewActivity
import com.beldavik.android.user.settings.snackbarIn
import com.google.android.material.chip.Chip
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.io.File
import java.io.FileOutputStream
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testing.startedActivities
import testing.tap

@RunWith(RobolectricTestRunner::class)
class CircleCreationTest {
    /**
     * The rule's get and post calls, given the access token, are how the tests read back or change
     * what the app stored on the server.
     */
    @get:Rule val rule = StandInServerRule()

    /**
     * The fragment in the flow container is a navigation host, and its child manager's primary
     * navigation fragment is the step on screen. The result is null until both are attached, which
     * is why callers wait on it before using !! on it.
     */
    private fun shown(activity: FragmentActivity): Fragment? = activity.supportFragmentManager
        .findFragmentById(R.id.circle_flow_container)?.childFragmentManager?.primaryNavigationFragment

    /**
     * A missing id gives a null view here, so the test fails at the click instead of skipping it.
     */
    private fun click(root: View, id: Int) = root.findViewById<View>(id).performClick()

    /** From the circle intro (deep link /create-circle), Get Started opens the creation flow on its name step. */
    private fun open(): FragmentActivity {
        val intro = Robolectric.buildActivity(CircleCreationDetailActivity::class.java).setup().get()
        intro.findViewById<View>(R.id.get_started_button).performClick()
        // The intro screen only starts the next activity, and Robolectric records that intent
        // instead of launching it. The assertion checks that it targets the flow activity before
        // it is rebuilt below.
        val next = shadowOf(intro).nextStartedActivity
        assertEquals(CircleFlowActivity::class.java.name, next.component!!.className)
        // The flow activity is built from the recorded intent, so any extras the intro put on it
        // reach the flow.
        val activity = Robolectric.buildActivity(CircleFlowActivity::class.java, next).setup().get()
        // After setup the navigation host may not have attached its first step yet; waiting for
        // that step's view keeps enterName from dereferencing a null step.
        idleUntil { shown(activity)?.view != null }
        return activity
    }

    /**
     * The description is always filled, so only the given name decides whether the step accepts
     * the input. Nothing waits after the click; each caller waits for the step it expects next.
     */
    private fun enterName(activity: FragmentActivity, name: String) {
        val step = shown(activity)!!.requireView()
        step.findViewById<TextView>(R.id.circle_name).text = name
        step.findViewById<TextView>(R.id.circle_description).text = "Saving for the trip"
        click(step, R.id.continue_button)
    }

    /** Name, amount and frequency, then paying from the stash creates the circle on the server, the first saving in it. */
    @Test
    fun createACircleFromItsStart() {
        // Sign-up must run before the token is read inside this block, because the token is taken
        // from TokenManager after logging in.
        val token = run { signUpAndLogIn(rule, "ada@example.com", "password123"); TokenManager.accessToken }
        // The stash is funded before the flow opens; payFromStash later waits for the sheet to
        // show this balance as ₦50,000.00.
        fundStash(rule, token)
        val activity = open()
        enterName(activity, "Kano Pillars Supporters")
        idleUntil { shown(activity) is CircleCreationTargetAmountFragment && shown(activity)!!.view != null }
        val amount = shown(activity)!!.requireView()
        // The custom chip is clicked before the amount field is filled; daily then sets the
        // frequency that the review shows as Daily and the server stores as daily.
        click(amount, R.id.chip_custom)
        amount.findViewById<TextView>(R.id.amount_input).text = "7500"
        click(amount, R.id.daily)
        click(amount, R.id.continue_button)
        idleUntil { shown(activity) is CircleCreationReviewFragment && shown(activity)!!.view != null }
        val review = shown(activity)!!
        // The list of texts is the failure message, so a failing run prints everything the review
        // showed.
        assertTrue(texts(review.requireView()).toString(), texts(review.requireView()).containsAll(listOf("₦7,500", "Daily", "Kano Pillars Supporters")))
        val link = payFromStash(review)
        val circles = JsonParser.parseString(rule.get("circles/plans", token)).asJsonObject.getAsJsonArray("data")
        assertEquals(1, circles.size())
        val circle = circles[0].asJsonObject
        assertEquals("Kano Pillars Supporters", circle.getAsJsonObject("plan_group").get("name").asString)
        // The typed 7500 naira times 100 gives the 750000 kobo that the server holds as the
        // amount.
        assertEquals("750000", circle.get("amount").asString)
        // The ₦7,500 came out of the ₦50,000 stash into the circle.
        assertEquals("750000.00", circle.getAsJsonObject("plan_group").get("balance").asString)
        assertEquals("750000.00", circle.get("available_balance").asString)
        // The stash held 5000000.00 kobo; less the 750000.00 moved into the circle, that leaves
        // 4250000.00.
        assertEquals("4250000.00", stashOf(rule, token).get("available_balance").asString)
        assertEquals("daily", circle.getAsJsonObject("plan_group").get("group_frequency").asString)
        // The link dialog returned by payFromStash must show the group link that the server
        // generated.
        assertTrue(texts(link.requireView()).contains(circle.getAsJsonObject("plan_group").get("group_link").asString))
    }

    /** A typed amount with kobo reaches the review whole: ₦5,000.11 is not cut to ₦5,000.10. */
    @Test
    fun anAmountWithKoboKeepsEveryKobo() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = open()
        enterName(activity, "Kano Pillars Supporters")
        idleUntil { shown(activity) is CircleCreationTargetAmountFragment && shown(activity)!!.view != null }
        val amount = shown(activity)!!.requireView()
        click(amount, R.id.chip_custom)
        // The review must show ₦5,000.11 with grouping and both decimals, so the last kobo of the
        // typed amount reaches that screen.
        amount.findViewById<TextView>(R.id.amount_input).text = "5000.11"
        click(amount, R.id.daily)
        click(amount, R.id.continue_button)
        idleUntil { shown(activity) is CircleCreationReviewFragment && shown(activity)!!.view != null }
        val review = texts(shown(activity)!!.requireView())
        assertTrue(review.toString(), review.contains("₦5,000.11"))
    }

    /** Creates the circle from its review, paying the first saving from the stash: the link dialog that follows. */
    private fun payFromStash(review: Fragment): DialogFragment {
        // The create button opens the payment sheet as a child dialog of the review, and the sheet
        // is found by its tag.
        click(review.requireView(), R.id.create_circle_button)
        idleUntil { review.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment")?.view != null }
        val sheet = review.childFragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment") as DialogFragment
        click(sheet.requireView(), R.id.stash)
        // Add money is tapped only after the sheet lists a text ending in the funded ₦50,000.00.
        idleUntil { texts(sheet.requireView()).any { it.endsWith("₦50,000.00") } }
        click(sheet.requireView(), R.id.add_money)

        var link: DialogFragment? = null
        idleUntil {
            // Any dialog fragment other than the payment sheet counts as the link dialog. link is
            // reassigned on each pass, so the one returned is the one whose view exists.
            link = review.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.tag != "CreatePlanPaymentDialogFragment" }
            link?.view != null
        }
        return link!!
    }

    /** A name under four characters is refused on the screen, without asking the server. */
    @Test
    fun aShortNameIsRefused() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = open()
        enterName(activity, "abc")
        // No wait follows the click, so the error must already be set on the name layout when the
        // click returns.
        val step = shown(activity)!!.requireView()
        assertEquals("Please enter a longer name. (minimum of 4 characters)",
            step.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.circle_name_layout).error.toString())
    }

    /** An amount without a saving frequency does not move on to the review. */
    @Test
    fun anAmountWithoutAFrequencyStaysOnTheAmountStep() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val activity = open()
        enterName(activity, "Lagos Trip")
        idleUntil { shown(activity) is CircleCreationTargetAmountFragment && shown(activity)!!.view != null }
        val amount = shown(activity)!!
        // chip1 picks a preset amount but no frequency is chosen.
        click(amount.requireView(), R.id.chip1)
        click(amount.requireView(), R.id.continue_button)
        // The main looper is run once; the shown step must then be the same fragment instance, so
        // any navigation to the review fails the equality.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(amount, shown(activity))
    }

    /** From the choice screen, the type's intro opens the creation flow for that type, on its name step. */
    private fun openType(id: Int): FragmentActivity {
        // The tapped card id chooses the circle type, and each hop builds the next activity from
        // the intent the previous screen started.
        val choice = Robolectric.buildActivity(CircleCreationChoiceActivity::class.java).setup().get()
        tap(choice.findViewById(id))
        val intro = Robolectric.buildActivity(CircleCreationDetailActivity::class.java, shadowOf(choice).nextStartedActivity).setup().get()
        tap(intro.findViewById(R.id.get_started_button))
        val activity = Robolectric.buildActivity(CircleFlowActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
        idleUntil { shown(activity)?.view != null }
        return activity
    }

    /**
     * The type parameter is reified so the is check works at run time; T's simple name labels the
     * wait if it never ends.
     */
    private inline fun <reified T : Fragment> step(activity: FragmentActivity): View {
        idleUntil("the step ${T::class.java.simpleName}") { shown(activity) is T && shown(activity)!!.view != null }
        return shown(activity)!!.requireView()
    }

    /** Picks this day on the date picker the step opened under [tag]. */
    private fun pickDate(activity: FragmentActivity, tag: String, date: LocalDate) {
        val step = shown(activity)!!
        // The picker is a dialog in the step's child manager, found under the tag that the step
        // opened it with.
        idleUntil { step.childFragmentManager.findFragmentByTag(tag) != null }
        val picker = step.childFragmentManager.findFragmentByTag(tag) as DatePickerDialog
        // DatePickerDialog counts months from 0, so a March date is passed as 2.
        picker.onDateSetListener.onDateSet(picker, date.year, date.monthValue - 1, date.dayOfMonth)
        // The picker is dismissed at once so that the next pickDate under the same tag finds the
        // new picker and not this one. The travel test reuses the startDate tag three times.
        picker.dismissNow()
    }

    /** Fills the three picture slots from the gallery (each picture cropped), and the description. */
    private fun personalise(activity: FragmentActivity) {
        val step = step<CircleCreationPersonalizationFragment>(activity)
        // One 60 by 40 JPEG written to the cache directory is the picture returned from the
        // gallery for every slot.
        val picture = File(activity.cacheDir, "beach.jpg")
        FileOutputStream(picture).use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        for ((slot, background) in listOf(R.id.image1_container to R.id.image1_background, R.id.image2_container to R.id.image2_background,
                R.id.image3_container to R.id.image3_background)) {
            tap(step.findViewById(slot))
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 0, 0) }
            val pick = shadowOf(activity).nextStartedActivityForResult.intent
            // The pick is answered before the crop intent is read, because the crop is started
            // from the pick result.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            val crop = shadowOf(activity).nextStartedActivityForResult.intent
            // CropImageActivity runs on the crop intent, and its own result code and intent are
            // handed back to the flow activity.
            val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop).setup().get()
            shadowOf(activity).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
            // The next slot is tapped only after this slot shows its picture, so getLatestDialog
            // returns that slot's dialog.
            idleUntil("the picture in its slot") { step.findViewById<View>(background).background != null }
        }
        step.findViewById<TextView>(R.id.circle_description).text =
            "Three days on the beach at Zanzibar with friends, the flights and the hotel paid for together."
    }

    /** A travel experience (final payment date, trip dates, pictures, tags) is made and sent for review. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun createATravelExperience() {
        val token = run { signUpAndLogIn(rule, "ada@example.com", "password123"); TokenManager.accessToken }
        val activity = openType(R.id.travel)
        enterName(activity, "Zanzibar Getaway")
        // The final payment date is three months ahead. The trip runs from 10 to 13 days after it,
        // so the stored end_date is the deadline plus 13 days.
        val deadline = LocalDate.now().plusMonths(3)
        tap(step<CircleCreationSavingsDurationFragment>(activity).findViewById(R.id.return_date))
        pickDate(activity, "startDate", deadline)
        tap(shown(activity)!!.requireView().findViewById(R.id.continue_button))
        val trip = step<CircleCreationTripDurationFragment>(activity)
        tap(trip.findViewById(R.id.start_date_text))
        pickDate(activity, "startDate", deadline.plusDays(10))
        tap(trip.findViewById(R.id.end_date_text))
        pickDate(activity, "startDate", deadline.plusDays(13))
        tap(trip.findViewById(R.id.continue_button))
        val step = step<CircleCreationPersonalizationFragment>(activity)
        // Without its pictures the experience goes no further.
        tap(step.findViewById(R.id.continue_button))
        // snackbarIn reads the message shown on the step after the refused continue.
        assertEquals("Please add 3 images.", snackbarIn(step))
        personalise(activity)
        var beach: Chip? = null
        // The tags appear only after some delay, so the Beach chip is looked up by its view tag
        // until it exists.
        idleUntil("the tags") { beach = step.findViewWithTag("Beach"); beach != null }
        tap(beach!!)
        tap(step.findViewById(R.id.continue_button))
        val review = step<CircleCreationReviewFragment>(activity)
        assertTrue(texts(review).contains("Zanzibar Getaway"))
        // Started intents are read once here and the result is dropped, so the wait below checks
        // the screen that the create tap starts.
        startedActivities()
        tap(review.findViewById(R.id.create_circle_button))
        var started = emptyList<Intent>()
        idleUntil("the under-review screen") { started = startedActivities(); started.isNotEmpty() }
        assertEquals(CircleUnderReviewActivity::class.java.name, started.last().component!!.className)
        val underReview = Robolectric.buildActivity(CircleUnderReviewActivity::class.java, started.last()).setup().get()
        assertTrue(texts(underReview.window.decorView).containsAll(listOf("Zanzibar Getaway", underReview.getString(R.string.circle_under_review))))
        val group = JsonParser.parseString(rule.get("circles/plans", token)).asJsonObject.getAsJsonArray("data")[0].asJsonObject.getAsJsonObject("plan_group")
        // Travel is group type 2 and stays unapproved, which is why the flow ends on the
        // under-review screen and not on a success screen.
        assertEquals("2", group.get("group_type").asString)
        assertEquals(false, group.get("is_approved").asBoolean)
        assertEquals("Beach", group.get("circle_tags").asString)
        assertEquals(deadline.toString(), group.get("payment_deadline").asString)
        assertEquals(deadline.plusDays(13).toString(), group.get("end_date").asString)
    }

    /** A private donation circle (how long it runs, who sees it, pictures) is live at once, with its link. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun createAPrivateDonationCircle() {
        val token = run { signUpAndLogIn(rule, "ada@example.com", "password123"); TokenManager.accessToken }
        val activity = openType(R.id.layout_donations)
        enterName(activity, "Pitch Fund")
        val dates = step<CircleCreationSavingsStartMaturityDateFragment>(activity)
        // The server stores three_months as 90 days from today, which is the value the end_date
        // check compares against.
        tap(dates.findViewById(R.id.three_months))
        dates.findViewById<View>(R.id.continue_button).performClick()
        val visibility = step<CircleCreationVisibilityFragment>(activity)
        tap(visibility.findViewById(R.id.private_card))
        tap(visibility.findViewById(R.id.continue_button))
        personalise(activity)
        tap(shown(activity)!!.requireView().findViewById(R.id.continue_button))
        startedActivities()
        tap(step<CircleCreationReviewFragment>(activity).findViewById(R.id.create_circle_button))
        var started = emptyList<Intent>()
        idleUntil("the success screen") { started = startedActivities(); started.isNotEmpty() }
        assertEquals(CircleCreationSuccessActivity::class.java.name, started.last().component!!.className)
        val success = Robolectric.buildActivity(CircleCreationSuccessActivity::class.java, started.last()).setup().get()
        val group = JsonParser.parseString(rule.get("circles/plans", token)).asJsonObject.getAsJsonArray("data")[0].asJsonObject.getAsJsonObject("plan_group")
        assertEquals("3", group.get("group_type").asString)
        // Type 3 is approved at once, which is why this flow ends on the success screen. The
        // private card is what leaves is_public false.
        assertEquals(true, group.get("is_approved").asBoolean)
        assertEquals(false, group.get("is_public").asBoolean)
        assertEquals(LocalDate.now().plusDays(90).toString(), group.get("end_date").asString)
        val shown = texts(success.window.decorView)
        // Both texts must be on the success screen, and one of its texts must contain the server's
        // link code.
        assertTrue(shown.toString(), shown.containsAll(listOf("Pitch Fund", "is live!")) && shown.any { it.contains(group.get("link_code").asString) })
    }

    /** Back on the dates after three months were chosen, three months chosen again still end 90 days from today. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aDurationChosenAgainCountsFromToday() {
        val token = run { signUpAndLogIn(rule, "ada@example.com", "password123"); TokenManager.accessToken }
        val activity = openType(R.id.layout_donations)
        enterName(activity, "Pitch Fund")
        tap(step<CircleCreationSavingsStartMaturityDateFragment>(activity).findViewById(R.id.three_months))
        shown(activity)!!.requireView().findViewById<View>(R.id.continue_button).performClick()
        step<CircleCreationVisibilityFragment>(activity)
        // Going back returns to the dates step with three months already chosen once.
        activity.onBackPressedDispatcher.onBackPressed()
        val dates = step<CircleCreationSavingsStartMaturityDateFragment>(activity)
        tap(dates.findViewById(R.id.three_months))
        dates.findViewById<View>(R.id.continue_button).performClick()
        val visibility = step<CircleCreationVisibilityFragment>(activity)
        tap(visibility.findViewById(R.id.private_card))
        tap(visibility.findViewById(R.id.continue_button))
        personalise(activity)
        tap(shown(activity)!!.requireView().findViewById(R.id.continue_button))
        startedActivities()
        tap(step<CircleCreationReviewFragment>(activity).findViewById(R.id.create_circle_button))
        idleUntil("the success screen") { startedActivities().isNotEmpty() }
        val group = JsonParser.parseString(rule.get("circles/plans", token)).asJsonObject.getAsJsonArray("data")[0].asJsonObject.getAsJsonObject("plan_group")
        // Choosing three months a second time must still give an end date 90 days from today.
        assertEquals(LocalDate.now().plusDays(90).toString(), group.get("end_date").asString)
    }

    /**
     * A collection saves at the frequency chosen first, then its amount and day; the server holds a
     * collection saving on that day, and its plan screen shows the amount as its target and the next saving on that day.
     */
    @Test
    fun createACollection() {
        val token = run { signUpAndLogIn(rule, "ada@example.com", "password123"); TokenManager.accessToken }
        fundStash(rule, token)
        val activity = openType(R.id.layout_collections)
        enterName(activity, "Surulere Tenants Fund")
        // Collections ask for the frequency before the amount, so monthly is chosen here, on the
        // step before the amount step.
        tap(step<CircleCreationSavingsFrequencyFragment>(activity).findViewById(R.id.btn_monthly))
        val amount = step<CircleCreationTargetAmountFragment>(activity)
        click(amount, R.id.chip2)
        // Choosing monthly on the amount step opens the day dialog in the step's child manager.
        // chip_25 picks the 25th, and done closes the dialog.
        click(amount, R.id.monthly)
        val dialogs = shown(activity)!!.childFragmentManager
        idleUntil { dialogs.findFragmentByTag("ChooseMonthlyAutomationDialogFragment")?.view != null }
        val days = (dialogs.findFragmentByTag("ChooseMonthlyAutomationDialogFragment") as DialogFragment).requireView()
        click(days, R.id.chip_25)
        click(days, R.id.done_button)
        click(amount, R.id.continue_button)
        step<CircleCreationReviewFragment>(activity)
        val link = payFromStash(shown(activity)!!)
        val group = JsonParser.parseString(rule.get("circles/plans", token)).asJsonObject.getAsJsonArray("data")[0].asJsonObject.getAsJsonObject("plan_group")
        assertEquals("1", group.get("group_type").asString)
        assertEquals("Surulere Tenants Fund", group.get("name").asString)
        // The chosen day, 25, is stored as recurrence.bysetpos.
        assertEquals(25, group.getAsJsonObject("recurrence").get("bysetpos").asInt)

        startedActivities()
        // Skipping the link dialog starts the plan screen, and the last intent started for that
        // activity is rebuilt to read its texts.
        tap(link.requireView().findViewById(R.id.skip_button))
        val plan = startedActivities().last { it.component?.className == CirclePlanDetailActivity::class.java.name }
        val screen = Robolectric.buildActivity(CirclePlanDetailActivity::class.java, plan).setup().get()
        // The percentage text is filled only after some delay, so the test waits until it is
        // non-empty.
        idleUntil("the plan screen's target") { screen.findViewById<TextView?>(R.id.percent_achieved)?.text?.isNotEmpty() == true }
        // The first ₦10,000 came from the stash.
        assertEquals("100% achieved of ₦10,000.00", screen.findViewById<TextView>(R.id.percent_achieved).text.toString())
        val today = LocalDate.now()
        // The next saving falls on the 25th: this month while today is before the 25th, otherwise
        // next month. On the 10th that gives this month's 25th; on the 25th itself it gives next
        // month's.
        val next = (if (today.dayOfMonth < 25) today else today.plusMonths(1)).withDayOfMonth(25)
        assertEquals("Your next monthly saving of ₦10,000.00 is on " + next.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
            screen.findViewById<TextView>(R.id.info_text).text.toString())
    }
}
