package automationinjection;

import com.beldavik.android.user.automation.ChooseAutomationDialogFragment;

public interface ChooseAutomationDialogFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectChooseAutomationDialogFragment(ChooseAutomationDialogFragment instance);
}
