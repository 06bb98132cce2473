/*
 * Runs the account-closing reason screen, which works in two modes picked by viewModel.isDelete: a
 * list of reasons for closing the account, and a shorter list of security reasons. Picking a
 * reason in closing mode calls showStep, which swaps the visible groups, link text and button
 * handlers. In the security mode, showReasonInput prepares a jump to the verification screen. The
 * closing path ends in AnswerSecurityQuestionsDialogFragment; its answers come back through
 * onAnswersSubmitted, then a confirmation dialog, then viewModel.alvaRia, whose Resource stream
 * onVerificationEvent turns into dialog button state and navigation. The picked position and
 * reason live in the activity-scoped view model, so they outlast this view.
 */
package com.beldavik.android.user.termination

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.settings.securityquestion.AnswerSecurityQuestionsDialogFragment
import com.beldavik.android.user.termination.viewmodels.AlvaRiaViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AccountDeletionBinding2 as AccountDeletionBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.AppHelper
import app.util.FilterableArrayAdapter
import app.util.appendBulleted
import app.util.showNoInternetSheet as dismissDialogs
import app.util.dpToPx
import app.util.setViewAlpha as fadeView
import app.util.hideView
import app.util.navigateTo
import app.util.navigateSafely as navigateToDestination
import app.util.openUrl
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog

/**
 * Hilt-injected fragment that also acts as the answer listener for the security-question dialog it
 * opens as a child fragment.
 */
