/*
 * Binds a pie-chart screen layout rooted in a CoordinatorLayout to its children: an app bar with a
 * toolbar and title, a balance text, a PieChart, four numbered component rows and two numbered
 * sub-section rows. bind is this class's only factory, so the layout is inflated by the caller and
 * its root passed in. bind resolves thirty children in the order they are declared, from appbar to
 * toolbar, and throws on the first absent one. Every field of a returned binding is therefore
 * non-null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.beldavik.android.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class PieChartScreenBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  /**
   * balance is the only unnumbered balance text, separate from compBalance1 to compBalance4 and
   * the two subSectionBalance texts.
   */
  public final TextView balance;

  /**
   * The binding only holds the chart; its data and styling are left to the caller.
   */
  public final PieChart chart;

  /**
   * Group fields exist only for component rows 2 to 4 and sub-section row 2. A ConstraintLayout
   * Group applies its visibility to the views it references, and neither first row has a Group
   * field here.
   */
  public final Group comp2Group;

  public final Group comp3Group;

  public final Group comp4Group;

  public final TextView compBalance1;

  public final TextView compBalance2;

  public final TextView compBalance3;

  public final TextView compBalance4;

  /**
   * compBtn1 to compBtn4 are typed MaterialTextView, so callers get TextView methods on them, not
   * a Button subclass API.
   */
  public final MaterialTextView compBtn1;

  public final MaterialTextView compBtn2;

  public final MaterialTextView compBtn3;

  public final MaterialTextView compBtn4;

  public final TextView compLabel1;

  public final TextView compLabel2;

  public final TextView compLabel3;

  public final TextView compLabel4;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final ImageView imageView3;

  public final ImageView imageView4;

  /**
   * separator is held as a plain View, so only View methods such as visibility are reachable
   * through it.
   */
  public final View separator;

  public final Group subSection2Group;

  public final TextView subSectionBalance1;

  public final TextView subSectionBalance2;

  public final TextView subSectionLabel1;

  public final TextView subSectionLabel2;

  public final TextView title;

  public final MaterialToolbar toolbar;

  /**
   * Takes the thirty children in the same order as bind looks them up and stores each in the
   * matching field; being private, it leaves bind as the only way to obtain an instance.
   */
  private PieChartScreenBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      TextView balance, PieChart chart, Group comp2Group, Group comp3Group, Group comp4Group,
      TextView compBalance1, TextView compBalance2, TextView compBalance3, TextView compBalance4,
      MaterialTextView compBtn1, MaterialTextView compBtn2, MaterialTextView compBtn3,
      MaterialTextView compBtn4, TextView compLabel1, TextView compLabel2, TextView compLabel3,
      TextView compLabel4, ImageView imageView1, ImageView imageView2, ImageView imageView3,
      ImageView imageView4, View separator, Group subSection2Group, TextView subSectionBalance1,
      TextView subSectionBalance2, TextView subSectionLabel1, TextView subSectionLabel2,
      TextView title, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.balance = balance;
    this.chart = chart;
    this.comp2Group = comp2Group;
    this.comp3Group = comp3Group;
    this.comp4Group = comp4Group;
    this.compBalance1 = compBalance1;
    this.compBalance2 = compBalance2;
    this.compBalance3 = compBalance3;
    this.compBalance4 = compBalance4;
    this.compBtn1 = compBtn1;
    this.compBtn2 = compBtn2;
    this.compBtn3 = compBtn3;
    this.compBtn4 = compBtn4;
    this.compLabel1 = compLabel1;
    this.compLabel2 = compLabel2;
    this.compLabel3 = compLabel3;
    this.compLabel4 = compLabel4;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.separator = separator;
    this.subSection2Group = subSection2Group;
    this.subSectionBalance1 = subSectionBalance1;
    this.subSectionBalance2 = subSectionBalance2;
    this.subSectionLabel1 = subSectionLabel1;
    this.subSectionLabel2 = subSectionLabel2;
    this.title = title;
    this.toolbar = toolbar;
  }

  public static PieChartScreenBinding bind(View rootView) {
    int id;
    missingId: {
      // The app bar id here is appbar, not the app_bar_layout that the change-PIN binding uses, so
      // this layout must define that exact id.
      id = R.id.appbar;
      AppBarLayout appBar = ViewFinder.find(rootView, R.id.appbar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewFinder.find(rootView, R.id.balance);
      if (balance == null) {
        break missingId;
      }

      id = R.id.chart;
      PieChart chart = ViewFinder.find(rootView, R.id.chart);
      if (chart == null) {
        break missingId;
      }

      // The three component group lookups run before the balance, button and label lookups. A
      // layout missing both a group and a label therefore reports the group.
      id = R.id.comp_2_group;
      Group comp2Group = ViewFinder.find(rootView, R.id.comp_2_group);
      if (comp2Group == null) {
        break missingId;
      }

      id = R.id.comp_3_group;
      Group comp3Group = ViewFinder.find(rootView, R.id.comp_3_group);
      if (comp3Group == null) {
        break missingId;
      }

      id = R.id.comp_4_group;
      Group comp4Group = ViewFinder.find(rootView, R.id.comp_4_group);
      if (comp4Group == null) {
        break missingId;
      }

      id = R.id.comp_balance_1;
      TextView compBalance1 = ViewFinder.find(rootView, R.id.comp_balance_1);
      if (compBalance1 == null) {
        break missingId;
      }

      id = R.id.comp_balance_2;
      TextView compBalance2 = ViewFinder.find(rootView, R.id.comp_balance_2);
      if (compBalance2 == null) {
        break missingId;
      }

      id = R.id.comp_balance_3;
      TextView compBalance3 = ViewFinder.find(rootView, R.id.comp_balance_3);
      if (compBalance3 == null) {
        break missingId;
      }

      id = R.id.comp_balance_4;
      TextView compBalance4 = ViewFinder.find(rootView, R.id.comp_balance_4);
      if (compBalance4 == null) {
        break missingId;
      }

      id = R.id.comp_btn_1;
      MaterialTextView compBtn1 = ViewFinder.find(rootView, R.id.comp_btn_1);
      if (compBtn1 == null) {
        break missingId;
      }

      id = R.id.comp_btn_2;
      MaterialTextView compBtn2 = ViewFinder.find(rootView, R.id.comp_btn_2);
      if (compBtn2 == null) {
        break missingId;
      }

      id = R.id.comp_btn_3;
      MaterialTextView compBtn3 = ViewFinder.find(rootView, R.id.comp_btn_3);
      if (compBtn3 == null) {
        break missingId;
      }

      id = R.id.comp_btn_4;
      MaterialTextView compBtn4 = ViewFinder.find(rootView, R.id.comp_btn_4);
      if (compBtn4 == null) {
        break missingId;
      }

      id = R.id.comp_label_1;
      TextView compLabel1 = ViewFinder.find(rootView, R.id.comp_label_1);
      if (compLabel1 == null) {
        break missingId;
      }

      id = R.id.comp_label_2;
      TextView compLabel2 = ViewFinder.find(rootView, R.id.comp_label_2);
      if (compLabel2 == null) {
        break missingId;
      }

      id = R.id.comp_label_3;
      TextView compLabel3 = ViewFinder.find(rootView, R.id.comp_label_3);
      if (compLabel3 == null) {
        break missingId;
      }

      id = R.id.comp_label_4;
      TextView compLabel4 = ViewFinder.find(rootView, R.id.comp_label_4);
      if (compLabel4 == null) {
        break missingId;
      }

      // imageView1 to imageView4 must resolve to ImageView instances; the binding never sets their
      // images.
      id = R.id.image_view_1;
      ImageView imageView1 = ViewFinder.find(rootView, R.id.image_view_1);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.image_view_2;
      ImageView imageView2 = ViewFinder.find(rootView, R.id.image_view_2);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.image_view_3;
      ImageView imageView3 = ViewFinder.find(rootView, R.id.image_view_3);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.image_view_4;
      ImageView imageView4 = ViewFinder.find(rootView, R.id.image_view_4);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewFinder.find(rootView, R.id.separator);
      if (separator == null) {
        break missingId;
      }

      // The sub-section rows carry only labels and balances; unlike the component rows they have
      // no button or image fields.
      id = R.id.sub_section_2_group;
      Group subSection2Group = ViewFinder.find(rootView, R.id.sub_section_2_group);
      if (subSection2Group == null) {
        break missingId;
      }

      id = R.id.sub_section_balance_1;
      TextView subSectionBalance1 = ViewFinder.find(rootView, R.id.sub_section_balance_1);
      if (subSectionBalance1 == null) {
        break missingId;
      }

      id = R.id.sub_section_balance_2;
      TextView subSectionBalance2 = ViewFinder.find(rootView, R.id.sub_section_balance_2);
      if (subSectionBalance2 == null) {
        break missingId;
      }

      id = R.id.sub_section_label_1;
      TextView subSectionLabel1 = ViewFinder.find(rootView, R.id.sub_section_label_1);
      if (subSectionLabel1 == null) {
        break missingId;
      }

      id = R.id.sub_section_label_2;
      TextView subSectionLabel2 = ViewFinder.find(rootView, R.id.sub_section_label_2);
      if (subSectionLabel2 == null) {
        break missingId;
      }

      // The title and toolbar ids come from a different R class than the rest; the message below
      // resolves whichever int is held.
      id = io.intercom.android.R.id.title;
      TextView title = ViewFinder.find(rootView, io.intercom.android.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.toolbar;
      MaterialToolbar toolbar = ViewFinder.find(rootView, io.intercom.android.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after all thirty lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view message.
      return new PieChartScreenBinding((CoordinatorLayout) rootView, appBar, balance, chart,
          comp2Group, comp3Group, comp4Group, compBalance1, compBalance2, compBalance3, compBalance4,
          compBtn1, compBtn2, compBtn3, compBtn4, compLabel1, compLabel2, compLabel3,
          compLabel4, imageView1, imageView2, imageView3, imageView4, separator, subSection2Group,
          subSectionBalance1, subSectionBalance2, subSectionLabel1, subSectionLabel2, title, toolbar);
    }
    // Example: if only comp_btn_3 is absent, the first twelve lookups succeed, id is left as
    // comp_btn_3 and the message names that entry.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }

  /**
   * Returns the same CoordinatorLayout that bind received.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
