package duo.viewmodels;

/**
 * Resolves the DuoCreationViewModel class name from the shared class provider.
 */
public abstract class DuoCreationViewModelResolver implements br.a_2 {

    /**
     * Returns the class name from DuoCreationViewModelClass.
     */
    public static String resolveClassName() {
        // The result is cast to String; any other return type throws ClassCastException here.
        return (String) kp.b_2.d(DuoCreationViewModelClass.className());
    }
}
