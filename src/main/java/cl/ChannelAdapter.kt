package cl

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import com.beldavik.android.data.models.TriggerChannel
import com.google.android.material.chip.Chip

/** A trigger's channels as checkable chips; the checked ones are the selection. */
class ChannelAdapter(private val channels: List<TriggerChannel>) : RecyclerView.Adapter<ChannelAdapter.ViewHolder>() {

    private val selected = mutableSetOf<TriggerChannel>()

    class ViewHolder(val chip: Chip) : RecyclerView.ViewHolder(chip)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.channel_item_chip, parent, false) as Chip)

    override fun getItemCount() = channels.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val channel = channels[position]
        holder.chip.setOnCheckedChangeListener(null)
        holder.chip.text = channel.name
        holder.chip.isCheckable = true
        holder.chip.isChecked = channel in selected
        holder.chip.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) selected.add(channel) else selected.remove(channel)
        }
    }

    fun setSelectedChannels(channels: List<TriggerChannel>) {
        selected.clear()
        selected.addAll(channels)
        notifyDataSetChanged()
    }

    fun getSelectedChannels(): List<TriggerChannel> = channels.filter { it in selected }
}
