/*
 * Shows a bottom sheet confirming the partner for a duo request, with avatar, username and full
 * name of a Contact passed as a parcelable argument. The companion show reuses any instance under
 * its tag, sets its arguments and listener, and shows it only if not yet added; find returns that
 * instance by the same tag. Tapping send records the event, hands the contact to the listener and
 * dismisses. The listener is kept only in a field, not in the arguments.
 */
package com.beldavik.android.duo.create.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import com.beldavik.android.R
import com.beldavik.android.data.models.Contact
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.DuoSendRequestDialogBinding
import app.format.loadImage

class DuoSendRequestDialogFragment : Hilt_DuoSendRequestDialogFragment() {

    companion object LAUNCHER {
        /**
         * Uses the same tag string as show, so the two must change together.
         */
        fun find(fragmentManager: FragmentManager): DuoSendRequestDialogFragment? {
            return fragmentManager.findFragmentByTag("DuoSendRequestDialogFragment") as? DuoSendRequestDialogFragment
        }

        fun show(
            fragmentManager: FragmentManager,
            contact: Contact,
            duoSendRequestListener: SendRequestListener,
        ) {
            val tag = "DuoSendRequestDialogFragment"
            var dialog =
                fragmentManager.findFragmentByTag(tag) as? DuoSendRequestDialogFragment

            if (dialog == null) {
                dialog = DuoSendRequestDialogFragment()
            }
            val args = Bundle().apply {
                putParcelable("partner", contact)
            }
            dialog.arguments = args
            // Set on every call, so an instance that is already showing switches to the newest
            // listener.
            dialog.setListener(duoSendRequestListener)

            if (!dialog.isAdded) {
                dialog.show(fragmentManager,
                    tag)
            }
        }

        interface SendRequestListener {
            fun onRequestSent(contact: Contact)
        }
    }

    private var binding: DuoSendRequestDialogBinding? = null
    private var listener: SendRequestListener? = null

    private val requireBinding: DuoSendRequestDialogBinding
        get() = binding!!

    /**
     * Passing null clears the listener, after which a send tap only tracks the event and
     * dismisses.
     */
    fun setListener(listener: SendRequestListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DuoSendRequestDialogBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not outlive the view; requireBinding then
        // throws until onCreateView inflates a new one.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bottomSheet = dialog as? BottomSheetDialog

        val behavior = bottomSheet?.behavior
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        behavior?.skipCollapsed = true

        val args = requireArguments()
        // The !! relies on show having stored a Contact under "partner"; BundleCompat performs the
        // typed lookup across API levels.
        val partner = BundleCompat.getParcelable(args, "partner", Contact::class.java)!!

        requireBinding.userAvatar.loadImage(partner.avatar,
            placeHolder = R.drawable.ic_avatar2)

        // The username is prefixed with "@", and first and last names are joined with one space.
        requireBinding.userName.text = "@${partner.userName}"
        requireBinding.subText.text = "${partner.firstName} ${partner.lastName}"

        requireBinding.sendRequestButton.setOnClickListener {
            // Order matters: tracking and the listener run before dismiss, and the listener
            // receives the same Contact that was displayed.
            eventTracker.trackDuoInviteSent()
            listener?.onRequestSent(partner)
            dismiss()
        }
    }
}
