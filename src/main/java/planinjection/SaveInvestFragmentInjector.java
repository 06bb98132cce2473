package planinjection;

import com.beldavik.android.user.plans.SaveInvestFragment;

/** Injects SaveInvestFragment (its Hilt_ base casts the component to this). */
public interface SaveInvestFragmentInjector {
  void injectSaveInvestFragment(SaveInvestFragment instance);
}
