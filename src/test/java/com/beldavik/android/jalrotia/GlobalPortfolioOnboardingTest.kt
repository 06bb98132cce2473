/*
 * Drives the Global Portfolio onboarding and its verified screen. The intro, terms sheet and
 * profile steps are views inside a navigation host, while the terms of use and upload step are
 * Compose text. The document upload happens in a separate web page activity, started for a result.
 * uploadPage builds that page, lets the test act in it, and feeds its result back to the
 * onboarding, so a closed page and a completed page can be told apart. The server's onboarding
 * record is checked for the accepted agreements and the final verified status, and the started
 * activities are checked for the next screen.
 */
package com.beldavik.android.jalrotia

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.injection.signUpAndLogIn
import automation.AutomationViewModel
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.jalrotia.creation.CreateJalroTiaActivity
import com.beldavik.android.jalrotia.creation.JalroTiaVerificationSuccessActivity
import com.beldavik.android.jalrotia.details.UsdPlanDetailsActivity
import com.beldavik.android.jalrotia.onboarding.GlobalPortfolioOnboardingActivity
import com.beldavik.android.jalrotia.onboarding.GlobalPortfolioOnboardingIntroFragment
import com.beldavik.android.jalrotia.onboarding.GlobalPortfolioTermsBottomSheetFragment
import com.beldavik.android.jalrotia.onboarding.GlobalPortfolioWebViewActivity
import com.beldavik.android.user.other.ProfileCompletionFragment
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resource.DataResource
import stubs.server.PortEndpoints
import testing.StandInServerRule
import testing.composeClick
import testing.composeNodes
import testing.composeTexts
import testing.idleUntil
import testing.tap

