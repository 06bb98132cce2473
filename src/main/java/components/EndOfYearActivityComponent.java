/*
 * Interface whose single method receives an EndOfYearActivity instance for injection.
 */
package components;

import com.beldavik.android.endofyear.EndOfYearActivity;

public interface EndOfYearActivityComponent {
    void injectEndOfYearActivity(EndOfYearActivity instance);
}
