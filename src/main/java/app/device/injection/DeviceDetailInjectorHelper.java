/*
 * Writes dependencies straight into a DeviceDetailFragment: setDatabase stores an AppDatabase in
 * appDatabase, and setDeviceStore stores a WorkManager in workManager.
 */
package app.device.injection;

import dagger.MembersInjector;

import com.beldavik.android.data.AppDatabase;
import com.beldavik.android.user.settings.devices.DeviceDetailFragment;

import androidx.work.WorkManager;

public abstract class DeviceDetailInjectorHelper implements MembersInjector
{

    public static void setDatabase(DeviceDetailFragment instance, AppDatabase database)
    {
        instance.appDatabase = database;
    }

    public static void setDeviceStore(DeviceDetailFragment instance, WorkManager userPreferences)
    {
        instance.workManager = userPreferences;
    }

}
