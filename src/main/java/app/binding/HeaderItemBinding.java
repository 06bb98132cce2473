/*
 * Wraps a header layout whose root is a single TextView, so bind has no children to look up and
 * exposes that view twice: as the root and as text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;

public final class HeaderItemBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private HeaderItemBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderItemBinding bind(@NonNull View rootView) {
    // The check is made by hand because the @NonNull annotation is not enforced at run time; a
    // null view fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the layout root is not a TextView. The same object
    // fills both rootView and text.
    TextView text = (TextView) rootView;

    return new HeaderItemBinding(text, text);
  }
}
