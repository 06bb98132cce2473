/*
 * Interface whose single method receives an EndOfYearInfoFragment instance for injection.
 */
package components;

import com.beldavik.android.endofyear.EndOfYearInfoFragment;

public interface EndOfYearInfoFragmentComponent {
    void injectEndOfYearInfoFragment(EndOfYearInfoFragment instance);
}
