/*
 * Receives raw key events plus item selection, index changes and replacement of the item list.
 */
package app.gesture;

import android.view.KeyEvent;

import java.util.List;

public interface KeyInputListener {
   void onKeyEvent(KeyEvent event);

   void onItemSelected(ItemModel item);

   void onIndexChanged(int index);

   void onItemsChanged(List items);
}
