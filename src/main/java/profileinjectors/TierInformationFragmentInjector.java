package profileinjectors;

import com.beldavik.android.user.profile.TierInformationFragment;

/** Injects TierInformationFragment (its Hilt_ base casts the component to this). */
public interface TierInformationFragmentInjector {
  void injectTierInformationFragment(TierInformationFragment instance);
}
