/*
 * Binds a scrolling details layout into typed final fields. The layout holds a pie chart, a
 * download button, four fund figures each followed by a divider, and three text sections each
 * paired with a header. bind looks up seventeen child views in a fixed order, uses the root itself
 * as the scroll view, and constructs the binding only when all views are present. The first
 * missing view ends binding with a NullPointerException naming its resource. Because rootView is
 * private, the public scrollView field gives callers the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;

import views.ViewFinder;

public final class FragmentMutualFundMoreDetailsBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * An MPAndroidChart pie chart bound from the chart1 id, so the field name and the resource name
   * differ.
   */
  @NonNull
  public final PieChart chart;

  @NonNull
  public final MaterialButton downloadProspectusButton;

  @NonNull
  public final TextView fundCompositionHeader;

  @NonNull
  public final TextView fundCustodian;

  /**
   * Each fund figure is followed by its own divider. The dividers are typed as plain View, so any
   * view class in the layout satisfies their lookups.
   */
  @NonNull
  public final View fundCustodianDivider;

  /**
   * This is the same object as rootView, because bind assigns it by casting the root. It is the
   * public handle to the layout root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView fundManagementFee;

  @NonNull
  public final View fundManagementFeeDivider;

  @NonNull
  public final TextView fundSize;

  @NonNull
  public final View fundSizeDivider;

  @NonNull
  public final TextView fundTrustee;

  @NonNull
  public final View fundTrusteeDivider;

  /**
   * The prospectus, suitability and terms sections each have a body field and a header field,
   * bound from matching ids.
   */
  @NonNull
  public final TextView prospectus;

  @NonNull
  public final TextView prospectusHeader;

  @NonNull
  public final TextView suitability;

  @NonNull
  public final TextView suitabilityHeader;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView termsHeader;

  private FragmentMutualFundMoreDetailsBinding(@NonNull NestedScrollView rootView, @NonNull PieChart chart,
      @NonNull MaterialButton downloadProspectusButton, @NonNull TextView fundCompositionHeader,
      @NonNull TextView fundCustodian, @NonNull View fundCustodianDivider,
      @NonNull NestedScrollView scrollView, @NonNull TextView fundManagementFee,
      @NonNull View fundManagementFeeDivider, @NonNull TextView fundSize,
      @NonNull View fundSizeDivider, @NonNull TextView fundTrustee,
      @NonNull View fundTrusteeDivider, @NonNull TextView prospectus,
      @NonNull TextView prospectusHeader, @NonNull TextView suitability,
      @NonNull TextView suitabilityHeader, @NonNull TextView terms, @NonNull TextView termsHeader) {
    this.rootView = rootView;
    this.chart = chart;
    this.downloadProspectusButton = downloadProspectusButton;
    this.fundCompositionHeader = fundCompositionHeader;
    this.fundCustodian = fundCustodian;
    this.fundCustodianDivider = fundCustodianDivider;
    this.scrollView = scrollView;
    this.fundManagementFee = fundManagementFee;
    this.fundManagementFeeDivider = fundManagementFeeDivider;
    this.fundSize = fundSize;
    this.fundSizeDivider = fundSizeDivider;
    this.fundTrustee = fundTrustee;
    this.fundTrusteeDivider = fundTrusteeDivider;
    this.prospectus = prospectus;
    this.prospectusHeader = prospectusHeader;
    this.suitability = suitability;
    this.suitabilityHeader = suitabilityHeader;
    this.terms = terms;
    this.termsHeader = termsHeader;
  }

  @NonNull
  public static FragmentMutualFundMoreDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves this block with id set to the resource whose lookup returned null.
    missingId: {
      id = R.id.chart1;
      PieChart chart = ViewFinder.findChildViewById(rootView, R.id.chart1);
      if (chart == null) {
        break missingId;
      }

      id = R.id.download_prospectus;
      MaterialButton downloadProspectusButton = ViewFinder.findChildViewById(rootView, R.id.download_prospectus);
      if (downloadProspectusButton == null) {
        break missingId;
      }

      id = R.id.fund_composition_header;
      TextView fundCompositionHeader = ViewFinder.findChildViewById(rootView, R.id.fund_composition_header);
      if (fundCompositionHeader == null) {
        break missingId;
      }

      id = R.id.fund_custodian;
      TextView fundCustodian = ViewFinder.findChildViewById(rootView, R.id.fund_custodian);
      if (fundCustodian == null) {
        break missingId;
      }

      id = R.id.fund_custodian_div;
      View fundCustodianDivider = ViewFinder.findChildViewById(rootView, R.id.fund_custodian_div);
      if (fundCustodianDivider == null) {
        break missingId;
      }

      // This cast runs between lookups. A root that is not a NestedScrollView throws
      // ClassCastException before fund_management_fee and every later view are looked up.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.fund_management_fee;
      TextView fundManagementFee = ViewFinder.findChildViewById(rootView, R.id.fund_management_fee);
      if (fundManagementFee == null) {
        break missingId;
      }

      id = R.id.fund_management_fee_div;
      View fundManagementFeeDivider = ViewFinder.findChildViewById(rootView, R.id.fund_management_fee_div);
      if (fundManagementFeeDivider == null) {
        break missingId;
      }

      id = R.id.fund_size;
      TextView fundSize = ViewFinder.findChildViewById(rootView, R.id.fund_size);
      if (fundSize == null) {
        break missingId;
      }

      id = R.id.fund_size_div;
      View fundSizeDivider = ViewFinder.findChildViewById(rootView, R.id.fund_size_div);
      if (fundSizeDivider == null) {
        break missingId;
      }

      id = R.id.fund_trustee;
      TextView fundTrustee = ViewFinder.findChildViewById(rootView, R.id.fund_trustee);
      if (fundTrustee == null) {
        break missingId;
      }

      id = R.id.fund_trustee_div;
      View fundTrusteeDivider = ViewFinder.findChildViewById(rootView, R.id.fund_trustee_div);
      if (fundTrusteeDivider == null) {
        break missingId;
      }

      id = R.id.prospectus;
      TextView prospectus = ViewFinder.findChildViewById(rootView, R.id.prospectus);
      if (prospectus == null) {
        break missingId;
      }

      id = R.id.prospectus_header;
      TextView prospectusHeader = ViewFinder.findChildViewById(rootView, R.id.prospectus_header);
      if (prospectusHeader == null) {
        break missingId;
      }

      id = R.id.suitability;
      TextView suitability = ViewFinder.findChildViewById(rootView, R.id.suitability);
      if (suitability == null) {
        break missingId;
      }

      id = R.id.suitability_header;
      TextView suitabilityHeader = ViewFinder.findChildViewById(rootView, R.id.suitability_header);
      if (suitabilityHeader == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewFinder.findChildViewById(rootView, R.id.terms);
      if (terms == null) {
        break missingId;
      }

      id = R.id.terms_header;
      TextView termsHeader = ViewFinder.findChildViewById(rootView, R.id.terms_header);
      if (termsHeader == null) {
        break missingId;
      }

      // The root cast here repeats the one already done for scrollView, so the two constructor
      // arguments are the same object. Many adjacent arguments are TextViews or plain Views, so
      // they must stay in parameter order: a swap would compile but bind the wrong views.
      return new FragmentMutualFundMoreDetailsBinding((NestedScrollView) rootView, chart, downloadProspectusButton,
          fundCompositionHeader, fundCustodian, fundCustodianDivider, scrollView,
          fundManagementFee, fundManagementFeeDivider, fundSize, fundSizeDivider, fundTrustee,
          fundTrusteeDivider, prospectus, prospectusHeader, suitability, suitabilityHeader,
          terms, termsHeader);
    }
    // Example: if fund_size_div is absent, id holds that resource when the break fires. The
    // trustee and text-section lookups never run, and the message names fund_size_div.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
