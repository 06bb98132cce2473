package engagement

/** The parts of the app whose visits are counted before asking for a review. */
enum class EngagementFeature {
    INVESTMENTS
}
