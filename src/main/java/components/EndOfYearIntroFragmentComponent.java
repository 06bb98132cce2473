/*
 * Interface whose single method receives an EndOfYearIntroFragment instance for injection.
 */
package components;

import com.beldavik.android.endofyear.EndOfYearIntroFragment;

public interface EndOfYearIntroFragmentComponent {
    void injectEndOfYearIntroFragment(EndOfYearIntroFragment instance);
}
