/*
 * Interface whose single method receives an EndOfYearBadgeFragment instance for injection.
 */
package components;

import com.beldavik.android.endofyear.EndOfYearBadgeFragment;

public interface EndOfYearBadgeFragmentComponent {
    void injectEndOfYearBadgeFragment(EndOfYearBadgeFragment instance);
}
