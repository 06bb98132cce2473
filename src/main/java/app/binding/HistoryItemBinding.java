/*
 * Binds the history_item layout, a ConstraintLayout root holding a barrier, a date, three dot
 * indicators, three fund dates and three header/body text pairs. It also holds two bottom line
 * views and two Group helpers named section2 and section3. inflate creates the tree, and bind
 * resolves all eighteen children by id and throws on the first one absent, so a binding always has
 * every field set. The class keeps no state beyond these final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import io.intercom.android.R;

public final class HistoryItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier positions itself at the edge of the views it references and draws
   * nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView dotIndicator;

  @NonNull
  public final ImageView dotIndicator2;

  @NonNull
  public final ImageView dotIndicator3;

  @NonNull
  public final TextView fundDate1;

  @NonNull
  public final TextView fundDate2;

  @NonNull
  public final TextView fundDate3;

  @NonNull
  public final TextView item1Body;

  @NonNull
  public final TextView item1Header;

  @NonNull
  public final TextView item2Body;

  @NonNull
  public final TextView item2Header;

  @NonNull
  public final TextView item3Body;

  @NonNull
  public final TextView item3Header;

  @NonNull
  public final View lineIndicatorBottom;

  @NonNull
  public final View lineIndicatorBottom2;

  /**
   * A ConstraintLayout Group applies a change to its own visibility to every view it references,
   * so one call can show or hide that whole set.
   */
  @NonNull
  public final Group section2;

  @NonNull
  public final Group section3;

  /**
   * Private, so bind is the only caller. It passes eighteen views, already checked for null, in
   * field order.
   */
  private HistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView date, @NonNull ImageView dotIndicator, @NonNull ImageView dotIndicator2,
      @NonNull ImageView dotIndicator3, @NonNull TextView fundDate1, @NonNull TextView fundDate2,
      @NonNull TextView fundDate3, @NonNull TextView item1Body, @NonNull TextView item1Header,
      @NonNull TextView item2Body, @NonNull TextView item2Header, @NonNull TextView item3Body,
      @NonNull TextView item3Header, @NonNull View lineIndicatorBottom,
      @NonNull View lineIndicatorBottom2, @NonNull Group section2, @NonNull Group section3) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.date = date;
    this.dotIndicator = dotIndicator;
    this.dotIndicator2 = dotIndicator2;
    this.dotIndicator3 = dotIndicator3;
    this.fundDate1 = fundDate1;
    this.fundDate2 = fundDate2;
    this.fundDate3 = fundDate3;
    this.item1Body = item1Body;
    this.item1Header = item1Header;
    this.item2Body = item2Body;
    this.item2Header = item2Header;
    this.item3Body = item3Body;
    this.item3Header = item3Header;
    this.lineIndicatorBottom = lineIndicatorBottom;
    this.lineIndicatorBottom2 = lineIndicatorBottom2;
    this.section2 = section2;
    this.section3 = section3;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null when attachToParent is false, but must be non-null when it is true because
   * addView is called on it.
   */
  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the view parent-derived layout params without adding it.
    // Adding happens below only on request.
    View root = inflater.inflate(com.beldavik.android.R.layout.history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before testing the result, so a break leaves the failing id in
    // place. For example, if fund_date2 is absent, the six lookups before it succeed and the
    // exception names fund_date2.
    missingId: {
      // barrier is looked up through the imported R class, while every other id here names the
      // app's R by full package. The view in the layout must carry the id this constant resolves
      // to.
      id = R.id.barrier;
      // findChildViewById walks rootView's direct children in order and returns the first
      // descendant match, so a duplicated id resolves to the copy under the earliest child. It
      // never matches rootView itself.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.dot_indicator;
      ImageView dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.dot_indicator2;
      ImageView dotIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator2 == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.dot_indicator3;
      ImageView dotIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator3 == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.fund_date1;
      TextView fundDate1 = ViewBindings.findChildViewById(rootView, id);
      if (fundDate1 == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.fund_date2;
      TextView fundDate2 = ViewBindings.findChildViewById(rootView, id);
      if (fundDate2 == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.fund_date3;
      TextView fundDate3 = ViewBindings.findChildViewById(rootView, id);
      if (fundDate3 == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.item1_body;
      TextView item1Body = ViewBindings.findChildViewById(rootView, id);
      if (item1Body == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.item1_header;
      TextView item1Header = ViewBindings.findChildViewById(rootView, id);
      if (item1Header == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.item2_body;
      TextView item2Body = ViewBindings.findChildViewById(rootView, id);
      if (item2Body == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.item2_header;
      TextView item2Header = ViewBindings.findChildViewById(rootView, id);
      if (item2Header == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.item3_body;
      TextView item3Body = ViewBindings.findChildViewById(rootView, id);
      if (item3Body == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.item3_header;
      TextView item3Header = ViewBindings.findChildViewById(rootView, id);
      if (item3Header == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.line_indicator_bottom;
      View lineIndicatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineIndicatorBottom == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.line_indicator_bottom2;
      View lineIndicatorBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (lineIndicatorBottom2 == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.section2;
      Group section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = com.beldavik.android.R.id.section3;
      Group section3 = ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all eighteen lookups, and a root of any
      // other type throws ClassCastException here.
      return new HistoryItemBinding((ConstraintLayout) rootView, barrier, date, dotIndicator,
          dotIndicator2, dotIndicator3, fundDate1, fundDate2, fundDate3, item1Body, item1Header,
          item2Body, item2Header, item3Body, item3Header, lineIndicatorBottom, lineIndicatorBottom2,
          section2, section3);
    }
    // Reached only through a break. The resource name has the package:type/entry form, and the
    // failure surfaces as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
