/*
 * Interface whose single method receives an EndOfYearTryAgainFragment instance for injection.
 */
package components;

import com.beldavik.android.endofyear.EndOfYearTryAgainFragment;

public interface EndOfYearTryAgainFragmentComponent {
    void injectEndOfYearTryAgainFragment(EndOfYearTryAgainFragment instance);
}
