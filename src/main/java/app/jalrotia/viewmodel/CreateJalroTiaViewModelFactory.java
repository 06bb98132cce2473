/*
 * Returns the CreateJalroTia view model class name after Dagger's check, which throws if it is
 * null.
 */
package app.jalrotia.viewmodel;

import dagger.internal.Factory;

public abstract class CreateJalroTiaViewModelFactory implements Factory
{
    public static String getClassName()
    {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CreateJalroTiaViewModelName.getClassName());
    }

}
