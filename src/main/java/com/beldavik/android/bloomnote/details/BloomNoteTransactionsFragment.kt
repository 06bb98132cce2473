/*
 * Declares a fragment with no members beyond its generated Hilt base.
 */
package com.beldavik.android.bloomnote.details

class BloomNoteTransactionsFragment : Hilt_BloomNoteTransactionsFragment()
