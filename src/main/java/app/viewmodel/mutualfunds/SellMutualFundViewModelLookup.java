package app.viewmodel.mutualfunds;

import app.viewmodel.lookup.Provider;
import app.viewmodel.util.ClassLookup;

public abstract class SellMutualFundViewModelLookup implements Provider {
    public static String getClassName() {
        // Returns the name from SellMutualFundViewModelName, which is a non-null literal.
        return ClassLookup.checkNotNull(SellMutualFundViewModelName.getClassName());
    }
}
