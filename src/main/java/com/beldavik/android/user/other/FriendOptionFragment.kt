/*
 * Shows a bottom sheet of actions for one contact, passed in the "contact" argument: send cash to
 * them, or start a Duo with them. show() in the companion is the entry point; it reuses any
 * instance already registered under the same tag, replaces its arguments and shows it only if it
 * is not yet added. onViewCreated fills the header from the contact, then observes two
 * activity-scoped view models. Each emission re-binds a button's click listener with the latest
 * data, so a tap always acts on the most recent account summary or invite list. The stash button
 * has no listener until a summary with data arrives.
 */
package com.beldavik.android.user.other

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.circles.duo.DuoActivity
import com.beldavik.android.circles.duo.viewmodels.DuoViewModel
import com.beldavik.android.stash.onboarding.SetupStashActivity
import com.beldavik.android.stash.transfer.TransferFromStashActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import app.format.loadImage
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.util.showToast
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentFriendOptionBinding
import models.AccountSummary
import com.beldavik.android.data.models.DuoInvite
import com.beldavik.android.data.models.Contact
import resource.Resource

@AndroidEntryPoint
class FriendOptionFragment : Hilt_FriendOptionFragment() {

    private val accountViewModel by activityViewModels<AccountViewModel>()
    private val duoViewModel by activityViewModels<DuoViewModel>()
    private var binding: FragmentFriendOptionBinding? = null

    /**
     * Throws if read outside the window from onCreateView to onDestroyView, when binding is null.
     */
    private val b get() = binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the theme is set before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFriendOptionBinding.inflate(inflater, container, false).also {
            binding = it
        }
        return b.root
    }

    override fun onDestroyView() {
        // Drops the view references once the view is gone; after this, any access through b
        // throws.
        binding = null
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast leaves the sheet untouched if the dialog is not a BottomSheetDialog;
        // otherwise it opens fully expanded and sized to its content.
        val dialog = (dialog as? BottomSheetDialog)
        dialog?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isFitToContents = true
        }
        // Without a contact the sheet stays open with empty labels and no click listeners.
        val contact = requireArguments().getParcelable<Contact>("contact") ?: return

        b.c.text = "${contact.firstName} ${contact.lastName}"
        // The "@ " prefix is drawn in colorTextDark70 and the username in the default text color,
        // giving for example "@ jdoe".
        b.h.text = buildSpannedString {
            color(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorTextDark70
                )
            ) { append("@ ") }
            append(contact.userName)
        }

        b.g.text = "Send cash to ${contact.firstName}"
        b.e.text = "Start a Duo with ${contact.firstName}"
        b.b.loadImage(contact.avatar, R.drawable.ic_avatar2)

        // Both observers are tied to viewLifecycleOwner, so they stop at onDestroyView, before
        // binding is cleared.
        accountViewModel.summary.observe(viewLifecycleOwner) {
            bindStashButton(this, contact, it)
        }
        duoViewModel.circleInvites.observe(viewLifecycleOwner) {
            bindDuoButton(this, contact, it)
        }
    }

    private fun bindStashButton(
        fragment: FriendOptionFragment,
        contact: Contact,
        it: Resource<AccountSummary>
    ) {
        // A Resource with no data, such as a loading or error state, keeps the previous listener;
        // if none was set, the button does nothing.
        val data = it.data ?: return
        b.f.setOnClickListener { v -> onStashClicked(data, fragment, contact, v) }
    }

    private fun onStashClicked(
        data: AccountSummary,
        fragment: FriendOptionFragment,
        contact: Contact,
        v: View?
    ) {
        // A null or empty stash account starts the setup flow and leaves the sheet open. Otherwise
        // the contact's details go to the transfer screen as string extras and the sheet closes.
        if (data.stashAccount.isNullOrEmpty()) {
            fragment.eventTracker.trackStashOptionClicked()
            startActivity(Intent(fragment.context, SetupStashActivity::class.java))
        } else {
            val intent = Intent(fragment.context, TransferFromStashActivity::class.java).apply {
                putExtra("email", contact.email)
                putExtra("firstName", contact.firstName)
                putExtra("lastName", contact.lastName)
                putExtra("username", contact.userName)
                putExtra("avatar", contact.avatar)
            }
            startActivity(intent)
            fragment.dismiss()
        }
    }

    private fun bindDuoButton(
        fragment: FriendOptionFragment,
        contact: Contact,
        it: Resource<List<DuoInvite>>?
    ) {
        b.d.setOnClickListener { v -> onDuoClicked(it, fragment, contact, v) }
    }

    private fun onDuoClicked(
        it: Resource<List<DuoInvite>>?,
        fragment: FriendOptionFragment,
        contact: Contact,
        v: View
    ) {
        // Finds the first invite whose status is "Pending" (any case) and whose owner or invitee
        // is the contact, by username, ignoring case. With no partner data yet, this is null
        // and the click opens Duo.
        val pending = it?.data?.firstOrNull {
            it.status.equals("Pending", true) &&
                    (contact.userName.equals(it.ownerUsername, true) || contact.userName.equals(
                        it.inviteeUsername,
                        true
                    ))
        }
        // With no pending invite, DuoActivity receives the whole contact as "partner" with
        // onboarding set to true, and the sheet closes.
        if (pending == null) {
            fragment.eventTracker.trackCreateDuoTapped()
            val intent = Intent(fragment.context, DuoActivity::class.java).apply {
                putExtra("partner", contact)
                putExtra("onboarding", true)
            }
            startActivity(intent)
            fragment.dismiss()
        } else {
            // A pending invite only shows a toast, and the sheet stays open.
            fragment.showToast("You have a pending invite with this user")
        }
    }

    companion object {
        /**
         * Looking up the tag first means a second call uses the same instance and does not stack a
         * new sheet. The new contact replaces the arguments either way.
         */
        fun show(fragmentManager: FragmentManager, contact: Contact) {
            val fragment =
                (fragmentManager.findFragmentByTag("FriendOptionFragment") as? FriendOptionFragment)
                    ?: FriendOptionFragment()

            fragment.arguments = bundleOf("contact" to contact)
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, "FriendOptionFragment")
            }
        }
    }
}
