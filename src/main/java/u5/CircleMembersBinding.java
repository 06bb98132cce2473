/*
 * Wraps a view of fragment_circle_members that is already inflated, with typed references to its
 * member list and its empty-state text. No inflate is offered: bind takes the fragment's view, and
 * the private constructor resolves both fields once by id.
 */
package u5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.beldavik.android.R;

/** The views of fragment_circle_members that its screen reads. */
public final class CircleMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final RecyclerView circleMembersListRv;
  @NonNull public final TextView emptyStateCircleMembers;

  private CircleMembersBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    circleMembersListRv = rootView.findViewById(R.id.circle_members_list_rv);
    emptyStateCircleMembers = rootView.findViewById(R.id.empty_state_circle_members);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleMembersBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout or the cast throws; an id that does not occur beneath it
    // leaves that field null.
    return new CircleMembersBinding((LinearLayout) rootView);
  }
}
