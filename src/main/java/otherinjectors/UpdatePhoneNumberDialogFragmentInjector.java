/*
 * Lets an implementing component fill an UpdatePhoneNumberDialogFragment's dependencies through
 * one call.
 */
package otherinjectors;

import com.beldavik.android.user.other.UpdatePhoneNumberDialogFragment;

public interface UpdatePhoneNumberDialogFragmentInjector {
  void injectUpdatePhoneNumberDialogFragment(UpdatePhoneNumberDialogFragment instance);
}
