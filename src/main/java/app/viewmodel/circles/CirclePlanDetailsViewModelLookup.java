package app.viewmodel.circles;

import app.viewmodel.lookup.Provider;
import app.viewmodel.util.ClassLookup;

public abstract class CirclePlanDetailsViewModelLookup implements Provider {
    public static String getClassName() {
        // Returns the name from CirclePlanDetailsViewModelName, which is a non-null literal.
        return ClassLookup.checkNotNull(CirclePlanDetailsViewModelName.getClassName());
    }
}
