/*
 * Binds seven views of a layout with text, an image and action buttons into typed final fields.
 * bind looks them up in a fixed order and builds the binding only when all are present, otherwise
 * throwing a NullPointerException that names the first missing resource. The root must be a
 * ConstraintLayout, which is checked by a cast once every lookup passes.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

import views.ViewFinder;

public final class NoPlanBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton createButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imageView;

  /**
   * A ConstraintLayout Group applies its visibility to every view the layout lists in it. Toggling
   * this field can therefore hide or show those views together.
   */
  @NonNull
  public final Group noPlanGroup;

  /**
   * Filled from the constructor parameter shareButton, which bind takes from the share id.
   */
  @NonNull
  public final MaterialButton share;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final TextView subText;

  private NoPlanBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton createButton,
      @NonNull TextView header, @NonNull ImageView imageView, @NonNull Group noPlanGroup,
      @NonNull MaterialButton shareButton, @NonNull MaterialButton skipButton,
      @NonNull TextView subText) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.header = header;
    this.imageView = imageView;
    this.noPlanGroup = noPlanGroup;
    this.share = shareButton;
    this.skipButton = skipButton;
    this.subText = subText;
  }

  @NonNull
  public static NoPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves this block before construction, with id still naming the view that could not
    // be found.
    missingId: {
      id = R.id.create_button;
      AppCompatButton createButton = ViewFinder.findChildViewById(rootView, R.id.create_button);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewFinder.findChildViewById(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewFinder.findChildViewById(rootView, R.id.image_view);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.no_plan_group;
      Group noPlanGroup = ViewFinder.findChildViewById(rootView, R.id.no_plan_group);
      if (noPlanGroup == null) {
        break missingId;
      }

      id = R.id.share;
      MaterialButton shareButton = ViewFinder.findChildViewById(rootView, R.id.share);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      MaterialButton skipButton = ViewFinder.findChildViewById(rootView, R.id.skip_button);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewFinder.findChildViewById(rootView, R.id.sub_text);
      if (subText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and shareButton ends up in the share
      // field. The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new NoPlanBinding((ConstraintLayout) rootView, createButton, header, imageView,
          noPlanGroup, shareButton, skipButton, subText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRootView() {
    // Returns the root passed to bind. This class names the accessor getRootView.
    return rootView;
  }
}
