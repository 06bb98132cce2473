/*
 * Binds a banks fragment layout rooted in a FrameLayout to four children: a FloatingActionButton,
 * a RecyclerView, the no_data_textview TextView and a SwipeRefreshLayout. The class offers no
 * inflate, so the caller supplies an already inflated root. bind checks the four ids in order and
 * throws NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldavik.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import views.ViewFinder;

public final class FragmentBanksBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addBankFab;

  @NonNull
  public final RecyclerView banksRecycler;

  @NonNull
  public final TextView noDataTextview;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentBanksBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton addBankFab,
      @NonNull RecyclerView banksRecycler, @NonNull TextView noDataTextview,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.addBankFab = addBankFab;
    this.banksRecycler = banksRecycler;
    this.noDataTextview = noDataTextview;
    this.swipeContainer = swipeContainer;
  }

  @NonNull
  public static FragmentBanksBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // For example, if add_bank_fab is found but banks_recycler is not, the break leaves id at
    // R.id.banks_recycler and no_data_textview is never looked up.
    missingId: {
      id = R.id.add_bank_fab;
      FloatingActionButton addBankFab = (FloatingActionButton) ViewFinder.find(rootView, id);
      if (addBankFab == null) {
        break missingId;
      }

      id = R.id.banks_recycler;
      RecyclerView banksRecycler = (RecyclerView) ViewFinder.find(rootView, id);
      if (banksRecycler == null) {
        break missingId;
      }

      id = R.id.no_data_textview;
      TextView noDataTextview = (TextView) ViewFinder.find(rootView, id);
      if (noDataTextview == null) {
        break missingId;
      }

      // Unlike LeaderBoardBinding, where the root itself is the SwipeRefreshLayout, this one is a
      // child looked up by the camelCase id swipeContainer.
      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) ViewFinder.find(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new FragmentBanksBinding((FrameLayout) rootView, addBankFab, banksRecycler, noDataTextview,
          swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
