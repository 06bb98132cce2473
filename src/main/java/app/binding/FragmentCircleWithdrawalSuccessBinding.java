/*
 * Wraps the circle-withdrawal success layout, a ConstraintLayout root with a continue control, a
 * go-to-circle button, a grey bar, header and sub text, and an image. inflate creates the tree and
 * passes it to bind. bind looks up each of the six children by id in order and throws a
 * NullPointerException that names the first id it cannot find. The root can be read through two
 * accessors that return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

import views.ViewFinder;

public final class FragmentCircleWithdrawalSuccessBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView rather than a button class, so callers get text-view methods and
   * attach any click handling to the view itself.
   */
  public final AppCompatTextView continueButton;

  public final MaterialButton goToCircle;

  /**
   * Kept as a plain View: bind checks only that it is present and applies no cast.
   */
  public final View greyBar;

  public final TextView header;

  public final ImageView imageView;

  public final TextView subText;

  private FragmentCircleWithdrawalSuccessBinding(ConstraintLayout rootView,
      AppCompatTextView continueButton, MaterialButton goToCircle,
      View greyBar, TextView header, ImageView imageView,
      TextView subText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.goToCircle = goToCircle;
    this.greyBar = greyBar;
    this.header = header;
    this.imageView = imageView;
    this.subText = subText;
  }

  /**
   * Returns the same object as getRoot. This class is not a View, so the method overrides nothing
   * from View.
   */
  public ConstraintLayout getRootView() {
    return rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCircleWithdrawalSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root comes back for bind. Adding it to the parent happens
    // afterward, and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_circle_withdrawal_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCircleWithdrawalSuccessBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes its id first, so an early exit carries the failing id. For example, if
    // btn_continue, go_to_circle and grey_bar resolve but header does not, id is header, and
    // image_view and sub_text are not searched.
    missingId: {
      id = R.id.btn_continue;
      AppCompatTextView continueButton = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.go_to_circle;
      MaterialButton goToCircle = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (goToCircle == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewFinder.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentCircleWithdrawalSuccessBinding((ConstraintLayout) rootView, continueButton,
          goToCircle, greyBar, header, imageView, subText);
    }
    // The resource name of the failing id, in package:type/entry form, becomes the suffix of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
