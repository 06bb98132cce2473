package app.viewmodel.circles;

import app.viewmodel.lookup.Provider;
import app.viewmodel.util.ClassLookup;

public abstract class CircleWithdrawalViewModelLookup implements Provider {
    public static String getClassName() {
        // Returns the name from CircleWithdrawalViewModelName, which is a non-null literal.
        return ClassLookup.checkNotNull(CircleWithdrawalViewModelName.getClassName());
    }
}
