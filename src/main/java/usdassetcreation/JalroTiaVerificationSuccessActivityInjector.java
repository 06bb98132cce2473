/*
 * A one-method interface that takes a JalroTiaVerificationSuccessActivity instance to inject.
 */
package usdassetcreation;

import com.beldavik.android.jalrotia.creation.JalroTiaVerificationSuccessActivity;

public interface JalroTiaVerificationSuccessActivityInjector {
  void injectJalroTiaVerificationSuccessActivity(JalroTiaVerificationSuccessActivity instance);
}
