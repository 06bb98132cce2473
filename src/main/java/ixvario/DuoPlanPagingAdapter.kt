/*
 * Paged counterpart of DuoPlanAdapter, sharing its holder, diff rules and listener handling.
 */
package ixvario

import android.view.ViewGroup

import com.beldavik.android.data.models.DuoPlan

import androidx.paging.PagingDataAdapter

class DuoPlanPagingAdapter : PagingDataAdapter<DuoPlan, DuoPlanViewHolder>(DuoPlanDiffCallback()) {

    private var clickListener: DuoListEventListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DuoPlanViewHolder =
        DuoPlanViewHolder(parent)

    override fun onBindViewHolder(holder: DuoPlanViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet. Such a row is left
        // unbound and keeps what it last showed.
        getItem(position)?.let { plan ->
            holder.bind(plan, clickListener)
        }
    }

    fun setClickListener(listener: DuoListEventListener?) {
        clickListener = listener
    }
}
