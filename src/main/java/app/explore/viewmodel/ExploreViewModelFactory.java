/*
 * Returns the explore view model class name after Dagger's check, which throws if it is null.
 */
package app.explore.viewmodel;

import dagger.internal.Factory;

public abstract class ExploreViewModelFactory implements Factory {
    public static String getClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ExploreViewModelName.getClassName());
    }

}
