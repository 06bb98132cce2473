/*
 * Drives the add-bank flow in AddBankActivity, reached from the hub's add sheet or, for the
 * two-step naira form, by navigating its graph directly. shown() searches the whole fragment tree,
 * including NavHostFragment children and nested sheets, and returns only fragments whose views
 * exist; each test waits on it for the next step. openFromHub, fillForm and
 * answerSecurityQuestions run in that order: hub sheet, then intro and form, then the answers
 * dialog that continue or confirm brings up. Each saving test ends by reading the server's bank
 * list and expecting exactly one entry.
 */
package com.beldavik.android.payment.banks

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.beldavik.android.payment.PaymentListingActivity
import com.beldavik.android.payment.fragments.AddPaymentTypeFragment
import com.beldavik.android.user.settings.securityquestion.AnswerSecurityQuestionsDialogFragment
import com.beldavik.android.user.transactions.AddBankCardSuccessActivity
import com.beldavik.android.user.transactions.banks.fragments.BankAccountNumberFragment
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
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
import testing.opened
import testing.tap
import testing.texts

/**
 * Adding a bank through the newer flow (`payment/banks/AddBankActivity`): from the payment methods hub's
 * "add" sheet, naira or dollar; and the two-step naira form that the flow's graph holds.
 */
@RunWith(RobolectricTestRunner::class)
class AddBankFlowTest {
    @get:Rule val rule = StandInServerRule()

    /**
     * Depth-first: each fragment, then everything under its child manager, so destinations held by
     * a NavHostFragment and sheets opened from them are found. The recursion ends at managers with
     * no fragments.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Reified so filterIsInstance can test the real class. Requiring a view skips fragments that
     * exist without one, so null means the step is not on screen yet.
     */
    private inline fun <reified T : Fragment> FragmentActivity.shown(): T? =
        all(supportFragmentManager).filterIsInstance<T>().firstOrNull { it.view != null }

    /**
     * Parses the "data" array of the user's banks. The tests call single() on it, so exactly one
     * saved bank is expected.
     */
    private fun serverBanks(): List<JsonObject> =
        JsonParser.parseString(rule.get("api/v2/user-banks", TokenManager.accessToken)).asJsonObject.getAsJsonArray("data").map { it.asJsonObject }

