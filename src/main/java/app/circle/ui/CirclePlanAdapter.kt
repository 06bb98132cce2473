/*
 * Pages CirclePlan items into cards that show the plan name and formatted balance, using
 * CirclePlanDiffCallback to match items by id. Each bind receives the adapter's balance-hiding
 * flag and the PlanSelectAdapter.PlanSelectListener. setHideBalance rebinds all rows because the
 * flag is only read at bind time. With paging placeholders, getItem may return null. That row is
 * then left unbound, so it keeps whatever a recycled holder showed before.
 */
package app.circle.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.UserCircleItemBinding
import app.format.formatAmount
import com.beldavik.android.R
import com.beldavik.android.data.models.CirclePlan
import androidx.paging.PagingDataAdapter as PlanPagingAdapter

class CirclePlanAdapter : PlanPagingAdapter<CirclePlan, CirclePlanAdapter.CirclePlanViewHolder>(
    CirclePlanDiffCallback()
) {
    private var hideBalance = false
    /**
     * Borrows PlanSelectAdapter's listener type, so both plan lists can share one click handler.
     */
    private var listener: PlanSelectAdapter.PlanSelectListener? = null

    override fun onBindViewHolder(holder: CirclePlanViewHolder, position: Int) {
        // Null means a placeholder that is not loaded yet. Binding is skipped until the real item
        // arrives.
        getItem(position)?.let { holder.bind(it, hideBalance, listener) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CirclePlanViewHolder(parent)

    fun setListener(listener: PlanSelectAdapter.PlanSelectListener?) {
        this.listener = listener
    }

    /**
     * Only an actual change triggers notifyDataSetChanged.
     */
    fun setHideBalance(hide: Boolean) {
        if (hideBalance != hide) {
            hideBalance = hide
            notifyDataSetChanged()
        }
    }

    class CirclePlanViewHolder(
        private val binding: UserCircleItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            UserCircleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        fun bind(
            cp: CirclePlan,
            hideBalance: Boolean,
            listener: PlanSelectAdapter.PlanSelectListener?
        ) {
            binding.apply {
                planName.text = cp.name
                planBalance.text = root.context.getString(
                    R.string.formatted_naira,
                    cp.balance.formatAmount()
                )
                // GONE rather than INVISIBLE collapses the balance's space when it is hidden.
                planBalance.visibility = if (hideBalance) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                root.elevation = 1f
                // The lambda captures the listener given to this bind, not the adapter field.
                root.setOnClickListener { listener?.onPlanSelected(cp) }
            }
        }
    }

}
