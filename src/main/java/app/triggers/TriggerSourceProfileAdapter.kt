/*
 * Lists trigger source profiles with name, username and avatar, and reports a tapped profile to
 * profileListener. The adapter reads the listener when binding each row and passes it to the
 * holder, whose click handler captures it. A listener assigned after rows are bound therefore
 * reaches only rows bound later. A null listener makes clicks do nothing.
 */
package app.triggers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.TriggerSourceProfileItemBinding
import app.format.loadImage
import com.beldavik.android.data.models.TriggerSourceProfile

class TriggerSourceProfileAdapter
    : ListAdapter<TriggerSourceProfile, ViewHolder>(TriggerSourceProfileDiffCallback()) {

    var profileListener: ProfileSelectionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProfileViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only ProfileViewHolder is ever created, so this cast holds for every holder this adapter
        // receives.
        bindProfile(holder as ProfileViewHolder, position)
    }

    private fun bindProfile(holder: ProfileViewHolder, position: Int) {
        holder.bind(getItem(position), profileListener)
    }

    class ProfileViewHolder(private val binding: TriggerSourceProfileItemBinding)
        : ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            TriggerSourceProfileItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )

        /**
         * Text, avatar and click handler are all reset on each bind, replacing whatever the reused
         * holder last showed.
         */
        fun bind(triggerSourceProfile: TriggerSourceProfile, listener: ProfileSelectionListener?) {
            binding.accountName.text = triggerSourceProfile.displayName
            binding.username.text = triggerSourceProfile.username
            binding.avatarSmall.loadImage(triggerSourceProfile.displayImage)
            binding.root.setOnClickListener { view ->
                onProfileClicked(listener, triggerSourceProfile, view)
            }
        }

        private fun onProfileClicked(
            listener: ProfileSelectionListener?,
            triggerSourceProfile: TriggerSourceProfile,
            view: View?
        ) {
            listener?.onProfileSelected(triggerSourceProfile)
        }
    }
}
