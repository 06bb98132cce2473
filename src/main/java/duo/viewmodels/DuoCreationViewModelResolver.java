package duo.viewmodels;

/**
 * Resolves the DuoCreationViewModel class name from the shared class provider.
 */
public abstract class DuoCreationViewModelResolver implements dagger.internal.Factory {

    /**
     * Returns the class name from DuoCreationViewModelClass.
     */
    public static String resolveClassName() {
        // The result is cast to String; any other return type throws ClassCastException here.
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(DuoCreationViewModelClass.className());
    }
}
