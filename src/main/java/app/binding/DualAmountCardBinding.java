/*
 * Holds references to a card layout with two parallel sets of views plus a header, sub text, an
 * extra image and a share button. Each set has an amount text, a second text, an image, a
 * background view and a ConstraintLayout Group. bind takes a view already inflated by the caller,
 * whose root must be a ConstraintLayout, and resolves all fourteen children in a fixed order
 * before building the binding. The first child not found stops the process with a
 * NullPointerException naming its id. getRoot returns the same ConstraintLayout that was passed to
 * bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class DualAmountCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstAmountTextView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final View firstViewBg;

  /**
   * A ConstraintLayout Group is a helper, not a drawn view; setting its visibility changes the
   * visibility of every view it references in the layout.
   */
  @NonNull
  public final Group firstViewGroup;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView secondAmountTextView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final View secondViewBg;

  /**
   * Counterpart of firstViewGroup for the second set of views; the two groups are separate objects
   * and are toggled independently.
   */
  @NonNull
  public final Group secondViewGroup;

  @NonNull
  public final MaterialButton share;

  @NonNull
  public final TextView subText;

  /**
   * After the root, takes the fourteen children in the same alphabetical order in which bind looks
   * them up. Several parameters share a type such as TextView, View or ImageView, so swapping two
   * of them at the call would still compile and bind the wrong views.
   */
  private DualAmountCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstAmountTextView, @NonNull ImageView firstImageView,
      @NonNull TextView firstTextView, @NonNull View firstViewBg, @NonNull Group firstViewGroup,
      @NonNull TextView header, @NonNull ImageView imageView,
      @NonNull TextView secondAmountTextView, @NonNull ImageView secondImageView,
      @NonNull TextView secondTextView, @NonNull View secondViewBg, @NonNull Group secondViewGroup,
      @NonNull MaterialButton share, @NonNull TextView subText) {
    this.rootView = rootView;
    this.firstAmountTextView = firstAmountTextView;
    this.firstImageView = firstImageView;
    this.firstTextView = firstTextView;
    this.firstViewBg = firstViewBg;
    this.firstViewGroup = firstViewGroup;
    this.header = header;
    this.imageView = imageView;
    this.secondAmountTextView = secondAmountTextView;
    this.secondImageView = secondImageView;
    this.secondTextView = secondTextView;
    this.secondViewBg = secondViewBg;
    this.secondViewGroup = secondViewGroup;
    this.share = share;
    this.subText = subText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualAmountCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id first, then searches, so a break leaves id at the failing entry. For
    // example, if only share is absent, the twelve earlier lookups succeed and the thrown message
    // names share.
    missingId: {
      id = R.id.first_amount_text_view;
      TextView firstAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstAmountTextView == null) {
        break missingId;
      }

      id = R.id.first_image_view;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.first_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.first_view_bg;
      View firstViewBg = ViewBindings.findChildViewById(rootView, id);
      if (firstViewBg == null) {
        break missingId;
      }

      id = R.id.first_view_group;
      Group firstViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstViewGroup == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.second_amount_text_view;
      TextView secondAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondAmountTextView == null) {
        break missingId;
      }

      id = R.id.second_image_view;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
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

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the cast to ConstraintLayout
      // still throws ClassCastException if the root is some other type.
      return new DualAmountCardBinding((ConstraintLayout) rootView, firstAmountTextView,
          firstImageView, firstTextView, firstViewBg, firstViewGroup, header, imageView,
          secondAmountTextView, secondImageView, secondTextView, secondViewBg, secondViewGroup,
          share, subText);
    }
    // getResourceName can itself throw Resources.NotFoundException if id has no name in the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
