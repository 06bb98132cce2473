/*
 * Shows the user's devices in a list and hands a tapped device's two identifiers to the caller.
 * Rows diff by id and compare contents by equality, so only changed devices rebind.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.DeviceItemBinding
import com.beldavik.android.data.models.Device

fun interface DeviceClickListener {
    /**
     * Receives the record's id first and the device's own deviceId second, in that order.
     */
    fun onDeviceClicked(id: String, deviceId: String)
}

/** The rows of the device list: name and last use; a tap passes the device's ids to the listener. */
class DeviceAdapter(private val listener: DeviceClickListener) :
    ListAdapter<Device, DeviceAdapter.DeviceViewHolder>(object : DiffUtil.ItemCallback<Device>() {
        override fun areItemsTheSame(oldItem: Device, newItem: Device) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Device, newItem: Device) = oldItem == newItem
    }) {

    class DeviceViewHolder(val binding: DeviceItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DeviceViewHolder(DeviceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val device = getItem(position)
        holder.binding.deviceName.text = device.deviceName
        /**
         * An active device shows "Currently Active" in place of its modified time.
         */
        holder.binding.lastUsed.text = if (device.isActive) "Currently Active" else device.modified
        /**
         * The lambda captures this row's device, so a recycled holder reports whichever device it
         * was last bound to.
         */
        holder.binding.root.setOnClickListener { listener.onDeviceClicked(device.id, device.deviceId) }
    }
}
