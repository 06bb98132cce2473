/*
 * Shows a bottom-sheet confirmation after a duo request is either accepted or sent, choosing its
 * header, text, image and button from the "accepted" argument. The companion show reuses any
 * instance already registered under its tag, replaces its arguments and shows it only if it is not
 * yet added. On view creation it expands the sheet and observes the account LiveData, whose value
 * onDismiss later reads. The button shares an invite message for a sent request or simply
 * dismisses for an accepted one, and onDismiss then routes onward: to home and plan details, to
 * the security-question intro, or by finishing the host activity.
 */
package com.beldavik.android.duo.create.fragments

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.data.models.User
import com.beldavik.android.duo.details.DuoDetailsActivity
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.settings.securityquestion.SecurityQuestionIntroDialogFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.SuccessDialogBinding
import app.util.shareText

class DuoRequestSuccessfulDialogFragment : Hilt_DuoRequestSuccessfulDialogFragment() {

    companion object LAUNCHER {
        fun show(fragmentManager: FragmentManager, name: String, isAccepted: Boolean, planID: String?) {
            val tag = "DuoRequestSuccessfulFragment"
            // Looking up by tag first means a second call while the dialog is showing updates that
            // instance instead of stacking another one.
            var dialog = fragmentManager.findFragmentByTag(tag) as? DuoRequestSuccessfulDialogFragment

            if (dialog == null) {
                dialog = DuoRequestSuccessfulDialogFragment()
            }
            val args = Bundle().apply {
                putString("name", name)
                putBoolean("accepted", isAccepted)
                putString("id", planID)
            }
            // Arguments are replaced on every call; the keys "name", "accepted" and "id" are read
            // back in onViewCreated and onDismiss, and planID may be null.
            dialog.arguments = args

            // Without this guard, showing an instance that is already added would fail, so an
            // existing dialog only receives the new arguments.
            if (!dialog.isAdded) {
                dialog.show(fragmentManager, tag)
            }
        }
    }

    private var binding: SuccessDialogBinding? = null
    private val accountViewModel by activityViewModels<AccountViewModel>()

    /**
     * Valid only after onCreateView has set binding; reading it while binding is null throws
     * NullPointerException.
     */
    private val requireBinding: SuccessDialogBinding
        get() = binding!!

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
        binding = SuccessDialogBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bottomSheet = dialog as? BottomSheetDialog

        val behavior = bottomSheet?.behavior
        // STATE_EXPANDED together with skipCollapsed opens the sheet at full height and makes a
        // downward drag hide it rather than stop at the peek height.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        behavior?.skipCollapsed = true

        // Bound to viewLifecycleOwner, so observation ends when the dialog's view is destroyed.
        accountViewModel.userAccounts.observe(viewLifecycleOwner) {
            onUserChanged(it)
        }

        val args = requireArguments()

        // Every text and the image below branch on the same flag: true gives the acceptance
        // wording with ic_duo_request and a "View my duo" button, false gives the sent wording
        // with ic_duo_created and a "Tell your partner" button.
        requireBinding.header.text = if (args.getBoolean("accepted")) "Money Duo Accepted"
        else "Love is on the way."
        requireBinding.subText.text =
            if (args.getBoolean("accepted")) "You accepted ${args.getString("name")}'s Duo request"
            else "Your Money Duo request has been sent. You’ll start saving when ${
                args.getString("name")
            } joins the Duo."

        requireBinding.avatar.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                if (args.getBoolean("accepted"))
                    R.drawable.ic_duo_request
                else R.drawable.ic_duo_created
            )
        )

        requireBinding.button.text =
            if (args.getBoolean("accepted")) "View my duo"
            else "Tell your partner"

        requireBinding.button.setOnClickListener {
            // Passes the args bundle captured in onViewCreated rather than reading arguments again
            // at click time.
            onShareClicked(args, this, it)
        }
    }

    // No-op; the observer only keeps the user LiveData active.
    private fun onUserChanged(items: User?) {
    }


    /**
     * One button with two roles: for a sent request it opens the share sheet with the partner's
     * name in the message and keeps the dialog open; for an accepted request it only dismisses,
     * leaving navigation to onDismiss.
     */
    private fun onShareClicked(args: Bundle, fragment: DuoRequestSuccessfulDialogFragment, view: View) {
        if (!args.getBoolean("accepted", false)) {
            fragment.requireContext().shareText(
                "Hi ${args.getString("name")}, I just invited you to save together with me on Money Duo on the Nestlo app. Click here to review the invite. https://invite.example/duo",
                "Share Money Duo"
            )
        } else {
            fragment.dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A configuration change such as rotation also dismisses the dialog; returning here keeps
        // it from navigating or finishing the activity while it is only being recreated.
        if (activity?.isChangingConfigurations == true) return
        val args = requireArguments()
        if (args.getBoolean("accepted", false)) {
            Intent(requireContext(), HomeActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK clears the existing back stack and makes home the root
                // of a new one.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }.also {
                startActivity(it)
            }

            Intent(requireContext(), DuoDetailsActivity::class.java).apply {
                putExtra("planID", requireArguments().getString("id"))
            }.also {
                startActivity(it)
            }
        } else {
            val user = accountViewModel.userAccounts.value
            // Only an explicit false opens the intro; a null user or a null flag falls through to
            // finish. The return keeps the host activity alive so the intro can show on the parent
            // manager.
            if (user?.hasSecurityQuestions == false) {
                SecurityQuestionIntroDialogFragment.show(parentFragmentManager)
                return
            }
        }
        // Reached after the accepted branch, and in the sent branch when the user already has
        // security questions or is not loaded.
        activity?.finish()
    }
}
