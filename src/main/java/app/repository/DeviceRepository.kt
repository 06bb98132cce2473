/*
 * Pairs device API calls with local device store writes: the list uses networkBoundResource with a
 * database read, while removal and primary changes use networkOnlyResource.
 */
package app.repository

import app.api.DeviceApi
import app.data.dao.DeviceService
import resource.networkBoundResource
import resource.networkOnlyResource

class DeviceRepository(
    val deviceClient: DeviceApi,
    private val devicesDao: DeviceService,
) {
    fun observeDevices() = networkBoundResource(
        databaseCall = { devicesDao.observeDevices() },
        networkCall = { deviceClient.getDevices() },
        saveResourceCall = { devicesDao.updateDevices(it) }
    )

    fun observeDevice(id: String) = devicesDao.observeDevice(id)

    /**
     * The local delete uses the requested id and ignores whatever the server returns.
     */
    fun removeDevice(id: String, answer1: String, answer2: String) = networkOnlyResource(
        networkCall = { deviceClient.removeDevice(id, answer1, answer2) },
        saveResourceCall = { devicesDao.deleteDevice(id) }
    )

    /**
     * Only a non-null server response is written locally; a null leaves the stored device
     * untouched.
     */
    fun makeDevicePrimary(id: String, answer1: String, answer2: String) =
        networkOnlyResource(
            networkCall = { deviceClient.makeDevicePrimary(id, answer1, answer2) },
            saveResourceCall = { it?.let { devicesDao.saveDevice(it) } }
        )
}
