package automationinjection;

import com.beldavik.android.user.automation.ChooseWeeklyAutomationDialogFragment;

public interface ChooseWeeklyAutomationDialogFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectChooseWeeklyAutomationDialogFragment(ChooseWeeklyAutomationDialogFragment instance);
}
