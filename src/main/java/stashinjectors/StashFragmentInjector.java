package stashinjectors;

import com.beldavik.android.stash.StashFragment;

/** Injects StashFragment (its Hilt_ base casts the component to this). */
public interface StashFragmentInjector {
  void injectStashFragment(StashFragment instance);
}
