/*
 * Holds typed references to an item layout with an amount, an icon, a plan name and a
 * turn-on-automation text, built from R.layout.pod_automation_item. inflate creates the item,
 * attaches it only when asked, and hands it to bind. bind fetches the four children in order and
 * throws an exception naming the first absent one. The root must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import views.ViewFinder;

public final class PodAutomationItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView planNameText;

  @NonNull
  public final AppCompatTextView turnOnAutomationText;

  private PodAutomationItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText,
      @NonNull ImageView iconImage, @NonNull TextView planNameText,
      @NonNull AppCompatTextView turnOnAutomationText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.iconImage = iconImage;
    this.planNameText = planNameText;
    this.turnOnAutomationText = turnOnAutomationText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodAutomationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the item root itself. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.pod_automation_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodAutomationItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amountText = ViewFinder.findChildView(rootView, R.id.amount);
      if (amountText == null) {
        break missingId;
      }

      // The icon's id comes from the Intercom library's R class, unlike the other three ids here.
      id = io.intercom.android.R.id.icon;
      ImageView iconImage = ViewFinder.findChildView(rootView, io.intercom.android.R.id.icon);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planNameText = ViewFinder.findChildView(rootView, R.id.plan_name);
      if (planNameText == null) {
        break missingId;
      }

      id = R.id.turn_on_automation;
      AppCompatTextView turnOnAutomationText = ViewFinder.findChildView(rootView, R.id.turn_on_automation);
      if (turnOnAutomationText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views. The cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new PodAutomationItemBinding((ConstraintLayout) rootView, amountText, iconImage,
          planNameText, turnOnAutomationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
