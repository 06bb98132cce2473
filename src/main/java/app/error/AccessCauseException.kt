/*
 * Wraps an IllegalAccessException as the cause of a general Exception.
 */
package app.error

class AccessCauseException(cause: IllegalAccessException) : Exception(cause)
