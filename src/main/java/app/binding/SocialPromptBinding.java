/*
 * Binds a prompt layout rooted in a ConstraintLayout that shows a header, subtext, image, bar view
 * and continue button. inflate builds the layout, optionally adds it to a parent and passes the
 * root to bind. bind looks up five ids in order and throws, naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

public final class SocialPromptBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton continueButton;

  public final View greyBar;

  public final TextView header;

  /**
   * The field is named image but is resolved from the imageView id, so the layout name and the
   * field name differ here.
   */
  public final ImageView image;

  public final TextView subText;

  private SocialPromptBinding(ConstraintLayout rootView,
      AppCompatButton continueButton, View greyBar, TextView header,
      ImageView image, TextView subText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.greyBar = greyBar;
    this.header = header;
    this.image = image;
    this.subText = subText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SocialPromptBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root that bind needs; a non-null parent only
    // contributes layout params. Attaching is then done by hand and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_social_trigger_link_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SocialPromptBinding bind(View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.continue_button;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.grey_bar;
      View greyBar = ViewBindings.findChildViewById(rootView, id);
      if (greyBar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and is checked only after all five lookups
      // succeed.
      return new SocialPromptBinding((ConstraintLayout) rootView, continueButton, greyBar, header,
          image, subText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
