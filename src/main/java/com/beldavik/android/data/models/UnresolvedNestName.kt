/*
 * Holds a first and last name, and data class equality compares both.
 */
package com.beldavik.android.data.models

data class UnresolvedNestName(val firstName: String, val lastName: String)
