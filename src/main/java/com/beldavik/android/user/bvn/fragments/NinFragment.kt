/*
 * Shows a form for an 11-character NIN and a date of birth, checks both locally, then submits them
 * through the shared NinViewModel and reacts to the LiveData states it returns. onViewCreated
 * binds the layout, reuses the BVN layout's views with NIN texts, builds a clickable dial-code
 * hint, prefills the date of birth from AccountViewModel and wires the listeners. The submit
 * button runs validateInputs before verifyNin, and the keyboard action on the date field goes
 * through that same click. verifyNin drives the button's progress state through setLoading and, on
 * success, shows a toast and finishes the host activity. The binding is held only between
 * onViewCreated and onDestroyView.
 */
package com.beldavik.android.user.bvn.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.beldavik.android.user.other.InfoDialogFragment

import dagger.hilt.android.AndroidEntryPoint

import com.beldavik.android.R
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress


import resource.DialogState as EmptyResource
import resource.ErrorState as ErrorResource
import resource.LoadingState as LoadingResource
import resource.DataResource as SuccessResource

import app.binding.FragmentNinBinding

import com.beldavik.android.user.viewmodels.AccountViewModel
import com.beldavik.android.user.viewmodels.NinViewModel

import app.util.AppHelper as AmountValidator
import app.util.SeparatorTextWatcher as DateInputWatcher
import common.ViewUtils

import app.util.EdgeToEdgeUtils

@AndroidEntryPoint
class NinFragment : Hilt_NinFragment(R.layout.fragment_nin) {

    /**
     * Both view models are scoped to the activity, so their state is shared with other fragments
     * of that activity and outlives this fragment's view.
     */
    private val ninViewModel: NinViewModel by activityViewModels()
    private val userViewModel: AccountViewModel by activityViewModels()
    /**
     * Nullable so the view tree can be released in onDestroyView; requireBinding throws
     * IllegalStateException if it is reached outside the view's lifetime.
     */
    private var binding: FragmentNinBinding? = null
    private fun requireBinding(): FragmentNinBinding = checkNotNull(binding)

