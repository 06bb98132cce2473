package topupinjection;

import com.beldavik.android.user.other.addmoney.ChooseInvestmentDialogFragment;

/** Injects ChooseInvestmentDialogFragment (its Hilt_ base casts the component to this). */
public interface ChooseInvestmentDialogFragmentInjector {
  void injectChooseInvestmentDialogFragment(ChooseInvestmentDialogFragment instance);
}
