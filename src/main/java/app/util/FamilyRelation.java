/*
 * Lists family relations. Each constant carries a capitalized display label and a gender derived
 * from the constant.
 */
package app.util;

public enum FamilyRelation {
    FATHER("Father"),
    MOTHER("Mother"),
    BROTHER("Brother"),
    SISTER("Sister"),
    UNCLE("Uncle"),
    AUNT("Aunt"),
    SON("Son"),
    DAUGHTER("Daughter"),
    HUSBAND("Husband"),
    WIFE("Wife"),
    COUSIN("Cousin"),
    FRIEND("Friend"),
    OTHER("Other");

    private final String label;

    public final String getLabel() {
        return label;
    }

    /**
     * Father, brother, son, uncle and husband give MALE, and their five counterparts give FEMALE.
     * COUSIN, FRIEND and OTHER fall to the default and give Gender.NONE.
     */
    public final Gender getGender() {
        switch (this) {
            case FATHER:
            case BROTHER:
            case SON:
            case UNCLE:
            case HUSBAND:
                return Gender.MALE;
            case MOTHER:
            case SISTER:
            case DAUGHTER:
            case AUNT:
            case WIFE:
                return Gender.FEMALE;
            default:
                return Gender.NONE;
        }
    }

    FamilyRelation(String label) {
        this.label = label;
    }
}