/**
 * Each test opens its screen directly by intent after signing up, with no navigation from Home.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalPortfolioOnboardingTest {
    /**
     * A new rule per test, so onboarding records and plans start empty.
     */
    @get:Rule val rule = StandInServerRule()

    /**
     * A depth-first search of the view tree that returns the first WebView found, or null if there
     * is none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** Opens the upload page the onboarding started and hands its outcome back, as the page ends. */
    private fun uploadPage(onboarding: Activity, finishPage: (GlobalPortfolioWebViewActivity) -> Unit) {
        // Taking the launch made for a result keeps its intent, so the result can be delivered
        // back to the same request.
        val started = shadowOf(onboarding).nextStartedActivityForResult
        assertEquals(GlobalPortfolioWebViewActivity::class.java.name, started.intent.component!!.className)
        val page = Robolectric.buildActivity(GlobalPortfolioWebViewActivity::class.java, started.intent).setup().get()
        finishPage(page)
        // The page must have finished itself inside finishPage; otherwise there would be no real
        // result to deliver.
        assertTrue(page.isFinishing)
        // The page's result code and data are handed to the onboarding as if the page had returned
        // normally.
        shadowOf(onboarding).receiveResult(started.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
    }

    /**
     * The onboarding (nothing opens it: opened directly): intro → terms sheet → profile steps → terms of
     * use → document upload → USD plan creation; the server holds the accepted agreements and the verified account.
     * An upload page closed before it is done leaves the documents to upload.
     */
    @Test
    fun onboardToTheGlobalPortfolio() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val intent = Intent(RuntimeEnvironment.getApplication(), GlobalPortfolioOnboardingActivity::class.java)
            .putExtra("entryPoint", "invest_list_screen")
        val activity = Robolectric.buildActivity(GlobalPortfolioOnboardingActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.global_portfolio_onboarding_nav_host) as NavHostFragment
        val intro = host.childFragmentManager.fragments.filterIsInstance<GlobalPortfolioOnboardingIntroFragment>().single()
        // The greeting user is read from the activity's view model, so the intro counts as loaded
        // only once that data has arrived.
        val user = ViewModelProvider(activity)[AutomationViewModel::class.java].greetingUser
        val continueButton = intro.requireView().findViewById<TextView>(R.id.continue_button)
        idleUntil("the intro loaded") { continueButton.isEnabled && user.value is DataResource }
        assertEquals("Continue", continueButton.text.toString())

        tap(continueButton)
        // The sheet is looked up again on each call, because it appears only after the tap and can
        // change between waits.
        fun sheet() = intro.childFragmentManager.fragments.filterIsInstance<GlobalPortfolioTermsBottomSheetFragment>().firstOrNull()?.view
        idleUntil("the terms sheet") { sheet() != null }
        assertTrue(sheet()!!.findViewById<TextView>(R.id.terms_text).text.contains("Terms, Disclosures and Privacy Policy"))
        tap(sheet()!!.findViewById(R.id.agree_button))

        // A new account's profile is not complete: its steps show; Back leaves them.
        idleUntil("the profile steps") { intro.childFragmentManager.fragments.any { it is ProfileCompletionFragment && it.view != null } }
        // Pressing Back while the profile steps show must lead on to the terms of use, not out of
        // the onboarding.
        activity.onBackPressedDispatcher.onBackPressed()

        idleUntil("the terms of use") { composeTexts(activity).contains("I agree") }
        // All three agreements and the fee line must be on the terms page before it is accepted.
        assertTrue(composeTexts(activity).containsAll(listOf("Account Terms", "Advisor General Disclosures", "Privacy Policy", "Advisory fee: 0.25% a year")))
        composeClick(activity, "I agree")
        idleUntil("the upload step") { composeTexts(activity).contains("Upload documents") }
        // Accepting records the status on the server before the upload step shows.
        assertEquals("agreements_accepted", PortEndpoints.onboardingOf(rule.server, "ada@example.com")["status"])
        // The accepted agreements are stored in this order, which is the order checked here.
        assertEquals(listOf("gp-terms", "gp-advisory", "gp-privacy"), PortEndpoints.onboardingOf(rule.server, "ada@example.com")["accepted_agreements"])

        // The page is closed before the documents are up: nothing goes on.
        composeClick(activity, "Upload documents")
        uploadPage(activity) { page ->
            var close = composeNodes(page).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Close") == true }
            while (close.config.getOrNull(SemanticsActions.OnClick) == null) close = close.parent!!
            close.config[SemanticsActions.OnClick].action!!.invoke()
        }
        // After a cancelled upload the step stays on Upload documents, and no Continue is offered.
        assertTrue(composeTexts(activity).contains("Upload documents"))
        assertFalse(composeTexts(activity).contains("Continue"))

        // This time the page goes to its "done" address once the documents are up.
        composeClick(activity, "Upload documents")
        uploadPage(activity) { page ->
            val web = webView(page.window.decorView)!!
            // The page must first have loaded the documents address before the test sends it on to
            // the done address.
            assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://onboarding.atomic.example/documents/"))
            // A hand-built request for the done address, marked as a main-frame redirect, is
            // passed to the page's WebViewClient as if the page had navigated there.
            val done = object : WebResourceRequest {
                override fun getUrl() = Uri.parse("https://onboarding.atomic.example/documents/done")
                override fun isForMainFrame() = true
                override fun isRedirect() = true
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, done)
        }
        // Continue appears only after a completed upload, as opposed to the closed page above.
        idleUntil("the uploaded documents") { composeTexts(activity).contains("Continue") }
        assertTrue(composeTexts(activity).contains("Your documents are uploaded."))

        composeClick(activity, "Continue")
        // Continue must drive the server record to verified before the creation screen is started.
        idleUntil("the verified account") { PortEndpoints.onboardingOf(rule.server, "ada@example.com")["status"] == "verified" }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CreateJalroTiaActivity::class.java.name, next.component!!.className)
        assertEquals("invest_list_screen", next.getStringExtra("entryPoint"))
        // The onboarding finishes itself once it hands off to plan creation.
        assertTrue(activity.isFinishing)
    }

    /** Profile steps shown before a rotation still lead on to the terms of use once Back leaves them. */
    @Test
    fun profileStepsLeftAfterARotationLeadOn() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val intent = Intent(RuntimeEnvironment.getApplication(), GlobalPortfolioOnboardingActivity::class.java)
            .putExtra("entryPoint", "invest_list_screen")
        // The controller is kept so the activity can be recreated later in the test.
        val controller = Robolectric.buildActivity(GlobalPortfolioOnboardingActivity::class.java, intent).setup()
        // The intro is resolved again through controller.get() on each call, because recreate()
        // replaces the activity and its fragments.
        fun intro() = (controller.get().supportFragmentManager.findFragmentById(R.id.global_portfolio_onboarding_nav_host) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<GlobalPortfolioOnboardingIntroFragment>().single()
        fun steps() = intro().childFragmentManager.fragments.any { it is ProfileCompletionFragment && it.view != null }
        val user = ViewModelProvider(controller.get())[AutomationViewModel::class.java].greetingUser
        val continueButton = intro().requireView().findViewById<TextView>(R.id.continue_button)
        idleUntil("the intro loaded") { continueButton.isEnabled && user.value is DataResource }
        tap(continueButton)
        fun sheet() = intro().childFragmentManager.fragments.filterIsInstance<GlobalPortfolioTermsBottomSheetFragment>().firstOrNull()?.view
        idleUntil("the terms sheet") { sheet() != null }
        tap(sheet()!!.findViewById(R.id.agree_button))
        idleUntil("the profile steps") { steps() }

        // recreate() acts as a rotation: the activity and its fragments are rebuilt from saved
        // state.
        controller.recreate()
        // The profile steps must come back after the rebuild, and Back must still lead on to the
        // terms of use.
        idleUntil("the profile steps after the rotation") { steps() }
        controller.get().onBackPressedDispatcher.onBackPressed()
        idleUntil("the terms of use") { composeTexts(controller.get()).contains("I agree") }
    }

    /** The verified screen (nothing opens it: opened directly): its Start Investing opens the USD plan screen. */
    @Test
    fun theVerifiedScreenOpensThePortfolio() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // A plan is created on the server first, so the verified screen has a real plan id to pass
        // on.
        val plan = JsonParser.parseString(rule.post("api/v2/index/plans", "amount=5000&frequency=MONTHLY&status=Active&risk_level=2&asset_code=USD-BALANCED", TokenManager.accessToken))
            .asJsonObject.getAsJsonObject("data").get("id").asString
        val intent = Intent(RuntimeEnvironment.getApplication(), JalroTiaVerificationSuccessActivity::class.java).putExtra("planID", plan)
        val activity = Robolectric.buildActivity(JalroTiaVerificationSuccessActivity::class.java, intent).setup().get()
        assertEquals("You’re in!", activity.findViewById<TextView>(R.id.title_text).text.toString())
        val start = activity.findViewById<TextView>(R.id.primary_button)
        assertEquals("Start Investing", start.text.toString())

        // Start Investing starts the USD plan screen and finishes the verified screen.
        tap(start)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(UsdPlanDetailsActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
        // The details screen is built from the started intent, so it receives the plan id set
        // above.
        val details = Robolectric.buildActivity(UsdPlanDetailsActivity::class.java, next).setup().get()
        // The plan name fills in asynchronously; the test waits for it before asserting its text.
        idleUntil("the plan screen") { details.findViewById<TextView>(R.id.plan_name)?.text?.isNotEmpty() == true }
        assertEquals("Global Portfolio", details.findViewById<TextView>(R.id.plan_name).text.toString())
    }
}
