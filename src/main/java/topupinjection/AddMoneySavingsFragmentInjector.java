package topupinjection;

import com.beldavik.android.user.other.addmoney.AddMoneySavingsFragment;

/** Injects AddMoneySavingsFragment (its Hilt_ base casts the component to this). */
public interface AddMoneySavingsFragmentInjector {
  void injectAddMoneySavingsFragment(AddMoneySavingsFragment instance);
}
