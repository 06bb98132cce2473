/*
 * Lists plan settings rows, each with an icon, a title and an optional badge, and reports a tapped
 * row to a PlanSettingsListener. onCreateViewHolder inflates a row through the holder's secondary
 * constructor. onBindViewHolder goes through bindItem to bindPlan and passes the same adapter-held
 * listener to every row. With a null listener, tapping a row has no effect.
 */
package app.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlanSettingsItemBinding
import com.beldavik.android.R
import com.beldavik.android.data.models.PlanSettingsItem
import java.util.Locale

class PlanSettingsAdapter(
        private val listener: PlanSettingsListener?
):
        ListAdapter<PlanSettingsItem, PlanSettingsAdapter.PlanSettingsViewHolder>(PlanSettingsDiffCallback()) {

    class PlanSettingsViewHolder(private val binding: PlanSettingsItemBinding): RecyclerView.ViewHolder(binding.root) {
        constructor(
                parent: ViewGroup
        ): this(PlanSettingsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * The tapped view is not used; only the item is reported.
         */
        private fun invokeClick(listener: PlanSettingsListener?, item: PlanSettingsItem, view: View) {
            listener?.onPlanSelected(item)
        }

        fun bindPlan(item: PlanSettingsItem, listener: PlanSettingsListener?) {

            binding.icon.setImageResource(item.icon)
            binding.title.text = item.title

            // The badge is hidden when it is null or empty, so a blank badge takes no space.
            binding.badge.visibility = if (item.badge.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.badge.text = item.badge
            // The upper-cased badge is not used; every badge is tinted green
            item.badge?.uppercase(Locale.ROOT)
            binding.badge.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.colorGreen))
            // Set on every bind, replacing the recycled view's earlier listener so that a tap
            // reports the item now shown.
            binding.root.setOnClickListener {
                invokeClick(listener, item, it)
            }
        }
    }

    interface PlanSettingsListener {
        fun onPlanSelected(item: PlanSettingsItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanSettingsViewHolder {
        return PlanSettingsViewHolder(parent)
    }

    override fun onBindViewHolder(holder: PlanSettingsViewHolder, position: Int) {
        bindItem(
                holder = holder,
                position = position
        )
    }

    private fun bindItem(holder: PlanSettingsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindPlan(item, listener)
    }
}
