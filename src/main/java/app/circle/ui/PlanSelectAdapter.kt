/*
 * Pages CirclePlan items into plan cards that show the name, formatted balance and a logo taken
 * from the plan group's images. Items are matched by id through CirclePlanDiffCallback, and
 * getItem returns null for placeholders that are not loaded, which leaves that row unbound. Each
 * bind passes in the balance flag and the listener current at that moment. The nested
 * PlanSelectListener is also the click type that CirclePlanAdapter uses.
 */
package app.circle.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlanCardBinding
import app.format.clearImage
import app.format.formatAmount
import app.format.loadImage
import com.beldavik.android.R
import com.beldavik.android.data.models.CirclePlan
import androidx.paging.PagingDataAdapter as PlanPagingAdapter

class PlanSelectAdapter: PlanPagingAdapter<CirclePlan, PlanSelectAdapter.PlanSelectViewHolder>(
    CirclePlanDiffCallback()
) {
    private var hideBalance = false
    /**
     * Read at bind time. The click lambda keeps the value it saw then.
     */
    private var listener: PlanSelectListener? = null

    override fun onBindViewHolder(holder: PlanSelectViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it, hideBalance, listener) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PlanSelectViewHolder(parent)

    fun setListener(listener: PlanSelectListener?) {
        this.listener = listener
    }

    class PlanSelectViewHolder(
        private val binding: PlanCardBinding
    ): RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            PlanCardBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

        fun bind(
            cp: CirclePlan,
            hideBalance: Boolean,
            listener: PlanSelectListener?
        ) {
            binding.apply {
                planName.text = cp.name
                planBalance.text = root.context.getString(
                    R.string.formatted_naira, cp.balance.formatAmount()
                )
                planBalance.isVisible = !hideBalance
                // Only the image with imagePosition 1 becomes the logo. If there is none, the
                // logo is cleared.
                val logoImage = cp.planGroup.circleImages.find { it.imagePosition == 1 }
                // Clearing matters because holders are recycled: without it, a plan with no logo
                // would show the previous plan's logo. If several images have position 1, find
                // takes the first.
                if (logoImage != null) logo.loadImage(logoImage.imageUrl) else logo.clearImage()
                root.setOnClickListener { listener?.onPlanSelected(cp) }
            }
        }
    }

    /**
     * onPlanSelected receives the exact CirclePlan bound to the clicked card.
     */
    interface PlanSelectListener {
        fun onPlanSelected(plan: CirclePlan)
    }
}
