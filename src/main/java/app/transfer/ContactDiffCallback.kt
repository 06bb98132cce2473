/*
 * Tells DiffUtil how to match old and new Contact entries.
 */
package app.transfer

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.Contact

class ContactDiffCallback : DiffUtil.ItemCallback<Contact>() {
    /**
     * Two contacts count as the same only when both number and email match, so a changed email
     * shows as a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: Contact, newItem: Contact): Boolean =
        oldItem.number == newItem.number &&
                oldItem.email == newItem.email

    override fun areContentsTheSame(oldItem: Contact, newItem: Contact): Boolean =
        oldItem == newItem
}
