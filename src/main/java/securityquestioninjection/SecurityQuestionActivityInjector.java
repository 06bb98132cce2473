package securityquestioninjection;

import com.beldavik.android.user.settings.securityquestion.SecurityQuestionActivity;

public interface SecurityQuestionActivityInjector {
   /**
    * Supplies dependencies to the given activity instance.
    */
   void injectSecurityQuestionActivity(SecurityQuestionActivity instance);
}
