/*
 * Injection entry point that fills the dependencies of a given ExploreFragment.
 */
package app.explore.inject;

import com.beldavik.android.explore.ExploreFragment;

public interface ExploreFragmentInjector {
   void inject(ExploreFragment instance);
}
