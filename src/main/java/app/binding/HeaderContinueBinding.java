/*
 * Wraps an already inflated FrameLayout tree that holds a continue button, header text, an image
 * and sub-text. There is no inflate method, so callers inflate the layout and hand its root to
 * bind. bind resolves the four children in order and throws a NullPointerException naming the
 * first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;

public final class HeaderContinueBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final TextView subText;

  private HeaderContinueBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull TextView header,
      @NonNull ImageView imageView24, @NonNull TextView subText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.header = header;
    this.imageView24 = imageView24;
    this.subText = subText;
  }

  @NonNull
  public static HeaderContinueBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // For example, if continue_button and header exist but imageView24 does not, the break leaves
    // id at R.id.imageView24, and the thrown message names it.
    missingId: {
      id = R.id.continue_button;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView24;
      ImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
      if (imageView24 == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails this cast with ClassCastException.
      return new HeaderContinueBinding((FrameLayout) rootView, continueButton, header, imageView24,
          subText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
