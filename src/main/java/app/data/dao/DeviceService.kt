/*
 * Declares suspend writes and LiveData reads for stored devices, with one default method built
 * from the clear and insert calls.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.Device

interface DeviceService {
    fun observeDevices(): LiveData<List<Device>>
    fun observeDevice(deviceId: String): LiveData<Device?>
    suspend fun clearDevices()
    suspend fun insertDevices(devices: List<Device>)

    // Replaces all stored devices with the given ones.
    suspend fun updateDevices(devices: List<Device>) {
        // Clearing runs first; if swapped, it would also delete the devices just inserted, and an
        // empty list leaves none stored.
        clearDevices()
        insertDevices(devices)
    }

    suspend fun saveDevice(device: Device)
    suspend fun deleteDevice(deviceId: String)
    suspend fun clearCurrentDevice()
}
