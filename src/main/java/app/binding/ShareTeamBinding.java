/*
 * Holds typed references to a share-team layout's header, sub text, share button and team list,
 * found by ID from a ConstraintLayout root. bind builds the object and stops at the first ID that
 * is not found, throwing with that ID's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavik.android.R;
import com.google.android.material.button.MaterialButton;

import views.ViewFinder;

public final class ShareTeamBinding {

  private final ConstraintLayout rootView;

  public final TextView header;

  public final MaterialButton shareButton;

  public final TextView subText;

  public final RecyclerView teamRecyclerView;

  private ShareTeamBinding(
      ConstraintLayout rootView,
      TextView header,
      MaterialButton shareButton,
      TextView subText,
      RecyclerView teamRecyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.shareButton = shareButton;
    this.subText = subText;
    this.teamRecyclerView = teamRecyclerView;
  }

  public static ShareTeamBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      TextView header = (TextView) ViewFinder.find(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The button is bound from R.id.share, and teamRecyclerView from R.id.team_rv, so these
      // field names differ from their IDs.
      id = R.id.share;
      MaterialButton shareButton = (MaterialButton) ViewFinder.find(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = (TextView) ViewFinder.find(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.team_rv;
      RecyclerView teamRecyclerView = (RecyclerView) ViewFinder.find(rootView, id);
      if (teamRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // all four lookups have succeeded.
      return new ShareTeamBinding((ConstraintLayout) rootView, header, shareButton, subText,
          teamRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
