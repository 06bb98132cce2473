/*
 * Binds seven ImageViews, wadImageView1 through wadImageView7, found under a given root view. This
 * binding has no inflate method and no getRoot accessor, so the caller must supply an already
 * inflated view. The root may be any View type, because bind never casts it. bind looks up the
 * images in numeric order and throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import com.beldavik.android.R;

import views.ViewFinder;

public final class WadImagesBinding {
    private final View root;
    public final ImageView wadImage1;
    public final ImageView wadImage2;
    public final ImageView wadImage3;
    public final ImageView wadImage4;
    public final ImageView wadImage5;
    public final ImageView wadImage6;
    public final ImageView wadImage7;

    private WadImagesBinding(View root, ImageView wadImage1, ImageView wadImage2,
            ImageView wadImage3, ImageView wadImage4, ImageView wadImage5, ImageView wadImage6,
            ImageView wadImage7) {
        this.root = root;
        this.wadImage1 = wadImage1;
        this.wadImage2 = wadImage2;
        this.wadImage3 = wadImage3;
        this.wadImage4 = wadImage4;
        this.wadImage5 = wadImage5;
        this.wadImage6 = wadImage6;
        this.wadImage7 = wadImage7;
    }

    public static WadImagesBinding bind(View rootView) {
        int id;
        // id follows the search, so after a break it holds the failing ID. If wadImageView4 is
        // absent, the message names it and images 5 to 7 are not searched.
        missingId: {
            id = R.id.wadImageView1;
            ImageView wadImage1 = ViewFinder.find(rootView, R.id.wadImageView1);
            if (wadImage1 == null) {
                break missingId;
            }

            id = R.id.wadImageView2;
            ImageView wadImage2 = ViewFinder.find(rootView, R.id.wadImageView2);
            if (wadImage2 == null) {
                break missingId;
            }

            id = R.id.wadImageView3;
            ImageView wadImage3 = ViewFinder.find(rootView, R.id.wadImageView3);
            if (wadImage3 == null) {
                break missingId;
            }

            id = R.id.wadImageView4;
            ImageView wadImage4 = ViewFinder.find(rootView, R.id.wadImageView4);
            if (wadImage4 == null) {
                break missingId;
            }

            id = R.id.wadImageView5;
            ImageView wadImage5 = ViewFinder.find(rootView, R.id.wadImageView5);
            if (wadImage5 == null) {
                break missingId;
            }

            id = R.id.wadImageView6;
            ImageView wadImage6 = ViewFinder.find(rootView, R.id.wadImageView6);
            if (wadImage6 == null) {
                break missingId;
            }

            id = R.id.wadImageView7;
            ImageView wadImage7 = ViewFinder.find(rootView, R.id.wadImageView7);
            if (wadImage7 == null) {
                break missingId;
            }

            // The arguments follow the IDs' order 1 to 7. Because all seven share one type,
            // swapping two of them here would still compile and silently exchange the images.
            return new WadImagesBinding(rootView, wadImage1, wadImage2, wadImage3, wadImage4,
                    wadImage5, wadImage6, wadImage7);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
