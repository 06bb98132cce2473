/*
 * Interface whose single method receives an EndOfYearDuoFragment instance for injection.
 */
package components;

import com.beldavik.android.endofyear.EndOfYearDuoFragment;

public interface EndOfYearDuoFragmentComponent {
    void injectEndOfYearDuoFragment(EndOfYearDuoFragment instance);
}
