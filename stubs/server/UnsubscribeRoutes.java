// Stand-in for the app's backend server (see BackendServer): unsubscribing (unsubscription, unsubscription/unsubscribe).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Unsubscribing. GET unsubscription reports the member's balance and the conditions that
 * block leaving (UnsubscriptionModel: a card application in progress, pay-later charges not repaid,
 * a balance below zero, a partner card); POST unsubscription/unsubscribe {"reason"} ends the
 * membership when none holds: every token stops working and the member can't log in again.
 */
final class UnsubscribeRoutes {
    /** The error code whose title and content the feedback screen shows before going back to the terms. */
    static final String BLOCKED = "600400";

    private final BackendServer s;

    private UnsubscribeRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        UnsubscribeRoutes r = new UnsubscribeRoutes(s);
        s.route("GET", "unsubscription", r::conditions);
        s.route("POST", "unsubscription/unsubscribe", r::unsubscribe);
    }

    private JsonElement conditions(BackendServer.Request req) {
        long id = s.member(req);
        long balance = balance(id);
        JsonObject data = new JsonObject();
        data.addProperty("balance", balance);
        data.addProperty("status", 1);
        data.add("pending_register_card", condition(s.state.pendingIssuance(id) != null,
                "カードの発行手続き中です", "発行手続き中のカードがあるため、退会できません。"));
        data.add("condo_debt_not_paid", condition(s.state.miraiOwed(id) > 0,
                "後払いのお支払いが残っています", "後払いチャージのお支払いが済むまで退会できません。"));
        data.add("balance_minus", condition(balance < 0,
                "残高がマイナスです", "残高がマイナスのため、退会できません。"));
        data.add("has_partner_card", condition(false,
                "提携カードをお持ちです", "提携カードを解約してから退会してください。"));
        return data;
    }

    private JsonElement unsubscribe(BackendServer.Request req) {
        long id = s.member(req);
        JsonObject c = conditions(req).getAsJsonObject();
        for (String key : new String[] {"pending_register_card", "condo_debt_not_paid", "balance_minus", "has_partner_card"}) {
            JsonObject cond = c.getAsJsonObject(key);
            if (cond.get("is_satisfied").getAsBoolean()) {
                throw new BackendServer.ApiException(422, BLOCKED, cond.get("content").getAsString())
                        .dialog(cond.get("title").getAsString(), cond.get("content").getAsString());
            }
        }
        s.state.unsubscribe(id, req.field("reason"));
        return new JsonObject();
    }

    private long balance(long id) {
        long sum = 0;
        for (State.CardView card : s.state.cards(id)) sum += card.balance();
        return sum;
    }

    private static JsonObject condition(boolean satisfied, String title, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("content", content);
        o.addProperty("is_satisfied", satisfied);
        return o;
    }
}
