package app.viewmodel.endofyear;

import app.viewmodel.lookup.Provider;
import app.viewmodel.util.ClassLookup;

public abstract class EndOfYearReviewViewModelLookup implements Provider {
    public static String getClassName() {
        // Returns the name from EndOfYearReviewViewModelName, which is a non-null literal.
        return ClassLookup.checkNotNull(EndOfYearReviewViewModelName.getClassName());
    }
}
