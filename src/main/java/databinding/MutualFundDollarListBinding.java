/*
 * Gives the dollar fund list screen typed access to its toolbar pieces, the risk level texts and
 * images, the fund RecyclerView and a progress view. inflate is the only factory: it inflates the
 * layout with no parent, casts the root to LinearLayout and lets the constructor look up each
 * child once. Most fields are typed only as View, so a caller that needs text or image methods on
 * them casts them itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beldavik.android.R;

/** The views of activity_mutual_fund_dollar_funds that the dollar fund list reads. */
public final class MutualFundDollarListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the appcompat Toolbar, so the layout's toolbar element must be that class or a
   * subclass. Otherwise the assignment from findViewById throws ClassCastException while the
   * binding is being built.
   */
  @NonNull public final Toolbar toolbar;
  @NonNull public final View toolbarNavigation;
  @NonNull public final View toolbarNavigationFilter;
  @NonNull public final View toolbarTitleImage;
  @NonNull public final View toolbarSubtitle;
  @NonNull public final View textRiskLevel1;
  @NonNull public final View textRiskLevel3;
  @NonNull public final View imageRiskLevel;
  @NonNull public final View imageRiskLevel2;
  @NonNull public final RecyclerView recyclerViewMutualFunds;
  @NonNull public final View progressBar;

  private MutualFundDollarListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    toolbarNavigation = rootView.findViewById(R.id.toolbar_navigation);
    toolbarNavigationFilter = rootView.findViewById(R.id.toolbar_navigation_filter);
    toolbarTitleImage = rootView.findViewById(R.id.toolbar_title_image);
    toolbarSubtitle = rootView.findViewById(R.id.toolbar_subtitle);
    textRiskLevel1 = rootView.findViewById(R.id.text_risk_level_1);
    textRiskLevel3 = rootView.findViewById(R.id.text_risk_level_3);
    imageRiskLevel = rootView.findViewById(R.id.image_risk_level);
    imageRiskLevel2 = rootView.findViewById(R.id.image_risk_level_2);
    recyclerViewMutualFunds = rootView.findViewById(R.id.recycler_view_mutual_funds);
    progressBar = rootView.findViewById(R.id.progress_bar);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no parent layout params and is returned detached; the caller
   * attaches it, for example as an activity's content view.
   */
  @NonNull
  public static MutualFundDollarListBinding inflate(@NonNull LayoutInflater inflater) {
    return new MutualFundDollarListBinding((LinearLayout) inflater.inflate(R.layout.activity_mutual_fund_dollar_funds, null, false));
  }
}
