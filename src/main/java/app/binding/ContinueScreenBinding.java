/*
 * Holds typed references to nine child views of a continue-screen layout whose root is a
 * ConstraintLayout. The class offers no inflate, so callers inflate the layout themselves and pass
 * its root to bind. bind looks up each child by id in a fixed order. It either returns a binding
 * with every field set or throws NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import views.ViewFinder;

public final class ContinueScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView desc0;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView text0;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  private ContinueScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull TextView desc0, @NonNull TextView desc1,
      @NonNull ImageView icon, @NonNull TextView subText, @NonNull TextView text0,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.desc0 = desc0;
    this.desc1 = desc1;
    this.icon = icon;
    this.subText = subText;
    this.text0 = text0;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @NonNull
  public static ContinueScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order, and id is overwritten just before each find. When several views
    // are absent, only the first in this order is named.
    missingId: {
      id = R.id.continue_button;
      AppCompatButton continueButton = (AppCompatButton) ViewFinder.find(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.desc0;
      TextView desc0 = (TextView) ViewFinder.find(rootView, id);
      if (desc0 == null) {
        break missingId;
      }

      id = R.id.desc1;
      TextView desc1 = (TextView) ViewFinder.find(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      // This id constant comes from io.intercom.android.R rather than the app's own R class; text2
      // below does the same.
      id = io.intercom.android.R.id.icon;
      ImageView icon = (ImageView) ViewFinder.find(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = (TextView) ViewFinder.find(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.text0;
      TextView text0 = (TextView) ViewFinder.find(rootView, id);
      if (text0 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = (TextView) ViewFinder.find(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.text2;
      TextView text2 = (TextView) ViewFinder.find(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = (TextView) ViewFinder.find(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException rather than the missing-view
      // error.
      return new ContinueScreenBinding((ConstraintLayout) rootView, continueButton, desc0, desc1,
          icon, subText, text0, text1, text2, text3);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message ends in id/desc1 when desc1 is the first absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
