/*
 * Shows a bottom-sheet dialog that reports the result of adding a BVN, set up entirely by the
 * argument bundle that show() builds. Once the activity-scoped account LiveData emits, the texts
 * are filled either from a fixed failure message or from the header, message and cta arguments.
 * The primary button and cancelling both lead into proceedAfterResult. For a signup flow it starts
 * onboarding in a fresh task and may also start a welcome video; otherwise it may show the
 * security-question nudge, and otherwise it finishes the host activity. The arguments, the host
 * intent's "signup" extra and AccountViewModel's current value are read at click time, not cached.
 */
package com.beldavik.android.auth.registration

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.auth.onboarding.OnboardingActivity
import com.beldavik.android.data.models.Story
import com.beldavik.android.data.models.User
import com.beldavik.android.explore.VideoActivity
import com.beldavik.android.user.other.about.BvnInfoActivity
import com.beldavik.android.user.settings.securityquestion.SecurityQuestionIntroDialogFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.FragmentInfoDialogBinding
import app.format.loadDrawable
import dagger.hilt.android.AndroidEntryPoint
import io.intercom.android.sdk.Intercom

@AndroidEntryPoint
class AddBvnResultFragment : DialogFragment() {

    private var _binding: FragmentInfoDialogBinding? = null
    /**
     * Throws if read before onCreateView has stored the inflated binding.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so it reads the same account data as the activity and its other
     * fragments.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()

    companion object {
        private const val FRAGMENT_TAG = "AddBvnResultFragment"

        fun show(
            fragmentManager: FragmentManager,
            header: String,
            message: String,
            cta: String,
            success: Boolean,
            dismissible: Boolean,
            needHelp: Boolean,
            contactSupport: Boolean,
            canShowSqNudge: Boolean,
        ) {
            // Reuses the fragment already registered under the tag, so a repeated call replaces
            // that instance's arguments rather than creating a second dialog.
            val fragmentInstance = fragmentManager.findFragmentByTag(FRAGMENT_TAG) as? AddBvnResultFragment ?: AddBvnResultFragment()
            fragmentInstance.arguments = bundleOf(
                "success" to success,
                "header" to header,
                "message" to message,
                "cta" to cta,
                "dismissible" to dismissible,
                "needHelp" to needHelp,
                "canShowSqNudge" to canShowSqNudge,
                "contactSupport" to contactSupport
            )
            // An instance that is already added is not shown again; its click handlers still read
            // the new arguments when pressed.
            if (!fragmentInstance.isAdded) fragmentInstance.show(fragmentManager, FRAGMENT_TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentInfoDialogBinding.inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle; the header, message and button stay empty until the account
        // value is non-null.
        accountViewModel.getUserAccounts().observe(viewLifecycleOwner) {
            if (it != null) {
                // For example, success=false, dismissible absent (true), a signup extra of true
                // and a new account give the fixed failure text; any other combination shows the
                // header, message and cta passed to show().
                if (it.isNewAccount && arguments?.getBoolean("success") == false && activity?.intent?.getBooleanExtra("signup", false) == true && arguments?.getBoolean("dismissible", true) == true) {
                    binding.header.text = "BVN Verification Unsuccessful"
                    binding.subText.text = "We are unable to verify your BVN at this time. You may need to verify your BVN later."
                    binding.primaryButton.text = if (arguments?.getBoolean("dismissible", true) == true) {
                        if (activity?.intent?.getBooleanExtra("signup", false) == false) {
                            "Back"
                        } else {
                            arguments?.getString("cta")
                        }
                    } else {
                        arguments?.getString("cta")
                    }
                } else {
                    // getString yields null for a missing key, which leaves the TextView empty.
                    binding.header.text = arguments?.getString("header")
                    binding.subText.text = arguments?.getString("message")
                    binding.primaryButton.text = arguments?.getString("cta")
                }
            }
        }

        (dialog as? BottomSheetDialog)?.let {
            it.behavior?.let { behaviour ->
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed, dragging down hides the sheet instead of stopping at a peek
                // height.
                behaviour.skipCollapsed = true
                // A missing "dismissible" counts as true; false stops back presses and outside
                // touches from cancelling the dialog.
                this.isCancelable = arguments?.getBoolean("dismissible", true) == true
                dialog?.setOnCancelListener { di -> onDialogCancel(di) }
            }
        }

        binding.primaryButton.setOnClickListener { onPrimaryButtonClick(it) }

        binding.tvLightSubText.text = "Got issues adding your BVN?"
        binding.tvBoldSubText.text = "CHAT WITH SUPPORT"

        // The two help lines are switched by separate flags, so either can show without the other.
        binding.tvLightSubText.isVisible = arguments?.getBoolean("needHelp") == true
        binding.tvBoldSubText.isVisible = arguments?.getBoolean("contactSupport") == true

        binding.tvBoldSubText.setOnClickListener { onChatSupportClick(it) }
        // The light line opens the info screen, while the bold line opens support chat.
        binding.tvLightSubText.setOnClickListener { openBvnInfo(it) }

        // Set the status image here - success or failure
        val success = arguments?.getBoolean("success") ?: false
        val drawableId = if (success) R.drawable.ic_check_mark else R.drawable.ic_bvn_verif_failed
        binding.imageView.loadDrawable(ContextCompat.getDrawable(requireContext(), drawableId))
    }

    private fun openBvnInfo(view: View) {
        startActivity(Intent(requireContext(), BvnInfoActivity::class.java))
    }

    private fun proceedAfterResult() {
        // False when there is no host activity or the extra is absent.
        val isSignup = activity?.intent?.getBooleanExtra("signup", false) ?: false
        if (isSignup) {
            startActivity(
                Intent(requireContext(), OnboardingActivity::class.java).apply {
                    // NEW_TASK together with CLEAR_TASK removes the current task, host activity
                    // included, before onboarding starts.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    putExtra("firstName", accountViewModel.getUserAccounts().value?.firstName)
                }
            )

            // Started after onboarding, so the video sits on top of it in the new task.
            if (activity?.intent?.getBooleanExtra("showWelcomeVideo", false) == true) {
                startActivity(
                    Intent(requireContext(), VideoActivity::class.java).apply {
                        putExtra("signup", true)
                        putExtra("video_index", 0)
                        putExtra("skippable", true)
                        // A one-item list, so "video_index" 0 points at its only story.
                        putParcelableArrayListExtra(
                            "video_list",
                            arrayListOf(
                                Story(
                                    id = 6,
                                    category = "Onboarding",
                                    title = "Welcome Home",
                                    url = "https://media.example/videos/welcome_home.mp4",
                                    publicUrl = "https://media.example/videos/welcome_home.mp4",
                                    coverImageUrl = "https://media.example/videos/welcome_home.png",
                                    cta = "Explore Savewell",
                                    ctaUrl = "finish",
                                    publishedAt = "2022-09-15T09:45:28.566Z",
                                    youtubeUrl = "https://www.youtube.com/watch?v=MOImzm_ivek",
                                )
                            )
                        )
                    }
                )
            }
        } else if (arguments?.getBoolean("canShowSqNudge", true) != false && (accountViewModel.getUserAccounts().value?.hasSecurityQuestions != true && accountViewModel.getUserAccounts().value?.isNewAccount != true)) {
            // Reached only outside signup, when canShowSqNudge is not false (default true) and the
            // user is neither known to have security questions nor a new account; a null account
            // value passes both checks. The return keeps the host activity open under the nudge.
            SecurityQuestionIntroDialogFragment.show(childFragmentManager)
            return
        }

        // Runs after the signup path and whenever the nudge is skipped.
        activity?.finish()
    }

    private fun onDialogCancel(di: DialogInterface) {
        // Only a new account moves on through proceedAfterResult; for any other or unknown account
        // the dialog just closes and the host activity stays.
        if (accountViewModel.getUserAccounts().value?.isNewAccount == true) {
            proceedAfterResult()
        } else {
            this.dismiss()
        }
    }

    /**
     * Called when the dialog is cancelled by a back press or an outside touch, which is only
     * possible while isCancelable is true.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDialogCancel(dialog)
    }

    private fun onPrimaryButtonClick(view: View) {
        // For example, a failure shown with dismissible=false only closes the dialog. A
        // dismissible failure outside signup also only closes it. A dismissible failure during
        // signup, and any success, go on to proceedAfterResult.
        if (arguments?.getBoolean("success") != true) {
            if (arguments?.getBoolean("dismissible", true) != true) {
                this.dismiss()
                return
            }
            val isSignup = activity?.intent?.getBooleanExtra("signup", false) ?: false
            if (!isSignup) {
                this.dismiss()
                return
            }
        }

        proceedAfterResult()
    }

    private fun onChatSupportClick(it: View?) {
        // Registers an anonymous Intercom user before opening the messenger, because no identified
        // user is set here.
        Intercom.client().loginUnidentifiedUser()
        Intercom.client().present()
    }

}