    /** Lays a list out as a phone screen would, so its rows exist to be tapped. */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** The hub's "add" button, then one option of the sheet; returns the add-bank screen that option opens. */
    private fun openFromHub(option: Int): AddBankActivity {
        val hub = Robolectric.buildActivity(PaymentListingActivity::class.java).setup().get()
        // The add button is tapped right after setup, without waiting for any accounts to load.
        tap(hub.findViewById(R.id.add_bank_fab))
        idleUntil("the add sheet") { hub.shown<AddPaymentTypeFragment>() != null }
        val sheet = hub.shown<AddPaymentTypeFragment>()!!.requireView()
        tap(sheet.findViewById(option))
        // The start is only recorded, so the add-bank screen is built from this intent, and its
        // extras, such as isDollar, reach it.
        val intent = shadowOf(hub).nextStartedActivity
        assertEquals(AddBankActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(AddBankActivity::class.java, intent).setup().get()
    }

    /** The intro, then the form: types the account number and picks [bankRow] from the bank list. */
    private fun fillForm(screen: AddBankActivity, bankRow: String): AddBankFragment {
        idleUntil("the intro") { screen.shown<com.beldavik.android.payment.banks.fragments.AddBankIntroFragment>() != null }
        tap(screen.findViewById(R.id.lets_go_button))
        idleUntil("the form") { screen.shown<AddBankFragment>() != null }
        val form = screen.shown<AddBankFragment>()!!
        // Ten digits are typed before the bank is chosen; the dollar test later changes this
        // number after that choice.
        form.requireView().findViewById<EditText>(R.id.account_number_input).setText("0123456789")
        tap(form.requireView().findViewById(R.id.choose_bank_input))
        // The bank list lives in the form's own child manager. It is found by tag on each call
        // because it opens only after the tap.
        val list = { form.childFragmentManager.findFragmentByTag("BankListFragment")?.view?.findViewById<RecyclerView>(R.id.all_banks_recycler_view) }
        idleUntil("the bank list") { list()?.let { layOut(it); it.childCount > 1 } == true }
        // The row is matched by its visible text, not its position, so list order does not matter;
        // first throws if no row carries bankRow.
        tap((0 until list()!!.childCount).map { list()!!.getChildAt(it) }.first { texts(it).contains(bankRow) })
        val name = form.requireView().findViewById<EditText>(R.id.account_name_input)
        // After the bank is picked, the name field is expected to fill with the holder's name. The
        // form is returned only then, ready for continue.
        idleUntil("the account name") { name.text.toString() == "Ada Obi" }
        return form
    }

    private fun answerSecurityQuestions(activity: FragmentActivity) {
        idleUntil("the security questions") { activity.shown<AnswerSecurityQuestionsDialogFragment>() != null }
        val answers = activity.shown<AnswerSecurityQuestionsDialogFragment>()!!.requireView()
        answers.findViewById<EditText>(R.id.answer_1).setText("Lagos")
        answers.findViewById<EditText>(R.id.answer_2).setText("Blue")
        // Nothing is expected to save until done is tapped with both answers filled.
        tap(answers.findViewById(R.id.done_button))
    }

    /** "Add bank account" in the hub's sheet → intro → account number, bank, name → security answers → saved. */
    @Test
    fun aNairaBankIsAddedFromThePaymentHub() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // The BVN is validated on the server before the screen opens, so the naira flow starts
        // with the user in that state; the dollar tests skip this.
        rule.post("api/v2/misc/bvn/validate", "bvn=22222222222", TokenManager.accessToken)
        val screen = openFromHub(R.id.bank_account_text_view)
        // Defaulting to true makes the check fail if isDollar is missing, not only if it is true.
        assertEquals(false, screen.intent.getBooleanExtra("isDollar", true))
        val form = fillForm(screen, "Guaranty Trust Bank")
        assertEquals("Add Your Account", form.requireView().findViewById<TextView>(R.id.setup_title_text).text.toString())
        tap(form.requireView().findViewById(R.id.continue_btn))
        answerSecurityQuestions(screen)

        idleUntil("the screen to close") { screen.isFinishing }
        val success = opened<AddBankCardSuccessActivity>(shadowOf(screen).nextStartedActivity, R.id.lottieAnimationView)
        assertEquals(listOf("All done!", "You have added a new bank account."), texts(success.binding.root))
        // single() throws on zero or several banks, so this also shows the flow saved exactly
        // once.
        val bank = serverBanks().single()
        assertEquals("Guaranty Trust Bank", bank["bank_name"].asString)
        assertEquals("0123456789", bank["account_number"].asString)
        assertEquals("Ada Obi", bank["account_name"].asString)
    }

    /**
     * "Add a dollar bank" in the hub's sheet → the domiciliary intro → account and bank (with its swift code)
     * → the intermediary bank (a too short ABA number is refused first) → review → security answers → the
     * server holds a dollar account with its intermediary bank.
     */
    @Test
    fun aDollarBankIsAddedWithItsIntermediaryBank() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val screen = openFromHub(R.id.dollar_bank)
        idleUntil("the intro") { screen.shown<com.beldavik.android.payment.banks.fragments.AddBankIntroFragment>() != null }
        // Reads every text in the window through the button's root view, looking for the
        // domiciliary heading.
        assertTrue(texts(screen.findViewById<View>(R.id.lets_go_button).rootView).contains("Add your domiciliary account"))
        val form = fillForm(screen, "Guaranty Trust Bank (GTBINGLA)")
        assertEquals("Add your dollar bank", form.requireView().findViewById<TextView>(R.id.setup_title_text).text.toString())
        tap(form.requireView().findViewById(R.id.continue_btn))

        idleUntil("the intermediary bank") { screen.shown<AddIntermediaryBankFragment>() != null }
        val intermediary = screen.shown<AddIntermediaryBankFragment>()!!.requireView()
        intermediary.findViewById<EditText>(R.id.swift_code_input).setText("CITIUS33")
        intermediary.findViewById<EditText>(R.id.bank_name_input).setText("Citibank")
        intermediary.findViewById<EditText>(R.id.bank_address_input).setText("388 Greenwich Street, New York")
        // Four characters is below the limit the error names, so the first continue must stay on
        // this step and show that error. The nine-character number then passes.
        intermediary.findViewById<EditText>(R.id.bank_aba_number_input).setText("0210")
        intermediary.findViewById<EditText>(R.id.account_number_input).setText("36000000")
        tap(intermediary.findViewById(R.id.continue_btn))
        assertEquals("Intermediary ABA No. must be more than 5 characters",
            intermediary.findViewById<TextInputLayout>(R.id.intermediary_bank_aba_number_text_input_layout).error)
        intermediary.findViewById<EditText>(R.id.bank_aba_number_input).setText("021000089")
        tap(intermediary.findViewById(R.id.continue_btn))

