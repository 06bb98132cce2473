/*
 * Binds a layout whose ConstraintLayout root holds a header, an image, a sub text and a Material
 * button, for callers that inflate the layout themselves and pass the root to bind. bind searches
 * the root's descendants for the four ids in order. It builds the object only when all four are
 * found, and otherwise throws a NullPointerException with the missing id's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

public final class ItemHeaderBinding {
  private final ConstraintLayout rootView;

  public final TextView header;

  public final ImageView imageView;

  public final TextView subText;

  public final com.google.android.material.button.MaterialButton button;

  private ItemHeaderBinding(ConstraintLayout rootView, TextView header, ImageView imageView,
      TextView subText, com.google.android.material.button.MaterialButton button) {
    this.rootView = rootView;
    this.header = header;
    this.imageView = imageView;
    this.subText = subText;
    this.button = button;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemHeaderBinding bind(View rootView) {
    // A missing view leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Uses image_view, an id different from the imageView id in ItemDuoOnboardingBinding,
      // although both fields are named imageView.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.button;
      com.google.android.material.button.MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // lookups have succeeded.
      return new ItemHeaderBinding((ConstraintLayout) rootView, header, imageView, subText, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
