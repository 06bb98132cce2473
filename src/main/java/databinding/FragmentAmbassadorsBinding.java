/*
 * Wraps an inflated fragment_ambassadors view and keeps its invite button, performance link and
 * three referral and reward texts, looked up by id once. It implements ViewBinding, so it can be
 * used wherever that interface is expected, and bind is its only entry.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.beldavik.android.R;

/** The views of fragment_ambassadors that the ambassador's profile reads. */
public final class FragmentAmbassadorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final Button inviteButton;
  /**
   * Held as plain View, so any view type in the layout works for it, but only View methods are
   * available without a cast.
   */
  @NonNull public final View performanceLink;
  @NonNull public final TextView referralCode;
  @NonNull public final TextView referralMessage;
  @NonNull public final TextView rewardText;

  private FragmentAmbassadorsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    inviteButton = rootView.findViewById(R.id.invite_button);
    performanceLink = rootView.findViewById(R.id.performance_link);
    referralCode = rootView.findViewById(R.id.referral_code);
    referralMessage = rootView.findViewById(R.id.referral_message);
    rewardText = rootView.findViewById(R.id.reward_text);
  }

  /**
   * Narrows ViewBinding's getRoot return type to LinearLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmbassadorsBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view is not a LinearLayout.
    return new FragmentAmbassadorsBinding((LinearLayout) rootView);
  }
}
