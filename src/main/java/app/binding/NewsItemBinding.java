/*
 * Binds a news item layout whose root is a CardView, exposing its anchor, summary and time texts.
 * The only inflate overload takes a parent argument. bind checks the three children in order and
 * throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.beldavik.android.R;

import views.ViewFinder;

public final class NewsItemBinding {
  private final CardView rootView;

  public final TextView newsAnchor;

  public final TextView summary;

  public final TextView time;

  private NewsItemBinding(CardView rootView, TextView newsAnchor, TextView summary, TextView time) {
    this.rootView = rootView;
    this.newsAnchor = newsAnchor;
    this.summary = summary;
    this.time = time;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static NewsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the card's LayoutParams for
    // that parent without attaching it; the card is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.news_anchor;
      TextView newsAnchor = ViewFinder.find(rootView, R.id.news_anchor);
      if (newsAnchor == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewFinder.find(rootView, R.id.summary);
      if (summary == null) {
        break missingId;
      }

      // The time id is taken from a different R class than the other two ids.
      id = io.intercom.android.R.id.time;
      TextView time = ViewFinder.find(rootView, io.intercom.android.R.id.time);
      if (time == null) {
        break missingId;
      }

      return new NewsItemBinding((CardView) rootView, newsAnchor, summary, time);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
