/*
 * Shows a bottom sheet with buy and sell rates that arrive as strings in the arguments bundle. The
 * companion show packs both prices into arguments and shows the dialog under a fixed tag, reusing
 * a dialog already found under that tag. The view is bound in onCreateView, filled in
 * onViewCreated and released in onDestroyView; gotItButton only dismisses the sheet.
 */
package com.beldavik.android.user.other.addmoney

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.ExchangeRateDialogBinding
import com.beldavik.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.format.formatAmount
import app.format.removeTrailingZeros

@AndroidEntryPoint
class ExchangeRateDialogFragment : Hilt_ExchangeRateDialogFragment() {

    private var _binding: ExchangeRateDialogBinding? = null
    /**
     * Non-null accessor valid only between onCreateView and onDestroyView; touching it outside
     * that window throws NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ExchangeRateDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the old view hierarchy be collected while the fragment
        // instance itself lives on.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Make the dialog fully expanded by default
            state = BottomSheetBehavior.STATE_EXPANDED
            // With the collapsed state skipped, dragging the sheet down hides it instead of
            // stopping at a partial height.
            setSkipCollapsed(true)
        }


        arguments?.let { args ->
            args.getString("raw_buy_price")!!.formatAmount().removeTrailingZeros().also { binding.buyRate.text = "₦ $it" }
            args.getString("raw_sell_price")!!.formatAmount().removeTrailingZeros().also { binding.sellRate.text = "₦ $it" }
        }

        binding.gotItButton.setOnClickListener { dismissOnClick() }

    }

    companion object {
        fun show(fragmentManager: FragmentManager, buyPrice: String, sellPrice: String) {
            val checkFragment = fragmentManager.findFragmentByTag("CreatePlanPaymentDialogFragment") as? ExchangeRateDialogFragment
            val dialogFragment = checkFragment ?: ExchangeRateDialogFragment()
            dialogFragment.arguments = bundleOf("raw_buy_price" to buyPrice, "raw_sell_price" to sellPrice)
            // Calling show only when not yet added stops the same instance being shown twice; a
            // reused dialog just receives the new arguments.
            if (!dialogFragment.isAdded) {
                dialogFragment.show(fragmentManager, "CreatePlanPaymentDialogFragment")
            }
        }
    }

    private fun dismissOnClick() {
        dismiss()
    }

}
