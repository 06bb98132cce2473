/*
 * Wraps one duo item view, a MaterialCardView root exposing balance and title text, two images and
 * two circular avatars. It has only the three-argument inflate, so a caller always states the
 * parent and whether to attach. bind resolves the children by id in a fixed order and fails on the
 * first missing one. The card itself is taken from the root rather than looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

public final class DuoItemBinding {
  private final MaterialCardView rootView;

  public final TextView balance;

  /**
   * Same object as the private root. bind takes it from the root by cast, so it can never be
   * reported as missing.
   */
  public final MaterialCardView cardView;

  public final ImageView imageView;

  public final ImageView resourceImage;

  public final TextView title;

  public final CircleImageView avatar1;

  public final CircleImageView avatar2;

  private DuoItemBinding(MaterialCardView rootView, TextView balance,
      MaterialCardView cardView, ImageView imageView,
      ImageView resourceImage, TextView title, CircleImageView avatar1,
      CircleImageView avatar2) {
    this.rootView = rootView;
    this.balance = balance;
    this.cardView = cardView;
    this.imageView = imageView;
    this.resourceImage = resourceImage;
    this.title = title;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
  }

  public MaterialCardView getRootView() {
    return rootView;
  }

  public static DuoItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so that inflate returns the card root. Attaching is done by hand afterward,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.duo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DuoItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, and each one records its id before searching. For example, if
    // balance and imageView22 are found but iv_resource is not, id holds the iv_resource id, and
    // the title and avatars are never searched.
    missingId: {
      id = R.id.balance;
      TextView balance = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      // This cast runs after only the balance lookup. A root that is not a MaterialCardView
      // therefore throws ClassCastException here, before any later missing child could be
      // reported.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.imageView22;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_resource;
      ImageView resourceImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (resourceImage == null) {
        break missingId;
      }

      // This id is written with a fully qualified R class, while the others use the imported one.
      // Both are int ids handed to the same lookup.
      id = io.intercom.android.R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_avatar1;
      CircleImageView avatar1 = (CircleImageView) ViewFinder.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.user_avatar2;
      CircleImageView avatar2 = (CircleImageView) ViewFinder.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      return new DuoItemBinding((MaterialCardView) rootView, balance, cardView, imageView,
          resourceImage, title, avatar1, avatar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
