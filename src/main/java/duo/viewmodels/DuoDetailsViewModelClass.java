package duo.viewmodels;

/**
 * Shared class name provider for DuoDetailsViewModel.
 */
public abstract class DuoDetailsViewModelClass {

    /**
     * Returns the fully qualified class name for DuoDetailsViewModel.
     */
    public static String className() {
        // A literal, not Class.getName(), so refactors do not update it automatically.
        return "com.beldavik.android.duo.viewmodels.DuoDetailsViewModel";
    }
}
