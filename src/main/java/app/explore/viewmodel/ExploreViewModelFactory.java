package app.explore.viewmodel;

import dagger.internal.Factory;

public abstract class ExploreViewModelFactory implements Factory {
    public static String getClassName() {
        // The result of dagger.internal.Preconditions.checkNotNullFromProvides is cast, so a non-String result throws ClassCastException.
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(ExploreViewModelName.getClassName());
    }

}
