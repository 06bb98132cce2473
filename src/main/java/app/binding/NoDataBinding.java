/*
 * Binds the no_data_layout layout, rooted in a LinearLayout, to four typed fields: an image, a
 * button, a header and a sub text. inflate loads the layout, optionally adds it to a parent and
 * then delegates to bind. bind finds the four children in order and throws a NullPointerException
 * naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.beldavik.android.R;

import views.ViewFinder;

public final class NoDataBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subText;

  /**
   * The constructor takes image before button. bind passes them in that same order, and each is
   * stored in its matching field, so the parameter order differs from the field order.
   */
  private NoDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull AppCompatButton button, @NonNull TextView header, @NonNull TextView subText) {
    this.rootView = rootView;
    this.button = button;
    this.header = header;
    this.image = image;
    this.subText = subText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each null result breaks to the throw below while id still holds the failed lookup, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.imageView;
      ImageView image = (ImageView) ViewFinder.findChildView(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.no_data_button;
      AppCompatButton button = (AppCompatButton) ViewFinder.findChildView(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.no_data_header;
      TextView header = (TextView) ViewFinder.findChildView(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.no_data_subText;
      TextView subText = (TextView) ViewFinder.findChildView(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise this cast throws ClassCastException.
      return new NoDataBinding((LinearLayout) rootView, image, button, header, subText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false. If attachToParent is
    // true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.no_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
