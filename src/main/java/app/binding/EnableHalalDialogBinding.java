/*
 * Holds typed references to the six child views of a dialog layout, looked up once by id. inflate
 * builds the tree from the layout resource and passes its root to bind. bind resolves each child
 * in a fixed order and builds the binding only if every one is found; otherwise it throws, naming
 * the first absent id. The root must be a ConstraintLayout, because bind casts it.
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

import com.beldavik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

/**
 * View binding for {@link R.layout#fragment_enable_halal_dialog} resource.
 */
public final class EnableHalalDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView closeButton;

  @NonNull
  public final AppCompatTextView enableButton;

  @NonNull
  public final View greyBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subText;

  private EnableHalalDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView closeButton, @NonNull AppCompatTextView enableButton,
      @NonNull View greyBar, @NonNull TextView header, @NonNull ImageView imageView,
      @NonNull TextView subText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.enableButton = enableButton;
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
  public static EnableHalalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent.
    // Attachment happens only through addView when attachToParent is true, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.fragment_enable_halal_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnableHalalDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the constructor call and falls through to the throw
    // below, with id still holding the lookup that failed. For example, if close_button is found
    // but enable_btn is not, id is R.id.enable_btn and the later lookups never run.
    missingId: {
      id = R.id.close_button;
      CircleImageView closeButton = (CircleImageView) ViewFinder.find(rootView, R.id.close_button);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.enable_btn;
      AppCompatTextView enableButton = (AppCompatTextView) ViewFinder.find(rootView, R.id.enable_btn);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewFinder.find(rootView, R.id.grey_bar);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewFinder.find(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewFinder.find(rootView, R.id.image_view);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = (TextView) ViewFinder.find(rootView, R.id.sub_text);
      if (subText == null) {
        break missingId;
      }

      return new EnableHalalDialogBinding((ConstraintLayout) rootView, closeButton, enableButton,
          greyBar, header, imageView, subText);
    }
    // getResourceName turns the numeric id back into its package-qualified resource name, so the
    // message names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
