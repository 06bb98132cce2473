/*
 * Edits the profile on EditProfileActivity and checks what reaches the server. open signs up,
 * marks the security onboarding as seen and builds the activity. editRow taps a Personal row,
 * types into the MaterialDialog it opens and returns the dialog so the caller chooses the button;
 * snackbar reads the current snackbar text or null. Row edits stay local, with inputLocked set,
 * until Save sends them; the avatar test returns the gallery and crop results by hand, and the
 * halal test turns the flag on and off through its dialogs.
 */
package com.beldavik.android.user.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import com.beldavik.android.data.models.TokenManager
import com.theartofdev.edmodo.cropper.CropImageActivity
import java.io.File
import java.io.FileOutputStream
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import app.injection.signUpAndLogIn
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import com.beldavik.android.R
import com.beldavik.android.data.models.SessionManager
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {
    @get:Rule val rule = StandInServerRule()

    private fun open(): EditProfileActivity {
        signUpAndLogIn(rule, "ada@example.com", "Secret123!")
        // The onboarding is marked seen before the activity is built.
        SessionManager(RuntimeEnvironment.getApplication()).markSecurityOnboardingSeen()
        return Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
    }

    /** Taps a row of the Personal tab and types into the input dialog it opens; returns the dialog. */
    private fun editRow(activity: EditProfileActivity, row: Int, text: String): MaterialDialog {
        // The row is clicked only once it has a listener, since listeners may be attached after
        // loading.
        idleUntil { activity.findViewById<View>(row)?.hasOnClickListeners() == true }
        activity.findViewById<View>(row).performClick()
        // The latest dialog is taken to be the one this click opened.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getInputField().setText(text)
        return dialog
    }

    private fun snackbar(activity: EditProfileActivity) =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun aNewUsernameAndAddressAreSaved() {
        val activity = open()
        editRow(activity, R.id.layout_edit_username, "ada_obi").getActionButton(WhichButton.POSITIVE).performClick()
        editRow(activity, R.id.layout_postal_address, "12 Marina Road, Lagos").getActionButton(WhichButton.POSITIVE).performClick()
        // The new username shows locally with an @ prefix before anything is saved.
        assertEquals("@ada_obi", activity.findViewById<TextView>(R.id.account_username).text.toString())
        // Unsaved edits leave the input locked until the save succeeds.
        assertTrue(activity.inputLocked)

        activity.findViewById<View>(R.id.save_profile_button).performClick()
        idleUntil { snackbar(activity) != null }
        assertEquals("Profile updated.", snackbar(activity))
        // A successful save clears the lock.
        assertFalse(activity.inputLocked)
        val user = rule.server.userByEmail("ada@example.com")!!
        assertEquals("ada_obi", user["username"])
        assertEquals("12 Marina Road, Lagos", user["postal_address"])
    }

    @Test
    fun aShortUsernameCannotBeConfirmedAndATakenOneIsRefused() {
        // These three calls register a second account through the OTP sign-up endpoints, using the
        // code the server sent, so the username tried below is already taken.
        rule.get("misc/signup/otp?email=bola%40example.com")
        rule.post("misc/signup/otp/", "email=bola%40example.com&otp=" + rule.server.lastCodeSentTo("bola@example.com"))
        rule.post("users/v3/", "email=bola%40example.com&password=Secret123!&first_name=Bola&last_name=Ade" +
            "&phone_number=08030000001&username=bola")
        val activity = open()
        val dialog = editRow(activity, R.id.layout_edit_username, "ad")
        // Two characters is under the minimum of 3, so the error shows and the positive button is
        // disabled.
        assertEquals("Minimum of 3 characters", dialog.getInputLayout().error)
        assertFalse(dialog.getActionButton(WhichButton.POSITIVE).isEnabled)

        // A taken name passes the length check; it is refused only by the server when Save is
        // pressed.
        dialog.getInputField().setText("bola")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        activity.findViewById<View>(R.id.save_profile_button).performClick()
        idleUntil { snackbar(activity) != null }
        assertTrue(snackbar(activity)!!.startsWith("This username is taken."))
        // After the refusal the input stays locked and the stored username is unchanged.
        assertTrue(activity.inputLocked)
        assertEquals("", rule.server.userByEmail("ada@example.com")!!["username"])
    }

    /** The avatar: a picture from the gallery, cropped, uploaded to storage, then saved on the account. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPictureFromTheGalleryBecomesTheAvatar() {
        val activity = open()
        val picture = File(activity.cacheDir, "me.jpg")
        // A 600 by 400 bitmap is written as a JPEG at quality 90 to give the gallery result a real
        // file.
        FileOutputStream(picture).use { Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        idleUntil { activity.findViewById<View>(R.id.profile_image)?.hasOnClickListeners() == true }
        // The picture dialog's first list item starts the gallery pick.
        activity.findViewById<View>(R.id.profile_image).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 0, 0) }
        // The pick's result is not returned on its own, so it is handed back with the picture's
        // file URI.
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        // The crop screen is built from the captured intent, and its own result code and intent
        // are passed back to the profile screen.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop).setup().get()
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)

        idleUntil { snackbar(activity) != null }
        assertEquals("Profile picture updated.", snackbar(activity))
        val avatar = rule.get("users/${rule.server.userByEmail("ada@example.com")!!["id"]}/avatar", TokenManager.accessToken)
        // The avatar response is its own assertion message, and it must name a path under
        // avatars/.
        assertTrue(avatar, avatar.contains("avatars/"))
    }

    /** Behaviour tab: halal on through its sheet (keeping earned interest), then off after the warning. */
    @Test
    fun theHalalSwitchTurnsTheHalalAccountOnAndOff() {
        val activity = open()
        // Tab index 2 is the third tab, where the halal switch lives.
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        idleUntil { activity.findViewById<View>(R.id.halal_switch)?.isEnabled == true }
        val switch = activity.findViewById<SwitchCompat>(R.id.halal_switch)
        assertEquals("Halal account", switch.text.toString())

        switch.performClick()
        // The enable button may be in the activity or in a dialog, but the next line takes it from
        // the latest dialog.
        idleUntil { activity.findViewById<View>(R.id.enable_btn) != null || ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.enable_btn) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.enable_btn).performClick()
        // The idle lets the AlertDialog that follows the sheet appear before its positive button
        // is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The change reaches the server after the click, so the test waits on the server's flag.
        idleUntil { rule.server.userByEmail("ada@example.com")!!["is_halal_account"] == true }
        assertEquals(true, rule.server.userByEmail("ada@example.com")!!["is_halal_account"])
        assertTrue(switch.isChecked)

        switch.performClick()
        // Turning the switch off shows a warning; its negative button is pressed, and the flag
        // must then become false.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idleUntil { rule.server.userByEmail("ada@example.com")!!["is_halal_account"] == false }
        assertEquals(false, rule.server.userByEmail("ada@example.com")!!["is_halal_account"])
        assertFalse(switch.isChecked)
    }
}
