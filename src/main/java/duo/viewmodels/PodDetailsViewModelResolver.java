package duo.viewmodels;

/**
 * Resolves the PodDetailsViewModel class name from the shared class provider.
 */
public abstract class PodDetailsViewModelResolver implements br.a_2 {

    /**
     * Returns the class name from PodDetailsViewModelClass.
     */
    public static String resolveClassName() {
        // Cast to String; any other return type fails at runtime here.
        return (String) kp.b_2.d(PodDetailsViewModelClass.className());
    }
}
