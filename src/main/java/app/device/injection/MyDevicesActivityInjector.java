/*
 * Declares one method that injects dependencies into a MyDevicesActivity.
 */
package app.device.injection;

import com.beldavik.android.user.settings.devices.MyDevicesActivity;

public interface MyDevicesActivityInjector
{
    void injectActivity(MyDevicesActivity myDevicesActivity);

}
