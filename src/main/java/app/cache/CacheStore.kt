/*
 * Adapts CacheDatabase to the Cache interface. Each key goes through toStorageKey before lookup.
 * Editable rows are wrapped as EntryView and readable cursors as ReadOnlyEntry, and both map
 * metadata to file slot 0 and data to slot 1. The two wrappers turn into each other through
 * commitAndGet and closeAndEdit, so a caller can move between writing and reading one entry
 * without a new lookup.
 */
package app.cache

import ju.h0_2
import ov.f_2
import ov.j_2
import ov.r0_2

class CacheStore(
	private val expiry: Long,
	private val store: r0_2,
	private val clock: j_2,
	dbName: h0_2,
) : Cache {

	private val database = CacheDatabase(clock, store, dbName, expiry, 1, 2)

	override fun getEntry(key: String): Cache.Entry? {
		// Returns null whenever database.edit gives null; otherwise writes to the row go through
		// EntryView.
		return database.edit(toStorageKey(key))?.let(CacheStore::EntryView)
	}

	override fun getCursor(keyPrefix: String): Cache.Cursor? {
		// The prefix is converted exactly like a full key, so it only matches what getEntry stored
		// under the same string.
		return database.get(toStorageKey(keyPrefix))?.let(::ReadOnlyEntry)
	}

	// Hashes the key into the form used by the underlying store.
	private fun toStorageKey(key: String): String {
		return f_2.d.d(key).N().v()
	}

	override fun getClock(): j_2 {
		return clock
	}

	fun getStore(): r0_2 {
		return store
	}

	fun getExpiry(): Long {
		return expiry
	}

	private class EntryView(private val entry: CacheDatabase.EntryRow) : Cache.Entry {
		override fun getMetadata(): r0_2 {
			return entry.file(0)
		}

		override fun getData(): r0_2 {
			return entry.file(1)
		}

		override fun abort() {
			entry.abort()
		}

		override fun commitAndGet(): Cache.Cursor? {
			return entry.commitAndGet()?.let { ReadOnlyEntry(it) }
		}
	}

	private class ReadOnlyEntry(private val cursor: CacheDatabase.EntryCursor) : Cache.Cursor {
		override fun getMetadata(): r0_2 {
			return cursor.file(0)
		}

		override fun getData(): r0_2 {
			return cursor.file(1)
		}

		override fun close() {
			cursor.close()
		}

		override fun closeAndEdit(): Cache.Entry? {
			return cursor.closeAndEdit()?.let(::EntryView)
		}
	}

	companion object
}
