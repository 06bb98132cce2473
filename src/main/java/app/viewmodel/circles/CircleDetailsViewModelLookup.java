package app.viewmodel.circles;

import app.viewmodel.lookup.Provider;
import app.viewmodel.util.ClassLookup;

public abstract class CircleDetailsViewModelLookup implements Provider {
    public static String getClassName() {
        // Returns the name from CircleDetailsViewModelName, which is a non-null literal.
        return ClassLookup.checkNotNull(CircleDetailsViewModelName.getClassName());
    }
}
