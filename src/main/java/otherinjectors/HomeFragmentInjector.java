package otherinjectors;

import com.beldavik.android.user.other.HomeFragment;

/** Injects HomeFragment (its Hilt_ base casts the component to this). */
public interface HomeFragmentInjector {
  void inject(HomeFragment instance);
}
