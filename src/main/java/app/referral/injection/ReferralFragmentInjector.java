/*
 * Declares one method that injects dependencies into a ReferralFragment.
 */
package app.referral.injection;

import com.beldavik.android.referral.ReferralFragment;

public interface ReferralFragmentInjector
{
    void injectFragment(ReferralFragment fragment);

}
