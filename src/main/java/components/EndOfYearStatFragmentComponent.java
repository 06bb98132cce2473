/*
 * Interface whose single method receives an EndOfYearStatFragment instance for injection.
 */
package components;

import com.beldavik.android.endofyear.EndOfYearStatFragment;

public interface EndOfYearStatFragmentComponent {
    void injectEndOfYearStatFragment(EndOfYearStatFragment instance);
}
