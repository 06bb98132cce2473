/*
 * Wraps the info dialog layout in an object that holds typed, non-null references to its image,
 * header, text views and buttons. The inflate overloads build the view tree and pass its root to
 * bind. bind looks up each child by id in a fixed order and builds the binding only when all of
 * them are found. The fields are final, so a binding stays tied to the tree it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;

import views.ViewFinder;

/**
 * Binds the fragment_info_dialog layout, whose root must be a LinearLayout.
 */
public final class FragmentInfoDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView subText;

  @NonNull
  public final MaterialButton primaryBtn;

  @NonNull
  public final MaterialButton secondaryBtn;

  /**
   * No lookup fills this field; bind copies primaryBtn into it, so a click listener set through
   * either field replaces one set through the other.
   */
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final TextView tvLightSubText;

  @NonNull
  public final TextView tvBoldSubText;

  private FragmentInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView header, @NonNull TextView subText, @NonNull MaterialButton primaryBtn, @NonNull MaterialButton secondaryBtn, @NonNull MaterialButton primaryButton, @NonNull TextView tvLightSubText, @NonNull TextView tvBoldSubText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.header = header;
    this.subText = subText;
    this.primaryBtn = primaryBtn;
    this.secondaryBtn = secondaryBtn;
    this.primaryButton = primaryButton;
    this.tvLightSubText = tvLightSubText;
    this.tvBoldSubText = tvBoldSubText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it without attaching; attachment is
    // done below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // A null lookup breaks out of this block, and the only other exit is the return, so the code
    // after the block runs only when a view is missing.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewFinder.findChildView(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewFinder.findChildView(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewFinder.findChildView(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.primary_btn;
      MaterialButton primaryBtn = ViewFinder.findChildView(rootView, id);
      if (primaryBtn == null) {
        break missingId;
      }

      id = R.id.secondary_btn;
      MaterialButton secondaryBtn = ViewFinder.findChildView(rootView, id);
      if (secondaryBtn == null) {
        break missingId;
      }

      // The success sheets' primaryButton is the same button as primaryBtn.
      MaterialButton primaryButton = primaryBtn;

      id = R.id.tv_light_sub_text;
      TextView tvLightSubText = ViewFinder.findChildView(rootView, id);
      if (tvLightSubText == null) {
        break missingId;
      }

      id = R.id.tv_bold_sub_text;
      TextView tvBoldSubText = ViewFinder.findChildView(rootView, id);
      if (tvBoldSubText == null) {
        break missingId;
      }

      // This cast runs only after every lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new FragmentInfoDialogBinding((LinearLayout) rootView, imageView, header, subText, primaryBtn, secondaryBtn, primaryButton, tvLightSubText, tvBoldSubText);
    }
    // getResourceName turns the numeric id into its package:type/entry name; an id the resources
    // do not know makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
