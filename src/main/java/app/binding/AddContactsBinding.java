/*
 * Holds typed references to the views of a layout whose root is a NestedScrollView, so callers
 * read fields instead of repeating id searches. The only way to build one is bind, which searches
 * the given root for nine child ids in a fixed order and hands every found view to the private
 * constructor. The first lookup that returns null stops bind, which then throws a
 * NullPointerException naming that resource. A constructed instance therefore never holds a null
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.beldavik.android.R;

import views.ViewFinder;

public final class AddContactsBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton addFromContacts;

  @NonNull
  public final AppCompatButton addManually;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageButton ibNok;

  @NonNull
  public final TextView optionHeader;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView text0;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private AddContactsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton addFromContacts, @NonNull AppCompatButton addManually,
      @NonNull TextView header, @NonNull ImageButton ibNok, @NonNull TextView optionHeader,
      @NonNull TextView subText, @NonNull TextView text0, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.addFromContacts = addFromContacts;
    this.addManually = addManually;
    this.header = header;
    this.ibNok = ibNok;
    this.optionHeader = optionHeader;
    this.subText = subText;
    this.text0 = text0;
    this.text1 = text1;
    this.text2 = text2;
  }

  @NonNull
  public static AddContactsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and landing on the
    // throw below. Because id is reassigned before every search, it names the view that was not
    // found, and the ids after it are never checked.
    missingId: {
      id = R.id.add_from_contacts;
      AppCompatButton addFromContacts = (AppCompatButton) ViewFinder.findChildView(rootView, id);
      if (addFromContacts == null) {
        break missingId;
      }

      id = R.id.add_manually;
      AppCompatButton addManually = (AppCompatButton) ViewFinder.findChildView(rootView, id);
      if (addManually == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewFinder.findChildView(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ib_nok;
      ImageButton ibNok = (ImageButton) ViewFinder.findChildView(rootView, id);
      if (ibNok == null) {
        break missingId;
      }

      id = R.id.option_header;
      TextView optionHeader = (TextView) ViewFinder.findChildView(rootView, id);
      if (optionHeader == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = (TextView) ViewFinder.findChildView(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.text0;
      TextView text0 = (TextView) ViewFinder.findChildView(rootView, id);
      if (text0 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = (TextView) ViewFinder.findChildView(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // This id is read from io.intercom.android.R, not the app's R, so the lookup succeeds only
      // if that constant equals the id given to this text view in the inflated layout.
      id = io.intercom.android.R.id.text2;
      TextView text2 = (TextView) ViewFinder.findChildView(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires rootView itself to be a
      // NestedScrollView; any other root type throws ClassCastException here instead of the
      // missing-view error.
      return new AddContactsBinding((NestedScrollView) rootView, addFromContacts, addManually,
          header, ibNok, optionHeader, subText, text0, text1, text2);
    }
    // getResourceName turns the int id into its package:type/entry name. If add_manually is
    // absent, id still holds R.id.add_manually and the message ends in id/add_manually.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
