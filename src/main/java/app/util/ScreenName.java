/*
 * Maps each screen to a route string, which is the lowercase constant name in every case except
 * one: BADGES routes to "badge_details".
 */
package app.util;

public enum ScreenName {
    CARDS_SCREEN("cards_screen"),
    DUO_SCREEN("duo_screen"),
    DUO_REQUEST("duo_request"),
    PLAN_DETAIL("plan_detail"),
    TRANSACTION_SUMMARY("transaction_summary"),
    BADGES("badge_details"),
    TOP_UP("top_up"),
    POD_DETAIL("pod_detail"),
    BVN("bvn"),
    BIRTHDAY("birthday"),
    CIRCLE_SHARE("circle_share"),
    CIRCLE_DESCRIPTION("circle_description");

    /**
     * Set once by the constructor and returned unchanged by getRoute.
     */
    private final String route;

    ScreenName(String route) {
        this.route = route;
    }

    public final String getRoute() {
        return route;
    }
}
