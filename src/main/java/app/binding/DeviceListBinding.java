/*
 * Binds the device list screen, whose root is a SwipeRefreshLayout wrapping two sections, primary
 * and secondary, each with a header, a RecyclerView and a shimmer loading layout. A single static
 * bind resolves the children by id and either builds the binding or throws NullPointerException
 * naming the first absent id. Construction goes only through bind, which takes an already inflated
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.beldavik.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class DeviceListBinding {
    private final SwipeRefreshLayout root;

    public final ShimmerFrameLayout loadingLayoutPrimary;

    public final ShimmerFrameLayout loadingLayoutSecondary;

    public final TextView primaryHeader;

    /**
     * Same object as root: bind casts the root view instead of searching for it, because the
     * lookups never examine the root itself.
     */
    public final SwipeRefreshLayout refreshLayout;

    public final RecyclerView primaryDevices;

    public final RecyclerView secondaryDevices;

    public final TextView secondaryHeader;

    private DeviceListBinding(SwipeRefreshLayout root, ShimmerFrameLayout loadingLayoutPrimary,
            ShimmerFrameLayout loadingLayoutSecondary, TextView primaryHeader,
            SwipeRefreshLayout refreshLayout, RecyclerView primaryDevices,
            RecyclerView secondaryDevices, TextView secondaryHeader) {
        this.root = root;
        this.loadingLayoutPrimary = loadingLayoutPrimary;
        this.loadingLayoutSecondary = loadingLayoutSecondary;
        this.primaryHeader = primaryHeader;
        this.refreshLayout = refreshLayout;
        this.primaryDevices = primaryDevices;
        this.secondaryDevices = secondaryDevices;
        this.secondaryHeader = secondaryHeader;
    }

    public static DeviceListBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each lookup records its id first, so when a result is null the break exits with id
        // naming that view. For example, with rv_primary_devices absent, the later lookups never
        // run and the message names rv_primary_devices.
        missingId: {
            id = R.id.loading_layout_primary;
            ShimmerFrameLayout loadingLayoutPrimary = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayoutPrimary == null) {
                break missingId;
            }

            id = R.id.loading_layout_secondary;
            ShimmerFrameLayout loadingLayoutSecondary = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayoutSecondary == null) {
                break missingId;
            }

            id = R.id.primary_header;
            TextView primaryHeader = ViewBindings.findChildViewById(rootView, id);
            if (primaryHeader == null) {
                break missingId;
            }

            // The cast runs between lookups, so a root that is not a SwipeRefreshLayout throws
            // ClassCastException here even if later children are missing.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            id = R.id.rv_primary_devices;
            RecyclerView primaryDevices = ViewBindings.findChildViewById(rootView, id);
            if (primaryDevices == null) {
                break missingId;
            }

            id = R.id.rv_secondary_devices;
            RecyclerView secondaryDevices = ViewBindings.findChildViewById(rootView, id);
            if (secondaryDevices == null) {
                break missingId;
            }

            id = R.id.secondary_header;
            TextView secondaryHeader = ViewBindings.findChildViewById(rootView, id);
            if (secondaryHeader == null) {
                break missingId;
            }

            // rootView is passed twice, once as root and once as refreshLayout.
            return new DeviceListBinding((SwipeRefreshLayout) rootView, loadingLayoutPrimary,
                    loadingLayoutSecondary, primaryHeader, refreshLayout, primaryDevices,
                    secondaryDevices, secondaryHeader);
        }
        // Reached only through a break, with id holding the missing view's id, converted to a
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
