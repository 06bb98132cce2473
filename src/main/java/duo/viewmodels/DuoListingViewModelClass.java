package duo.viewmodels;

/**
 * Shared class name provider for DuoListingViewModel.
 */
public abstract class DuoListingViewModelClass {

    /**
     * Returns the fully qualified class name for DuoListingViewModel.
     */
    public static String className() {
        // Kept as text, so renaming the view model requires editing this literal.
        return "com.beldavik.android.duo.viewmodels.DuoListingViewModel";
    }
}
