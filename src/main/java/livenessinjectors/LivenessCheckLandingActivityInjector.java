package livenessinjectors;

import com.beldavik.android.user.livenesscheck.LivenessCheckLandingActivity;

/** Injects LivenessCheckLandingActivity (its Hilt_ base casts the component to this). */
public interface LivenessCheckLandingActivityInjector {
  void injectLivenessCheckLandingActivity(LivenessCheckLandingActivity instance);
}
