// Stand-in server: the signup area's endpoints: changing the account's phone number, confirmed with the PIN.
package stubs.server;

final class SignupEndpoints {
    private SignupEndpoints() {
    }

    static void register(StandInServer s) {
        s.route("POST", "users/([^/]+)/phone", true, ex -> {
            Store.User u = Endpoints.own(ex);
            if (u == null) return Reply.error(404, "User not found.");
            if (u.pin == null || !u.pin.equals(ex.param("pin"))) return Reply.error(400, "Incorrect PIN.");
            String phone = ex.param("phone_number").trim();
            if (phone.length() < 7) return Reply.error(400, "Enter a valid phone number.");
            u.phoneNumber = phone;
            return Reply.ok(u.toJson(), "Your phone number has been updated.");
        });
    }
}
