/*
 * Resource subclass that carries loaded data and an optional message.
 */
package resource

class DataResource<T> @JvmOverloads constructor(data: T?, message: String? = null) : Resource<T>(data, message)
