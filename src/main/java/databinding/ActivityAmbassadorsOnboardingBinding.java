/*
 * Inflates activity_ambassadors_onboarding and gives typed access to its page indicator, next
 * button and ViewPager2, each looked up once by id when the binding is built, with getRoot
 * returning the LinearLayout to show.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.beldavik.android.R;
import com.rd.PageIndicatorView;

/** The views of activity_ambassadors_onboarding that the onboarding reads. */
public final class ActivityAmbassadorsOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final PageIndicatorView indicator;
  @NonNull public final Button nextButton;
  @NonNull public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from inflate, which passes in the freshly inflated root.
   */
  private ActivityAmbassadorsOnboardingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    indicator = rootView.findViewById(R.id.indicator);
    nextButton = rootView.findViewById(R.id.next_button);
    viewPager = rootView.findViewById(R.id.view_pager);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmbassadorsOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's layout_ attributes take effect only once it is
    // added to one.
    return new ActivityAmbassadorsOnboardingBinding((LinearLayout) inflater.inflate(R.layout.activity_ambassadors_onboarding, null, false));
  }
}
