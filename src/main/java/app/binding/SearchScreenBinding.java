/*
 * Binds a search screen's views: an app bar, a text input and its layout, two RecyclerViews, a
 * title and a toolbar. bind takes an already inflated root and resolves seven ids in order. It
 * returns an instance only when every view is present and otherwise throws, naming the first
 * absent id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

/**
 * Offers no inflate or root getter. Callers inflate the layout themselves, hand its root to bind
 * and keep their own reference to it.
 */
public final class SearchScreenBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextInputEditText searchTextInput;

  @NonNull
  public final TextInputLayout searchTextInputLayout;

  @NonNull
  public final RecyclerView seeAllRecyclerView;

  @NonNull
  public final RecyclerView tagsRecyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  private SearchScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextInputEditText searchTextInput,
      @NonNull TextInputLayout searchTextInputLayout,
      @NonNull RecyclerView seeAllRecyclerView, @NonNull RecyclerView tagsRecyclerView,
      @NonNull TextView title, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.searchTextInput = searchTextInput;
    this.searchTextInputLayout = searchTextInputLayout;
    this.seeAllRecyclerView = seeAllRecyclerView;
    this.tagsRecyclerView = tagsRecyclerView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SearchScreenBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if appbar and search_text_input are found but
    // search_text_input_layout is not, the break leaves that id for the message.
    missingId: {
      // This layout's id is appbar, not the app_bar id EndOfYearBinding looks up. The two ids are
      // different resources.
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewFinder.findView(rootView, R.id.appbar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.search_text_input;
      // The inner TextInputEditText and its wrapping TextInputLayout are bound as two fields with
      // two ids, so both must exist in the layout.
      TextInputEditText searchTextInput = (TextInputEditText) ViewFinder.findView(rootView, R.id.search_text_input);
      if (searchTextInput == null) {
        break missingId;
      }

      id = R.id.search_text_input_layout;
      TextInputLayout searchTextInputLayout = (TextInputLayout) ViewFinder.findView(rootView, R.id.search_text_input_layout);
      if (searchTextInputLayout == null) {
        break missingId;
      }

      id = R.id.see_all_rv;
      // Two RecyclerViews are bound, from see_all_rv and tags_rv. Neither has its adapter or
      // layout manager set here.
      RecyclerView seeAllRecyclerView = (RecyclerView) ViewFinder.findView(rootView, R.id.see_all_rv);
      if (seeAllRecyclerView == null) {
        break missingId;
      }

      id = R.id.tags_rv;
      RecyclerView tagsRecyclerView = (RecyclerView) ViewFinder.findView(rootView, R.id.tags_rv);
      if (tagsRecyclerView == null) {
        break missingId;
      }

      // Both title and toolbar ids come from a library's R class, so the layout must declare those
      // exact resources.
      id = io.intercom.android.R.id.title;
      TextView title = (TextView) ViewFinder.findView(rootView, io.intercom.android.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findView(rootView, io.intercom.android.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to CoordinatorLayout after all seven lookups pass. Any other root class
      // throws ClassCastException.
      return new SearchScreenBinding((CoordinatorLayout) rootView, appBar, searchTextInput,
          searchTextInputLayout, seeAllRecyclerView, tagsRecyclerView, title, toolbar);
    }
    // The int id is turned into its full resource name so the exception shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