@AndroidEntryPoint
class AlvaRiaReasonFragment :
    Hilt_AlvaRiaReasonFragment(R.layout.fragment_terminate_account_reason),
    AnswerSecurityQuestionsDialogFragment.AnswerListener {

    /**
     * Holds the view binding only between onViewCreated and onDestroyView; it is null outside that
     * window.
     */
    private var _binding: AccountDeletionBinding? = null
    /**
     * Throws if read while _binding is null, so view code must only run while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so selectedPos, reason and isDelete are shared with the other
     * fragments of the flow and survive view recreation.
     */
    private val viewModel: AlvaRiaViewModel by activityViewModels()


    /**
     * Lays out the screen for a closing-mode reason, where step is that reason's index in the
     * closing list and reason is its label. Each call sets the listeners for both buttons again,
     * so only the handlers for the current step stay attached.
     */
    private fun showStep(step: Int, reason: String) {
        // Index 0 is the payments reason; it shows the three payment cards set up in onViewCreated
        // and hides the continue button, since each card does its own navigation.
        binding.paymentIssueGroup.isVisible = step == 0
        // Index 10 is "Others", which needs the free-text why field.
        binding.whyGroup.isVisible = step == 10
        binding.continueButton.isGone = step == 0
        binding.otherAcctEmailLayout.isVisible = step == 9
        // Indexes 9 and 10 lead straight to closing and get the red button; all other indexes get
        // blue. For example, step 3 gives colorTextBlue and step 10 gives colorRed.
        binding.continueButton.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (step != 9 && step != 10) {
                    R.color.colorTextBlue
                } else {
                    R.color.colorRed
                }
            )
        )
        // Muted color for the bullet markers, and link color for the tappable phrases in the
        // advice text.
        val lightColor =
            ContextCompat.getColor(requireContext(), R.color.colorTextDark70)
        val linkColor =
            ContextCompat.getColor(requireContext(), R.color.colorTextBlue)
        // Captures this step's label, so a tap on the delete button stores it as the reason before
        // the security questions are shown.
        binding.deleteAccountButton.setOnClickListener {
            submitReasonAndConfirm(reason, it)
        }
        // Steps 1 to 8 fill possibleSolution with advice and links and keep the delete button as
        // the way out. Steps 9 and 10 hide the advice and turn the continue button into the close
        // action.
        when (step) {
            9 -> {
                binding.possibleSolution.isVisible = false
                binding.havingIssue.isVisible = false
                binding.deleteAccountButton.isVisible = false
                binding.continueButton.text = "Close my account"
                // The email must be checked before the security questions open; see
                // submitOtherAccountEmail.
                binding.continueButton.setOnClickListener {
                    submitOtherAccountEmail(reason, it)
                }
            }
            10 -> {
                binding.possibleSolution.isVisible = false
                binding.havingIssue.isVisible = false
                binding.deleteAccountButton.isVisible = false
                binding.continueButton.text = "Close my account"
                // Here the typed why text, not the list label, becomes the reason.
                binding.continueButton.setOnClickListener {
                    submitSecurityAnswerCheck(it)
                }
            }
            // Index 1: offers save and invest help links, plus a support chat through the continue
            // button.
            1 -> {
                // Each linked phrase sits inside a ForegroundColorSpan and a ClickableSpan. Taps
                // reach the ClickableSpan because possibleSolution gets a LinkMovementMethod in
                // onViewCreated.
                val solutionText = buildSpannedString {
                    append("Hey ${viewModel.firstName}, we'd be happy to guide you. What would you like to do on Pennyjar?\n\n")
                    // Adds an arrow-marked item. It passes 24dp converted to pixels and the muted
                    // color to appendBulleted.
                    appendBulleted("→", requireContext().dpToPx(24f), lightColor) {
                        append("Save? Here's ")
                        inSpans(ForegroundColorSpan(linkColor)) {
                            inSpans(SavePlanLinkSpan(false)) {
                                append("how to create your first savings plan")
                            }
                        }
                    }

                    // Blank line between the two bulleted items.
                    append("\n\n")
                    appendBulleted("→", requireContext().dpToPx(24f), lightColor) {
                        append("Invest? Here's ")
                        inSpans(ForegroundColorSpan(linkColor)) {
                            inSpans(InvestLinkSpan(false)) {
                                append("how you can buy your first investment")
                            }
                        }
                    }

                }
                // Text, visibility, button label and handler are all set together, so nothing from
                // a step picked earlier is left on screen.
                binding.possibleSolution.text = solutionText
                binding.possibleSolution.isVisible = true
                binding.havingIssue.isVisible = true
                binding.havingIssue.text = "Still need some guidance?"
                // Only this step shows the havingIssue line above the chat button.
                binding.continueButton.text = "Chat with support"
                binding.continueButton.setOnClickListener { openIntercomChat(it) }
                binding.deleteAccountButton.isVisible = true
            }
            // Index 2: links to a feedback form; the continue button leaves the flow by finishing
            // the activity.
            2 -> {
                val solutionText = buildSpannedString {
                    append("Did we do something wrong, ${viewModel.firstName}? You can ")
                    inSpans(ForegroundColorSpan(linkColor)) {
                        inSpans(WhatsWrongFormSpan(false)) {
                            append("let us know here")
                        }
                    }
                    append(". We'd love to hear from you on how we can do better.")
                }
                binding.possibleSolution.text = solutionText
                binding.possibleSolution.isVisible = true
                binding.havingIssue.isVisible = false
                binding.continueButton.text = "Continue using Pennyjar"
                binding.continueButton.setOnClickListener { finishAfterContinue(it) }
                binding.deleteAccountButton.isVisible = true
            }
            // Index 3: asks for expectations through a form link; continuing finishes the
            // activity.
            3 -> {
                val solutionText = buildSpannedString {
                    append("Hey ${viewModel.firstName}, we'd like to know more about what you would have expected. Your response helps us build a product that works for you and others like you.\n\n")
                    inSpans(ForegroundColorSpan(linkColor)) {
                        inSpans(ServeBetterFormSpan(false)) {
                            append("Share with us here")
                        }
                    }
                }
                binding.possibleSolution.text = solutionText
                binding.possibleSolution.isVisible = true
                binding.havingIssue.isVisible = false
                binding.continueButton.text = "Continue using Pennyjar"
                binding.continueButton.setOnClickListener { finishAfterContinueShare(it) }
                binding.deleteAccountButton.isVisible = true
            }
            // Index 4 of the closing list: asks why the app is unused through a form link.
            4 -> {
                val solutionText = buildSpannedString {
                    append("Before you leave, please ")
                    inSpans(ForegroundColorSpan(linkColor)) {
                        inSpans(WhatsWrongFormSpanTwo(false)) {
                            append("tell us why you're not using the app")
                        }
                    }
                    append(".\n\nThis helps us know how we can improve. Thank you")
                }
                binding.possibleSolution.text = solutionText
                binding.possibleSolution.isVisible = true
                binding.havingIssue.isVisible = false
                binding.continueButton.text = "Continue using Pennyjar"
                binding.continueButton.setOnClickListener { finishAfterContinueTell(it) }
                binding.deleteAccountButton.isVisible = true
            }
            // Index 5: the same save and invest links as step 1, but with its own span classes and
            // a support chat button.
            5 -> {
                val solutionText = buildSpannedString {
                    append("We're sorry you're having a hard time using our app. What are you trying to do?\n\n")
                    appendBulleted("→", requireContext().dpToPx(24f), lightColor) {
                        append("Save? Here's ")
                        inSpans(ForegroundColorSpan(linkColor)) {
                            inSpans(SavePlanLinkSpanTwo(false)) {
                                append("how to create your first savings plan")
                            }
                        }
                    }

                    append("\n\n")
                    appendBulleted("→", requireContext().dpToPx(24f), lightColor) {
                        append("Invest? Here's ")
                        inSpans(ForegroundColorSpan(linkColor)) {
                            inSpans(InvestLinkSpanTwo(false)) {
                                append("how you can buy your first investment")
                            }
                        }
                    }

                }

                binding.possibleSolution.text = solutionText
                binding.possibleSolution.isVisible = true
                binding.havingIssue.isVisible = false
                binding.continueButton.text = "Chat with support"
                binding.continueButton.setOnClickListener { openIntercomChatFromSupport(it) }
                binding.deleteAccountButton.isVisible = true
            }
            // Index 6: asks how to serve the user better through a form link.
            6 -> {
                val solutionText = buildSpannedString {
                    append("We built Pennyjar to help you on your journey towards building your wealth and achieving your goals. We're always open to learning more on how we can do this. ")
                    inSpans(ForegroundColorSpan(linkColor)) {
                        inSpans(ServeBetterFormSpanTwo(false)) {
                            append("Please tell us how we can serve you better")
                        }
                    }
                }
                binding.possibleSolution.text = solutionText
                binding.possibleSolution.isVisible = true
                binding.havingIssue.isVisible = false
                binding.continueButton.text = "Continue using Pennyjar"
                binding.continueButton.setOnClickListener { finishAfterServeBetter(it) }
                binding.deleteAccountButton.isVisible = true
            }
            // Index 7: explains data retention and links to the privacy and security pages.
            7 -> {
                val solutionText = buildSpannedString {
                    append("Hi ${viewModel.firstName}, we understand how you might feel about leaving data footprints. We take data security seriously and will not sell or unlawfully use or expose your data. We retain data in order to comply with legal and regulatory requirements. \n\nYou can read more about our ")
                    inSpans(ForegroundColorSpan(linkColor)) {
                        inSpans(PrivacyPolicySpan(false)) {
                            append("privacy policy")
                        }
                    }
                    append(" and our ")
                    inSpans(ForegroundColorSpan(linkColor)) {
                        inSpans(SecurityPolicySpan(false)) {
                            append("security measures")
                        }
                    }
                    append(".")
                }
                binding.possibleSolution.text = solutionText
                binding.possibleSolution.isVisible = true
                binding.havingIssue.isVisible = false
                binding.continueButton.text = "Continue using Pennyjar"
                binding.continueButton.setOnClickListener { finishAfterPrivacy(it) }
                binding.deleteAccountButton.isVisible = true
            }
            // Index 8: save and invest links under a different intro, with continue finishing the
            // activity.
            8 -> {
                val solutionText = buildSpannedString {
                    append("Maybe this wasn't planned but we'd still like to help you attain financial freedom. Here's what you can do on Pennyjar:\n\n")
                    appendBulleted("→", requireContext().dpToPx(24f), lightColor) {
                        append("Save: Here's ")
                        inSpans(ForegroundColorSpan(linkColor)) {
                            inSpans(SavePlanLinkSpanThree(false)) {
                                append("how to create your first savings plan")
                            }
                        }
                    }

                    append("\n\n")
                    appendBulleted("→", requireContext().dpToPx(24f), lightColor) {
                        append("Invest: Here's ")
                        inSpans(ForegroundColorSpan(linkColor)) {
                            inSpans(InvestLinkSpanThree(false)) {
                                append("how you can buy your first investment")
                            }
                        }
                    }

                }
                binding.possibleSolution.text = solutionText
                binding.possibleSolution.isVisible = true
                binding.havingIssue.isVisible = false
                binding.continueButton.text = "Continue using Pennyjar"
                binding.continueButton.setOnClickListener { finishAfterSecurity(it) }
                binding.deleteAccountButton.isVisible = true
            }
            else -> {
                // Reached by any index outside 0 to 10. It hides the advice and delete button but
                // keeps the continue button's last label and handler.
                binding.possibleSolution.isVisible = false
                binding.havingIssue.isVisible = false
                binding.deleteAccountButton.isVisible = false
            }
        }
    }

    /**
     * Security-mode counterpart of showStep, where step indexes the security list. Only index 4,
     * "Others", asks for a typed reason.
     */
    private fun showReasonInput(step: Int, reason: String) {
        val whyNeeded = step == 4
        binding.whyGroup.isVisible = whyNeeded
        // Sets the handler again on every pick, so whyNeeded and reason always match the latest
        // selection.
        binding.continueButton.setOnClickListener { submitReasonAndNavigate(whyNeeded, reason, it) }
        binding.continueButton.isVisible = true
    }

    /**
     * One shared Observer instance that feeds every closing-request event into
     * onVerificationEvent.
     */
    private val stateObserver = Observer<Resource<*>> {
        onVerificationEvent(it)
    }

    /**
     * Switches the continue button between a progress state labelled for email verification and
     * its normal "Close my Account" label, using the progressbutton library's showProgress and
     * hideProgress.
     */
    private fun showVerificationProgress(show: Boolean) {
        val button = binding.continueButton
        if (show) {
            button.hideView()
            button.showProgress {
                buttonText = "Verifying email..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorTextWhite)
            }
        } else {
            // On the way back, the button is faded in through the app helper before its progress
            // indicator is removed.
            button.fadeView()
            button.hideProgress("Close my Account")
        }
    }

    /**
     * Called by the security-question dialog with both answers. Nothing is sent until the user
     * confirms in a second dialog.
     */
    override fun onAnswersSubmitted(answer1: String, answer2: String) {
        // The positive button keeps the account and opens HomeActivity. The negative button sends
        // both answers and viewModel.reason to viewModel.alvaRia and observes the result for this
        // view's lifetime.
        AlertDialogBuilder(requireContext())
            .setTitle("One Last Check")
            .setMessage("Once you close your account, you have 14 days to reactivate it. After that, you can't access this account again.")
            .setPositiveButton("Keep my Account") { dialog, which ->
                startActivity(
                    Intent(
                        requireContext(),
                        HomeActivity::class.java
                    )
                )
            }
            .setNegativeButton("YES, CLOSE") { dialog, which ->
                viewModel.alvaRia(answer1, answer2, viewModel.reason).observe(
                    viewLifecycleOwner,
                    stateObserver
                )
            }
            .show()
    }

    /**
     * Clears the binding before the view goes away, so the destroyed view hierarchy is not held
     * beyond the view's life.
     */
    override fun onDestroyView() {
        this._binding = null
        super.onDestroyView()
    }

    /**
     * Binds the view, builds the reason list for the current mode, restores any earlier pick and
     * wires all listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = AccountDeletionBinding.bind(view)
        // After recreation the security-question dialog may be restored without its listener.
        // Linking it back here lets its answers still reach onAnswersSubmitted.
        savedInstanceState?.let {
            AnswerSecurityQuestionsDialogFragment.findFragment(childFragmentManager)
                ?.listener = this
        }
        // The order of this list is what showStep's step numbers mean. Reordering it changes which
        // screen each reason opens.
        val reasonMsgs: List<String>
        if (viewModel.isDelete) {
            reasonMsgs = listOf(
                "I have issues with payments",
                "I don't know what to do",
                "I'm not just interested",
                "It's not what I expected",
                "I'm not using it",
                "It feels difficult to use",
                "It lacks the features I need",
                "I want to erase my data",
                "I can't remember signing up",
                "I have another account",
                "Others"
            )
        } else {
            // In security mode only index 4, "Others", asks for typed text in showReasonInput.
            reasonMsgs = listOf(
                "My device got stolen",
                "My email was hacked",
                "Someone else logged into my account",
                "There was an unauthorised transaction on my account",
                "Others"
            )
        }
        // Loads the list for the current mode into the reason field through the app's
        // FilterableArrayAdapter.
        binding.reasonInput.setAdapter(
            FilterableArrayAdapter(
                requireContext(),
                R.layout.list_item,
                reasonMsgs
            )
        )
        // -1 means nothing has been picked yet. Any other value is an index saved in the shared
        // view model from an earlier pick.
        if (viewModel.selectedPos != -1) {
            // Assumes the saved index fits the list of the current mode. For example, 10 is only
            // valid in closing mode.
            val reason = reasonMsgs[viewModel.selectedPos]
            // Runs on viewLifecycleOwner's scope, so it is cancelled if the view is destroyed
            // during the delay and never reads a null binding.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // Restores the previous selection after a short delay
                delay(100L)
                // Calls setText with false as the second argument.
                binding.reasonInput.setText(reason, false)
            }
            // Rebuilds the matching layout straight away, so only the visible label waits for the
            // delay.
            if (viewModel.isDelete) {
                showStep(viewModel.selectedPos, reason)
            } else {
                showReasonInput(viewModel.selectedPos, reason)
            }
        }

        if (viewModel.isDelete) {
            binding.header.text = "Oops! What’s wrong?"
            binding.subHeader.text = "Why do you want to close your account?"
            // Needed for the ClickableSpans inside possibleSolution to react to taps.
            binding.possibleSolution.movementMethod = LinkMovementMethod()
            // Saves the position first, so a recreated view can restore it through the block
            // above.
            binding.reasonInput.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    viewModel.selectedPos = position
                    showStep(position, reasonMsgs[position])
                }

            // Each payment card stores its own visible text as the reason and opens the advice
            // screen with a fixed index: 0, 1 or 2 for the three cards.
            binding.paymentNotReflectingCard.setOnClickListener {
                viewModel.reason = binding.paymentNotReflectingText.text.toString()
                findNavController().navigateTo(
                    AlvaRiaReasonFragmentDirections.actionToAlvaRiaAdviceFragment(0)
                )
            }

            binding.transactionFailingCard.setOnClickListener {
                viewModel.reason = binding.transactionFailingText.text.toString()
                findNavController().navigateTo(
                    AlvaRiaReasonFragmentDirections.actionToAlvaRiaAdviceFragment(1)
                )
            }

            binding.dontHaveCard.setOnClickListener {
                viewModel.reason = binding.dontHaveCardText.text.toString()
                findNavController().navigateTo(
                    AlvaRiaReasonFragmentDirections.actionToAlvaRiaAdviceFragment(2)
                )
            }
            // Only afterTextChanged does anything: it clears the email error as soon as the user
            // edits the field.
            binding.otherAcctEmailInput.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    binding.otherAcctEmailLayout.error = null
                }
            })
        } else {
            // Security mode only needs the typed-reason check, not the advice steps.
            binding.reasonInput.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    viewModel.selectedPos = position
                    showReasonInput(position, reasonMsgs[position])
                }
        }

        // Clears the "required" error on the why field whenever its text changes, in either mode.
        binding.whyInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.whyLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * Security-mode submit: stores the reason and goes to the verification screen.
     */
    private fun submitReasonAndNavigate(
        whyNeeded: Boolean,
        reason: String,
        view: View
    ) {
        // When text is required, the lambda's return leaves the whole method, because also is
        // inline. An empty field therefore sets the error and skips both the assignment and the
        // navigation. Otherwise the typed text is stored; when no text is needed, the list label
        // is stored.
        viewModel.reason =
            if (whyNeeded) binding.whyInput.text.also {
                if (it.isNullOrEmpty()) {
                    binding.whyLayout.error = "This is required"
                    return
                }
            }.toString() else reason
        // Goes to the verification screen through the app's navigateSafely helper, imported here
        // as navigateToDestination.
        findNavController().navigateToDestination(
            R.id.action_alvaRiaReasonFragment_to_alvaRiaVerificationFragment
        )
    }

    /**
     * Delete-button handler for steps 1 to 8: stores the picked label, then asks the security
     * questions with this fragment as listener.
     */
    private fun submitReasonAndConfirm(
        reason: String,
        view: View
    ) {
        viewModel.reason = reason
        AnswerSecurityQuestionsDialogFragment
            .show(childFragmentManager, "Close my account", this@AlvaRiaReasonFragment)
    }

    /**
     * Handler for step 10: the typed why text must not be empty and becomes the reason before the
     * questions are asked.
     */
    private fun submitSecurityAnswerCheck(view: View) {

        if (binding.whyInput.text.isNullOrEmpty()) {
            binding.whyLayout.error = "This is required"
            return
        } else {
            viewModel.reason = binding.whyInput.text.toString()
            AnswerSecurityQuestionsDialogFragment
                .show(
                    childFragmentManager,
                    "Close my account",
                    this@AlvaRiaReasonFragment
                )
        }
    }

    /**
     * Handler for step 9: checks the other account's email and has it verified before the security
     * questions open.
     */
    private fun submitOtherAccountEmail(reason: String, view: View) {
        val email = binding.otherAcctEmailInput.text.toString().lowercase().trim()
        // Invalid input shows the string-resource error and focuses the field, and no request is
        // made.
        if (!AppHelper.isValidEmail(email)) {
            binding.otherAcctEmailLayout.error = getString(R.string.error_invalid_email)
            binding.otherAcctEmailInput.requestFocus()
            return
        }
        // Compares with customDataSource.auth ignoring case and stops with an error when they
        // match.
        if (email.equals(customDataSource.auth, true)) {
            binding.otherAcctEmailLayout.error = "You entered the email of the account you're closing. Stop teasing, please"
            binding.otherAcctEmailInput.requestFocus()
            return
        }
        // Each tap starts a new request and adds a new observer tied to the view's lifecycle.
        viewModel.requestEmailVerification(email)
            .observe(viewLifecycleOwner) { resource ->
                when (resource) {
                    is LoadingState -> {
                        // Loading puts the continue button into its "Verifying email..." progress
                        // state.
                        showVerificationProgress(true)
                    }
                    is DataResource -> {
                        // On success the list label is stored as the reason and the security
                        // questions are shown.
                        viewModel.reason = reason
                        AnswerSecurityQuestionsDialogFragment
                            .show(
                                childFragmentManager,
                                "Close my account",
                                this@AlvaRiaReasonFragment
                            )
                    }
                    is ErrorState -> {
                        // show error message
                        showVerificationProgress(false)
                        // On error the progress is undone and a field error explains that the
                        // other account could not be found.
                        binding.otherAcctEmailLayout.error = "We couldn't find your other account. Please confirm it exists before closing this."
                    }
                    is DialogState -> {
                        // On DialogState the progress is undone and the dismissDialogs alias is
                        // called on this fragment's child manager.
                        showVerificationProgress(false)
                        childFragmentManager.dismissDialogs()
                    }
                }
            }
    }

    /**
     * Maps each closing-request state onto the open security-question dialog. The dialog is looked
     * up each time, and nothing happens to it if it is not present.
     */
    private fun onVerificationEvent(event: Resource<*>) {
        when (event) {
            is LoadingState -> {
                // While the request runs, the dialog's button shows "Closing account..." as a
                // loading state.
                AnswerSecurityQuestionsDialogFragment
                    .findFragment(childFragmentManager)
                    ?.setButtonLoading(true, "Closing account...")
            }
            is DataResource -> {
                // On success the dialog's button is reset and the app moves to the success screen.
                AnswerSecurityQuestionsDialogFragment
                    .findFragment(childFragmentManager)
                    ?.setButtonLoading(false, "Close my account")
                // Navigation happens whether or not the dialog was found.
                findNavController().navigateToDestination(
                    R.id.action_alvaRiaReasonFragment_to_alvaRiaSuccessFragment
                )
            }
            is ErrorState -> {
                // On error the button is reset and event.message is shown through the dialog, so
                // the user can retry with other answers.
                AnswerSecurityQuestionsDialogFragment
                    .findFragment(childFragmentManager)
                    ?.also {
                        it.setButtonLoading(false, "Close my account")
                        it.showErrorDialog(event.message)
                    }
            }
            is DialogState -> {
                // On DialogState the button is reset and the dismissDialogs alias is called on the
                // dialog's own child manager.
                AnswerSecurityQuestionsDialogFragment
                    .findFragment(childFragmentManager)
                    ?.also {
                        it.setButtonLoading(false, "Close my account")
                        it.childFragmentManager.dismissDialogs()
                    }
            }
        }
    }

    /**
     * Step 1 handler: opens the Intercom messenger.
     */
    private fun openIntercomChat(view: View) {
        Intercom.client().present()
    }

    /**
     * Continue handlers for steps 2, 3, 4, 6, 7 and 8 all end the host activity, which closes the
     * whole flow. The view parameter is not used.
     */
    private fun finishAfterContinue(view: View) {
        activity?.finish()
    }

    private fun finishAfterContinueShare(view: View) {
        activity?.finish()
    }

    private fun finishAfterContinueTell(view: View) {
        activity?.finish()
    }

    /**
     * Step 5 handler: opens the Intercom messenger just like step 1.
     */
    private fun openIntercomChatFromSupport(view: View) {
        Intercom.client().present()
    }

    private fun finishAfterServeBetter(view: View) {
        activity?.finish()
    }

    private fun finishAfterPrivacy(view: View) {
        activity?.finish()
    }

    private fun finishAfterSecurity(view: View) {
        activity?.finish()
    }

    /**
     * The span classes below share one pattern. Each opens a fixed page through the app's openUrl
     * helper, but only while the fragment is attached to a context.
     */
    inner class WhatsWrongFormSpan(val underline: Boolean) : ClickableSpan() {

        override fun onClick(widget: View) {
            context?.let {
                it.openUrl("https://coda.io/form/Whats-wrong_drIEW0B83lV")
            }
        }

        /**
         * Keeps ClickableSpan's default link styling, then sets underlining from the constructor
         * flag. Every use in showStep passes false, so no link is underlined.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
    }

    /**
     * Form link used in step 3's advice text.
     */
    inner class ServeBetterFormSpan(val underline: Boolean) : ClickableSpan() {

        override fun onClick(widget: View) {
            context?.let {
                it.openUrl("https://coda.io/form/How-Can-We-Serve-you-Better_dMim094U2qO")
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
    }

    /**
     * Same target as WhatsWrongFormSpan, used in step 4's advice text.
     */
    inner class WhatsWrongFormSpanTwo(val underline: Boolean) : ClickableSpan() {

        override fun onClick(widget: View) {
            context?.let {
                it.openUrl("https://coda.io/form/Whats-wrong_drIEW0B83lV")
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
    }

    /**
     * Same target as ServeBetterFormSpan, used in step 6's advice text.
     */
    inner class ServeBetterFormSpanTwo(val underline: Boolean) : ClickableSpan() {

        override fun onClick(widget: View) {
            context?.let {
                it.openUrl("https://coda.io/form/How-Can-We-Serve-you-Better_dMim094U2qO")
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
    }

    /**
     * The privacy policy link in step 7's advice text.
     */
    inner class PrivacyPolicySpan(val underline: Boolean) : ClickableSpan() {

        override fun onClick(widget: View) {
            context?.let {
                it.openUrl("https://pennyjar.example/privacy")
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
    }

    /**
     * The security measures link in step 7's advice text.
     */
    inner class SecurityPolicySpan(val underline: Boolean) : ClickableSpan() {

        override fun onClick(widget: View) {
            context?.let {
                it.openUrl("https://pennyjar.example/security")
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
    }

    /**
     * The savings-plan link for step 1. The Two and Three variants below open the same page for
     * steps 5 and 8.
     */
    inner class SavePlanLinkSpan(val underline: Boolean) : ClickableSpan() {

        override fun onClick(widget: View) {
            context?.let {
                it.openUrl("https://help.pennyjar.example/en/articles/how-to-create-a-savings-plan")
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
    }

    /**
     * The investment link for step 1. The Two and Three variants below open the same page for
     * steps 5 and 8.
     */
    inner class InvestLinkSpan(val underline: Boolean) : ClickableSpan() {

        override fun onClick(widget: View) {
            context?.let {
                it.openUrl("https://help.pennyjar.example/en/articles/types-of-investment-plans")
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
    }

    /**
     * Savings-plan link for step 5.
     */
    inner class SavePlanLinkSpanTwo(val underline: Boolean) : ClickableSpan() {

        override fun onClick(widget: View) {
            context?.let {
                it.openUrl("https://help.pennyjar.example/en/articles/how-to-create-a-savings-plan")
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
    }

    /**
     * Investment link for step 5.
     */
    inner class InvestLinkSpanTwo(val underline: Boolean) : ClickableSpan() {

        override fun onClick(widget: View) {
            context?.let {
                it.openUrl("https://help.pennyjar.example/en/articles/types-of-investment-plans")
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
    }

    /**
     * Savings-plan link for step 8.
     */
    inner class SavePlanLinkSpanThree(val underline: Boolean) : ClickableSpan() {

        override fun onClick(widget: View) {
            context?.let {
                it.openUrl("https://help.pennyjar.example/en/articles/how-to-create-a-savings-plan")
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
    }

    /**
     * Investment link for step 8.
     */
    inner class InvestLinkSpanThree(val underline: Boolean) : ClickableSpan() {

        override fun onClick(widget: View) {
            context?.let {
                it.openUrl("https://help.pennyjar.example/en/articles/types-of-investment-plans")
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
    }
}
