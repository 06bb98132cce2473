/*
 * Returns the fully qualified CreateJalroTia view model class name as a constant.
 */
package app.jalrotia.viewmodel;

public abstract class CreateJalroTiaViewModelName
{
    public static String getClassName()
    {
        return "com.beldavik.android.jalrotia.creation.viewmodels.CreateJalroTiaViewModel";
    }

}
