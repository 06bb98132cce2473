package duo.viewmodels;

/**
 * Shared class name provider for DuoCreationViewModel.
 */
public abstract class DuoCreationViewModelClass {

    /**
     * Returns the fully qualified class name for DuoCreationViewModel.
     */
    public static String className() {
        // A plain literal, so moving or renaming the class means updating this string.
        return "com.beldavik.android.duo.viewmodels.DuoCreationViewModel";
    }
}
