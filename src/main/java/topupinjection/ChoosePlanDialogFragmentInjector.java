package topupinjection;

import com.beldavik.android.user.other.addmoney.ChoosePlanDialogFragment;

/** Injects ChoosePlanDialogFragment (its Hilt_ base casts the component to this). */
public interface ChoosePlanDialogFragmentInjector {
  void injectChoosePlanDialogFragment(ChoosePlanDialogFragment instance);
}
