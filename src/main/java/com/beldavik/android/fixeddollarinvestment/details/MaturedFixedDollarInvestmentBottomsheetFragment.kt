/*
 * Bottom sheet for a matured Fixed-Dollar investment. show() builds it with the balance and
 * interest in its arguments and attaches the caller's listener. onViewCreated fills two texts from
 * those arguments, and each of the two buttons dismisses the sheet before calling the listener's
 * primary or secondary callback.
 */
package com.beldavik.android.fixeddollarinvestment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.beldavik.android.R
import common.DisplayFormatter
import dagger.hilt.android.AndroidEntryPoint

/** Shown once a Fixed-Dollar investment has matured: its value and earnings, then roll it over or withdraw it. */
@AndroidEntryPoint
class MaturedFixedDollarInvestmentBottomsheetFragment : Hilt_MaturedFixedDollarInvestmentBottomsheetFragment() {

    /**
     * Set only by show(); while it is null, both buttons only dismiss.
     */
    private var listener: MaturedFdiOptionsListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fxd_matured_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // The balance is read as a Double, and a missing key gives 0.0, so formatAmount shows
        // zero.
        view.findViewById<TextView>(R.id.fxd_matured_balance).text =
            DisplayFormatter.formatAmount(args.getDouble(BALANCE))
        // The interest arrives already formatted as a string and is placed into the
        // fxd_matured_interest format string.
        view.findViewById<TextView>(R.id.fxd_matured_interest).text =
            getString(R.string.fxd_matured_interest, args.getString(INTEREST))
        // Rollover maps to the primary option and withdraw to the secondary.
        view.findViewById<View>(R.id.fxd_matured_rollover).setOnClickListener {
            dismiss()
            listener?.onPrimaryOptionSelected()
        }
        view.findViewById<View>(R.id.fxd_matured_withdraw).setOnClickListener {
            dismiss()
            listener?.onSecondaryOptionSelected()
        }
    }

    companion object {
        private const val TAG = "MaturedFixedDollarInvestmentBottomsheetFragment"
        private const val BALANCE = "balance"
        private const val INTEREST = "interest"

        interface MaturedFdiOptionsListener {
            fun onPrimaryOptionSelected()
            fun onSecondaryOptionSelected()
        }

        /**
         * The arguments are set before show(), because requireArguments in onViewCreated throws if
         * they are absent.
         */
        fun show(fragmentManager: FragmentManager, balance: Double, interestEarned: String, listener: MaturedFdiOptionsListener) {
            val sheet = MaturedFixedDollarInvestmentBottomsheetFragment()
            sheet.arguments = bundleOf(BALANCE to balance, INTEREST to interestEarned)
            sheet.listener = listener
            sheet.show(fragmentManager, TAG)
        }
    }
}
