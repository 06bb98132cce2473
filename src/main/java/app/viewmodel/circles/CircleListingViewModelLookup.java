package app.viewmodel.circles;

import app.viewmodel.lookup.Provider;
import app.viewmodel.util.ClassLookup;

public abstract class CircleListingViewModelLookup implements Provider {
    public static String getClassName() {
        // Returns the name from CircleListingViewModelName, which is a non-null literal.
        return ClassLookup.checkNotNull(CircleListingViewModelName.getClassName());
    }
}
