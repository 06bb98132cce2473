/*
 * Marker interface that extends Parcelable without adding any members.
 */
package app.util;

import android.os.Parcelable;

public interface ParcelableEntity extends Parcelable {
}
