/*
 * Room row in remote_keys keyed by label; updateAt defaults to creation time in milliseconds.
 */
package com.beldavik.android.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "remote_keys")
data class RemoteKey(
    @PrimaryKey val label: String,
    val nextKey: Int?,
    val updateAt: Long = System.currentTimeMillis()
)
