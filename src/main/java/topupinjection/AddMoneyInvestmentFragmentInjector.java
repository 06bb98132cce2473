package topupinjection;

import com.beldavik.android.user.other.addmoney.AddMoneyInvestmentFragment;

/** Injects AddMoneyInvestmentFragment (its Hilt_ base casts the component to this). */
public interface AddMoneyInvestmentFragmentInjector {
  void injectAddMoneyInvestmentFragment(AddMoneyInvestmentFragment instance);
}
