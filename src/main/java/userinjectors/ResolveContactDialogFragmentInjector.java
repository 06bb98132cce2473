/*
 * A one-method interface taking a ResolveContactDialogFragment instance to inject.
 */
package userinjectors;

import com.beldavik.android.user.ResolveContactDialogFragment;

public interface ResolveContactDialogFragmentInjector {
   void injectResolveContactDialogFragment(ResolveContactDialogFragment instance);
}
