// Stand-in for the app's backend server (see BackendServer): the account settings' endpoints.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Profile edits (name, kana, gender, birthday, address), e-mail and phone changes with a one-time code,
 * password change and notification settings (log-in itself is SignInRoutes').
 * An e-mail or phone change is asked first (PUT profile/email, PUT profile/phone-number: the new value is
 * held), then a code is sent to the new address or number (send-otp; printed here), and the change takes
 * effect when the code is verified (profile/email-verify, profile/phone-number-verify).
 */
final class AccountRoutes {
    private final BackendServer s;
    // Member id -> the e-mail address or phone number waiting for its code.
    private final Map<Long, String> pendingEmail = new ConcurrentHashMap<>();
    private final Map<Long, String> pendingPhone = new ConcurrentHashMap<>();

    private AccountRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        AccountRoutes r = new AccountRoutes(s);
        s.route("PUT", "profile/fullname", r::fullName);
        s.route("PUT", "profile/fullname-kana", r::fullNameKana);
        s.route("PUT", "profile/gender", r::gender);
        s.route("PUT", "profile/birthday", r::birthday);
        s.route("PUT", "profile/address", r::address);
        s.route("PUT", "profile/email", r::email);
        s.route("POST", "profile/email/send-otp", r::emailCode);
        s.route("POST", "profile/email-verify", r::emailVerify);
        s.route("PUT", "profile/phone-number", r::phone);
        s.route("POST", "profile/phone-number/send-otp", r::phoneCode);
        s.route("POST", "profile/phone-number-verify", r::phoneVerify);
        s.route("PUT", "profile/change-password", r::changePassword);
        s.route("PUT", "profile/notification-setting", r::notificationSetting);
    }

    private State.Profile p(long id) { return s.state.profile(id); }

    /** Profile edits that the member may not make (allow_update_profile false) are refused. */
    private long editableMember(BackendServer.Request req) {
        long id = s.member(req);
        if (!s.state.allowUpdateProfile(id)) throw new BackendServer.ApiException(403, "profile_locked", "The profile can't be changed now.");
        return id;
    }

    private JsonElement fullName(BackendServer.Request req) {
        long id = editableMember(req);
        String first = req.required("first_name").trim(), last = req.required("last_name").trim();
        State.Profile p = p(id);
        s.state.setProfile(id, new State.Profile(p.phoneNumber(), p.email(), first, last, p.firstNameKana(), p.lastNameKana(),
                p.firstNameRomanji(), p.lastNameRomanji(), p.dateBirth(), p.gender(), p.postCode(), p.province(), p.city(),
                p.street(), p.homeAddress(), p.receiveTransactionNotification(), p.receivePortalNotification()));
        return null;
    }

    private JsonElement fullNameKana(BackendServer.Request req) {
        long id = editableMember(req);
        String first = kana(req, "first_name_kana"), last = kana(req, "last_name_kana");
        State.Profile p = p(id);
        s.state.setProfile(id, new State.Profile(p.phoneNumber(), p.email(), p.firstName(), p.lastName(), first, last,
                p.firstNameRomanji(), p.lastNameRomanji(), p.dateBirth(), p.gender(), p.postCode(), p.province(), p.city(),
                p.street(), p.homeAddress(), p.receiveTransactionNotification(), p.receivePortalNotification()));
        return null;
    }

    private static String kana(BackendServer.Request req, String field) {
        String v = req.required(field).trim();
        if (!v.matches("[\\u30A1-\\u30FC]+")) throw BackendServer.invalid(field, "The " + field + " must be full-width katakana.");
        return v;
    }

    /** gender: 1 male, 2 female, 3 other (gender_disp in profile/info). */
    private JsonElement gender(BackendServer.Request req) {
        long id = editableMember(req);
        int gender;
        try {
            gender = Integer.parseInt(req.required("gender").trim());
        } catch (NumberFormatException e) {
            gender = 0;
        }
        if (gender < 1 || gender > 3) throw BackendServer.invalid("gender", "The selected gender is invalid.");
        State.Profile p = p(id);
        s.state.setProfile(id, new State.Profile(p.phoneNumber(), p.email(), p.firstName(), p.lastName(), p.firstNameKana(),
                p.lastNameKana(), p.firstNameRomanji(), p.lastNameRomanji(), p.dateBirth(), gender, p.postCode(), p.province(),
                p.city(), p.street(), p.homeAddress(), p.receiveTransactionNotification(), p.receivePortalNotification()));
        return null;
    }

    /** date_birth yyyy-MM-dd, a past date. */
    private JsonElement birthday(BackendServer.Request req) {
        long id = editableMember(req);
        String date = req.required("date_birth").trim();
        try {
            if (!LocalDate.parse(date).isBefore(LocalDate.now(ZoneId.of("Asia/Tokyo")))) throw new DateTimeException(date);
        } catch (DateTimeException e) {
            throw BackendServer.invalid("date_birth", "The date birth must be a past date (yyyy-MM-dd).");
        }
        State.Profile p = p(id);
        s.state.setProfile(id, new State.Profile(p.phoneNumber(), p.email(), p.firstName(), p.lastName(), p.firstNameKana(),
                p.lastNameKana(), p.firstNameRomanji(), p.lastNameRomanji(), date, p.gender(), p.postCode(), p.province(),
                p.city(), p.street(), p.homeAddress(), p.receiveTransactionNotification(), p.receivePortalNotification()));
        return null;
    }

    /** post_code 7 digits, province, city and street required; home_address (building) optional. */
    private JsonElement address(BackendServer.Request req) {
        long id = editableMember(req);
        String post = req.required("post_code").replace("-", "").trim();
        if (!post.matches("\\d{7}")) throw BackendServer.invalid("post_code", "The post code must be 7 digits.");
        String province = req.required("province").trim(), city = req.required("city").trim(), street = req.required("street").trim();
        String home = req.field("home_address") == null ? "" : req.field("home_address").trim();
        State.Profile p = p(id);
        s.state.setProfile(id, new State.Profile(p.phoneNumber(), p.email(), p.firstName(), p.lastName(), p.firstNameKana(),
                p.lastNameKana(), p.firstNameRomanji(), p.lastNameRomanji(), p.dateBirth(), p.gender(), post, province, city,
                street, home, p.receiveTransactionNotification(), p.receivePortalNotification()));
        return null;
    }

    /** Asks to change the e-mail: the new address is held until its code is verified. */
    private JsonElement email(BackendServer.Request req) {
        long id = s.member(req);
        String email = req.required("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw BackendServer.invalid("email", "The email must be a valid email address.");
        if (email.equalsIgnoreCase(p(id).email())) throw BackendServer.invalid("email", "This is your current email address.");
        Long owner = s.state.memberByPhoneOrEmail(email);
        if (owner != null) throw BackendServer.invalid("email", "The email has already been taken.");
        pendingEmail.put(id, email);
        return null;
    }

    /** Sends a code to the new address asked for (printed here, as no mail goes out). */
    private JsonElement emailCode(BackendServer.Request req) {
        long id = s.member(req);
        String email = pendingEmail.get(id);
        if (email == null) throw BackendServer.invalid("email", "Enter the new email address first.");
        String code = s.state.newAccountCode(id, "email");
        System.out.println("server: e-mail change code for " + email + ": " + code);
        System.out.flush();
        return null;
    }

    private JsonElement emailVerify(BackendServer.Request req) {
        long id = s.member(req);
        String email = pendingEmail.get(id);
        if (email == null || !s.state.verifyAccountCode(id, "email", req.required("code").trim())) {
            throw BackendServer.invalid("code", "The code is incorrect or has expired.");
        }
        s.state.useVerification(id, "email");
        pendingEmail.remove(id);
        State.Profile p = p(id);
        s.state.setProfile(id, new State.Profile(p.phoneNumber(), email, p.firstName(), p.lastName(), p.firstNameKana(),
                p.lastNameKana(), p.firstNameRomanji(), p.lastNameRomanji(), p.dateBirth(), p.gender(), p.postCode(), p.province(),
                p.city(), p.street(), p.homeAddress(), p.receiveTransactionNotification(), p.receivePortalNotification()));
        return null;
    }

    /** Asks to change the phone number (new_phone_number): held until the code sent to it is verified. */
    private JsonElement phone(BackendServer.Request req) {
        long id = s.member(req);
        String phone = req.required("new_phone_number").replace("-", "").trim();
        if (!phone.matches("0\\d{9,10}")) throw BackendServer.invalid("new_phone_number", "The phone number must be 10 or 11 digits starting with 0.");
        if (phone.equals(p(id).phoneNumber())) throw BackendServer.invalid("new_phone_number", "This is your current phone number.");
        if (s.state.memberByPhoneOrEmail(phone) != null) throw BackendServer.invalid("new_phone_number", "The phone number has already been taken.");
        pendingPhone.put(id, phone);
        return null;
    }

    /** PhoneSmsModel: the number the code went to (printed here, as no SMS goes out). */
    private JsonElement phoneCode(BackendServer.Request req) {
        long id = s.member(req);
        String phone = pendingPhone.get(id);
        if (phone == null) throw BackendServer.invalid("new_phone_number", "Enter the new phone number first.");
        String code = s.state.newAccountCode(id, "phone");
        System.out.println("server: phone change code for " + phone + ": " + code);
        System.out.flush();
        JsonObject data = new JsonObject();
        data.addProperty("phone_sms", phone);
        return data;
    }

    /**
     * The app sends this check without the session token (AuthInterceptor's no-auth list), so the member is
     * the one the code was sent for; with a token, the token's member.
     */
    private JsonElement phoneVerify(BackendServer.Request req) {
        String code = req.required("code").trim();
        Long member = BackendServer.bearer(req) != null ? Long.valueOf(s.member(req)) : s.state.memberWithAccountCode("phone", code);
        long id = member == null ? -1 : member;
        String phone = member == null ? null : pendingPhone.get(id);
        if (phone == null || !s.state.verifyAccountCode(id, "phone", code)) {
            throw BackendServer.invalid("code", "The code is incorrect or has expired.");
        }
        s.state.useVerification(id, "phone");
        pendingPhone.remove(id);
        State.Profile p = p(id);
        s.state.setProfile(id, new State.Profile(phone, p.email(), p.firstName(), p.lastName(), p.firstNameKana(),
                p.lastNameKana(), p.firstNameRomanji(), p.lastNameRomanji(), p.dateBirth(), p.gender(), p.postCode(), p.province(),
                p.city(), p.street(), p.homeAddress(), p.receiveTransactionNotification(), p.receivePortalNotification()));
        return null;
    }

    /** Body ChangePassWordBody: current_password, new_password, new_password_confirmation. */
    private JsonElement changePassword(BackendServer.Request req) {
        long id = s.member(req);
        String current = req.required("current_password"), next = req.required("new_password");
        String confirmation = req.required("new_password_confirmation");
        if (!current.equals(s.state.password(id))) throw BackendServer.invalid("current_password", "The current password is incorrect.");
        if (!next.matches("(?=.*[A-Za-z])(?=.*[0-9])[\\x21-\\x7E]{8,255}")) {
            throw BackendServer.invalid("new_password", "The new password must be 8 or more letters and digits.");
        }
        if (!next.equals(confirmation)) throw BackendServer.invalid("new_password_confirmation", "The password confirmation does not match.");
        if (next.equals(current)) throw BackendServer.invalid("new_password", "The new password must differ from the current one.");
        s.state.setPassword(id, next);
        return null;
    }

    /** receive_transaction_notification / receive_portal_notification: 1 on, 2 off (as the app's switches write them). */
    private JsonElement notificationSetting(BackendServer.Request req) {
        long id = s.member(req);
        int transaction = flag(req, "receive_transaction_notification"), portal = flag(req, "receive_portal_notification");
        State.Profile p = p(id);
        s.state.setProfile(id, new State.Profile(p.phoneNumber(), p.email(), p.firstName(), p.lastName(), p.firstNameKana(),
                p.lastNameKana(), p.firstNameRomanji(), p.lastNameRomanji(), p.dateBirth(), p.gender(), p.postCode(), p.province(),
                p.city(), p.street(), p.homeAddress(), transaction, portal));
        return null;
    }

    private static int flag(BackendServer.Request req, String field) {
        String v = req.required(field).trim();
        if (!v.equals("1") && !v.equals("2")) throw BackendServer.invalid(field, "The " + field + " must be 1 (on) or 2 (off).");
        return Integer.parseInt(v);
    }
}
