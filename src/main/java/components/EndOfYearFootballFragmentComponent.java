/*
 * Interface whose single method receives an EndOfYearFootballFragment instance for injection.
 */
package components;

import com.beldavik.android.endofyear.EndOfYearFootballFragment;

public interface EndOfYearFootballFragmentComponent {
    void injectEndOfYearFootballFragment(EndOfYearFootballFragment instance);
}
