/*
 * Same rows, layout choice and diffing as FundListAdapter, but for funds that arrive page by page
 * through Paging.
 */
package app.funds

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.beldavik.android.data.models.MutualFund

class FundPagingAdapter(
    private val layoutStyle: LayoutStyle = LayoutStyle.HORIZONTAL
) : PagingDataAdapter<MutualFund, FundViewHolder>(MutualFundDiff()) {
    var listener: MutualFundSelectionListener? = null

    /**
     * Renamed on the JVM so it does not clash with the generated setter of the listener property.
     */
    @JvmName("setSelectionListener")
    fun setListener(listener: MutualFundSelectionListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FundViewHolder.create(parent, layoutStyle)

    /**
     * A placeholder (null) row is left unbound.
     */
    override fun onBindViewHolder(holder: FundViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it, listener) }
    }
}
