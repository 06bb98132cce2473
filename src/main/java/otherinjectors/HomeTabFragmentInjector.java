package otherinjectors;

import com.beldavik.android.user.other.HomeTabFragment;

/** Injects HomeTabFragment (its Hilt_ base casts the component to this). */
public interface HomeTabFragmentInjector {
  void inject(HomeTabFragment instance);
}
