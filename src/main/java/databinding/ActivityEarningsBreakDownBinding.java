/*
 * Inflates activity_earnings_break_down, whose root is itself a FragmentContainerView, and wraps
 * it with no child lookups; callers get only the container through getRoot.
 */
package databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.beldavik.android.R;

/** activity_earnings_break_down: the daily earnings breakdown's screen, which holds its fragment. */
public final class ActivityEarningsBreakDownBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private ActivityEarningsBreakDownBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEarningsBreakDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent; the root is cast to FragmentContainerView.
    return new ActivityEarningsBreakDownBinding((FragmentContainerView) inflater.inflate(R.layout.activity_earnings_break_down, null, false));
  }
}
