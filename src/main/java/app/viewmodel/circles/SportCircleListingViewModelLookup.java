package app.viewmodel.circles;

import app.viewmodel.lookup.Provider;
import app.viewmodel.util.ClassLookup;

public abstract class SportCircleListingViewModelLookup implements Provider {
    public static String getClassName() {
        // Returns the name from SportCircleListingViewModelName, which is a non-null literal.
        return ClassLookup.checkNotNull(SportCircleListingViewModelName.getClassName());
    }
}
