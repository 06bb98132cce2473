package stashinjectors;

import com.beldavik.android.stash.NairaDollarStashFragment;

/** Injects NairaDollarStashFragment (its Hilt_ base casts the component to this). */
public interface NairaDollarStashInjector {
  void injectNairaDollarStashFragment(NairaDollarStashFragment instance);
}
