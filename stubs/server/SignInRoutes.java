// Stand-in for the app's backend server, which can't be had: log-in with an SMS code, password reset and
// phone number change while logged out (membership/authenticate, send-otp/*, reset-password/*, phone-number/*).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Sign-in routes. Every one-time code is random, valid five minutes, used once, and printed by the
 * server (the SMS a person would read). Members are found by phone number (hyphens ignored) or e-mail.
 */
final class SignInRoutes {
    private SignInRoutes() {}

    static void register(BackendServer s) {
        // Log-in: password check, then an SMS code, then the code gives the session's token.
        s.route("POST", "membership/authenticate", req -> { memberWithPassword(s, req); return new JsonObject(); });
        s.route("POST", "send-otp/authenticate", req -> {
            long id = memberWithPassword(s, req);
            String phone = s.state.profile(id).phoneNumber();
            s.state.sendCode(id, "authenticate", phone);
            return sms(phone);
        });
        s.route("POST", "membership/verify-authenticate", req -> verifyAuthenticate(s, req));
        // Password reset: the number must be a member's; code; then the new password with the birth date.
        s.route("POST", "reset-password/request-authorization-code", req -> { memberOfPhone(s, req.required("phone_number"), "phone_number"); return new JsonObject(); });
        s.route("POST", "send-otp/reset-password", req -> {
            String phone = req.required("phone_number");
            long id = memberOfPhone(s, phone, "phone_number");
            s.state.sendCode(id, "reset-password", phone);
            return sms(phone);
        });
        s.route("POST", "reset-password/verify-authorization-code", req -> {
            String phone = req.required("phone_number");
            memberOfPhone(s, phone, "phone_number");
            if (!s.state.useCode("reset-password", phone, req.required("code"))) throw wrongCode();
            s.state.markResetVerified(phone);
            return new JsonObject();
        });
        s.route("POST", "reset-password/execute", req -> resetPassword(s, req));
        // Phone number change while logged out: old number, password and card; new number; code; birth date.
        s.route("POST", "phone-number/pre-verify", req -> {
            String phone = req.required("phone_nums");
            Long id = s.state.memberByPhoneOrEmail(phone);
            if (id == null || !s.state.checkPassword(id, req.required("password")) || !s.state.ownsCard(id, req.required("uno"))) {
                throw BackendServer.invalid("phone_nums", "The phone number, password or card number is incorrect.");
            }
            JsonObject data = new JsonObject();
            data.addProperty("update_phone_code", s.state.startPhoneChange(id));
            return data;
        });
        s.route("POST", "phone-number/before-send-otp", req -> {
            String code = req.required("update_phone_code");
            phoneChange(s, req, code);
            String newPhone = req.required("new_phone_nums");
            if (s.state.memberByPhoneOrEmail(newPhone) != null) {
                throw BackendServer.invalid("new_phone_nums", "This phone number is already registered.");
            }
            s.state.setPhoneChangeNumber(code, newPhone);
            return new JsonObject();
        });
        s.route("POST", "send-otp/change-phone", req -> {
            String code = req.required("update_phone_code");
            long id = phoneChange(s, req, code);
            String newPhone = s.state.phoneChangeNumber(code);
            if (newPhone == null) throw BackendServer.invalid("new_phone_nums", "The new phone number is required.");
            s.state.sendCode(id, "change-phone", newPhone);
            return sms(newPhone);
        });
        s.route("POST", "phone-number/verify-otp", req -> {
            String code = req.required("update_phone_code");
            phoneChange(s, req, code);
            String newPhone = s.state.phoneChangeNumber(code);
            if (newPhone == null || !s.state.useCode("change-phone", newPhone, req.required("code"))) throw wrongCode();
            s.state.markPhoneChangeVerified(code);
            return new JsonObject();
        });
        s.route("POST", "phone-number/confirm", req -> {
            String code = req.required("update_phone_code");
            long id = phoneChange(s, req, code);
            if (!s.state.phoneChangeVerified(code)) throw wrongCode();
            if (!s.state.birthDateMatches(id, req.required("date_birth"))) {
                throw BackendServer.invalid("date_birth", "The date of birth is incorrect.");
            }
            s.state.finishPhoneChange(code);
            return new JsonObject();
        });
    }

