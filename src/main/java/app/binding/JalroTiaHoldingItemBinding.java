/*
 * Wraps a layout whose root is a single ImageView, exposing that one view both as the root and as
 * imageView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;

/**
 * Binding for one image of the USD holdings carousel; the root is the image itself.
 */
public final class JalroTiaHoldingItemBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  private JalroTiaHoldingItemBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static JalroTiaHoldingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides the layout params here. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.jalro_tia_holding_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalroTiaHoldingItemBinding bind(@NonNull View rootView) {
    // Does no id lookup because the root is the image. A root of any other type throws a
    // ClassCastException here.
    ImageView imageView = (ImageView) rootView;
    return new JalroTiaHoldingItemBinding(imageView, imageView);
  }
}
