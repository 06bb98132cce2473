package topupinjection;

import com.beldavik.android.user.other.addmoney.AddMoneyInvestmentBreakdownFragment;

/** Injects AddMoneyInvestmentBreakdownFragment (its Hilt_ base casts the component to this). */
public interface AddMoneyInvestmentBreakdownFragmentInjector {
  void injectAddMoneyInvestmentBreakdownFragment(AddMoneyInvestmentBreakdownFragment instance);
}
