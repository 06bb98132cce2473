/*
 * Binds a dialog layout holding a plain View, one MaterialButton and two AppCompatButtons, built
 * from R.layout.fragment_circle_creation_success_dialog. inflate creates the tree and passes it to
 * bind. bind must find all four ids before the private constructor runs; the first missing id ends
 * in a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentCircleCreationSuccessDialogBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View greyBar;

  @NonNull
  public final MaterialButton groupLink;

  @NonNull
  public final AppCompatButton inviteButton;

  @NonNull
  public final AppCompatButton skipButton;

  private FragmentCircleCreationSuccessDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View greyBar, @NonNull MaterialButton groupLink,
      @NonNull AppCompatButton inviteButton, @NonNull AppCompatButton skipButton) {
    this.rootView = rootView;
    this.greyBar = greyBar;
    this.groupLink = groupLink;
    this.inviteButton = inviteButton;
    this.skipButton = skipButton;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCircleCreationSuccessDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the dialog's own root view, then added with addView when
    // attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_circle_creation_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircleCreationSuccessDialogBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Checked first, so if grey_bar and skip_button are both absent, the error names grey_bar.
      id = R.id.grey_bar;
      View greyBar = ViewBindings.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.group_link;
      MaterialButton groupLink = ViewBindings.findChildViewById(rootView, id);
      if (groupLink == null) {
        break missingId;
      }

      id = R.id.invite_button;
      AppCompatButton inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      AppCompatButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // Requires a CoordinatorLayout root; another type throws ClassCastException only after all
      // four lookups succeed.
      return new FragmentCircleCreationSuccessDialogBinding((CoordinatorLayout) rootView, greyBar,
          groupLink, inviteButton, skipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
