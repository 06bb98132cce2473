/*
 * Wraps a view that must itself be a TableLayout and exposes it as both root and table. It looks
 * up no children and inflates nothing.
 */
package app.binding;

import android.view.View;
import android.widget.TableLayout;

public final class TableLayoutBinding {
    private final TableLayout root;
    public final TableLayout table;

    private TableLayoutBinding(TableLayout root,
            TableLayout table) {
        this.root = root;
        this.table = table;
    }

    public TableLayout getRoot() {
        return root;
    }

    public static TableLayoutBinding bind(View rootView) {
        // This check is needed because casting null succeeds in Java, which would leave both
        // fields null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TableLayout table = (TableLayout) rootView;
        return new TableLayoutBinding((TableLayout) rootView, table);
    }
}
