package app.jalrotia.viewmodel;

import dagger.internal.Factory;

public abstract class CreateJalroTiaViewModelFactory implements Factory
{
    public static String getClassName()
    {
        // The result of dagger.internal.Preconditions.checkNotNullFromProvides is cast, so a non-String result throws ClassCastException.
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(CreateJalroTiaViewModelName.getClassName());
    }

}
