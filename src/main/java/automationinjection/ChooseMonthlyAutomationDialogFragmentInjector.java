package automationinjection;

import com.beldavik.android.user.automation.ChooseMonthlyAutomationDialogFragment;

public interface ChooseMonthlyAutomationDialogFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectChooseMonthlyAutomationDialogFragment(ChooseMonthlyAutomationDialogFragment instance);
}
