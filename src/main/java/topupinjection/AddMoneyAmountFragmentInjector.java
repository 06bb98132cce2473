package topupinjection;

import com.beldavik.android.user.other.addmoney.AddMoneyAmountFragment;

/** Injects AddMoneyAmountFragment (its Hilt_ base casts the component to this). */
public interface AddMoneyAmountFragmentInjector {
  void injectAddMoneyAmountFragment(AddMoneyAmountFragment instance);
}
