package duo.viewmodels;

/**
 * Resolves the DuoCreationViewModel class name from the shared class provider.
 */
public abstract class DuoCreationViewModelResolver implements dagger.internal.Factory {

    /**
     * Returns the class name from DuoCreationViewModelClass.
     */
    public static String resolveClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(DuoCreationViewModelClass.className());
    }
}
