/*
 * Tags views with a DescriptorKindFilter; findOwner returns the first one found on the view or its
 * View ancestors.
 */
package app.res

import android.view.View

fun View.findOwner(): DescriptorKindFilter? {
    return generateSequence(this) {
        it.parent as? View
    }
        .mapNotNull { it.getTag(ResourceIds.resId) as? DescriptorKindFilter }
        .firstOrNull()
}

fun View.setOwner(owner: DescriptorKindFilter) {
    this.setTag(ResourceIds.resId, owner)
}
