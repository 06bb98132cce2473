package duo.viewmodels;

/**
 * Shared class name provider for PodDetailsViewModel.
 */
public abstract class PodDetailsViewModelClass {

    /**
     * Returns the fully qualified class name for PodDetailsViewModel.
     */
    public static String className() {
        // A literal; refactoring tools will not update it with the class name.
        return "com.beldavik.android.duo.viewmodels.PodDetailsViewModel";
    }
}
