package com.beldavik.android.user.bvn

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.injection.signUpAndLogIn
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.bvn.fragments.ExistingAccountRecoveryBottomSheet
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.composeClick
import testing.composeType
import testing.idleUntil
import testing.startedActivities
import testing.texts

/** The sheet the BVN screen shows when the BVN already belongs to another account (nothing in the code opens it yet). */
@RunWith(RobolectricTestRunner::class)
class ExistingAccountRecoveryTest {
    @get:Rule val rule = StandInServerRule()

    private fun sheetNodes(): List<SemanticsNode> {
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val roots = roots(ShadowDialog.getLatestDialog()?.window?.decorView ?: return emptyList()).onEach { it.view.requestLayout() }
        shadowOf(Looper.getMainLooper()).idle()
        return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    private fun fields() = sheetNodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    /** The window of the sheet on top: the recovery sheet, or the one it opens. */
    private fun sheet() = ShadowDialog.getLatestDialog().window!!.decorView

    /** Signs ada up and opens the sheet on the BVN screen. */
    private fun openSheet() {
        signUpAndLogIn(rule, "ada@example.com", "Secret123!")
        val activity = Robolectric.buildActivity(BvnActivity::class.java).setup().get()
        startedActivities()
        ExistingAccountRecoveryBottomSheet.show(activity.supportFragmentManager, "This BVN is already in use",
            "Sign in to the account it belongs to.", "none", "a***@example.com")
        idleUntil { fields().isNotEmpty() }
    }

    /** Opens the sheet on the BVN screen, types the email and password and taps Continue. */
    private fun signInOnSheet(password: String) {
        openSheet()
        composeType(sheet(), 0, "ada@example.com")
        composeType(sheet(), 1, password)
        composeClick(sheet(), "Continue")
    }

    @Test
    fun theExistingAccountsPasswordSignsInAndOpensHome() {
        signInOnSheet("Secret123!")
        var started = emptyList<String>()
        idleUntil { started = started + startedActivities().map { it.component!!.className }; HomeActivity::class.java.name in started }
        assertTrue(HomeActivity::class.java.name in started)
    }

    @Test
    fun aWrongPasswordShowsTheServersError() {
        signInOnSheet("Wrong999!")
        val message = "No active account found with the given credentials"
        idleUntil { texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.startsWith(message) } }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.startsWith(message) })
    }

    /** Reset password on the sheet mails a reset link to the typed address. */
    @Test
    fun resetPasswordMailsAResetLink() {
        openSheet()
        composeClick(sheet(), "Reset password")
        idleUntil { fields().size == 1 }
        composeType(sheet(), 0, "ada@example.com")
        composeClick(sheet(), "Next")
        idleUntil { texts(sheet()).any { it.startsWith("Voila!") } }
        // The mailed code resets the password; without a reset requested the server refuses it.
        rule.post("misc/reset-password/", "email=ada%40example.com&code=${rule.server.lastCodeSentTo("ada@example.com")}&new_password=Fresh4567")
    }
}
