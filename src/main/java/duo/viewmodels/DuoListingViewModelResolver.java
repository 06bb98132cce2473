package duo.viewmodels;

/**
 * Resolves the DuoListingViewModel class name from the shared class provider.
 */
public abstract class DuoListingViewModelResolver implements dagger.internal.Factory {

    /**
     * Returns the class name from DuoListingViewModelClass.
     */
    public static String resolveClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DuoListingViewModelClass.className());
    }
}
