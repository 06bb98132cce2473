/*
 * Shows the Global Portfolio terms as a bottom sheet whose text contains a bold, underlined link,
 * plus an agree button. show() in the companion creates the sheet or reuses the one under its tag,
 * then stores the arguments and the agree callback on it. In onViewCreated the terms text is built
 * from a SpannableStringBuilder, and LinkMovementMethod makes the link span take taps. A tapped
 * link calls openUrl, which tries a PDF viewer for ".pdf" URLs and otherwise passes the URL to
 * AmountValidator.openWebUrl.
 */
package com.beldavik.android.jalrotia.onboarding

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import resources.EarningStyles

import dagger.hilt.android.AndroidEntryPoint

import databinding.GlobalPortfolioTermsBottomSheetBinding

import app.util.AppHelper as AmountValidator

/**
 * Bottom sheet with the Global Portfolio terms; agreeing runs the given callback and dismisses the sheet.
 */
@AndroidEntryPoint
class GlobalPortfolioTermsBottomSheetFragment : Hilt_GlobalPortfolioTermsBottomSheetFragment() {
    /**
     * Set in onCreateView; getBinding() throws if it is read before then.
     */
    private var binding: GlobalPortfolioTermsBottomSheetBinding? = null
    /**
     * Starts as a no-op and is replaced by show().
     */
    private var onAgreeClicked: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, to take effect.
        setStyle(STYLE_NORMAL, EarningStyles.bottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = GlobalPortfolioTermsBottomSheetBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan.
        getBinding().termsText.movementMethod = LinkMovementMethod.getInstance()
        getBinding().termsText.text = buildPrivacyPolicyText()
        getBinding().agreeButton.setOnClickListener(::onAgreeButtonClick)
    }

    private fun getBinding(): GlobalPortfolioTermsBottomSheetBinding = binding!!

    private fun buildPrivacyPolicyText(): Spanned {
        val builder = SpannableStringBuilder()
        builder.append(
            "Investment advisory services for Global Portfolio are provided by Atomic Invest LLC, an SEC-" +
                " registered Investment Adviser. Brokerage services are provided by Atomic Brokerage LLC, a registered" +
                " broker-dealer and member of FINRA/SIPC. Investments in securities: Not FDIC Insured, Not Bank Guaranteed," +
                " May Lose Value. Investing involves risk, including the possible loss of principal.\n\n" +
                "By continuing, you agree to be bound by the ",
        )
        val boldSpan = StyleSpan(Typeface.BOLD)
        // Taken before the link text is added, so the bold span and the link span cover the same
        // range.
        val boldStartPos = builder.length
        // Arguments are evaluated left to right: the start is the length before the append, and
        // append returns the builder, so the end is the new length. With a prefix of N characters
        // the link covers N until N+38.
        builder.setSpan(
            TermsLinkSpan(
                underline = true,
                fragment = this,
            ),
            builder.length,
            builder.append("Terms, Disclosures and Privacy Policy ").length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        builder.setSpan(boldSpan, boldStartPos, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(
            "of Atomic Invest LLC, Atomic Brokerage LLC, our brokerage partner, and Harbor Digital, Northbeam’s sister company.",
        )
        // Returns an immutable copy of the builder's text and spans.
        return SpannedString(builder)
    }

    private fun onAgreeButtonClick(view: View) {
        // The callback runs before dismiss().
        onAgreeClicked()
        dismiss()
    }

    /**
     * Keeps a reference to the fragment so a tap can call its openUrl.
     */
    private class TermsLinkSpan(
        private val underline: Boolean,
        private val fragment: GlobalPortfolioTermsBottomSheetFragment,
    ) : ClickableSpan() {
        /**
         * Always this fixed URL. It does not end in ".pdf", so openUrl hands it straight to
         * AmountValidator.openWebUrl.
         */
        override fun onClick(widget: View) {
            fragment.openUrl(
                "https://northbeam.example/third-party-agreements-and-disclosures",
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            // super applies the link color and underlining; the next line then sets underlining
            // from the constructor flag.
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
    }

    fun openUrl(url: String) {
        // The check is case-sensitive, so a URL ending in ".PDF" takes the else branch.
        if (url.endsWith(".pdf")) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(url.toUri(), "application/pdf")
                startActivity(intent)
            } catch (e: Exception) {
                // No PDF viewer available: open the URL without a MIME type
                try {
                    val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                    startActivity(intent)
                } catch (ex: Exception) {
                    // Nothing can view the URL: hand it to the app's own opener
                    AmountValidator.openWebUrl(requireContext(), url)
                    timber.log.Timber.e(ex)
                }
            }
        } else {
            AmountValidator.openWebUrl(requireContext(), url)
        }
    }

    companion object {
        /**
         * Shows the sheet, reusing an instance already registered under the same tag.
         */
        fun show(
            fragmentManager: FragmentManager,
            disclosureUrl: String?,
            onAgreeClicked: () -> Unit,
        ) {
            // One fixed tag, so at most one sheet found through findFragmentByTag is reused per
            // fragment manager.
            val fragmentTag = "GlobalPortfolioTermsBottomSheetFragment"
            val fragment =
                (fragmentManager.findFragmentByTag(fragmentTag) as? GlobalPortfolioTermsBottomSheetFragment)
                    ?: GlobalPortfolioTermsBottomSheetFragment()
            // Arguments and callback are set on each call, so a reused sheet runs the latest
            // caller's callback.
            fragment.arguments = bundleOf("disclosureUrl" to disclosureUrl)
            fragment.onAgreeClicked = onAgreeClicked

            // A reused sheet that is already added is not shown again; only its fields are
            // updated.
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, fragmentTag)
            }
        }
    }
}
