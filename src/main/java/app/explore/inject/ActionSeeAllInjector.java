/*
 * Injection entry point that fills the dependencies of a given ActionSeeAllFragment.
 */
package app.explore.inject;

import com.beldavik.android.explore.ActionSeeAllFragment;

public interface ActionSeeAllInjector {
   void inject(ActionSeeAllFragment instance);
}
