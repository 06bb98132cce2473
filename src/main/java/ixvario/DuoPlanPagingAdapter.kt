package ixvario

import android.view.ViewGroup

import com.beldavik.android.data.models.DuoPlan

import t3.p0_2

class DuoPlanPagingAdapter : p0_2<DuoPlan, DuoPlanViewHolder>(DuoPlanDiffCallback()) {

    private var clickListener: DuoListEventListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DuoPlanViewHolder =
        DuoPlanViewHolder(parent)

    override fun onBindViewHolder(holder: DuoPlanViewHolder, position: Int) {
        // A null item skips binding, so a recycled row keeps what it last showed.
        getItem(position)?.let { plan ->
            holder.bind(plan, clickListener)
        }
    }

    /**
     * Applies only to rows bound after this call.
     */
    fun setClickListener(listener: DuoListEventListener?) {
        clickListener = listener
    }
}
