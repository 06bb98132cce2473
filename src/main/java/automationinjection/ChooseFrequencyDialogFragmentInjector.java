package automationinjection;

import com.beldavik.android.user.automation.ChooseFrequencyDialogFragment;

public interface ChooseFrequencyDialogFragmentInjector {
   /**
    * Supplies dependencies to the given fragment instance.
    */
   void injectChooseFrequencyDialogFragment(ChooseFrequencyDialogFragment instance);
}
