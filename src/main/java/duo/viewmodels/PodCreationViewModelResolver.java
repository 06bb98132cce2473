package duo.viewmodels;

/**
 * Resolves the PodCreationViewModel class name from the shared class provider.
 */
public abstract class PodCreationViewModelResolver implements dagger.internal.Factory {

    /**
     * Returns the class name from PodCreationViewModelClass.
     */
    public static String resolveClassName() {
        // Cast to String; a non-String result throws ClassCastException when this method runs.
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(PodCreationViewModelClass.className());
    }
}