    override fun onDestroyView() {
        // Cleared before super so the fragment stops holding the destroyed views.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentNinBinding.bind(view)

        // A null bundle means a first creation rather than a restore, so the screen view is
        // tracked once per visit; the entry point falls back to "profile" when the intent lacks
        // the extra.
        when (savedInstanceState) {
            null -> tracker().trackNinScreenViewed(
                ninViewModel.trackingId(), activity?.intent?.getStringExtra("entryPoint") ?: "profile"
            )
        }

        // Set texts
        requireBinding().title.text = "Verify your identity"
        requireBinding().subText.text =
            "Please enter your National Identification Number (NIN). This helps us comply with regulatory requirements and further confirm your identity."

        // UI control
        requireBinding().subText.isVisible = true
        requireBinding().bvnLayout.hint = "NIN"
        requireBinding().button.text = getString(R.string.submitButtonLabel)

        // Hide BVN-specific stuff
        requireBinding().whyBvn.isGone = true
        requireBinding().addLater.isGone = true
        requireBinding().gotIssue.isGone = true
        requireBinding().gotIssueNin.isVisible = true

        // Make gotIssueNin text clickable
        requireBinding().gotIssueNin.movementMethod = LinkMovementMethod.getInstance()
        // Highlight color for the dial code
        val baseColor = ContextCompat.getColor(view.context, R.color.dial_code_highlight)

// Build the formatted text
        val builder = SpannableStringBuilder().apply {
            append("Can't remember your NIN? Dial ")

            // Prepare spans
            val colorSpan = ForegroundColorSpan(baseColor)
            // colorStart is taken before the dial code is appended, so the color span covers
            // exactly the same "*346# " range as the click span.
            val colorStart = length
            // Passing false makes the link draw without an underline, so only the color marks it.
            val dialSpan = DialSpan(false, this@NinFragment)

            // Dial code part, clickable and colored
            append("*346# ")
            // The start is the length after appending minus the appended text's length: the
            // 30-character prefix plus the 6-character code gives the range 30 to 36.
            setSpan(
                dialSpan,
                length - "*346# ".length,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // INCLUSIVE_EXCLUSIVE keeps text appended at the end outside the span, so "to retrieve
            // it." stays plain and unclickable.
            setSpan(colorSpan, colorStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // Rest of the message
            append("to retrieve it.")
        }

// Assign to text view
        requireBinding().gotIssueNin.text = SpannedString(builder)

        // Submit logic
        requireBinding().button.setOnClickListener {
            // Tracking and submission happen only after validation passes, and verifyNin relies on
            // that check having confirmed that convertDateFormat returns non-null.
            if (validateInputs()) {
                tracker().trackNinSubmitted(
                    ninViewModel.trackingId(), activity?.intent?.getStringExtra("entryPoint") ?: "profile"
                )
                verifyNin()
            }
        }

        // Prefill DOB if available
        userViewModel.getUserAccounts().observe(viewLifecycleOwner) { resource ->
            resource?.let { user ->
                user.dateOfBirth?.let { dob ->
                    if (dob.isNotEmpty()) {
                        // Only a non-empty dateOfBirth is written, but the observer fires again
                        // whenever the account data changes, replacing whatever the user typed.
                        requireBinding().dobField.setText(AmountValidator.formatDate(dob))
                    }
                }
            }
        }

        // DOB formatting
        requireBinding().dobField.addTextChangedListener(
            DateInputWatcher(
                requireBinding().dobField, "/", intArrayOf(2, 4)
            )
        )

        // The lambda returns performClick's result, so the editor action counts as handled when
        // the button has a click listener, and submitting from the keyboard takes the same
        // validation path.
        requireBinding().dobField.setOnEditorActionListener { _, _, _ -> requireBinding().button.performClick() }

        // Registers the button with the progress library so that showProgress and hideProgress in
        // setLoading can change it; it is bound here, before any verify call can start.
        bindProgressButton(requireBinding().button)

        // Input listeners
        requireBinding().bvnInput.addTextChangedListener(object : TextWatcher {
            // Clears the error on the next edit, so a message set by validateInputs disappears
            // once the user starts correcting the field.
            override fun afterTextChanged(s: Editable?) {
                requireBinding().bvnLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // A second watcher on dobField, added after the separator watcher; every change runs both,
        // and this one only clears the date error.
        requireBinding().dobField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                requireBinding().dobLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Insets
        EdgeToEdgeUtils.applyInsets(requireBinding().root)
    }

    /**
     * Returns at the first failure, so only one error shows at a time and focus moves to that
     * field; the date must be 10 characters, e.g. "01/02/1990" with separators, and must also
     * parse through convertDateFormat.
     */
    private fun validateInputs(): Boolean {
        if (requireBinding().bvnInput.text.toString().length != 11) {
            requireBinding().bvnLayout.error = "Please enter a valid NIN"
            requireBinding().bvnInput.requestFocus()
            return false
        }

        return when {
            requireBinding().dobField.text.toString().length != 10 || AmountValidator.convertDateFormat(
                requireBinding().dobField.text.toString()
            ) == null -> {
                requireBinding().dobLayout.error = "Invalid date of birth"
                requireBinding().dobField.requestFocus()
                false
            }

            else -> true
        }
    }

    /**
     * Despite its name, labelResId holds the label text itself: it is the text shown beside the
     * spinner while loading, and the text restored when loading ends.
     */
    private fun setLoading(isLoading: Boolean, labelResId: String) {
        val button = requireBinding().button
        when (isLoading) {
            true -> {
                button.showProgress {
                    buttonText = labelResId
                    progressColor = ContextCompat.getColor(
                        requireContext(), R.color.progress_indicator
                    )
                }
                ViewUtils.show(button)
            }

            false -> {
                ViewUtils.fade(button)
                button.hideProgress(labelResId)
            }
        }
    }

    private fun verifyNin() {
        // Each call registers a new observer on the LiveData it returns, tied to the view
        // lifecycle so that it is removed when the view is destroyed.
        ninViewModel.verifyNin(
            requireBinding().bvnInput.text.toString(),
            AmountValidator.convertDateFormat(requireBinding().dobField.text.toString())!!
        ).observe(viewLifecycleOwner) { resource ->

            when (resource) {
                is LoadingResource -> setLoading(true, getString(R.string.verifyingLabel))
                is SuccessResource -> {
                    setLoading(false, getString(R.string.submitButtonLabel))
                    tracker().trackNinVerified(
                        ninViewModel.trackingId(),
                        activity?.intent?.getStringExtra("entryPoint") ?: "profile"
                    )
                    Toast.makeText(requireContext(), resource.message, Toast.LENGTH_LONG).show()
                    // Finishes the whole host activity, so a success leaves this flow instead of
                    // returning to an earlier screen.
                    activity?.finish()
                }

                is ErrorResource -> {
                    setLoading(false, getString(R.string.submitButtonLabel))
                    tracker().trackNinVerificationFailed(
                        ninViewModel.trackingId(),
                        activity?.intent?.getStringExtra("entryPoint") ?: "profile",
                        resource.message
                    )

                    // Generic title and body texts are used when the error carries no
                    // errorResponse; the callback passed for the dialog does nothing.
                    InfoDialogFragment.show(
                        childFragmentManager,
                        R.drawable.ic_error,
                        resource.errorResponse?.title ?: "NIN Verification failed",
                        resource.errorResponse?.body ?: "Please try again later",
                        "Okay"
                    ) {}
                }

                is EmptyResource -> {
                    // The EmptyResource state is tracked as a failure with a fixed message, and
                    // any dialogs shown through childFragmentManager are closed.
                    setLoading(false, getString(R.string.submitButtonLabel))
                    tracker().trackNinVerificationFailed(
                        ninViewModel.trackingId(),
                        activity?.intent?.getStringExtra("entryPoint") ?: "profile",
                        getString(R.string.verificationErrorMessage)
                    )
                    ViewUtils.dismissDialogs(childFragmentManager)
                }
            }
        }
    }

    /**
     * Keeps the fragment so that a click on the span can start the dialer from it.
     */
    private class DialSpan(
        private val underline: Boolean, private val fragment: Fragment
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            fragment.startActivity(
                Intent(Intent.ACTION_DIAL).apply {
                    // ACTION_DIAL opens the dialer with the code filled in but places no call;
                    // Uri.encode escapes '#', which would otherwise begin the URI fragment and cut
                    // the number short.
                    data = "tel:${Uri.encode("*346#")}".toUri()
                })
        }

        override fun updateDrawState(ds: TextPaint) {
            // super applies the default link styling, including an underline; the next line then
            // replaces only the underline with the constructor flag.
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
    }
}
