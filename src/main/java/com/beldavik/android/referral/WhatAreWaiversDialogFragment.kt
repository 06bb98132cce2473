/*
 * Shows a bottom sheet explaining fee waivers, filled from two sources. The activity-scoped
 * balance summary turns "Naira mutual fund" into a tappable WaiverSpan. A remote config JSON
 * string, parsed with Gson, supplies the referral amount. The view binding exists only between
 * onCreateView and onDestroyView, so every requireBinding call must stay inside that window; the
 * got-it button just dismisses the sheet.
 */
package com.beldavik.android.referral

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.data.models.ReferralMessage
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.binding.WaiverDialogBinding
import resource.DataResource
import resource.LoadingState

class WhatAreWaiversDialogFragment : Hilt_WhatAreWaiversDialogFragment() {

    private var binding: WaiverDialogBinding? = null

    private val viewModel by activityViewModels<BalanceSummaryViewModel>()

    private fun requireBinding(): WaiverDialogBinding {
        // Throws if called before onCreateView or after onDestroyView, because binding is null
        // outside that window.
        return binding!!
    }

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
        savedInstanceState: Bundle?
    ): View {
        binding = WaiverDialogBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the binding is dropped here to release the
        // destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = this.dialog
        val bottomSheetDialog = dialog as? BottomSheetDialog
        // Opens fully expanded, and skipCollapsed makes a downward swipe hide the sheet rather
        // than stop at a collapsed height; nothing is changed if the dialog is not a
        // BottomSheetDialog.
        bottomSheetDialog?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }


        // Without LinkMovementMethod, taps on this TextView would not reach the ClickableSpan
        // added below.
        requireBinding().waiverUsageDesc.movementMethod = LinkMovementMethod.getInstance()
        viewModel.balanceSummaryResults.observe(viewLifecycleOwner) {
            // The text is rebuilt on each emission whose data is non-null, including data carried
            // by a loading state, so the span always holds the latest summary.
            if (it is LoadingState || it is DataResource) {
                val networkResult = it.data
                // update UI
                networkResult?.let {
                    val binding = requireBinding()
                    binding.waiverUsageDesc.apply {
                        val st = SpannableStringBuilder().apply {
                            append("We automatically apply your fee waiver when you invest in any ")
                            val colour = ContextCompat.getColor(requireContext(), R.color.colorTextBlue)
                            val fc = ForegroundColorSpan(colour)
                            // Example: the prefix is 62 characters and "Naira mutual fund" is 17,
                            // so both spans cover 62 to 79; the end is exclusive, so the "."
                            // appended afterwards is not coloured or clickable.
                            val start = this.length
                            val span = WaiverSpan(false, networkResult, this@WhatAreWaiversDialogFragment)
                            append("Naira mutual fund", span, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            setSpan(fc, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            append(".")
                        }
                        text = SpannedString(st)
                    }
                }
            }
        }

        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        try {
            // Any exception while reading, parsing or using the parsed result is caught and
            // logged, and the description keeps its layout text.
            val jsonString = firebaseRemoteConfig.getString("referral")
            val referralConfig = com.google.gson.Gson().fromJson(
                jsonString,
                ReferralMessage::class.java
            )
            requireBinding().whatAreWaiverDesc.text = "Fee waivers let you invest in naira mutual fund for free. You're rewarded each time your friend signs up and save/invest up to ${referralConfig.amount} with your referral code."
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }

        requireBinding().gotItButton.setOnClickListener {
            dismiss()
        }
    }
}
