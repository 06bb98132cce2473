package duo.viewmodels;

/**
 * Resolves the DuoDetailsViewModel class name from the shared class provider.
 */
public abstract class DuoDetailsViewModelResolver implements dagger.internal.Factory {

    /**
     * Returns the class name from DuoDetailsViewModelClass.
     */
    public static String resolveClassName() {
        // Cast to String; a non-String result throws ClassCastException at this line.
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(DuoDetailsViewModelClass.className());
    }
}
