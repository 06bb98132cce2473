package contacts

import com.beldavik.android.data.models.Contact

/** Told which contact the user chose (a partner found by e-mail, or one from the phone's contacts). */
fun interface ContactPicker {
    fun onContactPicked(contact: Contact)
}
