/*
 * Holds the progress text and progress bar of prepare_for_bank_linking, each found once by id in
 * the constructor. Both inflate overloads route through bind, which casts the root to
 * LinearLayout.
 */
package ug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;

/** The views of prepare_for_bank_linking, the wait while a mandate is prepared. */
public final class PrepareForBankLinkingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView progressText;
  @NonNull public final ProgressBar progressBar;

  /**
   * Each id must exist under the root with the declared type. Otherwise the field is null or
   * construction throws ClassCastException.
   */
  private PrepareForBankLinkingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    progressText = rootView.findViewById(R.id.progress_text);
    progressBar = rootView.findViewById(R.id.progress_bar);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepareForBankLinkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepareForBankLinkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root that bind casts, and attaching happens only
    // through addView. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.prepare_for_bank_linking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepareForBankLinkingBinding bind(@NonNull View view) {
    return new PrepareForBankLinkingBinding((LinearLayout) view);
  }
}
