/*
 * Wraps a list of DuoInvite objects under the duoInvites property.
 */
package com.beldavik.android.data.models

data class DuoInviteList(
    val duoInvites: List<DuoInvite>
)
