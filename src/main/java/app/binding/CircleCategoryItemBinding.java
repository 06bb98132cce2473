/*
 * Binds a card layout holding one image and two text views, built from
 * R.layout.circle_category_item. inflate builds the tree and passes it to bind. bind finds the
 * three children by id and only then constructs the instance; otherwise it throws with the
 * resource name of the first missing id. There is only the three-argument inflate, so a caller
 * must always pass a parent argument, even if it is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

public final class CircleCategoryItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView tvCategoryDesc;

  @NonNull
  public final TextView tvCategoryName;

  private CircleCategoryItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivImage, @NonNull TextView tvCategoryDesc,
      @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvCategoryDesc = tvCategoryDesc;
    this.tvCategoryName = tvCategoryName;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so root stays the card itself rather than the parent.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.circle_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleCategoryItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The three ids are checked in this order, so if iv_image and tv_category_name are both
      // missing, the error names iv_image.
      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_category_desc;
      TextView tvCategoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryDesc == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // The root must be a CardView; any other type fails this cast only after all three lookups
      // succeed.
      return new CircleCategoryItemBinding((CardView) rootView, ivImage, tvCategoryDesc,
          tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
