package referralinjection;

import com.beldavik.android.referral.ReferralActivity;

public interface ReferralActivity_GeneratedInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectActivity(ReferralActivity instance);
}
