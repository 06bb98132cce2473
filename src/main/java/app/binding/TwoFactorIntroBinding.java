/*
 * Holds a typed reference to the single get-started control of the two-factor intro layout, whose
 * root must be a LinearLayout. inflate builds R.layout.fragment_two_factor_intro and passes it to
 * bind, which throws an exception naming get_started_button if that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.beldavik.android.R;

import views.ViewFinder;

public final class TwoFactorIntroBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView getStartedButton;

  private TwoFactorIntroBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView getStartedButton) {
    this.rootView = rootView;
    this.getStartedButton = getStartedButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoFactorIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attaching happens below when attachToParent is true,
    // and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_two_factor_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoFactorIntroBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // With one lookup, the only id the error can name is get_started_button.
    missingId: {
      id = R.id.get_started_button;
      AppCompatTextView getStartedButton = ViewFinder.findChildView(rootView, R.id.get_started_button);
      if (getStartedButton == null) {
        break missingId;
      }

      return new TwoFactorIntroBinding((LinearLayout) rootView, getStartedButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
