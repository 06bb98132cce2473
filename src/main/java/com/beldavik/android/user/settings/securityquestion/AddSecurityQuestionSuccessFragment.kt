/*
 * Shows a dialog with the bottom-sheet theme confirming that security questions were saved, then
 * closes it two seconds after it starts. The timer is posted in onStart and cancelled in onStop,
 * so leaving and returning restarts the full delay. Every dismissal sets flags on two other
 * screens and may open a follow-up activity, depending on the host activity's intent extras. It
 * then finishes the host. Callers use show, which stores the two answers as arguments that
 * onDismiss reads back.
 */
package com.beldavik.android.user.settings.securityquestion

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.FragmentInfoDialogBinding
import app.format.loadDrawable
import com.beldavik.android.R
import com.beldavik.android.auth.registration.SetPrimaryDeviceActivity
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.settings.twofactor.TwoFactorDeactivateSecurityQuestionsActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddSecurityQuestionSuccessFragment : Hilt_AddSecurityQuestionSuccessFragment() {

    private var binding: FragmentInfoDialogBinding? = null
    private fun getBinding() = binding!!

    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread.
     */
    private val dismissHandler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { dismiss() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentInfoDialogBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // These flags are set on every dismissal, whichever branch follows.
        AnswerSecurityQuestionsDialogFragment.setPendingFlag(true)
        TwoFactorDeactivateSecurityQuestionsActivity.setRefreshFlag(true)

        // setPD wins over goHome when both are true. If neither extra is true, no activity is
        // started.
        if (requireActivity().intent.getBooleanExtra("setPD", false)) {
            val intent = Intent(requireActivity() , SetPrimaryDeviceActivity::class.java)
            // These keys match the arg_answer1 and arg_answer2 keys that show stores. The value is
            // null when the arguments lack it.
            intent.putExtra("answer1", arguments?.getString("answer1"))
            intent.putExtra("answer2", arguments?.getString("answer2"))
            intent.putExtra("hasSq", true)
            startActivity(intent)
        } else if (requireActivity().intent.getBooleanExtra("goHome", false)) {
            val intent = Intent(requireActivity() , HomeActivity::class.java)
            startActivity(intent)
        }

        // Runs on every path, so the host activity closes even after it starts a new one.
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().header.text = "Security questions set"
        getBinding().subText.text = "Your new security questions have been saved"
        getBinding().imageView.loadDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_mark)
        )
        // Invisible keeps the button's layout space, and closing relies on the timer.
        getBinding().primaryButton.visibility = View.INVISIBLE
    }

    override fun onStart() {
        super.onStart()
        // Removing first prevents two pending dismissals if onStart runs again without an onStop
        // in between.
        dismissHandler.removeCallbacks(dismissRunnable)
        dismissHandler.postDelayed(dismissRunnable, 2000)
    }

    override fun onStop() {
        dismissHandler.removeCallbacks(dismissRunnable)
        super.onStop()
    }

    companion object {

        private const val arg_answer1 = "answer1"
        private const val arg_answer2 = "answer2"

        /**
         * Reuses a fragment already registered under the tag and replaces its arguments with the
         * new answers. It shows the fragment only when it is not yet added, so repeated calls do
         * not stack dialogs.
         */
        fun show(fragmentManager: FragmentManager, answer1: String?, answer2: String?) {
            val tag = "AddSecurityQuestionSuccessFragment"
            val instance = fragmentManager.findFragmentByTag(tag) as? AddSecurityQuestionSuccessFragment
                ?: AddSecurityQuestionSuccessFragment()

            instance.arguments = bundleOf(
                arg_answer1 to answer1,
                arg_answer2 to answer2
            )

            if (!instance.isAdded) {
                instance.show(fragmentManager, tag)
            }
        }

    }
}
