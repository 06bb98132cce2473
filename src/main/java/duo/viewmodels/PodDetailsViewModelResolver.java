package duo.viewmodels;

/**
 * Resolves the PodDetailsViewModel class name from the shared class provider.
 */
public abstract class PodDetailsViewModelResolver implements dagger.internal.Factory {

    /**
     * Returns the class name from PodDetailsViewModelClass.
     */
    public static String resolveClassName() {
        // Cast to String; any other return type fails at runtime here.
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(PodDetailsViewModelClass.className());
    }
}
