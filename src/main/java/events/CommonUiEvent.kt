/*
 * A sealed set of screen events. ShowErrorDialog is a single object that carries no data.
 */
package events

sealed interface CommonUiEvent {
    data object ShowErrorDialog : CommonUiEvent
}
