package app.util

/**
 * A next of kin's relationship to the user: label is the chip text, value is what the server
 * receives, gender is set on the next of kin together with the relationship.
 */
enum class FamilyRelation(val label: String, val value: String, val gender: Gender) {
    FATHER("Father", "father", Gender.MALE),
    MOTHER("Mother", "mother", Gender.FEMALE),
    HUSBAND("Husband", "husband", Gender.MALE),
    WIFE("Wife", "wife", Gender.FEMALE),
    BROTHER("Brother", "brother", Gender.MALE),
    SISTER("Sister", "sister", Gender.FEMALE),
    SON("Son", "son", Gender.MALE),
    DAUGHTER("Daughter", "daughter", Gender.FEMALE),
    OTHER("Other", "other", Gender.NONE)
}
