/*
 * Tests NextOfKinActivity's flows against the rule's server. open builds the activity and waits
 * for either the empty landing or a saved next of kin. enterDetails, pickRelationship and
 * confirmAndSave then walk, in that order, the manual form, the relationship chips, the review
 * page and the confirmation dialog. Saved records are read back from the user's nok endpoint as
 * raw JSON. PhoneContacts is registered as the contacts provider, so the picker can list one phone
 * contact who is an app user and one who is not.
 */
package com.beldavik.android.user.nok

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.AUTHORITY
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.injection.signUpAndLogIn
import com.beldavik.android.R
import com.beldavik.android.data.models.TokenManager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.StandInServerRule
import testing.idleUntil
import testing.runWorkInThisProcess
import testing.texts

@RunWith(RobolectricTestRunner::class)
class NextOfKinActivityTest {
    @get:Rule val rule = StandInServerRule()

    private fun open(): NextOfKinActivity {
        val activity = Robolectric.buildActivity(NextOfKinActivity::class.java).setup().get()
        // Either view means loading is done: add_manually for a user with no next of kin,
        // change_next_of_kin once one is saved.
        idleUntil { activity.findViewById<View>(R.id.add_manually) != null || activity.findViewById<View>(R.id.change_next_of_kin) != null }
        return activity
    }

