/*
 * Makes a tappable text span that sends the user toward a naira mutual fund. If the balance
 * summary shows a plan already exists, it goes to the top-up flow; otherwise it opens the
 * plan-type onboarding dialog. Both routes are tagged with a "referral" entry point.
 */
package com.beldavik.android.referral

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.models.BalanceSummary
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import app.util.InvestmentProduct
import app.util.navigateSafely

class WaiverSpan(private val underlined :Boolean, private val summary : BalanceSummary, private val fragment: WhatAreWaiversDialogFragment) : ClickableSpan(){

    override fun onClick(view: View) {
        if(summary.investments.nairaMutualFunds.isPlanExist) {
            fragment.findNavController().navigateSafely(
                R.id.action_what_are_waivers_dialog_to_nav_graph_top_up_investment,
                bundleOf(
                    "showCreateNairaFund" to true,
                    "entryPoint" to "referral"
                )
            )
        }else {
            // Uses the host fragment's child fragment manager, so the onboarding dialog belongs to
            // the waivers sheet.
            PlanTypeOnBoardingDialogFragment.Launcher.show(
                fragment.childFragmentManager,
                InvestmentProduct.NAIRA_MF.toString(),
                "referral"
            )
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Only the underline is changed from the default link style; the dialog passes false, so
        // the link stands out by colour alone.
        ds.isUnderlineText = underlined
    }

}
