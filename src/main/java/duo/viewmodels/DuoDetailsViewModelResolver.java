package duo.viewmodels;

/**
 * Resolves the DuoDetailsViewModel class name from the shared class provider.
 */
public abstract class DuoDetailsViewModelResolver implements dagger.internal.Factory {

    /**
     * Returns the class name from DuoDetailsViewModelClass.
     */
    public static String resolveClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DuoDetailsViewModelClass.className());
    }
}
