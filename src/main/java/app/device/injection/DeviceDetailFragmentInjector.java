/*
 * Declares one method that injects dependencies into a DeviceDetailFragment.
 */
package app.device.injection;

import com.beldavik.android.user.settings.devices.DeviceDetailFragment;

public interface DeviceDetailFragmentInjector
{
    void injectDetailFragment(DeviceDetailFragment deviceDetailFragment);

}
