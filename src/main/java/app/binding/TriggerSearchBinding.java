/*
 * Holds typed references to the views of a trigger search screen whose root is a
 * SwipeRefreshLayout. The screen has a search field with its layout, two lists, two shimmer
 * loading placeholders, a no-data label and a scroll container. Callers pass an already inflated
 * root to bind. bind finds each child by ID in order, reuses the root itself as the swipe-refresh
 * field, and throws with the resource name of the first ID it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import views.ViewFinder;

import com.beldavik.android.R.ViewIds;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TriggerSearchBinding {
  /**
   * Root cast to SwipeRefreshLayout in bind. It is the same object as swipeRefreshLayout below.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Looked up under no_data_textview, an ID whose name differs from this field's name.
   */
  @NonNull
  public final TextView noDataText;

  /**
   * One of two shimmer placeholders. This one sits under rv_loading_layout and the other under
   * tags_loading_layout, so each list area can show its own loading state.
   */
  @NonNull
  public final ShimmerFrameLayout rvLoadingLayout;

  /**
   * Two separate lists, found under rv_trigger_tags and rv_triggers; the binding only holds them
   * and sets no adapters.
   */
  @NonNull
  public final RecyclerView rvTriggerTags;

  @NonNull
  public final RecyclerView rvTriggers;

  /**
   * The editable field and its TextInputLayout wrapper are found under separate IDs, so the layout
   * must declare both.
   */
  @NonNull
  public final TextInputEditText searchTextInput;

  @NonNull
  public final TextInputLayout searchTextInputLayout;

  /**
   * Filled from the root rather than from a lookup, so it always refers to the same instance as
   * rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ShimmerFrameLayout tagsLoadingLayout;

  /**
   * Private, so only bind creates instances, after every looked-up view is non-null.
   */
  private TriggerSearchBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView noDataText,
      @NonNull ShimmerFrameLayout rvLoadingLayout, @NonNull RecyclerView rvTriggerTags,
      @NonNull RecyclerView rvTriggers, @NonNull TextInputEditText searchTextInput,
      @NonNull TextInputLayout searchTextInputLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ShimmerFrameLayout tagsLoadingLayout) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.noDataText = noDataText;
    this.rvLoadingLayout = rvLoadingLayout;
    this.rvTriggerTags = rvTriggerTags;
    this.rvTriggers = rvTriggers;
    this.searchTextInput = searchTextInput;
    this.searchTextInputLayout = searchTextInputLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tagsLoadingLayout = tagsLoadingLayout;
  }

  @NonNull
  public static TriggerSearchBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks out of this labeled block with id holding the ID just tried, so the
    // first missing view in this order is reported.
    missingId: {
      id = ViewIds.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewFinder.findView(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = ViewIds.no_data_textview;
      TextView noDataText = ViewFinder.findView(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = ViewIds.rv_loading_layout;
      ShimmerFrameLayout rvLoadingLayout = ViewFinder.findView(rootView, id);
      if (rvLoadingLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_trigger_tags;
      RecyclerView rvTriggerTags = ViewFinder.findView(rootView, id);
      if (rvTriggerTags == null) {
        break missingId;
      }

      id = ViewIds.rv_triggers;
      RecyclerView rvTriggers = ViewFinder.findView(rootView, id);
      if (rvTriggers == null) {
        break missingId;
      }

      id = ViewIds.search_text_input;
      TextInputEditText searchTextInput = ViewFinder.findView(rootView, id);
      if (searchTextInput == null) {
        break missingId;
      }

      id = ViewIds.search_text_input_layout;
      TextInputLayout searchTextInputLayout = ViewFinder.findView(rootView, id);
      if (searchTextInputLayout == null) {
        break missingId;
      }

      // There is no ID lookup here: the root itself is cast. If the root is not a
      // SwipeRefreshLayout, ClassCastException is thrown at this point, before tags_loading_layout
      // is even checked.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // Checked last, so if this view is the only one absent, the exception names
      // tags_loading_layout after all the other lookups have succeeded.
      id = ViewIds.tags_loading_layout;
      ShimmerFrameLayout tagsLoadingLayout = ViewFinder.findView(rootView, id);
      if (tagsLoadingLayout == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; the value matches swipeRefreshLayout, so both
      // fields hold one object.
      return new TriggerSearchBinding((SwipeRefreshLayout) rootView, nestedScrollView, noDataText,
          rvLoadingLayout, rvTriggerTags, rvTriggers, searchTextInput, searchTextInputLayout,
          swipeRefreshLayout, tagsLoadingLayout);
    }
    // Reached only through a break; getResourceName turns the failing numeric ID into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
