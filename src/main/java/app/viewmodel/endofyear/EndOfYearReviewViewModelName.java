/*
 * Supplies a constant fully qualified class name string for a view model.
 */
package app.viewmodel.endofyear;

public abstract class EndOfYearReviewViewModelName {
    public static String getClassName() {
        return "com.beldavik.android.endofyear.viewmodels.EndOfYearReviewViewModel";
    }
}
