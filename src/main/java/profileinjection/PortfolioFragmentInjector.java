package profileinjection;

import com.beldavik.android.user.profile.PortfolioFragment;

/** Injects PortfolioFragment (its Hilt_ base casts the component to this). */
public interface PortfolioFragmentInjector {
  void injectPortfolioFragment(PortfolioFragment instance);
}
