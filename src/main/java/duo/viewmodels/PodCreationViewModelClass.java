package duo.viewmodels;

/**
 * Shared class name provider for PodCreationViewModel.
 */
public abstract class PodCreationViewModelClass {

    /**
     * Returns the fully qualified class name for PodCreationViewModel.
     */
    public static String className() {
        // A literal, so renaming the view model class means updating this string.
        return "com.beldavik.android.duo.viewmodels.PodCreationViewModel";
    }
}
