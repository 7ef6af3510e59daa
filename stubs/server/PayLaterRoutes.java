package server;

import com.google.gson.JsonObject;

/**
 * The pay-later (mirai) charge's endpoints. The pending charge applications' cancels (TorvaTixActivity)
 * are ChargeRoutes'.
 */
final class PayLaterRoutes {
    private PayLaterRoutes() {}

    static void register(BackendServer s) {
        // Pay-later charge application: SMS code, charge conditions, application.
        s.route("POST", "mirai/send-otp", req -> sendOtp(s, req));
        s.route("POST", "mirai/verify-otp", req -> verifyOtp(s, req));
        s.route("GET", "mirai/deposit-cond", req -> depositCond(s, req));
        s.route("POST", "mirai/deposits", req -> deposit(s, req));
    }

    /** Fee bands of a pay-later charge (FeeModel: min, max, fee), by the amount applied for. */
    static final long[][] FEES = {{1_000, 10_000, 330}, {11_000, 30_000, 550}};

    static long feeFor(long amount) {
        for (long[] band : FEES) if (band[0] <= amount && amount <= band[1]) return band[2];
        return 0;
    }

    private static JsonObject sendOtp(BackendServer s, BackendServer.Request req) {
        long member = s.member(req);
        String code = s.state.newMiraiCode(member);
        System.out.println("[server] pay-later SMS code for member " + member + ": " + code);
        return new JsonObject();
    }

    private static JsonObject verifyOtp(BackendServer s, BackendServer.Request req) {
        long member = s.member(req);
        String code = req.required("code");
        if (!s.state.verifyMiraiCode(member, code)) throw BackendServer.invalid("code", "The SMS code is incorrect.");
        return new JsonObject();
    }

    /** DepositCondResponseModel: the default card's balance, what may still be applied for, the fee bands. */
    private static JsonObject depositCond(BackendServer s, BackendServer.Request req) {
        long member = s.member(req);
        JsonObject o = new JsonObject();
        State.CardView card = s.state.defaultCard(member);
        o.addProperty("card_balance", card == null ? 0 : card.balance());
        o.addProperty("limit_amount", Math.max(0, State.MIRAI_LIMIT - s.state.miraiOwed(member)));
        com.google.gson.JsonArray fees = new com.google.gson.JsonArray();
        for (long[] band : FEES) {
            JsonObject f = new JsonObject();
            f.addProperty("min", band[0]);
            f.addProperty("max", band[1]);
            f.addProperty("fee", band[2]);
            fees.add(f);
        }
        o.add("fee", fees);
        return o;
    }

    /** DepositsResponseModel: body deposit_amount, fee, payment_due_date (yyyy/MM/dd). */
    private static JsonObject deposit(BackendServer s, BackendServer.Request req) {
        long member = s.member(req);
        long amount = Long.parseLong(req.required("deposit_amount"));
        long fee = Long.parseLong(req.required("fee"));
        String due = req.required("payment_due_date");
        if (fee != feeFor(amount)) throw BackendServer.invalid("fee", "The fee does not match the amount.");
        java.util.Map<String, Object> debt;
        try {
            debt = s.state.applyMirai(member, amount, fee, due);
        } catch (IllegalStateException e) {
            throw new BackendServer.ApiException(403, "otp_not_verified", "Confirm your phone number with the SMS code first.");
        } catch (IllegalArgumentException e) {
            throw BackendServer.invalid("deposit_amount", "The amount is over what you may apply for.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("amount", amount);
        o.addProperty("fee", fee);
        o.addProperty("deposit_amount", amount);
        o.addProperty("due_date", due);
        o.addProperty("transaction_id", (Long) debt.get("id"));
        return o;
    }
}
