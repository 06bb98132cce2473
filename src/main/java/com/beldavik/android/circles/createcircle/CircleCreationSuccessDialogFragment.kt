/*
 * Shows the link of a newly created circle in a dialog styled with AppBottomSheetDialogTheme,
 * letting the user copy or share it, or skip. The show helper reuses an existing instance found by
 * tag, passes the link and session id as arguments and sets the dismiss listener before showing.
 * The dialog is opened as not cancelable, and copying or sharing makes it cancelable. Copy and
 * share actions are reported through beldavikEvent with the session id.
 */
package com.beldavik.android.circles.createcircle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.binding.FragmentCircleCreationSuccessDialogBinding
import circles.injection.DialogDismissListener
import app.util.copyToClipboard
import app.util.getHostAndPath
import app.util.shareText
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID

@AndroidEntryPoint
class CircleCreationSuccessDialogFragment : Hilt_CircleCreationSuccessDialogFragment() {
    private var binding: FragmentCircleCreationSuccessDialogBinding? = null
    private val bind get() = binding!!
    /**
     * Held only in this instance's field and not in the arguments, so an instance recreated by the
     * system has no listener.
     */
    private var dismissListener: DialogDismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentCircleCreationSuccessDialogBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // groupLink is required, and the !! throws if it is missing; a missing sessionID instead
        // gets a new random UUID.
        val groupLink = requireArguments().getString("groupLink")!!
        val sessionId = requireArguments().getString("sessionID") ?: run {
            UUID.randomUUID().toString()
        }
        bind.groupLink.text = groupLink
        // Not cancelable until the user copies or shares the link, which forces one of those
        // actions or the skip button first.
        dialog?.setCancelable(false)
        bind.groupLink.setOnClickListener {
            dialog?.setCancelable(true)
            context?.copyToClipboard(getHostAndPath(groupLink), "Circle link")
            beldavikEvent.trackCircleLinkCopied(sessionId)
        }
        bind.inviteButton.setOnClickListener {
            dialog?.setCancelable(true)
            context?.shareText(
                "Join my Savings Circle on Beldavik ${getHostAndPath(groupLink)}",
                "Share Circle link"
            )
            beldavikEvent.trackCircleLinkShared(sessionId, "circle_creation_flow")
        }
        bind.skipButton.setOnClickListener {
            dismiss()
            dismissListener?.onDismiss()
        }
        // The dismiss hook is set only when a listener already exists, and it calls this
        // fragment's onDismiss before notifying the listener.
        dismissListener?.let { listener ->
            dialog?.setOnDismissListener {
                onDismiss(it)
                listener.onDismiss()
            }
        }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            groupLink: String,
            sessionId: String,
            listener: DialogDismissListener,
        ) {
            // Reusing a fragment found under the same tag, and showing only when it is not yet
            // added, keeps repeated calls from stacking two dialogs.
            val dialogFragment: CircleCreationSuccessDialogFragment =
                fragmentManager.findFragmentByTag("CreateCircleSuccessDialogFragment") as? CircleCreationSuccessDialogFragment
                    ?: CircleCreationSuccessDialogFragment()
            dialogFragment.arguments = bundleOf("groupLink" to groupLink, "sessionID" to sessionId)
            dialogFragment.setDismissListener(listener)
            if (!dialogFragment.isAdded) {
                dialogFragment.show(fragmentManager, "CreateCircleSuccessDialogFragment")
            }
        }
    }

    private fun setDismissListener(listener: DialogDismissListener) {
        this.dismissListener = listener
    }
}
