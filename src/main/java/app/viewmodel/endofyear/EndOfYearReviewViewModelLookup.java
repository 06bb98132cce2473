/*
 * Returns the paired Name class's view model class name, throwing NullPointerException if it is
 * null.
 */
package app.viewmodel.endofyear;

import dagger.internal.Factory;

public abstract class EndOfYearReviewViewModelLookup implements Factory {
    public static String getClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(EndOfYearReviewViewModelName.getClassName());
    }
}
