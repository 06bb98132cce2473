/*
 * Holds typed references to the progress bar and web view inside an inflated
 * activity_linked_bank_initialization layout, so each is looked up only once. Both inflate
 * overloads end in bind, which casts the root to FrameLayout; the constructor then finds each
 * child by id.
 */
package ug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavik.android.R;

/** The views of activity_linked_bank_initialization. */
public final class ActivityLinkedBankInitializationBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull public final ProgressBar progressLoading;
  @NonNull public final WebView webView;

  /**
   * Each id must exist under the root as the declared type. An absent id leaves that field null,
   * and a different type throws ClassCastException at the assignment.
   */
  private ActivityLinkedBankInitializationBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    progressLoading = rootView.findViewById(R.id.progress_loading);
    webView = rootView.findViewById(R.id.web_view);
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkedBankInitializationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkedBankInitializationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind casts; passing true
    // would return the parent instead. The parent still supplies LayoutParams until addView
    // attaches the view. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_linked_bank_initialization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkedBankInitializationBinding bind(@NonNull View view) {
    return new ActivityLinkedBankInitializationBinding((FrameLayout) view);
  }
}
