/*
 * Interface whose single method receives an EndOfYearReturnsFragment instance for injection.
 */
package components;

import com.beldavik.android.endofyear.EndOfYearReturnsFragment;

public interface EndOfYearReturnsFragmentComponent {
    void injectEndOfYearReturnsFragment(EndOfYearReturnsFragment instance);
}
