package app.badge

/**
 * Which badge cell BadgeAdapter creates for all of its rows.
 */
enum class BadgeLayoutType {
    HOME_BADGE,
    HORIZONTAL_BADGE,
    GRID_BADGE
}
