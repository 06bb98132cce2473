/*
 * Inflates fragment_ambassadors_onboarding_view_pager and keeps its image, heading and description
 * views, which one onboarding page fills. Inflate is its only entry: it casts the root, attaches
 * it if asked and builds the binding directly, since there is no bind method.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldavik.android.R;

/** The views of fragment_ambassadors_onboarding_view_pager that one onboarding page fills. */
public final class FragmentAmbassadorsOnboardingViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final ImageView imageView;
  @NonNull public final TextView tvDescription;
  @NonNull public final TextView tvHeading;

  private FragmentAmbassadorsOnboardingViewPagerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    imageView = rootView.findViewById(R.id.image_view);
    tvDescription = rootView.findViewById(R.id.tv_description);
    tvHeading = rootView.findViewById(R.id.tv_heading);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmbassadorsOnboardingViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast happens at once, so a layout whose root is not a LinearLayout fails here with
    // ClassCastException.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_ambassadors_onboarding_view_pager, parent, false);
    // Unlike the other inflate methods here, a null parent with attachToParent true skips
    // attaching silently instead of throwing.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // Calls the constructor directly, so this is the only place a binding of this class is
    // created.
    return new FragmentAmbassadorsOnboardingViewPagerBinding(root);
  }
}
