/*
 * Runs sign-up as a chain of endpoints whose order is kept by a per-member Signup record, held in
 * a static map that every server instance shares and guarded by synchronizing on that map.
 * membership/register checks the phone and password, creates the member and returns its token. The
 * code is six random digits, printed to standard output and passed to s.state.smsSent; a correct
 * verify clears it, and profile, activate and activate-virtual-card each need the step before. The
 * last step drops the record, so any later step gets 409 already_registered.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Sign-up: registering with a phone number and password, the SMS one-time code (random,
 * printed for the person at the screen), the profile, the membership's activation and the first
 * (virtual) card. A registrant is a member from membership/register on, signed in by the token it
 * returns; the later steps each require the one before.
 */
final class RegisterRoutes {
    private RegisterRoutes() {}

    /** Where a registrant stands: the code last sent and the steps done. */
    private static final class Signup {
        String code;
        boolean verified;
        boolean profiled;
        boolean active;
    }

    private static final Map<Long, Signup> signups = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    static void register(BackendServer s) {
        s.route("POST", "membership/register", req -> {
            String phone = req.required("phone_number");
            String password = req.required("password");
            if (!phone.matches("0\\d{9,10}")) throw BackendServer.invalid("phone_number", "The phone number is not valid.");
            if (password.length() < 8) throw BackendServer.invalid("password", "The password must be at least 8 characters.");
            if (!password.equals(req.field("password_confirmation"))) {
                throw BackendServer.invalid("password_confirmation", "The password confirmation does not match.");
            }
            if (s.state.memberByPhone(phone) != null) throw BackendServer.invalid("phone_number", "The phone number has already been registered.");
            long id = s.state.createMember(new State.Profile(phone, null, "", "", "", "", "", "", null, 0,
                    null, null, null, null, null, 1, 1));
            s.state.setPassword(id, password);
            synchronized (signups) { signups.put(id, new Signup()); }
            JsonObject membership = new JsonObject();
            membership.addProperty("id", id);
            membership.addProperty("phone_number", phone);
            JsonObject data = new JsonObject();
            data.addProperty("token", s.state.issueToken(id));
            data.add("membership", membership);
            return data;
        });
        s.route("POST", "send-otp/register", req -> {
            long id = s.member(req);
            String phone = s.state.profile(id).phoneNumber();
            synchronized (signups) {
                Signup su = signup(id);
                su.code = String.format("%06d", random.nextInt(1_000_000));
                System.out.println("[server] SMS to " + phone + ": registration code " + su.code);
                s.state.smsSent(phone, su.code);
            }
            JsonObject data = new JsonObject();
            data.addProperty("phone_sms", phone);
            return data;
        });
        s.route("POST", "membership/verify-otp", req -> {
            long id = s.member(req);
            String code = req.required("code");
            synchronized (signups) {
                Signup su = signup(id);
                if (su.code == null || !su.code.equals(code)) throw BackendServer.invalid("code", "The code is incorrect.");
                su.code = null;
                su.verified = true;
            }
            return new JsonObject();
        });
        s.route("PUT", "membership/profile", req -> {
            long id = s.member(req);
            String dateBirth = req.required("date_birth");
            if (!dateBirth.matches("\\d{4}-\\d{2}-\\d{2}")) throw BackendServer.invalid("date_birth", "The date of birth is not valid.");
            int gender = Integer.parseInt(req.required("gender"));
            synchronized (signups) {
                Signup su = signup(id);
                if (!su.verified) throw new BackendServer.ApiException(403, "phone_not_verified", "The phone number is not verified yet.");
                State.Profile p = s.state.profile(id);
                s.state.setProfile(id, new State.Profile(p.phoneNumber(), p.email(), p.firstName(), p.lastName(),
                        p.firstNameKana(), p.lastNameKana(), p.firstNameRomanji(), p.lastNameRomanji(), dateBirth, gender,
                        p.postCode(), p.province(), p.city(), p.street(), p.homeAddress(),
                        p.receiveTransactionNotification(), p.receivePortalNotification()));
                su.profiled = true;
            }
            return new JsonObject();
        });
        s.route("POST", "membership/activate", req -> {
            long id = s.member(req);
            synchronized (signups) {
                Signup su = signup(id);
                if (!su.profiled) throw new BackendServer.ApiException(403, "profile_required", "The profile is not filled in yet.");
                su.active = true;
            }
            return new JsonObject();
        });
        s.route("POST", "membership/activate-virtual-card", req -> {
            long id = s.member(req);
            synchronized (signups) {
                Signup su = signup(id);
                if (!su.active) throw new BackendServer.ApiException(403, "membership_inactive", "The membership is not active yet.");
                signups.remove(id);
            }
            JsonObject data = new JsonObject();
            data.addProperty("uno", s.state.addCard(id, State.CARD_VIRTUAL, "00201100"));
            return data;
        });
    }

    /** The registrant's progress; a member who didn't sign up here (or has finished) has none. */
    private static Signup signup(long id) {
        Signup su = signups.get(id);
        if (su == null) throw new BackendServer.ApiException(409, "already_registered", "The registration is already complete.");
        return su;
    }
}
