/*
 * Function object that lowercases a word, then title-cases its first character.
 */
package app.format

object CapitalizeWords : (String) -> CharSequence {
    override fun invoke(word: String): CharSequence {
        return word.lowercase().replaceFirstChar { it.titlecaseChar() }
    }
}
