/*
 * Binds a share summary screen inside a ConstraintLayout: three rows of amount text, label text
 * and a background view, plus a header, subtext and share button. The second and third rows each
 * also have a Group, letting callers change the visibility of all views the Group references at
 * once; the first row has none. bind resolves all fourteen children in order and builds the
 * instance only when every one exists; getRoot gives access to the layout root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

public final class SharePlanBinding {
  private final ConstraintLayout rootView;

  public final TextView firstAmount;

  public final TextView firstText;

  /**
   * Declared as plain View, so whatever view class the layout uses for this background is accepted
   * without a cast failure.
   */
  public final View firstViewBg;

  public final TextView header;

  public final TextView secondAmount;

  public final TextView secondText;

  public final View secondViewBg;

  /**
   * A ConstraintLayout Group: changing its visibility changes that of every view it references in
   * the layout.
   */
  public final Group secondViewGroup;

  public final MaterialButton share;

  public final TextView subText;

  public final TextView thirdAmount;

  public final TextView thirdText;

  public final View thirdViewBg;

  public final Group thirdViewGroup;

  /**
   * With fifteen parameters, many of them TextView, the argument order in bind must match this
   * list exactly; a swap still compiles but puts a view in the wrong field.
   */
  private SharePlanBinding(ConstraintLayout rootView, TextView firstAmount,
      TextView firstText, View firstViewBg, TextView header,
      TextView secondAmount, TextView secondText, View secondViewBg,
      Group secondViewGroup, MaterialButton share, TextView subText,
      TextView thirdAmount, TextView thirdText, View thirdViewBg,
      Group thirdViewGroup) {
    this.rootView = rootView;
    this.firstAmount = firstAmount;
    this.firstText = firstText;
    this.firstViewBg = firstViewBg;
    this.header = header;
    this.secondAmount = secondAmount;
    this.secondText = secondText;
    this.secondViewBg = secondViewBg;
    this.secondViewGroup = secondViewGroup;
    this.share = share;
    this.subText = subText;
    this.thirdAmount = thirdAmount;
    this.thirdText = thirdText;
    this.thirdViewBg = thirdViewBg;
    this.thirdViewGroup = thirdViewGroup;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SharePlanBinding bind(View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.first_amount_text_view;
      TextView firstAmount = ViewBindings.findChildViewById(rootView, id);
      if (firstAmount == null) {
        break missingId;
      }

      id = R.id.first_text_view;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.first_view_bg;
      View firstViewBg = ViewBindings.findChildViewById(rootView, id);
      if (firstViewBg == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.second_amount_text_view;
      TextView secondAmount = ViewBindings.findChildViewById(rootView, id);
      if (secondAmount == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.second_view_bg;
      View secondViewBg = ViewBindings.findChildViewById(rootView, id);
      if (secondViewBg == null) {
        break missingId;
      }

      id = R.id.second_view_group;
      Group secondViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondViewGroup == null) {
        break missingId;
      }

      id = R.id.share;
      MaterialButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // This layout uses the id sub_text, while the other bindings here look up subText; each
      // lookup must use the exact id from its own layout.
      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.third_amount_text_view;
      TextView thirdAmount = ViewBindings.findChildViewById(rootView, id);
      if (thirdAmount == null) {
        break missingId;
      }

      id = R.id.third_text_view;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.third_view_bg;
      View thirdViewBg = ViewBindings.findChildViewById(rootView, id);
      if (thirdViewBg == null) {
        break missingId;
      }

      id = R.id.third_view_group;
      Group thirdViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (thirdViewGroup == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      return new SharePlanBinding((ConstraintLayout) rootView, firstAmount, firstText, firstViewBg,
          header, secondAmount, secondText, secondViewBg, secondViewGroup, share, subText,
          thirdAmount, thirdText, thirdViewBg, thirdViewGroup);
    }
    // id still holds the failing lookup because no later assignment ran after the break; for
    // example, it is third_view_group when only that Group is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
