/*
 * Sends this entry set's contains and remove calls to abstract hooks that subclasses implement;
 * the final overrides keep every such call going through them.
 */
package collections.entries

abstract class MapEntrySetBase<K, V> : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {

    final override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean = containsEntry(element)

    abstract fun containsEntry(element: MutableMap.MutableEntry<K, V>): Boolean

    final override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean = removeEntry(element)

    abstract fun removeEntry(element: MutableMap.MutableEntry<K, V>): Boolean

}
