/*
 * One method takes an IndexActivityFragment; it keeps no state and returns nothing.
 */
package detailsinjection;

import com.beldavik.android.jalrotia.details.IndexActivityFragment;

public interface IndexActivityFragmentInjector {
   void injectIndexActivityFragment(IndexActivityFragment instance);
}
