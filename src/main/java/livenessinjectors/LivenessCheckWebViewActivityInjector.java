package livenessinjectors;

import com.beldavik.android.user.livenesscheck.LivenessCheckWebViewActivity;

/** Injects LivenessCheckWebViewActivity (its Hilt_ base casts the component to this). */
public interface LivenessCheckWebViewActivityInjector {
  void injectLivenessCheckWebViewActivity(LivenessCheckWebViewActivity instance);
}
