package securityquestioninjection;

import com.beldavik.android.user.settings.securityquestion.AddSecurityQuestionSuccessFragment;

public interface AddSecurityQuestionSuccessFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectAddSecurityQuestionSuccessFragment(AddSecurityQuestionSuccessFragment instance);
}
