/*
 * Drives the mutual-fund risk questionnaire under Robolectric against the rule's server, after
 * signing a user up and in. start() opens the assessment with a "naira" type, taps the intro
 * button and waits for the first question. pickAnswer waits for a question's text, lays the option
 * list out so it creates rows, and clicks one row by position. The tests check the intent that
 * opens the verdict screen, the risk value stored on the server, and that an empty typed answer
 * keeps the first question showing.
 */
package com.beldavik.android.mutualfunds

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.regularportfolio.riskinfo.MutualFundRiskAssessmentActivity
import com.beldavik.android.mutualfunds.regularportfolio.riskinfo.MutualFundRiskProfileEvaluatedActivity
import org.junit.Assert.assertEquals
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
class RiskAssessmentTest {
    @get:Rule val rule = StandInServerRule()

    private fun start(): MutualFundRiskAssessmentActivity {
        // Sign-in comes before the activity is built, so the screen starts with a logged-in user.
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val intent = Intent(RuntimeEnvironment.getApplication(), MutualFundRiskAssessmentActivity::class.java).putExtra("type", "naira")
        val activity = Robolectric.buildActivity(MutualFundRiskAssessmentActivity::class.java, intent).setup().get()
        // Exactly one text, "Proceed", must be on the start button, which proves the intro page
        // showed before the click.
        assertEquals(listOf("Proceed"), texts(activity.findViewById(R.id.mutual_funds_risk_info_start_cta)))
        activity.findViewById<View>(R.id.mutual_funds_risk_info_start_cta).performClick()
        // The questions load after the click, so finding views before question_label exists would
        // return null.
        idleUntil { activity.findViewById<View?>(R.id.question_label) != null }
        return activity
    }

    private fun pickAnswer(activity: MutualFundRiskAssessmentActivity, question: String, index: Int) {
        idleUntil { texts(activity.findViewById(android.R.id.content)).contains(question) }
        val list = activity.findViewById<RecyclerView>(R.id.options_list)
        // A RecyclerView creates no child rows until it is measured and laid out. Without these
        // two calls childCount stays 0 and the wait below never ends.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // The index is a zero-based position among the attached rows. Index 2 picks the third
        // option and needs childCount of at least 3.
        idleUntil { list.childCount > index }
        list.getChildAt(index).performClick()
    }

    /** The questionnaire (typed age, then two choices) sets the risk profile on the server and shows the verdict. */
    @Test
    fun takeTheRiskQuestionnaire() {
        val activity = start()
        activity.findViewById<EditText>(R.id.et_input).setText("30")
        activity.findViewById<View>(R.id.btn_next).performClick()
        pickAnswer(activity, "What is your main investment goal?", 2)
        pickAnswer(activity, "Your investment drops 20% in a month. What do you do?", 2)
        // The verdict opens as a new activity, so the test waits on the shadow's queue of started
        // intents. Peeking leaves the intent queued for the next line to take.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val verdict = shadowOf(activity).nextStartedActivity
        assertEquals(MutualFundRiskProfileEvaluatedActivity::class.java.name, verdict.component!!.className)
        assertEquals("Aggressive", verdict.getStringExtra("verdictTitle"))
        assertEquals("naira", verdict.getStringExtra("type"))
        // The profile must reach the server, not just the screen, so the user's stored risk value
        // is read back directly.
        assertEquals(3, rule.server.userByEmail("ada@example.com")["risk_apetite"])
    }

    /** An empty typed answer is refused on the screen and the questionnaire stays on that question. */
    @Test
    fun emptyTypedAnswerIsRefused() {
        val activity = start()
        // Next is tapped while the field is still untouched and empty.
        activity.findViewById<View>(R.id.btn_next).performClick()
        val layout = activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.et_input_layout)
        assertEquals("Please enter a valid input", layout.error.toString())
        assertEquals("How old are you?", activity.findViewById<android.widget.TextView>(R.id.question_label).text.toString())
    }
}
