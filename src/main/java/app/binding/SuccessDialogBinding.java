/*
 * Wraps the views of a success dialog layout under a CoordinatorLayout root: an avatar image, a
 * button, a plain View used as a bar, and header and sub-text labels. inflate builds the view tree
 * from the layout resource and passes the root to bind. bind looks up each child by id, reports
 * the first missing one through a NullPointerException, and otherwise returns the populated
 * binding that getRoot exposes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.intercom.android.R;

import views.ViewFinder;

public final class SuccessDialogBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView subText;

  private SuccessDialogBinding(@NonNull CoordinatorLayout rootView, @NonNull CircleImageView avatar,
      @NonNull AppCompatButton button, @NonNull View greyBar, @NonNull TextView header,
      @NonNull TextView subText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.button = button;
    this.greyBar = greyBar;
    this.header = header;
    this.subText = subText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false and adds the root to parent itself only when asked; with
   * attachToParent true, parent must be non-null for addView to succeed.
   */
  @NonNull
  public static SuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.beldavik.android.R.layout.fragment_duo_request_successful_dialog,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child is reported even when the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static SuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewFinder.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.button;
      AppCompatButton button = ViewFinder.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.grey_bar;
      // greyBar is typed as a plain View, so a view of any type with this id passes the lookup.
      View greyBar = ViewFinder.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.header;
      TextView header = ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.sub_text;
      TextView subText = ViewFinder.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all five lookups succeed; a root of
      // another type throws ClassCastException here.
      return new SuccessDialogBinding((CoordinatorLayout) rootView, avatar, button, greyBar, header,
          subText);
    }
    // Reached only through a break, with id holding the failing id; getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
