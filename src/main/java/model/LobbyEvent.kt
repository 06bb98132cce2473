package model

/** What the funding lobby logs. */
enum class LobbyEvent {
    LOBBY_ACTION_CLICKED,
    LOBBY_TOP_UP_STARTED,
    LOBBY_TOP_UP_ATTEMPTED,
    LOBBY_PLAN_NUDGE_VIEWED,
    LOBBY_PLAN_NUDGE_CLOSED
}
