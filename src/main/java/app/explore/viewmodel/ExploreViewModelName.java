/*
 * Returns the fully qualified class name of the explore view model as a constant.
 */
package app.explore.viewmodel;

public abstract class ExploreViewModelName {
    public static String getClassName() {
        return "com.beldavik.android.explore.viewmodels.ExploreViewModel";
    }

}
