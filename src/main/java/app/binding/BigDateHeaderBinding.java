/*
 * Wraps a layout whose root is itself the header TextView, so the binding needs no child lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldavik.android.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BigDateHeaderBinding {
  @NotNull
  private final TextView rootView;

  @NotNull
  public final TextView headerText;

  private BigDateHeaderBinding(@NotNull TextView rootView, @NotNull TextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @NotNull
  public TextView getRoot() {
    return rootView;
  }

  @NotNull
  public static BigDateHeaderBinding bind(@NotNull View rootView) {
    // Casting null succeeds, so without this check the binding would hold null for both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // headerText and rootView are the same object; a root of another type fails here with
    // ClassCastException.
    TextView headerText = (TextView) rootView;

    return new BigDateHeaderBinding((TextView) rootView, headerText);
  }

  @NotNull
  public static BigDateHeaderBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.big_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
