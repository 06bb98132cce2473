/*
 * Binds an inflated recommendation screen rooted in a NestedScrollView to its header, descriptive
 * text, a RecyclerView of items, a shimmer loading placeholder and a continue button. bind checks
 * the five ids in order, builds the binding only when all are found, and otherwise throws naming
 * the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class RecommendedIndexBinding {
  private final NestedScrollView rootView;

  public final AppCompatButton continueButton;

  public final TextView header;

  public final RecyclerView indexRecycler;

  public final ShimmerFrameLayout loadingLayout;

  public final TextView recommendedText;

  private RecommendedIndexBinding(NestedScrollView rootView, AppCompatButton continueButton,
      TextView header, RecyclerView indexRecycler, ShimmerFrameLayout loadingLayout,
      TextView recommendedText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.header = header;
    this.indexRecycler = indexRecycler;
    this.loadingLayout = loadingLayout;
    this.recommendedText = recommendedText;
  }

  public static RecommendedIndexBinding bind(View rootView) {
    int id;
    missingId: {
      // The field is named continueButton, but the id it is found by is continue_btn. Searches of
      // the layout must use the id.
      id = R.id.continue_btn;
      AppCompatButton continueButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.header;
      TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The same applies here: the indexRecycler field is found by the id index_rv.
      id = R.id.index_rv;
      RecyclerView indexRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (indexRecycler == null) {
        break missingId;
      }
      id = R.id.loading_layout;
      // A view with this id that is not a ShimmerFrameLayout makes the cast throw
      // ClassCastException instead of reaching the missing-id path.
      ShimmerFrameLayout loadingLayout = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      id = R.id.recommended_text;
      TextView recommendedText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recommendedText == null) {
        break missingId;
      }
      // The root cast runs only after all five lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new RecommendedIndexBinding((NestedScrollView) rootView, continueButton, header,
          indexRecycler, loadingLayout, recommendedText);
    }
    // id still holds the failed lookup. A missing index_rv, for example, gives a name ending in
    // id/index_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
