package common

/** The goals a goal-based savings plan can be created for (GoalsActivity's options). */
enum class GoalType {
    VACATION,
    EDUCATION,
    FAMILY,
    BUSINESS,
    RETIREMENT,
    HOME
}
