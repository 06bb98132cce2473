package duo.viewmodels;

/**
 * Resolves the JoinPodViewModel class name from the shared class provider.
 */
public abstract class JoinPodViewModelResolver implements dagger.internal.Factory {

    /**
     * Returns the class name from JoinPodViewModelClass.
     */
    public static String resolveClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(JoinPodViewModelClass.className());
    }
}
