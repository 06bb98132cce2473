/*
 * Shows a bottom sheet describing a policy notice, built from a PolicyNotice parcelable plus a
 * review period and a withdrawal threshold. show packs these into the arguments and reuses any
 * instance already registered under the tag. onViewCreated reads them back, loads the image and
 * fills two title and sub-text pairs, replacing placeholders with counted day and hour phrases.
 * The single button only dismisses.
 */
package com.beldavik.android.user.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.binding.PolicyNoticeBinding
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint
import app.format.loadImage
import home.PolicyNotice

@AndroidEntryPoint
class PolicyNoticeDialogFragment : Hilt_PolicyNoticeDialogFragment() {


    private var binding: PolicyNoticeBinding? = null

    /**
     * Throws outside the interval between onCreateView and onDestroyView.
     */
    private val getBinding get() = binding!!

    // Fills the "{review}" and "{threshold}" placeholders with pluralised day and hour counts
    private fun String.applyPlaceholders(reviewPeriod: Int, withdrawalThreshold: Int): String {
        // The two plural rules match: values of 1 or less stay singular. For example, review 1
        // gives "1-day", review 3 gives "3-days", threshold 0 gives "0 hour" and threshold 24
        // gives "24 hours".
        return replace("{review}", "$reviewPeriod-day" + (if (reviewPeriod > 1) "s" else ""))
            .replace("{threshold}", "$withdrawalThreshold hour" + (if (withdrawalThreshold <= 1) "" else "s"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PolicyNoticeBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()

        // If the parcelable is missing, every text is left as the layout defines it, but the
        // button still dismisses.
        BundleCompat.getParcelable(args, POLICY_NOTICE, PolicyNotice::class.java)?.let { data ->

            // Extract values from arguments
            val reviewPeriod = requireArguments().getInt(REVIEW_PERIOD)
            // A missing key yields 0, which the placeholder rules render in singular form.
            val withdrawalThreshold = requireArguments().getInt(WITHDRAWAL_THRESHOLD)

            // The image URL gets only the bare review number. For example, review 7 turns
            // "{review}" into "7", not "7-days".
            getBinding.imageView.loadImage(
                data.policyNoticeImageUrl.replace("{review}", reviewPeriod.toString())
            )
            getBinding.header.text = data.header
            getBinding.title1.text = data.title1
            getBinding.subText1.text = data.subtext1.applyPlaceholders(reviewPeriod, withdrawalThreshold)
            getBinding.title2.text = data.title2
            getBinding.subText2.text = data.subtext2.applyPlaceholders(reviewPeriod, withdrawalThreshold)
        }

        getBinding.button.setOnClickListener {
            // Allowing state loss lets the button close the sheet even after the host has saved
            // its state.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "PolicyNoticeDialogFragment"

        // Bundle argument keys
        private const val POLICY_NOTICE = "policyNotice"
        private const val REVIEW_PERIOD = "reviewPeriod"
        private const val WITHDRAWAL_THRESHOLD = "withdrawalThreshold"

        /**
         * Shows a PolicyNoticeDialogFragment
         *
         * @param fragmentManager The FragmentManager to use for showing the dialog
         * @param policyNotice The PolicyNotice data model to display
         * @param reviewPeriod The review period to replace in placeholders with singular/plural logic
         * @param withdrawalThreshold The withdrawal threshold value to replace in placeholders with singular/plural logic
         */
        fun show(
            fragmentManager: FragmentManager,
            policyNotice: PolicyNotice,
            reviewPeriod: Int,
            withdrawalThreshold: Int,
        ) {
            val dialog = fragmentManager.findFragmentByTag(TAG) as? PolicyNoticeDialogFragment
                ?: PolicyNoticeDialogFragment()

            // Arguments are replaced on each call, including on a reused instance.
            dialog.arguments = bundleOf(
                POLICY_NOTICE to policyNotice,
                REVIEW_PERIOD to reviewPeriod,
                WITHDRAWAL_THRESHOLD to withdrawalThreshold
            )

            if (!dialog.isAdded) {
                // Only an instance not yet added is shown. show commits its transaction
                // asynchronously rather than immediately.
                dialog.show(fragmentManager, TAG)
            }
        }
    }
}
