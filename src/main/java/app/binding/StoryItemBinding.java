/*
 * Exposes the preview image, section and topic views of a story card whose root is a
 * MaterialCardView. The only inflate overload inflates the layout against the given parent without
 * attaching, attaches the result only on request, and hands the root to bind. bind finds the three
 * children by id in order or throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.beldavik.android.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Only the three-argument inflate exists, so callers always state a parent and whether to attach.
 */
public final class StoryItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView section;

  @NonNull
  public final TextView topic;

  private StoryItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView previewImage,
      @NonNull TextView section, @NonNull TextView topic) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.section = section;
    this.topic = topic;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets its layout params apply to the card, even when the card is
    // not attached here.
    View root = inflater.inflate(R.layout.story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // preview_img is checked first, so a card that lacks all three views reports that id.
      id = R.id.preview_img;
      ImageView previewImage = ViewFinder.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.section;
      TextView section = ViewFinder.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.topic;
      TextView topic = ViewFinder.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, and getRoot returns it with that type.
      return new StoryItemBinding((MaterialCardView) rootView, previewImage, section, topic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