    /** The member of phone_or_email when the password is theirs; otherwise a 422. */
    private static long memberWithPassword(BackendServer s, BackendServer.Request req) {
        Long id = s.state.memberByPhoneOrEmail(req.required("phone_or_email"));
        if (id == null || !s.state.checkPassword(id, req.required("password"))) {
            throw BackendServer.invalid("phone_or_email", "The phone number (or e-mail) or password is incorrect.");
        }
        return id;
    }

    private static long memberOfPhone(BackendServer s, String phone, String field) {
        Long id = s.state.memberByPhoneOrEmail(phone);
        if (id == null || phone.contains("@")) throw BackendServer.invalid(field, "No member has this phone number.");
        return id;
    }

    /** The member of a running change whose update code is sent with its old number; else a 422. */
    private static long phoneChange(BackendServer s, BackendServer.Request req, String code) {
        Long id = s.state.phoneChangeMember(code);
        if (id == null || !id.equals(s.state.memberByPhoneOrEmail(req.required("phone_nums")))) {
            throw BackendServer.invalid("update_phone_code", "The phone number change has expired. Please start again.");
        }
        return id;
    }

    private static BackendServer.ApiException wrongCode() {
        return BackendServer.invalid("code", "The code is incorrect or has expired.");
    }

    /** PhoneSmsModel: the number the SMS went to. */
    private static JsonElement sms(String phone) {
        JsonObject data = new JsonObject();
        data.addProperty("phone_sms", phone);
        return data;
    }

    /** LoginModel: the new token, the member (UserModel keys), the default card and its status. */
    private static JsonElement verifyAuthenticate(BackendServer s, BackendServer.Request req) {
        String phoneOrEmail = req.required("phone_or_email");
        Long id = s.state.memberByPhoneOrEmail(phoneOrEmail);
        State.Profile p = id == null ? null : s.state.profile(id);
        if (id == null || !s.state.useCode("authenticate", p.phoneNumber(), req.required("code"))) throw wrongCode();
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("email", p.email());
        user.addProperty("phone_number", p.phoneNumber());
        user.addProperty("username", p.phoneNumber());
        user.addProperty("first_name", p.firstName());
        user.addProperty("last_name", p.lastName());
        user.addProperty("full_name", p.lastName() + " " + p.firstName());
        user.addProperty("date_birth", p.dateBirth());
        user.addProperty("gender", p.gender());
        user.addProperty("receive_transaction_notification", p.receiveTransactionNotification());
        user.addProperty("receive_portal_notification", p.receivePortalNotification());
        JsonObject data = new JsonObject();
        data.addProperty("token", s.state.issueToken(id));
        data.add("membership", user);
        State.CardView card = s.state.defaultCard(id);
        data.addProperty("uno", card == null ? null : card.uno());
        // CardStatus: 5 = activation complete, a card the member can use.
        data.addProperty("uno_status", card == null ? null : "5");
        data.add("issue_card", com.google.gson.JsonNull.INSTANCE);
        data.add("issue_card_uno_status", com.google.gson.JsonNull.INSTANCE);
        data.addProperty("can_issue", card == null ? 1 : 0);
        return data;
    }

    /** Body: phone_number, date_birth, password, password_confirmation; after a verified code. */
    private static JsonElement resetPassword(BackendServer s, BackendServer.Request req) {
        String phone = req.required("phone_number");
        long id = memberOfPhone(s, phone, "phone_number");
        String password = req.required("password");
        if (!password.equals(req.field("password_confirmation"))) {
            throw BackendServer.invalid("password_confirmation", "The password confirmation does not match.");
        }
        if (!s.state.birthDateMatches(id, req.required("date_birth"))) {
            throw BackendServer.invalid("date_birth", "The date of birth is incorrect.");
        }
        if (!s.state.takeResetVerified(phone)) throw wrongCode();
        s.state.setPassword(id, password);
        return new JsonObject();
    }
}
