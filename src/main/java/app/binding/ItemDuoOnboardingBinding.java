/*
 * Binds the item_duo_onboarding layout, a ConstraintLayout root holding a header, an image and a
 * sub text. inflate creates the layout under an optional parent and calls bind. bind looks up the
 * three views by id in order and either returns the binding or throws a NullPointerException
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

public final class ItemDuoOnboardingBinding {
  private final ConstraintLayout rootView;

  public final TextView header;

  public final AppCompatImageView imageView;

  public final TextView subText;

  private ItemDuoOnboardingBinding(ConstraintLayout rootView, TextView header,
      AppCompatImageView imageView, TextView subText) {
    this.rootView = rootView;
    this.header = header;
    this.imageView = imageView;
    this.subText = subText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemDuoOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot set to false, so the returned view is the item root and parent
    // only lends layout params. An attachToParent of true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_duo_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDuoOnboardingBinding bind(View rootView) {
    // A missing view leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The view under imageView must be an AppCompatImageView or a subclass, or this implicit
      // cast throws ClassCastException.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      return new ItemDuoOnboardingBinding((ConstraintLayout) rootView, header, imageView, subText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
