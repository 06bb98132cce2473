/*
 * Binds the duo_request_item layout: its ConstraintLayout root and seven required child views are
 * collected into final public fields. inflate always passes the new root to bind. bind looks up
 * each child against that root in a fixed order and stops at the first one that is absent. The
 * holder keeps no state beyond these view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

public final class DuoRequestItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountImage;

  @NonNull
  public final CircleImageView avatarSmall;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final TextView expiresIn;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final ImageView smaller;

  @NonNull
  public final TextView userName;

  private DuoRequestItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountImage, @NonNull CircleImageView avatarSmall,
      @NonNull MaterialButton btnAction, @NonNull TextView expiresIn, @NonNull TextView fullName,
      @NonNull ImageView smaller, @NonNull TextView userName) {
    this.rootView = rootView;
    this.accountImage = accountImage;
    this.avatarSmall = avatarSmall;
    this.btnAction = btnAction;
    this.expiresIn = expiresIn;
    this.fullName = fullName;
    this.smaller = smaller;
    this.userName = userName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuoRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent so that layout params can be taken from it, but the
    // inflater never attaches it. addView does that only when attachToParent is true, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.duo_request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuoRequestItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run in the order of the fields. If both full_name and user_name are missing, only
    // full_name is reported, because the block is left at the first failure.
    missingId: {
      id = R.id.account_image;
      TextView accountImage = ViewFinder.findViewById(rootView, id);
      if (accountImage == null) {
        break missingId;
      }

      id = R.id.avatar_small;
      CircleImageView avatarSmall = ViewFinder.findViewById(rootView, id);
      if (avatarSmall == null) {
        break missingId;
      }

      id = R.id.btn_action;
      MaterialButton btnAction = ViewFinder.findViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.expires_in;
      TextView expiresIn = ViewFinder.findViewById(rootView, id);
      if (expiresIn == null) {
        break missingId;
      }

      id = R.id.full_name;
      TextView fullName = ViewFinder.findViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.smaller;
      ImageView smaller = ViewFinder.findViewById(rootView, id);
      if (smaller == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewFinder.findViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind throws ClassCastException for a root of
      // another type even when every child was found.
      return new DuoRequestItemBinding((ConstraintLayout) rootView, accountImage, avatarSmall,
          btnAction, expiresIn, fullName, smaller, userName);
    }
    // If btn_action is absent, id still holds R.id.btn_action at this point. The exception message
    // then ends with the full resource name that getResourceName returns for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
