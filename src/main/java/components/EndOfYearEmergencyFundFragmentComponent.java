/*
 * Interface whose single method receives an EndOfYearEmergencyFundFragment instance for injection.
 */
package components;

import com.beldavik.android.endofyear.EndOfYearEmergencyFundFragment;

public interface EndOfYearEmergencyFundFragmentComponent {
    void injectEndOfYearEmergencyFundFragment(EndOfYearEmergencyFundFragment instance);
}
