/*
 * Gathers typed references to the views of the fragment_all_mutual_funds layout, so callers can
 * reach them without repeated lookups. inflate builds that layout, adds it to a parent only if
 * asked, and passes the root to bind. bind looks up each of the nineteen child views by ID in
 * field order. If one cannot be found, it throws a NullPointerException naming that ID; otherwise
 * it passes all of them to the private constructor. The resulting object keeps the root as a
 * CoordinatorLayout and exposes each child as a public final field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import views.ViewFinder;

/**
 * Instances come only from bind, because the constructor is private, so each field holds a view
 * that bind has already checked against null.
 */
public final class AllMutualFundsBinding {
  /**
   * The root is kept private and handed out only through getRoot; it is typed as CoordinatorLayout
   * because bind casts the supplied view to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The aggressive, moderate and conservative chips each sit beside a RecyclerView with the same
   * prefix, but the pairing is by name only: nothing in this class links a chip to its list.
   */
  @NonNull
  public final Chip aggressive;

  @NonNull
  public final RecyclerView aggressiveRecyclerView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip conservative;

  @NonNull
  public final RecyclerView conservativeRecyclerView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView header2;

  @NonNull
  public final TextView header3;

  /**
   * The three ShimmerFrameLayout fields are held apart from the lists; this class neither starts
   * nor stops their shimmer nor changes their visibility.
   */
  @NonNull
  public final ShimmerFrameLayout loadingLayout1;

  @NonNull
  public final ShimmerFrameLayout loadingLayout2;

  @NonNull
  public final ShimmerFrameLayout loadingLayout3;

  @NonNull
  public final Chip moderate;

  @NonNull
  public final RecyclerView moderateRecyclerView;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView subText2;

  @NonNull
  public final TextView subText3;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The constructor only stores its arguments and does no checks, so the non-null guarantee on
   * every field rests on bind.
   */
  private AllMutualFundsBinding(@NonNull CoordinatorLayout rootView, @NonNull Chip aggressive,
      @NonNull RecyclerView aggressiveRecyclerView, @NonNull ChipGroup chipGroup,
      @NonNull Chip conservative, @NonNull RecyclerView conservativeRecyclerView,
      @NonNull TextView header, @NonNull TextView header2, @NonNull TextView header3,
      @NonNull ShimmerFrameLayout loadingLayout1, @NonNull ShimmerFrameLayout loadingLayout2,
      @NonNull ShimmerFrameLayout loadingLayout3, @NonNull Chip moderate,
      @NonNull RecyclerView moderateRecyclerView, @NonNull NestedScrollView nestedScrollview,
      @NonNull TextView subText, @NonNull TextView subText2, @NonNull TextView subText3,
      @NonNull TextView title, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.aggressive = aggressive;
    this.aggressiveRecyclerView = aggressiveRecyclerView;
    this.chipGroup = chipGroup;
    this.conservative = conservative;
    this.conservativeRecyclerView = conservativeRecyclerView;
    this.header = header;
    this.header2 = header2;
    this.header3 = header3;
    this.loadingLayout1 = loadingLayout1;
    this.loadingLayout2 = loadingLayout2;
    this.loadingLayout3 = loadingLayout3;
    this.moderate = moderate;
    this.moderateRecyclerView = moderateRecyclerView;
    this.nestedScrollview = nestedScrollview;
    this.subText = subText;
    this.subText2 = subText2;
    this.subText3 = subText3;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllMutualFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, while still letting the parent shape the layout parameters; this is why
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_all_mutual_funds, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same ID checks whether or not the view was attached, so a layout lacking any
    // required ID fails here even after it was added to the parent.
    return bind(root);
  }

  @NonNull
  public static AllMutualFundsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception.
    int id;
    // Any failed lookup breaks out of this labelled block to the exception below, with id still
    // holding the ID that was being looked up; the only normal exit is the return at the end of
    // the block.
    missingId: {
      // For example, if aggressive and aggressive_recyclerView are found but chipGroup is not, id
      // equals R.id.chipGroup when the block is left, and the message names that resource.
      id = R.id.aggressive;
      Chip aggressive = ViewFinder.findChildViewById(rootView, id);
      if (aggressive == null) {
        break missingId;
      }

      id = R.id.aggressive_recyclerView;
      RecyclerView aggressiveRecyclerView = ViewFinder.findChildViewById(rootView, id);
      if (aggressiveRecyclerView == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewFinder.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.conservative;
      Chip conservative = ViewFinder.findChildViewById(rootView, id);
      if (conservative == null) {
        break missingId;
      }

      id = R.id.conservative_recyclerView;
      RecyclerView conservativeRecyclerView = ViewFinder.findChildViewById(rootView, id);
      if (conservativeRecyclerView == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header2;
      TextView header2 = ViewFinder.findChildViewById(rootView, id);
      if (header2 == null) {
        break missingId;
      }

      id = R.id.header3;
      TextView header3 = ViewFinder.findChildViewById(rootView, id);
      if (header3 == null) {
        break missingId;
      }

      id = R.id.loadingLayout1;
      ShimmerFrameLayout loadingLayout1 = ViewFinder.findChildViewById(rootView, id);
      if (loadingLayout1 == null) {
        break missingId;
      }

      id = R.id.loadingLayout2;
      ShimmerFrameLayout loadingLayout2 = ViewFinder.findChildViewById(rootView, id);
      if (loadingLayout2 == null) {
        break missingId;
      }

      id = R.id.loadingLayout3;
      ShimmerFrameLayout loadingLayout3 = ViewFinder.findChildViewById(rootView, id);
      if (loadingLayout3 == null) {
        break missingId;
      }

      id = R.id.moderate;
      Chip moderate = ViewFinder.findChildViewById(rootView, id);
      if (moderate == null) {
        break missingId;
      }

      id = R.id.moderate_recyclerView;
      RecyclerView moderateRecyclerView = ViewFinder.findChildViewById(rootView, id);
      if (moderateRecyclerView == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewFinder.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewFinder.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.sub_text2;
      TextView subText2 = ViewFinder.findChildViewById(rootView, id);
      if (subText2 == null) {
        break missingId;
      }

      id = R.id.sub_text3;
      TextView subText3 = ViewFinder.findChildViewById(rootView, id);
      if (subText3 == null) {
        break missingId;
      }

      // title and toolbar use IDs from a library's R class rather than the app's own, so the
      // layout must declare those library IDs for these two views.
      id = io.intercom.android.R.id.title;
      TextView title = ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root class throws
      // ClassCastException here, after all the lookups have passed.
      return new AllMutualFundsBinding((CoordinatorLayout) rootView, aggressive,
          aggressiveRecyclerView, chipGroup, conservative, conservativeRecyclerView, header,
          header2, header3, loadingLayout1, loadingLayout2, loadingLayout3, moderate,
          moderateRecyclerView, nestedScrollview, subText, subText2, subText3, title, toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message is
    // readable; it throws Resources.NotFoundException instead if these resources do not know the
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
