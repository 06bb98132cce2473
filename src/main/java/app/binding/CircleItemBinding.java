/*
 * Binds six required children of a layout rooted in a LinearLayout, either from an existing tree
 * through bind or by inflating R.layout.circle_item through inflate. bind checks each id in turn
 * and throws with the resource name of the first one missing. Otherwise it passes every view to
 * the private constructor, and getRoot returns the root it was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;
import com.beldavik.android.R.ViewIds;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

public final class CircleItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final CircleImageView ownersImage;

  @NonNull
  public final TextView ownersName;

  @NonNull
  public final View transparentView;

  /**
   * Private, so instances exist only after bind has found all six children.
   */
  private CircleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull ImageView bgImage, @NonNull TextView name, @NonNull CircleImageView ownersImage,
      @NonNull TextView ownersName, @NonNull View transparentView) {
    this.rootView = rootView;
    this.amount = amount;
    this.bgImage = bgImage;
    this.name = name;
    this.ownersImage = ownersImage;
    this.ownersName = ownersName;
    this.transparentView = transparentView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // A null result from any lookup skips the return at the end of this block and lands on the
    // throw below.
    missingId: {
      id = ViewIds.amount;
      TextView amount = ViewFinder.find(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = ViewIds.bgImage;
      ImageView bgImage = ViewFinder.find(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = ViewIds.name;
      TextView name = ViewFinder.find(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.ownersImage;
      CircleImageView ownersImage = ViewFinder.find(rootView, id);
      if (ownersImage == null) {
        break missingId;
      }

      id = ViewIds.ownersName;
      TextView ownersName = ViewFinder.find(rootView, id);
      if (ownersName == null) {
        break missingId;
      }

      id = ViewIds.transparentView;
      View transparentView = ViewFinder.find(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      // Runs only after all six views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new CircleItemBinding((LinearLayout) rootView, amount, bgImage, name, ownersImage,
          ownersName, transparentView);
    }
    // For example, if ownersName is absent, id equals ViewIds.ownersName when the block is left,
    // and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CircleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the layout's own root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.circle_item, parent, false);
    // parent is used only here, so a null parent works only with attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
