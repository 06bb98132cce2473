package topupinjection;

import com.beldavik.android.user.other.addmoney.AddMoneyAmountInvestmentFragment;

/** Injects AddMoneyAmountInvestmentFragment (its Hilt_ base casts the component to this). */
public interface AddMoneyAmountInvestmentFragmentInjector {
  void injectAddMoneyAmountInvestmentFragment(AddMoneyAmountInvestmentFragment instance);
}
