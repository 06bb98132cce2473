package userinjectors;

import com.beldavik.android.user.ResolveContactDialogFragment;

/** Injector interface for ResolveContactDialogFragment. */
public interface ResolveContactDialogFragmentInjector {
  void injectResolveContactDialogFragment(ResolveContactDialogFragment instance);
}