        idleUntil("the review") { screen.shown<AddBankReviewFragment>() != null }
        val review = screen.shown<AddBankReviewFragment>()!!.requireView()
        // Before confirm, the review must repeat the bank, number, holder, currency and the
        // intermediary's code.
        assertTrue(texts(review).containsAll(listOf("Guaranty Trust Bank", "0123456789", "Ada Obi", "USD", "CITIUS33")))
        tap(review.findViewById(R.id.confirm_button))
        answerSecurityQuestions(screen)

        idleUntil("the screen to close") { screen.isFinishing }
        val success = opened<AddBankCardSuccessActivity>(shadowOf(screen).nextStartedActivity, R.id.lottieAnimationView)
        assertEquals(listOf("All done!", "You have added a new bank account."), texts(success.binding.root))
        val bank = serverBanks().single()
        assertEquals("USD", bank["currency"].asString)
        assertEquals("Guaranty Trust Bank", bank["bank_name"].asString)
        // The intermediary bank is saved as a nested object on the same bank record.
        val through = bank.getAsJsonObject("intermediary_bank")
        assertEquals("Citibank", through["bank_name"].asString)
        assertEquals("021000089", through["aba_number"].asString)
        assertEquals("CITIUS33", through["swift_code"].asString)
    }

    /** A dollar account number changed after its check needs its bank chosen again: the unchecked number goes no further. */
    @Test
    fun aDollarNumberChangedAfterItsCheckNeedsTheBankAgain() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        val screen = openFromHub(R.id.dollar_bank)
        val form = fillForm(screen, "Guaranty Trust Bank (GTBINGLA)")
        // The number changes after the bank was chosen. Continue must then flag the chooser field,
        // and no intermediary step may appear, so shown() gives null.
        form.requireView().findViewById<EditText>(R.id.account_number_input).setText("0987654321")
        tap(form.requireView().findViewById(R.id.continue_btn))

        assertEquals("Please choose a bank", form.requireView().findViewById<TextInputLayout>(R.id.choose_bank_input_layout).error)
        assertEquals(null, screen.shown<AddIntermediaryBankFragment>())
    }

    /**
     * The two-step naira form (nothing opens it; it lives in the flow's graph), in both its versions (banks/ and
     * cards/): a short account number is refused, a full one opens the bank list.
     */
    @Test
    fun theAccountNumberStepOpensTheBankList() {
        signUpAndLogIn(rule, "ada@example.com", "password123")
        // Each destination gets a fresh AddBankActivity from a plain intent with no extras,
        // navigated straight to that step.
        for (step in listOf(R.id.bankAccountNumberFragment, R.id.cardsBankAccountNumberFragment)) {
            val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddBankActivity::class.java)
            val screen = Robolectric.buildActivity(AddBankActivity::class.java, intent).setup().get()
            (screen.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController.navigate(step)
            // The two steps use classes with the same simple name from different packages, so
            // either one counts as shown.
            val shown = { screen.shown<BankAccountNumberFragment>() ?: screen.shown<com.beldavik.android.user.transactions.cards.BankAccountNumberFragment>() }
            idleUntil("the account number step") { shown() != null }
            val form = shown()!!.requireView()

            // Five digits are refused with the shared account_number_error string; ten digits are
            // then accepted.
            form.findViewById<EditText>(R.id.account_number_input).setText("01234")
            assertEquals("Continue", form.findViewById<TextView>(R.id.add_bank_continue_btn).text.toString())
            tap(form.findViewById(R.id.add_bank_continue_btn))
            assertEquals(screen.getString(R.string.account_number_error),
                form.findViewById<TextInputLayout>(R.id.account_number_input_layout).error)

            form.findViewById<EditText>(R.id.account_number_input).setText("0123456789")
            tap(form.findViewById(R.id.add_bank_continue_btn))
            // The list is found by its banks-package class for both versions; a known bank among
            // its laid-out rows shows it has loaded.
            idleUntil("the bank list") {
                screen.shown<com.beldavik.android.user.transactions.banks.fragments.BankListFragment>()?.view
                    ?.findViewById<RecyclerView>(R.id.all_banks_recycler_view)?.let { layOut(it); texts(it).contains("Guaranty Trust Bank") } == true
            }
        }
    }
}
