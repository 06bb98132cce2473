package app.viewmodel.circles;

import app.viewmodel.lookup.Provider;
import app.viewmodel.util.ClassLookup;

public abstract class CircleMembersViewModelLookup implements Provider {
    public static String getClassName() {
        // Returns the name from CircleMembersViewModelName, which is a non-null literal.
        return ClassLookup.checkNotNull(CircleMembersViewModelName.getClassName());
    }
}
