/*
 * Renders fund transactions through the shared transaction row layout, using the top-up icon and
 * matching rows by reference.
 */
package adapters

import app.format.removeTrailingZeros
import app.util.AppHelper
import com.beldavik.android.R
import models.FundTransaction

/** The investments tab's rows: fund, units, request date and status; a tap goes to the listener. */
class FundTransactionAdapter :
    TransactionRowAdapter<FundTransaction>(R.drawable.ic_ca_transaction_topup, { it.reference }) {

    interface OnTransactionClickListener {
        fun onTransactionClick(fundTransaction: FundTransaction)
    }

    private var listener: OnTransactionClickListener? = null

    fun setListener(listener: OnTransactionClickListener) {
        this.listener = listener
    }

    // Units go through formatWithDecimals and then lose their trailing zeros before " units" is
    // appended. A null formatted date becomes an empty string.
    override fun row(item: FundTransaction) = Row(
        item.fundName,
        "${AppHelper.formatWithDecimals(item.units).removeTrailingZeros()} units",
        AppHelper.formatMediumDate(item.requestDate).orEmpty(),
        item.processingStatus,
    )

    // With no listener set, a tap does nothing.
    override fun onClick(item: FundTransaction) {
        listener?.onTransactionClick(item)
    }
}
