/*
 * Binds thirteen views of the activity_user_bonus layout to final fields on a CoordinatorLayout
 * root: four add buttons, a call-to-action button, four dividers, header and body text, a share
 * image and a toolbar. The one-argument inflate passes no parent and no attach; the other form
 * inflates and hands the root to bind. bind looks the children up one at a time in a fixed order.
 * It builds the object only if all thirteen exist, and otherwise throws naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class UserBonusBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton addEmergencyPlan;

  @NonNull
  public final MaterialButton addInvestmentPlan;

  @NonNull
  public final MaterialButton addNok;

  @NonNull
  public final MaterialButton addSavingsPlan;

  @NonNull
  public final TextView body;

  @NonNull
  public final AppCompatButton ctaButton;

  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The constructor is private, so an instance always comes from bind with all thirteen views
   * already found.
   */
  private UserBonusBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton addEmergencyPlan, @NonNull MaterialButton addInvestmentPlan,
      @NonNull MaterialButton addNok, @NonNull MaterialButton addSavingsPlan,
      @NonNull TextView body, @NonNull AppCompatButton ctaButton, @NonNull View divider0,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull TextView header, @NonNull ImageView shareImage, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addEmergencyPlan = addEmergencyPlan;
    this.addInvestmentPlan = addInvestmentPlan;
    this.addNok = addNok;
    this.addSavingsPlan = addSavingsPlan;
    this.body = body;
    this.ctaButton = ctaButton;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.header = header;
    this.shareImage = shareImage;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root gets no parent layout params and addView is
    // never called.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this root for bind. The manual addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBonusBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.add_emergency_plan;
      MaterialButton addEmergencyPlan = ViewBindings.findChildViewById(rootView, id);
      if (addEmergencyPlan == null) {
        break missingId;
      }

      id = R.id.add_investment_plan;
      MaterialButton addInvestmentPlan = ViewBindings.findChildViewById(rootView, id);
      if (addInvestmentPlan == null) {
        break missingId;
      }

      id = R.id.add_nok;
      MaterialButton addNok = ViewBindings.findChildViewById(rootView, id);
      if (addNok == null) {
        break missingId;
      }

      id = R.id.add_savings_plan;
      MaterialButton addSavingsPlan = ViewBindings.findChildViewById(rootView, id);
      if (addSavingsPlan == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.cta_button;
      AppCompatButton ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      // The four dividers are typed as plain View, so a view of any type with these ids satisfies
      // the lookup.
      id = R.id.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // This id is camelCase, unlike the other ids here, and must match the layout exactly.
      id = R.id.shareImage;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      // Unlike every other id in this class, the toolbar id is read from the fully qualified
      // library R class rather than the imported R.
      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All thirteen lookups passed. The cast needs a CoordinatorLayout root, and the arguments
      // follow the constructor's parameter order.
      return new UserBonusBinding((CoordinatorLayout) rootView, addEmergencyPlan, addInvestmentPlan,
          addNok, addSavingsPlan, body, ctaButton, divider0, divider1, divider2, divider3, header,
          shareImage, toolbar);
    }
    // For example, if divider0 through divider2 are found but divider3 is not, id holds divider3,
    // and header, shareImage and toolbar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
