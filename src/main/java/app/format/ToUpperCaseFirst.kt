/*
 * Maps a word to its first character uppercased; needs a non-empty word.
 */
package app.format

object ToUpperCaseFirst : (String) -> CharSequence {
    override fun invoke(word: String): CharSequence {
        return word.first().uppercase()
    }
}
