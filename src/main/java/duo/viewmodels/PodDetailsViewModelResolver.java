package duo.viewmodels;

/**
 * Resolves the PodDetailsViewModel class name from the shared class provider.
 */
public abstract class PodDetailsViewModelResolver implements dagger.internal.Factory {

    /**
     * Returns the class name from PodDetailsViewModelClass.
     */
    public static String resolveClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PodDetailsViewModelClass.className());
    }
}