    /**
     * Null when the id is not in the current layout, which lets callers poll for a view to appear.
     */
    private fun text(activity: NextOfKinActivity, id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    /**
     * Uses the Material library's snackbar_text id to read a snackbar shown over this activity.
     */
    private fun snackbar(activity: NextOfKinActivity) = text(activity, com.google.android.material.R.id.snackbar_text)

    /** Landing → Add manually → the details form, filled and continued. */
    private fun enterDetails(activity: NextOfKinActivity, phone: String) {
        activity.findViewById<View>(R.id.add_manually).performClick()
        idleUntil { activity.findViewById<View>(R.id.first_name_input_layout) != null }
        activity.findViewById<TextView>(R.id.first_name).text = "Chioma"
        activity.findViewById<TextView>(R.id.last_name).text = "Obi"
        activity.findViewById<TextView>(R.id.phone_number).text = phone
        activity.findViewById<TextView>(R.id.email).text = "chioma@example.com"
        // On the form, save submits the details; the same id on the review page saves the next of
        // kin, as confirmAndSave uses it.
        activity.findViewById<View>(R.id.save).performClick()
    }

    private fun pickRelationship(activity: NextOfKinActivity, label: String) {
        // The elvis operator binds tighter than >, so a missing chip group counts as zero chips.
        idleUntil { activity.findViewById<ChipGroup>(R.id.chip_group)?.childCount ?: 0 > 0 }
        val chips = activity.findViewById<ChipGroup>(R.id.chip_group)
        (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.first { it.text == label }.performClick()
        activity.findViewById<View>(R.id.continue_btn).performClick()
        // tv_full_name is on the review page, so this waits for that page.
        idleUntil { activity.findViewById<View>(R.id.tv_full_name) != null }
    }

    private fun confirmAndSave(activity: NextOfKinActivity) {
        activity.findViewById<View>(R.id.save).performClick()
        // Save on the review page opens a dialog; its save_button sends the record, and btn_done
        // marks the success page.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.save_button) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.save_button).performClick()
        idleUntil { activity.findViewById<View>(R.id.btn_done) != null }
    }

    @Test
    fun aNextOfKinEnteredByHandIsSavedAndThenShown() {
        signUpAndLogIn(rule, "ada@example.com", "Secret123!")
        val activity = open()
        enterDetails(activity, "08031234567")
        pickRelationship(activity, "Mother")
        // Mother gives the gender Female on the review page, with no gender chip picked.
        assertEquals("Chioma Obi", text(activity, R.id.tv_full_name))
        assertEquals("Female", text(activity, R.id.tv_gender))
        confirmAndSave(activity)

        assertEquals("You have successfully added Chioma as your Next of Kin.", text(activity, R.id.subText))
        val id = rule.server.userByEmail("ada@example.com")!!["id"]
        // Returns raw JSON, so fields are matched as substrings; the phone is kept exactly as
        // typed.
        val saved = rule.get("users/$id/nok", TokenManager.accessToken)
        assertTrue(saved, saved.contains("\"first_name\":\"Chioma\"") && saved.contains("\"relationship\":\"Mother\"") &&
            saved.contains("\"gender\":\"Female\"") && saved.contains("\"phone_number\":\"08031234567\""))

        // Opened again, the screen shows the saved next of kin.
        val again = open()
        idleUntil { text(again, R.id.tv_full_name) == "Chioma Obi" }
        assertEquals("Chioma Obi", text(again, R.id.tv_full_name))
        assertEquals("chioma@example.com", text(again, R.id.tv_email))
        assertEquals("Mother", text(again, R.id.tv_relationship))
    }

    @Test
    fun anInvalidPhoneIsRefusedAndAFriendNeedsAGenderBeforeSaving() {
        signUpAndLogIn(rule, "ada@example.com", "Secret123!")
        val activity = open()
        // Five digits fail the phone check, and the form stays open with the error on the phone
        // layout.
        enterDetails(activity, "12345")
        assertEquals(activity.getString(R.string.error_invalid_phone),
            activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.phone_number_input_layout).error)
        activity.findViewById<TextView>(R.id.phone_number).text = "08031234567"
        // Resubmits the same form after correcting the number, without going back to the landing.
        activity.findViewById<View>(R.id.save).performClick()
        pickRelationship(activity, "Friend")

        // Friend sets no gender, so saving stops with a snackbar and the server's is_nok_set stays
        // false.
        activity.findViewById<View>(R.id.save).performClick()
        idleUntil { snackbar(activity) != null }
        assertEquals("Gender is required", snackbar(activity))
        assertEquals(false, rule.server.userByEmail("ada@example.com")!!["is_nok_set"])

        // chip0 is the gender the server then records as Male.
        activity.findViewById<View>(R.id.chip0).performClick()
        confirmAndSave(activity)
        val id = rule.server.userByEmail("ada@example.com")!!["id"]
        assertTrue(rule.get("users/$id/nok", TokenManager.accessToken).contains("\"gender\":\"Male\""))
    }

    /** The phone's address book: a friend who uses the app (same number as Chioma's account) and one who does not. */
    class PhoneContacts : ContentProvider() {
        /**
         * Each triple is a contact id, a display name and a phone number.
         */
        private val people = listOf(Triple("1", "Chioma E.", "0803 000 0000"), Triple("2", "Bola Ade", "0805 111 2222"))
        override fun onCreate() = true
        /**
         * Phone queries return the number of each contact whose id ends the selection, as in one
         * ending "= 1"; any other URI lists every contact's id and name.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            if (uri.toString().startsWith(Phone.CONTENT_URI.toString())) {
                // selection is forced non-null, so a phone query without one throws.
                MatrixCursor(arrayOf(Phone.NUMBER)).apply { people.filter { selection!!.endsWith("= ${it.first}") }.forEach { addRow(arrayOf(it.third)) } }
            } else {
                MatrixCursor(arrayOf(Contacts._ID, Contacts.DISPLAY_NAME)).apply { people.forEach { addRow(arrayOf(it.first, it.second)) } }
            }
        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun aContactWhoUsesTheAppIsPickedFromThePhoneAfterTheContactSync() {
        // Called first, before the activity starts the contact sync that the picker waits on.
        runWorkInThisProcess()
        // Chioma's account exists before the sync, so the list names her Chioma Eze rather than
        // the address book's Chioma E.
        rule.signUp("chioma@example.com", "Secret123!", "Chioma", "Eze")
        signUpAndLogIn(rule, "ada@example.com", "Secret123!")
        // The permission and the provider are in place before open, so the picker can read the
        // phone's contacts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(PhoneContacts::class.java, AUTHORITY)
        val activity = open()
        activity.findViewById<View>(R.id.add_from_contacts).performClick()

        // ContactSyncWorker reads the phone, the server names the users among the numbers, the list shows both.
        fun rows() = ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.contact_list_recyclerview)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()
        idleUntil { rows().map { texts(it) }.flatten().containsAll(listOf("Chioma Eze", "Bola Ade")) }
        // Rows follow the provider's order, and the app user is shown under her account name.
        assertEquals(listOf("Chioma Eze", "Bola Ade"), rows().map { texts(it).first { t -> t.endsWith("Eze") || t.endsWith("Ade") } })
        rows().first { "Chioma Eze" in texts(it) }.performClick()

        // An app user skips the details form.
        pickRelationship(activity, "Sister")
        assertEquals("Chioma Eze", text(activity, R.id.tv_full_name))
        confirmAndSave(activity)
        val id = rule.server.userByEmail("ada@example.com")!!["id"]
        val saved = rule.get("users/$id/nok", TokenManager.accessToken)
        // The contact's 0803 000 0000 is saved as +2348030000000: spaces dropped and the leading 0
        // replaced by 234.
        assertTrue(saved, saved.contains("\"email\":\"chioma@example.com\"") && saved.contains("\"phone_number\":\"+2348030000000\"") &&
            saved.contains("\"relationship\":\"Sister\""))
    }
}
