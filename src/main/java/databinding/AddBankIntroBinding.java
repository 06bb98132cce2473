/*
 * Holds direct references to the views of the add_bank_intro layout, each found once by id under a
 * LinearLayout root so callers need not search the view tree again. Both inflate methods build the
 * hierarchy and hand it to bind. bind casts the root and runs the constructor's lookups. getRoot
 * and the rootLayout field both return that same root object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;

/** The views of add_bank_intro, what adding a bank account lets the user do. */
public final class AddBankIntroBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final AppBarLayout appBarLayout;
  @NonNull public final Toolbar toolbar;
  @NonNull public final TextView titleText;
  @NonNull public final TextView subtitleText;
  @NonNull public final TextView stepTitleText;
  @NonNull public final TextView stepDescriptionText;
  @NonNull public final TextView withdrawText;
  @NonNull public final Button letsGoButton;
  @NonNull public final LinearLayout rootLayout;

  /**
   * Each lookup searches only beneath rootView, so every id must exist in the inflated layout for
   * its field to hold a view. rootLayout is simply a second reference to the root itself.
   */
  private AddBankIntroBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    toolbar = rootView.findViewById(R.id.toolbar);
    titleText = rootView.findViewById(R.id.title_text);
    subtitleText = rootView.findViewById(R.id.subtitle_text);
    stepTitleText = rootView.findViewById(R.id.step_title_text);
    stepDescriptionText = rootView.findViewById(R.id.step_description_text);
    withdrawText = rootView.findViewById(R.id.withdraw_text);
    letsGoButton = rootView.findViewById(R.id.lets_go_button);
    rootLayout = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBankIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root-level layout parameters are not applied
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBankIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters. attachToRoot
    // is always false here, and the next step does the attaching instead; it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_bank_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBankIntroBinding bind(@NonNull View view) {
    // Throws ClassCastException if the given view is not a LinearLayout.
    return new AddBankIntroBinding((LinearLayout) view);
  }
}
