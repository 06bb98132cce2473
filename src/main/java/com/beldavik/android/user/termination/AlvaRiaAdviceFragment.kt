/*
 * Explains options to a user who is closing their account, and runs the closing request.
 * onViewCreated fills the advice text according to args.type and wires two buttons: one opens the
 * support chat, the other shows the security question dialog with this fragment as its listener.
 * Submitted answers lead to a confirmation dialog; confirming calls viewModel.alvaRia, and
 * handleUiEvent turns each returned state into button updates, an error, or navigation to the
 * success screen. Reason, first name and delete mode live in the view model shared with the host
 * activity.
 */
package com.beldavik.android.user.termination

import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.beldavik.android.R
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.settings.securityquestion.AnswerSecurityQuestionsDialogFragment
import com.beldavik.android.user.termination.viewmodels.AlvaRiaViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AccountDeletionBinding2 as AccountDeletionBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import io.intercom.android.sdk.Intercom
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import alvaria.AlvaRiaAdviceFragmentArgs
import app.util.appendBulleted
import app.util.dpToPx
import app.util.navigateSafely as navigateTo
import app.util.openUrl
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import app.util.showNoInternetSheet as showSuccessDialog

@AndroidEntryPoint
class AlvaRiaAdviceFragment :
    Hilt_AlvaRiaAdviceFragment(R.layout.fragment_terminate_account_advice),
    AnswerSecurityQuestionsDialogFragment.AnswerListener {

    /**
     * Non-null only between onViewCreated and onDestroyView; it is cleared there so the fragment
     * keeps no views after they are destroyed.
     */
    private var binding: AccountDeletionBinding? = null

    private val args: AlvaRiaAdviceFragmentArgs by navArgs()

    /**
     * Throws if read while no view exists, so use it only inside the view's lifetime.
     */
    private val requireBinding: AccountDeletionBinding
        get() = binding!!

    private val viewModel: AlvaRiaViewModel by activityViewModels()

    /**
     * Called by the security question dialog with both answers. Keep my Account starts
     * HomeActivity. YES, CLOSE sends the answers with the stored reason and observes the returned
     * states on the view lifecycle, so observation ends when the view is destroyed.
     */
    override fun onAnswersSubmitted(answer1: String, answer2: String) {
        AlertDialogBuilder(requireContext())
            .setTitle("One Last Check")
            .setMessage(
                "Once you close your account, you have 14 days to reactivate it. After that, " +
                    "you can't access this account again.",
            )
            .setPositiveButton("Keep my Account") { _, _ ->
                startActivity(Intent(requireContext(), HomeActivity::class.java))
            }
            .setNegativeButton("YES, CLOSE") { _, _ ->
                viewModel.alvaRia(answer1, answer2, viewModel.reason)
                    .observe(viewLifecycleOwner, stateObserver)
            }
            .show()
    }

    /**
     * Looks up the security question dialog in childFragmentManager on every state. If the dialog
     * is gone, loading, error and dialog states change nothing, while a successful result still
     * navigates away. Every state except loading resets the button label to Close my account.
     */
    private fun handleUiEvent(event: Resource<*>) {
        when (event) {
            is LoadingState -> {
                AnswerSecurityQuestionsDialogFragment.findFragment(childFragmentManager)
                    ?.setButtonLoading(true, "Closing account...")
            }

            is DataResource -> {
                AnswerSecurityQuestionsDialogFragment.findFragment(childFragmentManager)
                    ?.setButtonLoading(false, "Close my account")
                // Success is the only state that leaves this screen.
                navigateTo(
                    findNavController(),
                    R.id.action_alvaRiaAdviceFragment_to_alvaRiaSuccessFragment,
                )
            }

            is ErrorState -> {
                AnswerSecurityQuestionsDialogFragment.findFragment(childFragmentManager)
                    ?.let {
                        it.setButtonLoading(false, "Close my account")
                        showErrorDialog(it, event.message)
                    }
            }

            is DialogState -> {
                AnswerSecurityQuestionsDialogFragment.findFragment(childFragmentManager)
                    ?.let {
                        it.setButtonLoading(false, "Close my account")
                        showSuccessDialog(it.childFragmentManager)
                    }
            }
        }
    }

    /**
     * One observer instance is reused for every request started from onAnswersSubmitted.
     */
    private val stateObserver = Observer<Resource<*>> { handleUiEvent(it) }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AccountDeletionBinding.bind(view)

        // Runs only on recreation: a dialog restored by the fragment manager gets this fragment
        // set again as its listener, so answers submitted after a configuration change still reach
        // onAnswersSubmitted.
        savedInstanceState?.let {
            val dialog = AnswerSecurityQuestionsDialogFragment.findFragment(childFragmentManager)
            dialog?.listener = this
        }

        requireBinding.header.setText(viewModel.reason)
        requireBinding.continueButton.setOnClickListener {
            // Opens the support chat through the imported chat client.
            Intercom.client().present()
        }
        requireBinding.deleteAccountButton.setOnClickListener {
            AnswerSecurityQuestionsDialogFragment.show(
                childFragmentManager,
                "Close my account",
                this,
            )
        }
        // Without a movement method the text view ignores taps on clickable spans, so
        // FundingHelpLinkSpan would never fire.
        requireBinding.possibleSolution.movementMethod = LinkMovementMethod()

        val text = requireBinding.possibleSolution
        // Rebuilt on each view creation. A type other than 0, 1 or 2 matches no branch, so the
        // text view is given an empty string.
        val constructed = buildSpannedString {
            val ctx = requireContext()
            // offset is 24dp converted to pixels; offset and color are passed to appendBulleted
            // with every arrow bullet.
            val offset = dpToPx(ctx, 24F)
            val color = ContextCompat.getColor(requireContext(), R.color.colorTextDark70)
            // 0: payment issue, 1: other issue, 2: no debit card
            when (args.type) {
                // Appends an intro that names the user, followed by a single arrow bullet whose
                // text is both a link and blue.
                2 ->
                    this.append(
                        """No Card? Not a problem, ${viewModel.firstName}. Read about the other ways you can fund your savings and investments below:

""",
                    )
                        .also {
                            appendBulleted("→", offset, color) {
                                val bulletColor = ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorTextBlue,
                                )
                                val bulletSpan = ForegroundColorSpan(bulletColor)
                                // start and linkStart both hold the length before the link text,
                                // so both spans cover exactly the appended sentence.
                                // INCLUSIVE_EXCLUSIVE lets text inserted at the start join the
                                // spans, but not text added after the end.
                                val start = this.length
                                val linkSpan = FundingHelpLinkSpan(false)
                                val linkStart = this.length
                                this.append(
                                    "How to fund your savings/investment without a debit card",
                                )
                                this.setSpan(
                                    linkSpan,
                                    linkStart,
                                    this.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                                )
                                this.setSpan(
                                    bulletSpan,
                                    start,
                                    this.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                                )
                            }
                        }

                // Appends an apology that asks for details through chat, ending with a heart in
                // the dark text color.
                1 -> {
                    this.append(
                        """Hi ${viewModel.firstName}, we're sorry to hear that and we would love to take a look at the issue.

Please help us understand the issue you are facing in depth. You may share the details of the issue (include screenshots if possible) by chatting with us. We'll ensure to look into it with utmost priority and have it resolved.

Thanks! """,
                    )
                    // Create a ForegroundColorSpan with the dark text color
                    val orangeColor = ContextCompat.getColor(requireContext(), R.color.colorTextDark)
                    val greyColorSpan = ForegroundColorSpan(orangeColor)
                    // Append and color
                    val start = length
                    // start is taken just before the emoji, so only the emoji is colored.
                    append("💙")
                    setSpan(greyColorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                // Appends an intro, then three arrow bullets separated by blank lines, then a
                // closing line.
                0 ->
                    this.append(
                        """We're so sorry about that, ${viewModel.firstName}. Tap the "chat with support" button below to send the following so we can investigate this with our payment partners:

""",
                    )
                        .also {
                            appendBulleted("→", offset, color) {
                                this.append("A screenshot of the debit alert notification you received")
                            }
                        }.also {
                            // A blank line goes before each later bullet, so the bullets are
                            // spaced apart.
                            this.append("\n\n")
                            appendBulleted("→", offset, color) {
                                this.append("The bank account details the payment was made from")
                            }
                        }.also {
                            this.append("\n\n")
                            appendBulleted("→", offset, color) {
                                this.append("If it was a bank transfer, also share the bank account number you made the transfer to.")
                            }
                        }
                        .also {
                            this.append(
                                """

Once we have this, we will help resolve it right away.""",
                            )
                        }
            }
        }
        text.text = constructed
    }

    /**
     * Declared inner so it can reach the fragment's context. underline decides whether the link
     * text is underlined; this fragment passes false.
     */
    inner class FundingHelpLinkSpan(private val underline: Boolean) : ClickableSpan() {
        override fun onClick(widget: View) {
            // context is null once the fragment is detached; a tap then does nothing.
            context?.let {
                openUrl(
                    it,
                    "https://help.example/en/articles/3580541-can-i-fund-my-savings-investment-without-a-debit-card",
                )
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Set after super, which applies the link color and its own underline, so this flag
            // overrides the underline.
            ds.isUnderlineText = underline
        }
    }
}
