package resource

/**
 * Wraps any value in a DataResource that has no message.
 */
object SuccessMapper {

    operator fun <T> invoke(it: T): Resource<T> = DataResource(it)
}
