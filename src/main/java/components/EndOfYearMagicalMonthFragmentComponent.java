/*
 * Interface whose single method receives an EndOfYearMagicalMonthFragment instance for injection.
 */
package components;

import com.beldavik.android.endofyear.EndOfYearMagicalMonthFragment;

public interface EndOfYearMagicalMonthFragmentComponent {
    void injectEndOfYearMagicalMonthFragment(EndOfYearMagicalMonthFragment instance);
}
