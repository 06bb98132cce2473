/*
 * Shows a dialog that asks for answers to two security questions, drives its Done button from the
 * states of accountViewModel.linkAccount(), and reports the answers to an AnswerListener. Once the
 * view exists, the LiveData is observed. A loading state puts the button into progress mode. Any
 * other state restores the button's call-to-action text, and a data state also fills the field
 * hints and stores the expected answers in the view model. Done checks that both fields are
 * non-blank and passes the trimmed answers on. The "Reset your questions" link asks for
 * confirmation and starts a PIN flow, and a successful PIN opens
 * SecurityQuestionIntroDialogFragment in reset mode.
 */
package com.beldavik.android.user.settings.securityquestion

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.beldavik.android.R
import com.beldavik.android.user.settings.pin.PINFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress

import dagger.hilt.android.AndroidEntryPoint

import app.binding.FragmentAnswerSecurityQuestionsBinding

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

import com.google.gson.JsonObject

import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource

import app.util.hideView
import app.util.showPinFragmentInChild as resetSecurityQuestions
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbarForFragment
import app.util.setViewAlpha as showView
import app.util.trimText as trimTextOnFocusChange

import java.util.Locale
import com.beldavik.android.user.other.base.BaseDialogFragment

@AndroidEntryPoint
class AnswerSecurityQuestionsDialogFragment : BaseDialogFragment(),
    PINFragment.OtpResultListener {
    private var _binding: FragmentAnswerSecurityQuestionsBinding? = null
    /**
     * Throws a NullPointerException while _binding is null, for example before onCreateView has
     * run.
     */
    private val binding get() = _binding!!
    /**
     * Set by show(). If it is null, Done still validates the fields but reports nothing.
     */
    var listener: AnswerListener? = null
    private val accountViewModel by viewModels<AccountViewModel>()
    /**
     * One observer instance is shared by the subscriptions in onViewCreated and onResume, so both
     * route into onStateChanged.
     */
    private val stateObserver: Observer<Resource<*>> = Observer<Resource<*>> { onStateChanged(it) }

    /**
     * Each branch except loading restores the button text from the "cta" argument, falling back to
     * "Verify". Resource subtypes other than the four listed are ignored.
     */
    private fun onStateChanged(resource: Resource<*>) {
        when (resource) {
            is LoadingState -> {
                setButtonLoading(true, "Please wait...")
            }
            is DataResource<*> -> {
                val cta = requireArguments().getString("cta", "Verify")
                setButtonLoading(false, cta)
                // The data must be a JsonObject or null, otherwise the cast throws a
                // ClassCastException.
                populateHints(resource.data as JsonObject?)
            }
            is ErrorState -> {
                val cta = requireArguments().getString("cta", "Verify")
                setButtonLoading(false, cta)
                showErrorSnackbarForFragment(resource.message)
            }
            is DialogState -> {
                val cta = requireArguments().getString("cta", "Verify")
                setButtonLoading(false, cta)
                showDialog(childFragmentManager)
            }
            else -> {

            }
        }
    }

    /**
     * Closes the dialog without calling the listener.
     */
    private fun onNavigationClick(v: View) {
        dismiss()
    }

    /**
     * On null data nothing changes and the fields keep their layout hints. Otherwise the data's
     * keys become the hints and their values become the expected answers.
     */
    private fun populateHints(onboardResponseData: JsonObject?) {
        onboardResponseData?.let {
            val hintValues = onboardResponseData.keySet()
            val hints = hintValues.toList()
            // Needs at least two hints; the first two, in the order keySet() returns them, become the
            // labels of the two answer fields.
            binding.answerLayout1.hint = hints[0]
            binding.answerLayout2.hint = hints[1]
            // Gson's toString gives JSON text, so a primitive "blue" becomes "\"blue\"", then
            // "\"BLUE\"" after uppercase, then "BLUE" once the quotes are removed.
            accountViewModel.setSecurityQuestion1Answer(onboardResponseData.get(hints[0]).toString().uppercase(Locale.ROOT).replace("\"", ""))
            accountViewModel.setSecurityQuestion2Answer(onboardResponseData.get(hints[1]).toString().uppercase(Locale.ROOT).replace("\"", ""))
        }
    }

    private fun setupViews() {
        trimTextOnFocusChange(binding.answer1)
        trimTextOnFocusChange(binding.answer2)
        // setup buttons
        val progressButton = binding.doneButton
        // The button starts out passed to hideView. Only setButtonLoading(false), reached from a
        // non-loading state, calls showView on it.
        hideView(progressButton)
        progressButton.text = requireArguments().getString("cta", "Verify")
        // The match ignores case, so a cta of "Close My Account" gives a red button and any other
        // or missing cta gives blue.
        binding.doneButton.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (requireArguments().getString("cta")?.lowercase() == "close my account") R.color.colorRed
                else R.color.colorTextBlue
            )
        )
        // Builds three runs: grey "Can’t remember? ", blue clickable "Reset your questions" and a
        // grey ".". Each run records length before appending, so its spans cover only the text
        // just added.
        binding.resetSecurityQuestions.text = SpannedString(SpannableStringBuilder().apply {
            val colorSpan = ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorTextDark70
                )
            )
            val start = length
            append("Can’t remember? ")
            setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            val resetSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Only "YES, CONTINUE" starts the PIN flow, and this fragment is passed as the
                    // PINFragment.OtpResultListener. "CANCEL" just closes the alert.
                    AlertDialogBuilder(requireContext())
                        .setTitle("Reset security questions?")
                        .setMessage("Resetting your security questions will clear your current answers. ")
                        .setPositiveButton("YES, CONTINUE") { _, _ ->
                            this@AnswerSecurityQuestionsDialogFragment.resetSecurityQuestions(
                                this@AnswerSecurityQuestionsDialogFragment
                            )
                        }
                        .setNegativeButton("CANCEL") { _, _ -> }
                        .show()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Keeps the link's default drawing state but removes its underline.
                    ds.isUnderlineText = false
                }
            }

            val colorSpan2 = ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorTextBlue
                )
            )
            val start2 = length
            append("Reset your questions")
            setSpan(colorSpan2, start2, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(resetSpan, start2, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            val colorSpan3 = ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorTextDark70
                )
            )
            val start3 = length
            append(".")
            setSpan(colorSpan3, start3, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        })
        // Without LinkMovementMethod, the ClickableSpan would never receive taps.
        binding.resetSecurityQuestions.movementMethod = LinkMovementMethod.getInstance()

        binding.doneButton.setOnClickListener { v ->
            onDoneClicked(v)
        }
    }

    private fun onDoneClicked(v: View) {
        // Trims again at submission, so the listener never gets surrounding whitespace, whatever
        // state the fields are in.
        if (validateAnswers()) {
            listener?.onAnswersSubmitted(
                binding.answer1.text.toString().trim(),
                binding.answer2.text.toString().trim()
            )
        }
    }

    private fun validateAnswers(): Boolean {
        // isNullOrBlank treats whitespace-only input such as "   " as unanswered, so it shows the
        // snackbar and returns false.
        if (binding.answer1.text.isNullOrBlank() || binding.answer2.text.isNullOrBlank()) {
            showErrorSnackbarForFragment(
                "Please answer all questions."
            )
            return false
        }
        return true
    }

    override fun onPinResult(success: Boolean, pin: String, cca: String?) {
        // A failed PIN result does nothing. On success the verified pin is handed to the intro
        // dialog in the child manager with reset set.
        if (success) {
            SecurityQuestionIntroDialogFragment.show(childFragmentManager, pin, reset = true)
        }
    }

    /**
     * Every access goes through _binding with safe calls, so when no binding exists the button is
     * left untouched.
     */
    fun setButtonLoading(isLoading: Boolean, message: String) {
        if (isLoading) {
            // In loading mode the button shows a white progress indicator with the message as its
            // text. The other branch restores the message as plain text after calling showView.
            _binding?.doneButton?.showProgress {
                buttonText = message
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            _binding?.doneButton?.let { hideView(it) }
        } else {
            _binding?.doneButton?.let { it.showView() }
            _binding?.doneButton?.hideProgress(message)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAnswerSecurityQuestionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // pendingObserve lives in the companion, so it is shared by all instances. The first
        // instance to resume after setPendingFlag(true) clears the flag and subscribes to
        // linkAccount() once more.
        if (pendingObserve) {
            pendingObserve = false
            accountViewModel.linkAccount().observe(viewLifecycleOwner, stateObserver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { v -> onNavigationClick(v) }
        setupViews()
        // Tied to viewLifecycleOwner, so delivery stops when the dialog's view is destroyed.
        accountViewModel.linkAccount().observe(viewLifecycleOwner, stateObserver)
    }

    interface AnswerListener {
        fun onAnswersSubmitted(answer1: String, answer2: String)
    }

    companion object {
        private var pendingObserve = false
        fun findFragment(fragmentManager: FragmentManager): AnswerSecurityQuestionsDialogFragment? {
            // Uses the same tag that show() registers the dialog under.
            return fragmentManager.findFragmentByTag("AnswerSecurityQuestionsDialogFragment") as? AnswerSecurityQuestionsDialogFragment
        }

        fun show(
            fragmentManager: FragmentManager,
            cta: String,
            answerSecurityQuestionListener: AnswerSecurityQuestionsDialogFragment.AnswerListener
        ) {
            // Reuses a dialog already registered under the tag. Its arguments and listener are
            // replaced on every call, and show() is called only when it is not yet added.
            var fragment =
                fragmentManager.findFragmentByTag("AnswerSecurityQuestionsDialogFragment") as? AnswerSecurityQuestionsDialogFragment
            if (fragment == null) {
                fragment = AnswerSecurityQuestionsDialogFragment()
            }
            fragment.arguments = bundleOf(
                "cta" to cta
            )
            fragment.listener = answerSecurityQuestionListener
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, "AnswerSecurityQuestionsDialogFragment")
            }
        }

        fun setPendingFlag(isPending: Boolean){
            // Sets the shared flag that the next onResume reads and clears.
            pendingObserve = isPending
        }
    }
}
