/*
 * Supplies a constant fully qualified class name string for a view model.
 */
package app.viewmodel.circles;

public abstract class CirclePlanDetailsViewModelName {
    public static String getClassName() {
        return "com.beldavik.android.circles.viewmodel.CirclePlanDetailsViewModel";
    }
}
