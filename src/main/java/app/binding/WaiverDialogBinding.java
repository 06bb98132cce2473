/*
 * Holds the fee-waiver sheet's got-it button and two description texts. inflate builds
 * waiver_dialog, and bind casts the root to LinearLayout and looks up the three children by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for waiver_dialog, the "what are fee waivers" sheet.
 */
public final class WaiverDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton gotItButton;

  @NonNull
  public final TextView waiverUsageDesc;

  @NonNull
  public final TextView whatAreWaiverDesc;

  private WaiverDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton gotItButton,
      @NonNull TextView waiverUsageDesc, @NonNull TextView whatAreWaiverDesc) {
    this.rootView = rootView;
    this.gotItButton = gotItButton;
    this.waiverUsageDesc = waiverUsageDesc;
    this.whatAreWaiverDesc = whatAreWaiverDesc;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaiverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the sheet's own root for bind. When attachToParent
    // is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.waiver_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaiverDialogBinding bind(@NonNull View rootView) {
    // findViewById searches the root and all its descendants, so the three ids only need to appear
    // somewhere inside the sheet, at any depth.
    return new WaiverDialogBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.gotItButton),
        rootView.findViewById(R.id.waiverUsageDesc),
        rootView.findViewById(R.id.whatAreWaiverDesc));
  }
}
