/*
 * Wraps a FrameLayout already built from duo_onboarding_avatars and keeps its two image views and
 * the pulse view, each looked up by id once. There is no inflate, so bind is the only entry and
 * the caller supplies the inflated view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.beldavik.android.R;

/** The views of duo_onboarding_avatars, the two partners' pictures over a pulse. */
public final class DuoOnboardingAvatarsBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull public final ImageView ivWoman;
  @NonNull public final ImageView ivMan;
  /**
   * Typed as plain View, so only View methods such as visibility or animation are available
   * without a cast.
   */
  @NonNull public final View viewPulse;

  private DuoOnboardingAvatarsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    ivWoman = rootView.findViewById(R.id.iv_woman);
    ivMan = rootView.findViewById(R.id.iv_man);
    viewPulse = rootView.findViewById(R.id.view_pulse);
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuoOnboardingAvatarsBinding bind(@NonNull View view) {
    // A root that is not a FrameLayout fails the cast with ClassCastException.
    return new DuoOnboardingAvatarsBinding((FrameLayout) view);
  }
}
