package duo.viewmodels;

/**
 * Resolves the JoinPodViewModel class name from the shared class provider.
 */
public abstract class JoinPodViewModelResolver implements dagger.internal.Factory {

    /**
     * Returns the class name from JoinPodViewModelClass.
     */
    public static String resolveClassName() {
        // The String cast fails with ClassCastException if another type comes back.
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(JoinPodViewModelClass.className());
    }
}
