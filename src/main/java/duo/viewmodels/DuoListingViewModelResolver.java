package duo.viewmodels;

/**
 * Resolves the DuoListingViewModel class name from the shared class provider.
 */
public abstract class DuoListingViewModelResolver implements br.a_2 {

    /**
     * Returns the class name from DuoListingViewModelClass.
     */
    public static String resolveClassName() {
        // Cast to String; a result of any other type fails here at runtime.
        return (String) kp.b_2.d(DuoListingViewModelClass.className());
    }
}
