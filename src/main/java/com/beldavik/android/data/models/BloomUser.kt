/*
 * Decodes a user record from JSON; only the relationship manager is typed as possibly absent.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class BloomUser(
    @JsonField("owner_id") val ownerId: String,
    @JsonField("active") val active: Boolean,
    @JsonField("relationship_manager") val relationshipManager: RelationshipManager?
)
