package profileinjectors;

import com.beldavik.android.user.profile.TierInformationActivity;

/** Injects TierInformationActivity (its Hilt_ base casts the component to this). */
public interface TierInformationActivityInjector {
  void injectTierInformationActivity(TierInformationActivity instance);
}
