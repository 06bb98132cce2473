/*
 * Inflates the usd_asset_verification_success layout with no parent and looks up four children by
 * id. It passes them, with the root cast to LinearLayout, to the private constructor, which only
 * stores them. Screens read the public fields and show getRoot().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/** Binding for the Global Portfolio's verified screen: toolbar, title, subtitle and its button. */
public final class UsdAssetVerificationSuccessBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton primaryButton;

  private UsdAssetVerificationSuccessBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull MaterialButton primaryButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.primaryButton = primaryButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsdAssetVerificationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached and has no parent layout params, so the caller
    // must add it to a container.
    View root = inflater.inflate(R.layout.usd_asset_verification_success, null, false);
    // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
    return new UsdAssetVerificationSuccessBinding((LinearLayout) root, root.findViewById(R.id.toolbar),
        root.findViewById(R.id.title_text), root.findViewById(R.id.subtitle_text),
        root.findViewById(R.id.primary_button));
  }
}
