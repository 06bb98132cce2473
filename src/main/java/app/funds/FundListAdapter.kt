/*
 * Shows a complete list of mutual funds, each row built by FundViewHolder in the adapter's layout
 * style and diffed with MutualFundDiff; row taps go to whatever listener is set when the row is
 * bound.
 */
package app.funds

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.beldavik.android.data.models.MutualFund

class FundListAdapter(
    private val layoutStyle: LayoutStyle = LayoutStyle.HORIZONTAL
) : ListAdapter<MutualFund, FundViewHolder>(MutualFundDiff()) {
    var listener: MutualFundSelectionListener? = null

    /**
     * The JVM name keeps this function apart from the setter Kotlin generates for the listener
     * property, which has the same signature.
     */
    @JvmName("setSelectionListener")
    fun setListener(listener: MutualFundSelectionListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FundViewHolder.create(parent, layoutStyle)

    override fun onBindViewHolder(holder: FundViewHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }
}
