/*
 * Binds six required children of a layout rooted in a NestedScrollView. bind finds each one by id,
 * stops at the first that is missing and throws with its resource name, or else casts the root and
 * builds the binding through the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R.ViewIds;

import views.ViewFinder;

public final class IndexListBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View div1;

  @NonNull
  public final View div2;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind with all six children already checked for null.
   */
  private IndexListBinding(@NonNull NestedScrollView rootView, @NonNull View div1,
      @NonNull View div2, @NonNull TextView indexText, @NonNull RecyclerView recyclerView,
      @NonNull TextView subText, @NonNull TextView title) {
    this.rootView = rootView;
    this.div1 = div1;
    this.div2 = div2;
    this.indexText = indexText;
    this.recyclerView = recyclerView;
    this.subText = subText;
    this.title = title;
  }

  @NonNull
  public static IndexListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // A null lookup breaks out of this block to the throw below; the return at its end is the only
    // success path.
    missingId: {
      id = ViewIds.div1;
      View div1 = ViewFinder.find(rootView, id);
      if (div1 == null) {
        break missingId;
      }

      id = ViewIds.div2;
      View div2 = ViewFinder.find(rootView, id);
      if (div2 == null) {
        break missingId;
      }

      id = ViewIds.index_text;
      TextView indexText = ViewFinder.find(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewFinder.find(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.sub_text;
      TextView subText = ViewFinder.find(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The id for title comes from another package's R class, not from ViewIds.
      id = io.intercom.android.R.id.title;
      TextView title = ViewFinder.find(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed; a root of another type throws
      // ClassCastException here.
      return new IndexListBinding((NestedScrollView) rootView, div1, div2, indexText, recyclerView,
          subText, title);
    }
    // For example, if recycler_view is absent, id equals ViewIds.recycler_view at the break, and
    // its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
