package duo.viewmodels;

/**
 * Resolves the JoinPodViewModel class name from the shared class provider.
 */
public abstract class JoinPodViewModelResolver implements br.a_2 {

    /**
     * Returns the class name from JoinPodViewModelClass.
     */
    public static String resolveClassName() {
        // The String cast fails with ClassCastException if another type comes back.
        return (String) kp.b_2.d(JoinPodViewModelClass.className());
    }
}
