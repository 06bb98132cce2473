/*
 * Binds activity_tier_information: the toolbar, a tier-info view, a top-up card and its button,
 * each found once in the constructor from the LinearLayout root inflated without a parent. The
 * info view and card are plain Views, while topUpButton is typed as Button, so its text can be set
 * without a cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.beldavik.android.R;

/** The views of activity_tier_information that the tier screen reads. */
public final class ActivityTierInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final Toolbar toolbar;
  @NonNull public final View tierInfoButton;
  @NonNull public final View topUpCardView;
  @NonNull public final Button topUpButton;

  private ActivityTierInformationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    tierInfoButton = rootView.findViewById(R.id.tier_info_button);
    topUpCardView = rootView.findViewById(R.id.top_up_card_view);
    topUpButton = rootView.findViewById(R.id.top_up_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTierInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // The only factory; the root is cast to LinearLayout.
    return new ActivityTierInformationBinding((LinearLayout) inflater.inflate(R.layout.activity_tier_information, null, false));
  }
}
