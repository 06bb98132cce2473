/*
 * Declares one method that injects dependencies into a ReferralPerformanceFragment.
 */
package app.referral.injection;

import com.beldavik.android.referral.ReferralPerformanceFragment;

public interface ReferralPerformanceFragmentInjector
{
    void injectPerformanceFragment(ReferralPerformanceFragment performanceFragment);

}
