/*
 * Declares one inject method taking an EsgFilterFragment instance.
 */
package injectors;

import com.beldavik.android.jalrotia.creation.EsgFilterFragment;

public interface EsgFilterFragmentInjector {
   void inject(EsgFilterFragment instance);
}
