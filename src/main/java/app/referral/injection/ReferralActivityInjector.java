/*
 * Declares one method that injects dependencies into a ReferralActivity.
 */
package app.referral.injection;

import com.beldavik.android.referral.ReferralActivity;

public interface ReferralActivityInjector
{
    void injectActivity(ReferralActivity activity);

}
