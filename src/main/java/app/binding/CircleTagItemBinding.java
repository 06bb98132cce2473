/*
 * Wraps a layout whose root is itself a Chip, so one Chip is exposed both as the root and as the
 * chip field. The one-argument inflate delegates to the three-argument one, which inflates the
 * layout and hands its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;
import com.google.android.material.chip.Chip;

public final class CircleTagItemBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chip;

  private CircleTagItemBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.circle_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleTagItemBinding bind(@NonNull View rootView) {
    // An explicit check, so a null root fails with a NullPointerException whose message is
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Chip throws ClassCastException here.
    Chip chip = (Chip) rootView;

    return new CircleTagItemBinding(chip, chip);
  }
}
