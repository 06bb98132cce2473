/*
 * Binds the views of the fragment_confirm_pod_type layout to six final fields: a circular avatar,
 * a continue button, a grey bar, header and sub text, and an image. inflate creates the layout and
 * passes its root to bind. bind resolves each child in turn and builds the object only once all
 * are found. The first missing view ends the search with an exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import io.intercom.android.R;

/**
 * Holds the views of fragment_confirm_pod_type. Here the unqualified R is io.intercom.android.R,
 * so app resources are written out as com.beldavik.android.R.
 */
public final class ConfirmPodTypeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatTextView btnContinue;

  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subText;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which has
   * already checked every argument.
   */
  private ConfirmPodTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull AppCompatTextView btnContinue,
      @NonNull View greyBar, @NonNull TextView header, @NonNull ImageView imageView,
      @NonNull TextView subText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnContinue = btnContinue;
    this.greyBar = greyBar;
    this.header = header;
    this.imageView = imageView;
    this.subText = subText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmPodTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id uses the fully qualified R because the plain R in this class refers to the
    // other imported R class. A given parent only supplies layout params here. It must be non-null
    // when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(com.beldavik.android.R.layout.fragment_confirm_pod_type, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmPodTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Only this id is read through the imported R; the other five use the fully qualified class.
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.btn_continue;
      AppCompatTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.grey_bar;
      View greyBar = ViewBindings.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeeded, and the cast requires a
      // ConstraintLayout root.
      return new ConfirmPodTypeBinding((ConstraintLayout) rootView, avatar, btnContinue, greyBar,
          header, imageView, subText);
    }
    // For example, if avatar and btn_continue are found but grey_bar is not, id holds grey_bar's
    // value, and getResourceName turns it into the full resource name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
