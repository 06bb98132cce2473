package app.badge

/**
 * Which holder layout a BadgeAdapter builds for every item.
 */
enum class BadgeLayoutType {
    HOME_BADGE,
    HORIZONTAL_BADGE,
    GRID_BADGE
}
