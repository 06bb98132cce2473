package duo.viewmodels;

/**
 * Shared class name provider for JoinPodViewModel.
 */
public abstract class JoinPodViewModelClass {

    /**
     * Returns the fully qualified class name for JoinPodViewModel.
     */
    public static String className() {
        // A literal, so a package move or rename leaves this value stale.
        return "com.beldavik.android.duo.viewmodels.JoinPodViewModel";
    }
}
