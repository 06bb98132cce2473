/*
 * Shows contacts in a RecyclerView, diffing each submitted list with ContactDiffCallback.
 * ContactViewHolder binds each row in one of two layouts: app users get their full name, an
 * @handle and a loaded avatar, and other contacts get initials and an optional invite button. Taps
 * go to clickListener, whose value is read when a row is bound, so a listener set later only
 * reaches rows bound after that.
 */
package app.transfer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BankBeneficiaryItemBinding
import com.beldavik.android.R
import com.beldavik.android.data.models.Contact
import app.format.clearImage
import app.format.initials
import app.format.loadImage

class ContactListAdapter(
    private val showInviteButton: Boolean = true,
) :
    ListAdapter<Contact, ContactListAdapter.ContactViewHolder>(
        ContactDiffCallback(),
    ) {
    var clickListener: ContactSelectionListener? = null

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, clickListener, showInviteButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        return ContactViewHolder(parent)
    }

    override fun onViewRecycled(holder: ContactViewHolder) {
        // Resets the avatar when the row leaves the screen, before the holder is reused for
        // another contact.
        holder.selectedItemView.avatarSmall.clearImage()
        super.onViewRecycled(holder)
    }

    class ContactViewHolder(val selectedItemView: BankBeneficiaryItemBinding) :
        RecyclerView.ViewHolder(selectedItemView.root) {

        constructor(parent: ViewGroup) : this(
            BankBeneficiaryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        fun bind(
            item: Contact,
            clickListener: ContactSelectionListener?,
            showInviteButton: Boolean
        ) {
            // Each view changed in one branch is also set in the other, because a recycled holder
            // keeps the state left by its previous contact; bankName is always hidden here.
            selectedItemView.bankName.visibility = View.GONE
            if (item.isUser) {
                selectedItemView.accountName.text = "${item.firstName} ${item.lastName}"
                selectedItemView.smaller.visibility = View.VISIBLE
                selectedItemView.accountNumber.text = "@${item.userName}"
                selectedItemView.accountImage.visibility = View.GONE
                selectedItemView.inviteButton.visibility = View.GONE
                selectedItemView.imageView22.visibility = View.VISIBLE
                selectedItemView.avatarSmall.loadImage(item.avatar, placeHolder = R.drawable.ic_avatar2)
            } else {
                selectedItemView.accountName.text = item.firstName
                selectedItemView.accountNumber.text = item.number
                selectedItemView.smaller.visibility = View.GONE
                // For non-users a solid colour resource takes the place of a photo, and
                // accountImage shows the initials over it.
                selectedItemView.avatarSmall.setImageResource(R.color.blue_t4)
                selectedItemView.accountImage.text = item.firstName.initials
                selectedItemView.accountImage.visibility = View.VISIBLE
                selectedItemView.inviteButton.visibility = if (showInviteButton) View.VISIBLE else View.GONE
                selectedItemView.imageView22.visibility = View.GONE
            }

            // The click listener is replaced on every bind, so a reused row reports its current
            // contact.
            selectedItemView.root.setOnClickListener {
                clickListener?.onContactSelected(item)
            }
        }
    }
}
