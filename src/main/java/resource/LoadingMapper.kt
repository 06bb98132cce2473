/*
 * Converts any Resource into a LoadingState that keeps its data.
 */
package resource

object LoadingMapper {
    fun <T> toLoading(it: Resource<T>): Resource<T> = LoadingState(it.data)
}
