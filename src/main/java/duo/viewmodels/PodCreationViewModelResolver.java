package duo.viewmodels;

/**
 * Resolves the PodCreationViewModel class name from the shared class provider.
 */
public abstract class PodCreationViewModelResolver implements br.a_2 {

    /**
     * Returns the class name from PodCreationViewModelClass.
     */
    public static String resolveClassName() {
        // Cast to String; a non-String result throws ClassCastException when this method runs.
        return (String) kp.b_2.d(PodCreationViewModelClass.className());
    }
}
