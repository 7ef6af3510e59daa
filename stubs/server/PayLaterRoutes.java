/*
 * Registers the pay-later endpoints on a BackendServer; each handler finds the signed-in member
 * with s.member and leaves storage and rules to s.state. Fees come from the fixed FEES bands:
 * feeFor returns a band's fee, or 0 outside every band, and largestAmount picks the biggest amount
 * whose amount plus fee fits the room left, e.g. room 20,000 gives 19,450 from the 550 band.
 * deposit refuses a fee unequal to feeFor, and turns applyMirai's IllegalStateException into a 403
 * and its IllegalArgumentException into an invalid deposit_amount. The SMS code is printed to
 * standard output.
 */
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
        // Repayment: debts by due date, applications to pay at a convenience store, history.
        s.route("GET", "mirai/debts", req -> debts(s, req));
        s.route("GET", "mirai/payments", req -> payments(s, req));
        s.route("POST", "mirai/payments", req -> applyPayment(s, req));
        s.route("DELETE", "mirai/payments/{paymentId}", req -> cancelPayment(s, req));
        s.route("POST", "mirai/cancel-payments", req -> cancelPayments(s, req));
        s.route("GET", "mirai/payment-history", req -> paymentHistory(s, req));
    }

    /** DebtsResponseModel: the debts not yet repaid nor applied for, one repayment per due date. */
    private static JsonObject debts(BackendServer s, BackendServer.Request req) {
        JsonObject o = new JsonObject();
        o.add("repayments", s.gson.toJsonTree(s.state.miraiRepayments(s.member(req))));
        return o;
    }

    /** GetPaymentsResponseModel: the repayment applications awaiting payment. */
    private static JsonObject payments(BackendServer s, BackendServer.Request req) {
        JsonObject o = new JsonObject();
        o.add("payments", s.gson.toJsonTree(s.state.miraiPayments(s.member(req))));
        return o;
    }

    /** PaymentModel: body due (the repayment's due date) and convenience (the store's code). */
    private static com.google.gson.JsonElement applyPayment(BackendServer s, BackendServer.Request req) {
        long member = s.member(req);
        String due = req.required("due");
        int store;
        try {
            store = Integer.parseInt(req.required("convenience").trim());
        } catch (NumberFormatException e) {
            store = -1;
        }
        if (!State.MIRAI_STORES.contains(store)) throw BackendServer.invalid("convenience", "Choose a convenience store to pay at.");
        java.util.Map<String, Object> payment = s.state.applyMiraiPayment(member, due, store, null);
        if (payment == null) throw new BackendServer.ApiException(404, "debt_not_found", "There is nothing to repay for this due date.");
        return s.gson.toJsonTree(payment);
    }

    private static JsonObject cancelPayment(BackendServer s, BackendServer.Request req) {
        long member = s.member(req);
        long id;
        try {
            id = Long.parseLong(req.path("paymentId"));
        } catch (NumberFormatException e) {
            id = -1;
        }
        if (!s.state.cancelMiraiPayment(member, id)) throw new BackendServer.ApiException(404, "payment_not_found", "The repayment application was not found.");
        return new JsonObject();
    }

    private static JsonObject cancelPayments(BackendServer s, BackendServer.Request req) {
        s.state.cancelMiraiPayments(s.member(req));
        return new JsonObject();
    }

    /** PaymentHistoryResponseModel: the repayments made, newest first. */
    private static JsonObject paymentHistory(BackendServer s, BackendServer.Request req) {
        JsonObject o = new JsonObject();
        o.add("payments", s.gson.toJsonTree(s.state.miraiHistory(s.member(req))));
        return o;
    }

    /** Fee bands of a pay-later charge (FeeModel: min, max, fee), by the amount applied for. */
    static final long[][] FEES = {{1_000, 10_000, 330}, {11_000, 30_000, 550}};

    static long feeFor(long amount) {
        for (long[] band : FEES) if (band[0] <= amount && amount <= band[1]) return band[2];
        return 0;
    }

    /** The largest amount whose amount plus fee fits in [room] (what applying checks, State.applyMirai), or 0. */
    static long largestAmount(long room) {
        long best = 0;
        for (long[] band : FEES) if (room - band[2] >= band[0]) best = Math.max(best, Math.min(band[1], room - band[2]));
        return best;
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
        o.addProperty("limit_amount", largestAmount(State.MIRAI_LIMIT - s.state.miraiOwed(member)));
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
