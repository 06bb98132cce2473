/*
 * Shows one device, picked by the "id" entry in the saved state, as LiveData from
 * DeviceRepository. It passes requests that carry two answers on that device to the repository,
 * and keeps a "deviceAction" string in the saved state so the value outlives process recreation.
 */
package com.beldavik.android.user.settings.devices.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.DeviceRepository
import javax.inject.Inject

class DeviceDetailViewModel @Inject constructor(
    private val devicesRepository: DeviceRepository,
    private val handle: SavedStateHandle

) : ViewModel() {

    private val deviceId = handle.getLiveData<String>("id")

    /**
     * switchMap drops the old repository stream and subscribes to a new one each time the saved
     * "id" changes.
     */
    private val devices = deviceId.switchMap {
        devicesRepository.observeDevice(it)
    }

    fun getDevices() = devices

    /**
     * The !! makes this throw if no "id" has been put in the saved state yet.
     */
    fun revokeDevice(answer1: String, answer2: String) =
        devicesRepository.makeDevicePrimary(deviceId.value!!, answer1, answer2)

    fun authorizeDevice(answer1: String, answer2: String) =
        devicesRepository.removeDevice(deviceId.value!!, answer1, answer2)

    fun getDeviceAction() = handle.get<String>("deviceAction")

    fun setDeviceAction(value: String?) =
        handle.set("deviceAction", value)

}
