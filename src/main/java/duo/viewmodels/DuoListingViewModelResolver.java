package duo.viewmodels;

/**
 * Resolves the DuoListingViewModel class name from the shared class provider.
 */
public abstract class DuoListingViewModelResolver implements dagger.internal.Factory {

    /**
     * Returns the class name from DuoListingViewModelClass.
     */
    public static String resolveClassName() {
        // Cast to String; a result of any other type fails here at runtime.
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(DuoListingViewModelClass.className());
    }
}
