/*
 * Bottom sheet that lets the user choose between a savings plan and an investment plan, then hands
 * off to the matching next dialog. The companion show() puts the session ID and entry point into
 * the arguments. Each card's click handler reads them back, falling back to a fresh random UUID or
 * to a default entry point for its own path. It then opens the next dialog on the activity's
 * fragment manager and dismisses this sheet. The dollar investment card is always hidden, so only
 * the savings and naira investment cards respond.
 */
package com.beldavik.android.trigger.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.beldavik.android.R
import app.binding.AddMoneyWhereBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID

@AndroidEntryPoint
class ChooseTriggerPlanTypeDialogFragment : Hilt_ChooseTriggerPlanTypeDialogFragment() {
    private var binding: AddMoneyWhereBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val getBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddMoneyWhereBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Dropping the binding here lets the destroyed view be released while the fragment
        // instance itself lives on.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val behavior = (dialog as? BottomSheetDialog)?.behavior
        // The sheet opens fully expanded, and with skipCollapsed a downward drag hides it instead
        // of stopping at a collapsed height.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        behavior?.skipCollapsed = true

        getBinding.dollarInvestmentCard.isVisible = false
        getBinding.savingsCard.setOnClickListener(::openPlanDialog)
        getBinding.nairaInvestmentCard.setOnClickListener(::openInvestmentDialog)
    }

    private fun openPlanDialog(view: View) {
        // The next dialog goes on the activity's manager because this sheet is dismissed right
        // after. When the fragment is detached, nothing opens but the sheet still dismisses.
        activity?.let {
            val sessionId =
                requireArguments().getString("sessionID") ?: UUID.randomUUID().toString()
            val entryPoint =
                requireArguments().getString("entryPoint") ?: "regular_savings"
            ChooseTriggerPlanDialogFragment.show(
                it.supportFragmentManager,
                sessionId,
                entryPoint
            )
        }
        dismiss()
    }

    private fun openInvestmentDialog(view: View) {
        activity?.let {
            val sessionId =
                requireArguments().getString("sessionID") ?: UUID.randomUUID().toString()
            val entryPoint =
                requireArguments().getString("entryPoint") ?: "naira_mutual_funds"
            ChooseTriggerInvestmentDialogFragment.show(
                it.supportFragmentManager,
                sessionId,
                entryPoint
            )
        }
        dismiss()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, sessionId: String?, entryPoint: String) {
            // Reuses an instance already registered under the tag and replaces its arguments. A
            // null sessionId is stored as null, so the click handlers then generate a new UUID.
            // show() is skipped when the instance is already added, so it is not added twice.
            val dialog =
                fragmentManager.findFragmentByTag("ChooseTriggerPlanTypeDialogFragment") as? ChooseTriggerPlanTypeDialogFragment
                    ?: ChooseTriggerPlanTypeDialogFragment()
            dialog.arguments = bundleOf("sessionID" to sessionId, "entryPoint" to entryPoint)
            if (!dialog.isAdded) {
                dialog.show(
                    fragmentManager,
                    "ChooseTriggerPlanTypeDialogFragment"
                )
            }
        }
    }
}
