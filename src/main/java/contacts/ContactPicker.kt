package contacts

import com.beldavik.android.data.models.Contact

/** Told the contact the user picked. */
fun interface ContactPicker {
    fun onContactPicked(contact: Contact)
}
