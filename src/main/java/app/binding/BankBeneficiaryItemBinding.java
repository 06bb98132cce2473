/*
 * Binds the bank_beneficiary_item layout, rooted at a ConstraintLayout, to ten typed child
 * references. inflate creates the tree and delegates to bind. bind looks up each child in a fixed
 * order, then either builds the binding through the private constructor or throws
 * NullPointerException naming the first absent id. Most ids come from the app's R class, but the
 * barrier id is read from io.intercom.android.R.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BankBeneficiaryItemBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, and bind casts the found view to TextView. The layout must therefore place
   * a TextView or one of its subclasses under account_image.
   */
  public final TextView accountImage;

  public final TextView accountName;

  public final TextView accountNumber;

  /**
   * The cast in bind requires the avatar_small view to be a CircleImageView from the de.hdodenhof
   * library, or a subclass of it.
   */
  public final CircleImageView avatarSmall;

  public final TextView bankName;

  /**
   * A ConstraintLayout helper object that is found and cast like any other child.
   */
  public final Barrier barrier;

  public final ImageView imageView22;

  public final TextView inviteButton;

  public final ImageView smaller;

  public final View view2;

  /**
   * Called only from bind, after every reference has been checked for null.
   */
  private BankBeneficiaryItemBinding(ConstraintLayout rootView, TextView accountImage,
      TextView accountName, TextView accountNumber, CircleImageView avatarSmall,
      TextView bankName, Barrier barrier, ImageView imageView22, TextView inviteButton,
      ImageView smaller, View view2) {
    this.rootView = rootView;
    this.accountImage = accountImage;
    this.accountName = accountName;
    this.accountNumber = accountNumber;
    this.avatarSmall = avatarSmall;
    this.bankName = bankName;
    this.barrier = barrier;
    this.imageView22 = imageView22;
    this.inviteButton = inviteButton;
    this.smaller = smaller;
    this.view2 = view2;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and adds the root to parent only when attachToParent is true. In
   * that case parent must not be null.
   */
  public static BankBeneficiaryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bank_beneficiary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so a missing view late in the list is reported only if every view
   * before it exists.
   */
  public static BankBeneficiaryItemBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.account_image;
      TextView accountImage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountImage == null) {
        break missingId;
      }

      id = R.id.account_name;
      TextView accountName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_number;
      TextView accountNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.avatar_small;
      CircleImageView avatarSmall = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarSmall == null) {
        break missingId;
      }

      id = R.id.bank_name;
      TextView bankName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      // This id is taken from io.intercom.android.R rather than the app's R. The int value of that
      // field is what findChildViewById searches for.
      id = io.intercom.android.R.id.barrier;
      Barrier barrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.invite_button;
      TextView inviteButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.smaller;
      ImageView smaller = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (smaller == null) {
        break missingId;
      }

      id = R.id.view2;
      // Kept as a plain View with no cast, so any view type under view2 is accepted.
      View view2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a different root type throws
      // ClassCastException.
      return new BankBeneficiaryItemBinding((ConstraintLayout) rootView, accountImage, accountName,
          accountNumber, avatarSmall, bankName, barrier, imageView22, inviteButton, smaller, view2);
    }
    // Example: if the Barrier is missing, the five lookups before it pass and id holds the barrier
    // id. The message then names the resource stored under that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
