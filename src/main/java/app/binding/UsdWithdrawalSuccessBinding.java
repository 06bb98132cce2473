/*
 * Binds a withdrawal-success screen whose root is a ConstraintLayout. inflate builds it unattached
 * from fragment_usd_withdrawal_success, adds it to the parent when asked, and passes it to bind.
 * bind looks up the button, grey bar, header, animation and sub-text views in that order. A
 * missing id stops binding with a NullPointerException naming it; otherwise the five views and the
 * root go into a holder whose fields cannot be reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.beldavik.android.R;

/**
 * Holds references to the root view and to the views of the layout that have an id.
 */
public final class UsdWithdrawalSuccessBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id button; the field name differs from the id.
   */
  @NonNull
  public final AppCompatButton actionButton;

  /**
   * Kept as a plain View, so its lookup needs no cast.
   */
  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView header;

  /**
   * A Lottie animation view bound from the id imageView24; the cast fails if that id is on a view
   * of another class.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView subText;

  private UsdWithdrawalSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull View greyBar, @NonNull TextView header,
      @NonNull LottieAnimationView animationView, @NonNull TextView subText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.greyBar = greyBar;
    this.header = header;
    this.animationView = animationView;
    this.subText = subText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsdWithdrawalSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_usd_withdrawal_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsdWithdrawalSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.button;
      AppCompatButton actionButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView24;
      LottieAnimationView animationView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups pass; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new UsdWithdrawalSuccessBinding((ConstraintLayout) rootView, actionButton, greyBar,
          header, animationView, subText);
    }
    // Example: with button, grey_bar and header found but imageView24 missing, id holds
    // R.id.imageView24, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
