package otherinjectors;

import com.beldavik.android.user.other.ProfileCompletionFragment;

/** Injects ProfileCompletionFragment (its Hilt_ base casts the component to this). */
public interface ProfileCompletionFragmentInjector {
  void inject(ProfileCompletionFragment instance);
}
