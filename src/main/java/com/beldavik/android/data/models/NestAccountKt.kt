/*
 * Builds one display name for a parent list by joining their full names with " & ".
 */
package com.beldavik.android.data.models

val List<NestParent>.combinedName: String
    get() {
        // An empty list falls through to joinToString and gives an empty string.
        if (this.count() == 1) return this.last().getFullName()
        return this.joinToString(separator = " & ") { it.getFullName() }
    }
