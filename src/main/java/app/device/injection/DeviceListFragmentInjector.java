/*
 * Declares one method that injects dependencies into a DeviceListFragment.
 */
package app.device.injection;

import com.beldavik.android.user.settings.devices.DeviceListFragment;

public interface DeviceListFragmentInjector
{
    void injectListFragment(DeviceListFragment deviceListFragment);

}
