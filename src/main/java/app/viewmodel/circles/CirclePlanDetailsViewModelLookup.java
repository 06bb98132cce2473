/*
 * Returns the paired Name class's view model class name, throwing NullPointerException if it is
 * null.
 */
package app.viewmodel.circles;

import dagger.internal.Factory;

public abstract class CirclePlanDetailsViewModelLookup implements Factory {
    public static String getClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CirclePlanDetailsViewModelName.getClassName());
    }
}
