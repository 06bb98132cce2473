/*
 * Interface whose single method receives an EndOfYearTriggersFragment instance for injection.
 */
package components;

import com.beldavik.android.endofyear.EndOfYearTriggersFragment;

public interface EndOfYearTriggersFragmentComponent {
    void injectEndOfYearTriggersFragment(EndOfYearTriggersFragment instance);
}
