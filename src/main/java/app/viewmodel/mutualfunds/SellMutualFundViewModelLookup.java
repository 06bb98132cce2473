/*
 * Returns the paired Name class's view model class name, throwing NullPointerException if it is
 * null.
 */
package app.viewmodel.mutualfunds;

import dagger.internal.Factory;

public abstract class SellMutualFundViewModelLookup implements Factory {
    public static String getClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SellMutualFundViewModelName.getClassName());
    }
}
