package duo.viewmodels;

/**
 * Resolves the PodCreationViewModel class name from the shared class provider.
 */
public abstract class PodCreationViewModelResolver implements dagger.internal.Factory {

    /**
     * Returns the class name from PodCreationViewModelClass.
     */
    public static String resolveClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PodCreationViewModelClass.className());
    }
}
