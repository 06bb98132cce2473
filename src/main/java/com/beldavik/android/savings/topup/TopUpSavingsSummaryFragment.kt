/*
 * Shows a bottom sheet that summarises a savings top-up before the user confirms it. The amount,
 * the naira fee, the fee rate and the plan id all come from the fragment's arguments, which must
 * be set before the sheet is shown. onViewCreated reads those arguments, fills the binding and
 * wires the confirm button. Confirming passes the plan id to the listener the caller assigned,
 * then dismisses the sheet.
 */
package com.beldavik.android.savings.topup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.beldavik.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.TopUpSavingsSummaryBinding
import extensions.formatNaira
import extensions.toAmount
import java.text.DecimalFormat

class TopUpSavingsSummaryFragment : BottomSheetDialogFragment() {
  /**
   * Has a single method so callers can assign it as a lambda; it receives the planID argument
   * unchanged.
   */
  fun interface PlanSelectionListener {
    /**
     * Called when the top up is confirmed.
     */
    fun onPlanSelected(planId: String)
  }

  private var _binding: TopUpSavingsSummaryBinding? = null

  // This property is only valid between onCreateView and
  // onDestroyView.
  private val binding get() = _binding!!

  /**
   * The host sets this before the confirm button is pressed; if it is null, confirming only
   * dismisses the sheet.
   */
  var listener: PlanSelectionListener? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(
      BottomSheetDialogFragment.STYLE_NORMAL,
      R.style.AppBottomSheetDialogTheme
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = TopUpSavingsSummaryBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    // Cleared before super so the binding does not keep the destroyed view alive; reading binding
    // after this point throws.
    _binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (dialog as? BottomSheetDialog)?.behavior?.apply {
      state = BottomSheetBehavior.STATE_EXPANDED
      skipCollapsed = true
    }

    // requireArguments throws if no bundle was attached, and a missing planID throws at the !!
    // below, while a missing double reads as 0.0.
    val arguments = requireArguments()
    val fee = arguments.getDouble("fee")
    val feeInNaira = arguments.getDouble("feeInNaira")
    val amount = arguments.getDouble("amount")
    val planID = arguments.getString("planID")!!

    binding.amountText.text = getString(
      R.string.formatted_naira,
      "${amount.toAmount().formatNaira()}"
    )


    binding.feeText.text = getString(
      R.string.formatted_naira,
      "${feeInNaira.toAmount().formatNaira()}"
    )

    // The total is the top-up amount plus the fee in naira, so 5000.0 + 50.0 is formatted as 5050.
    binding.totalText.text = getString(
      R.string.formatted_naira,
      "${(amount + feeInNaira).toAmount().formatNaira()}"
    )

    val numberFormat = DecimalFormat().apply {
      maximumFractionDigits = 2
    }
    // fee is a fraction shown as a percent with at most two decimals, so 0.015 gives "1.5%
    // Processing Fee".
    val formattedFee = numberFormat.format(fee * 100)
    binding.processingFeeText.text = "$formattedFee% Processing Fee"

    binding.confirmButton.setOnClickListener {
      listener?.onPlanSelected(planID) ?: Unit
      dismiss()
    }
  }

  companion object
}
