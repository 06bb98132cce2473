package app.explore.viewmodel;

import br.a_2;

public abstract class ExploreViewModelFactory implements a_2 {
    public static String getClassName() {
        // The result of kp.b_2.d is cast, so a non-String result throws ClassCastException.
        return (String) kp.b_2.d(ExploreViewModelName.getClassName());
    }

}
