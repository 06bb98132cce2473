package otherinjectors;

import com.beldavik.android.user.other.PolicyNoticeDialogFragment;

/** Injects PolicyNoticeDialogFragment (its Hilt_ base casts the component to this). */
public interface PolicyNoticeDialogFragmentInjector {
  void inject(PolicyNoticeDialogFragment instance);
}
