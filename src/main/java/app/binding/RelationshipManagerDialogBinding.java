/*
 * Binds the relationship manager dialog layout: two cards with their icons and arrows, a divider
 * view, an image, and two text views. inflate builds the layout and hands it to bind, which looks
 * up ten children in a fixed order. The first lookup that returns null stops the search and is
 * named in a NullPointerException. When every lookup succeeds, the root is cast to
 * CoordinatorLayout and stored with the found views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

/**
 * Instances come only from bind, so each of the ten public view fields is non-null.
 */
public final class RelationshipManagerDialogBinding {
  private final CoordinatorLayout rootView;

  public final ImageView callArrowImg;

  public final MaterialCardView callCard;

  public final ImageView callImg;

  /**
   * greyBar is typed as a plain View because its lookup below is not cast to any subclass.
   */
  public final View greyBar;

  public final ImageView messageArrowImg;

  public final MaterialCardView messageCard;

  public final ImageView messageImg;

  public final CircleImageView rmImageView;

  public final TextView subText;

  public final TextView title;

  /**
   * Assigns each argument as given; bind has already checked each one for null.
   */
  private RelationshipManagerDialogBinding(CoordinatorLayout rootView, ImageView callArrowImg,
      MaterialCardView callCard, ImageView callImg, View greyBar, ImageView messageArrowImg,
      MaterialCardView messageCard, ImageView messageImg, CircleImageView rmImageView,
      TextView subText, TextView title) {
    this.rootView = rootView;
    this.callArrowImg = callArrowImg;
    this.callCard = callCard;
    this.callImg = callImg;
    this.greyBar = greyBar;
    this.messageArrowImg = messageArrowImg;
    this.messageCard = messageCard;
    this.messageImg = messageImg;
    this.rmImageView = rmImageView;
    this.subText = subText;
    this.title = title;
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it.
   */
  public static RelationshipManagerDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With false, inflate returns the layout's own root for bind, while parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_relationship_manager_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout that contains every id below. For example, if call_img is
   * missing, the first two lookups succeed, id holds call_img when the break runs, and the
   * remaining seven ids are never searched.
   */
  public static RelationshipManagerDialogBinding bind(View rootView) {
    // Each id is stored before its lookup so the first missing view can be named in the error.
    int id;
    // A break here skips the constructor call and lands on the throw with id still set.
    missingId: {
      id = R.id.call_arrow_img;
      ImageView callArrowImg = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (callArrowImg == null) {
        break missingId;
      }

      id = R.id.call_card;
      MaterialCardView callCard = (MaterialCardView) ViewFinder.findChildViewById(rootView, id);
      if (callCard == null) {
        break missingId;
      }

      id = R.id.call_img;
      ImageView callImg = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (callImg == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      // Without a cast, any view type carrying grey_bar is accepted.
      View greyBar = ViewFinder.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.message_arrow_img;
      ImageView messageArrowImg = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (messageArrowImg == null) {
        break missingId;
      }

      id = R.id.message_card;
      MaterialCardView messageCard = (MaterialCardView) ViewFinder.findChildViewById(rootView, id);
      if (messageCard == null) {
        break missingId;
      }

      id = R.id.message_img;
      ImageView messageImg = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (messageImg == null) {
        break missingId;
      }

      id = R.id.rm_image_view;
      CircleImageView rmImageView = (CircleImageView) ViewFinder.findChildViewById(rootView, id);
      if (rmImageView == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The title id comes from io.intercom.android.R, unlike the ids looked up before it.
      id = io.intercom.android.R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; a root of another type makes this cast throw
      // ClassCastException.
      return new RelationshipManagerDialogBinding((CoordinatorLayout) rootView, callArrowImg,
          callCard, callImg, greyBar, messageArrowImg, messageCard, messageImg, rmImageView,
          subText, title);
    }
    // getResourceName turns the numeric id of the failed lookup into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the CoordinatorLayout root that bind received.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
