/*
 * Binds a list of duo plans to view holders, diffed by id. The listener is handed over on each
 * bind, so one set later reaches only rows bound afterwards.
 */
package ixvario

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.beldavik.android.data.models.DuoPlan

class DuoPlanAdapter : ListAdapter<DuoPlan, DuoPlanViewHolder>(DuoPlanDiffCallback()) {

    private var clickListener: DuoListEventListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DuoPlanViewHolder =
        DuoPlanViewHolder(parent)

    override fun onBindViewHolder(holder: DuoPlanViewHolder, position: Int) {
        holder.bind(getItem(position), clickListener)
    }

    fun setClickListener(listener: DuoListEventListener?) {
        clickListener = listener
    }
}
