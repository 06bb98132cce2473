/*
 * Binds the views of the fragment_circles_now_open_nudge layout into one object with a typed field
 * per view. inflate creates the tree and hands its root to bind. bind finds each view by ID in a
 * fixed order, casts the root to ConstraintLayout and builds the binding. The first ID that comes
 * back null aborts the build with that ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldavik.android.R;

import views.ViewFinder;

public final class NowOpenNudgeBinding {

	/**
	 * The view given to bind, cast to ConstraintLayout; getRoot hands this back.
	 */
	private final ConstraintLayout root;

	public final AppCompatTextView btnContinue;

	public final ImageView bullet1;

	public final ImageView bullet2;

	public final ImageView bullet3;

	public final TextView bulletSubText1;

	public final TextView bulletSubText2;

	public final TextView bulletSubText3;

	public final TextView bulletText1;

	public final TextView bulletText2;

	public final TextView bulletText3;

	/**
	 * Kept as a plain View; bind does not cast it, so it accepts any view class under
	 * R.id.grey_bar.
	 */
	public final View greyBar;

	public final TextView header;

	public final ImageView imageView;

	private NowOpenNudgeBinding(ConstraintLayout root,
			AppCompatTextView btnContinue, ImageView bullet1,
			ImageView bullet2, ImageView bullet3, TextView bulletSubText1,
			TextView bulletSubText2, TextView bulletSubText3, TextView bulletText1,
			TextView bulletText2, TextView bulletText3, View greyBar,
			TextView header, ImageView imageView) {

		this.root = root;
		this.btnContinue = btnContinue;
		this.bullet1 = bullet1;
		this.bullet2 = bullet2;
		this.bullet3 = bullet3;
		this.bulletSubText1 = bulletSubText1;
		this.bulletSubText2 = bulletSubText2;
		this.bulletSubText3 = bulletSubText3;
		this.bulletText1 = bulletText1;
		this.bulletText2 = bulletText2;
		this.bulletText3 = bulletText3;
		this.greyBar = greyBar;
		this.header = header;
		this.imageView = imageView;
	}

	public ConstraintLayout getRoot() {
		return root;
	}

	public static NowOpenNudgeBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// attachToRoot is false so that inflate returns the new root rather than parent. parent
		// still supplies layout params, and addView attaches the root only when asked. If
		// attachToParent is true and parent is null, the call throws at addView.
		final View root = inflater.inflate(R.layout.fragment_circles_now_open_nudge, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static NowOpenNudgeBinding bind(View root) {
		int i;
		// i holds the ID being sought, so a break leaves it on the first missing view. For
		// example, a null bullet_2 stops the search before bullet_3, with i equal to
		// R.id.bullet_2.
		missingId: {
			i = R.id.btn_continue;
			AppCompatTextView btnContinue = (AppCompatTextView) ViewFinder.find(root, i);
			if (btnContinue == null) {
				break missingId;
			}

			i = R.id.bullet_1;
			ImageView bullet1 = (ImageView) ViewFinder.find(root, i);
			if (bullet1 == null) {
				break missingId;
			}

			i = R.id.bullet_2;
			ImageView bullet2 = (ImageView) ViewFinder.find(root, i);
			if (bullet2 == null) {
				break missingId;
			}

			i = R.id.bullet_3;
			ImageView bullet3 = (ImageView) ViewFinder.find(root, i);
			if (bullet3 == null) {
				break missingId;
			}

			i = R.id.bullet_sub_text_1;
			TextView bulletSubText1 = (TextView) ViewFinder.find(root, i);
			if (bulletSubText1 == null) {
				break missingId;
			}

			i = R.id.bullet_sub_text_2;
			TextView bulletSubText2 = (TextView) ViewFinder.find(root, i);
			if (bulletSubText2 == null) {
				break missingId;
			}

			i = R.id.bullet_sub_text_3;
			TextView bulletSubText3 = (TextView) ViewFinder.find(root, i);
			if (bulletSubText3 == null) {
				break missingId;
			}

			i = R.id.bullet_text_1;
			TextView bulletText1 = (TextView) ViewFinder.find(root, i);
			if (bulletText1 == null) {
				break missingId;
			}

			i = R.id.bullet_text_2;
			TextView bulletText2 = (TextView) ViewFinder.find(root, i);
			if (bulletText2 == null) {
				break missingId;
			}

			i = R.id.bullet_text_3;
			TextView bulletText3 = (TextView) ViewFinder.find(root, i);
			if (bulletText3 == null) {
				break missingId;
			}

			i = R.id.grey_bar;
			View greyBar = ViewFinder.find(root, i);
			if (greyBar == null) {
				break missingId;
			}

			i = R.id.header;
			TextView header = (TextView) ViewFinder.find(root, i);
			if (header == null) {
				break missingId;
			}

			i = R.id.image_view;
			ImageView imageView = (ImageView) ViewFinder.find(root, i);
			if (imageView == null) {
				break missingId;
			}

			// The bullet, text and sub-text views go in ID order 1, 2, 3 to match the constructor.
			// Parameters of the same type mean a swap still compiles, so the order must be kept by
			// hand. The root must be a ConstraintLayout or this cast throws.
			return new NowOpenNudgeBinding((ConstraintLayout) root, btnContinue, bullet1, bullet2,
					bullet3, bulletSubText1, bulletSubText2, bulletSubText3, bulletText1, bulletText2, bulletText3,
					greyBar, header, imageView);
		}
		// The message carries getResourceName of i, the full package:type/entry name of the
		// missing ID.
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
	}
}
