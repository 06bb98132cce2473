/*
 * Exposes the repository's device list as LiveData. A trigger value, seeded with the session's
 * refresh token, decides when the list is fetched again. Each new value set on the trigger makes
 * switchMap call observeDevices() again.
 */
package com.beldavik.android.user.settings.devices.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.DeviceRepository
import app.util.UserSessionHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DeviceListingViewModel @Inject constructor(
    customDataSource: UserSessionHelper,
    private val devicesRepository: DeviceRepository,
) : ViewModel() {
    private val deviceSelection = MutableLiveData(customDataSource.refreshToken)
    /**
     * The trigger's value is ignored; only its emissions matter.
     */
    private val devices = deviceSelection.switchMap {
        devicesRepository.observeDevices()
    }

    fun getDevices() = devices

    /**
     * Setting the same non-null value again still emits, so this forces a new repository call. If
     * the token was null, the value stays null and refresh does nothing.
     */
    fun refresh() {
        deviceSelection.value?.let {
            deviceSelection.value = it
        }
    }
}
