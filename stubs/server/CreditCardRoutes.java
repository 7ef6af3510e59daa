// Stand-in for the app's backend (part of the server replacement): the credit-card charge
// (credit-cards, deposit/credit-card*) and the card company's 3-D Secure page.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Charging the default card by credit card. The app sends a new card's fields joined with "|"
 * (number, expiry MMYY, security code, holder) AES-encrypted with its card-data key (the "key" it
 * sends with uno/info, State.cardDataKey); a card must be a valid Visa or Mastercard number, not
 * expired, with a 3- or 4-digit code. A charge (new or saved card) within the credit deposit limit
 * opens a 3-D Secure order: its page (/3ds/{order}) asks for a one-time password, random and
 * printed by the server; the right one books the charge (and saves a new card when asked), three
 * wrong ones or a cancel refuse it; either way the page sends the browser to
 * /3ds/complete?result=success|failure, which the app's web view watches for.
 */
public final class CreditCardRoutes {
    private static final ZoneId TOKYO = ZoneId.of("Asia/Tokyo");
    private static final Map<BackendServer, CreditCardRoutes> BY_SERVER = new WeakHashMap<>();
    /** Wrong one-time passwords before the card company refuses the charge. */
    private static final int OTP_TRIES = 3;

    /** A saved card (keys of the app's CreditCardModel). */
    private record Card(int id, String brand, String number, String expire, String holder, String createdAt) {}

    /** A charge waiting for its 3-D Secure step. */
    private static final class Order {
        final long memberId;
        final long amount;
        final Card card;
        final boolean save;
        final String otp;
        int wrongTries;
        String result;

        Order(long memberId, long amount, Card card, boolean save, String otp) {
            this.memberId = memberId;
            this.amount = amount;
            this.card = card;
            this.save = save;
            this.otp = otp;
        }
    }

    private final BackendServer s;
    private final Map<Long, List<Card>> cards = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int nextCardId = 1;

    private CreditCardRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        CreditCardRoutes r = new CreditCardRoutes(s);
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, r);
        }
        s.route("GET", "credit-cards", r::list);
        s.route("DELETE", "credit-cards/{creditCard}", r::delete);
        s.route("POST", "deposit/credit-card/validator", r::validate);
        s.route("POST", "deposit/credit-card", r::chargeNewCard);
        s.route("POST", "deposit/credit-card/{creditCard}", r::chargeSavedCard);
    }

    /** GET credit-cards: CreditCardResponseModel, the member's saved cards on one page. */
    private synchronized JsonElement list(BackendServer.Request req) {
        long id = s.member(req);
        JsonArray data = new JsonArray();
        for (Card c : cards.getOrDefault(id, List.of())) data.add(json(c));
        JsonObject page = new JsonObject();
        String path = s.baseUrl() + "credit-cards";
        page.addProperty("current_page", 1);
        page.add("data", data);
        page.addProperty("first_page_url", path + "?page=1");
        page.addProperty("from", data.size() == 0 ? null : 1);
        page.addProperty("last_page", 1);
        page.addProperty("last_page_url", path + "?page=1");
        page.add("next_page_url", null);
        page.addProperty("path", path);
        page.addProperty("per_page", 50);
        page.add("prev_page_url", null);
        page.addProperty("to", data.size() == 0 ? null : data.size());
        page.addProperty("total", data.size());
        return page;
    }

    /** DELETE credit-cards/{creditCard}: removes one of the member's saved cards. */
    private synchronized JsonElement delete(BackendServer.Request req) {
        long id = s.member(req);
        Card card = savedCard(id, req.path("creditCard"));
        cards.get(id).remove(card);
        return new JsonObject();
    }

    /** Body: encrypted. The card checked before the app asks to charge it. */
    private synchronized JsonElement validate(BackendServer.Request req) {
        card(s.member(req), req.required("encrypted"));
        return new JsonObject();
    }

    /** Body: amount, save_card ("1" saves it), encrypted. CreditCardDepositModel: the 3-D Secure page. */
    private synchronized JsonElement chargeNewCard(BackendServer.Request req) {
        long id = s.member(req);
        long amount = amount(req, id);
        Card card = card(id, req.required("encrypted"));
        return order(id, amount, card, "1".equals(req.field("save_card")));
    }

    /** Body: amount. CreditCardDepositModel for a saved card. */
    private synchronized JsonElement chargeSavedCard(BackendServer.Request req) {
        long id = s.member(req);
        Card card = savedCard(id, req.path("creditCard"));
        return order(id, amount(req, id), card, false);
    }

    private JsonElement order(long memberId, long amount, Card card, boolean save) {
        String orderId = "C" + s.state.randomDigits(11);
        String otp = s.state.randomDigits(6);
        orders.put(orderId, new Order(memberId, amount, card, save, otp));
        s.state.announce("3-D Secure " + orderId + ": " + amount + " yen on card ending " + last4(card) + ", one-time password " + otp);
        JsonObject data = new JsonObject();
        data.addProperty("payment_url", "http://127.0.0.1:" + s.port() + "/3ds/" + orderId);
        data.addProperty("order_id", orderId);
        return data;
    }

    /** The one-time password of a 3-D Secure order (what the member receives from the card company; also printed). */
    public static String oneTimePassword(BackendServer s, String orderId) {
        CreditCardRoutes r = of(s);
        synchronized (r) {
            Order o = r.orders.get(orderId);
            return o == null ? null : o.otp;
        }
    }

    /** A card the member saved on an earlier charge (number, expiry MMYY, holder); its id, as the app lists it. */
    public static int saveCard(BackendServer s, long memberId, String number, String expire, String holder) {
        CreditCardRoutes r = of(s);
        synchronized (r) {
            Card c = new Card(r.nextCardId++, number.startsWith("4") ? "VISA" : "MASTER", number, expire, holder,
                    java.time.LocalDateTime.now(TOKYO).withNano(0).toString().replace('T', ' '));
            r.cards.computeIfAbsent(memberId, k -> new ArrayList<>()).add(c);
            return c.id();
        }
    }

    /** How many cards the member has saved. */
    public static int savedCards(BackendServer s, long memberId) {
        CreditCardRoutes r = of(s);
        synchronized (r) {
            return r.cards.getOrDefault(memberId, List.of()).size();
        }
    }

    static CreditCardRoutes of(BackendServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    // ---------------------------------------------------------------- the 3-D Secure pages

    /**
     * GET /3ds/{order}: the page asking for the one-time password; /3ds/{order}/authenticate?otp=
     * checks it, /3ds/{order}/cancel gives up; /3ds/complete is where the browser ends.
     */
    static void page(BackendServer s, HttpExchange ex) throws IOException {
        try {
            CreditCardRoutes r = of(s);
            String[] parts = ex.getRequestURI().getPath().substring("/3ds/".length()).split("/");
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            String[] answer = parts[0].equals("complete")
                    ? new String[] {"200", html("3-D Secure", "<p>" + ("success".equals(query.get("result")) ? "Authenticated." : "Not authenticated.") + "</p>")}
                    : r.step(parts[0], parts.length > 1 ? parts[1] : "", query.get("otp"));
            if (answer[0].equals("302")) ex.getResponseHeaders().set("Location", answer[1]);
            byte[] bytes = answer[0].equals("302") ? new byte[0] : answer[1].getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(Integer.parseInt(answer[0]), bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } finally {
            ex.close();
        }
    }

    /** {status, body} or {"302", location}. */
    private synchronized String[] step(String orderId, String action, String otp) {
        Order o = orders.get(orderId);
        if (o == null) return new String[] {"404", html("3-D Secure", "<p>Unknown order.</p>")};
        if (o.result != null) return done(o);
        if (action.equals("cancel")) {
            o.result = "failure";
            return done(o);
        }
        String error = "";
        if (action.equals("authenticate")) {
            if (o.otp.equals(otp)) {
                o.result = "success";
                s.state.charge(o.memberId, o.amount, "クレジットカードチャージ", "1");
                if (o.save && cards.getOrDefault(o.memberId, List.of()).stream().noneMatch(c -> c.number().equals(o.card.number()))) {
                    cards.computeIfAbsent(o.memberId, k -> new ArrayList<>()).add(o.card);
                }
                return done(o);
            }
            if (++o.wrongTries >= OTP_TRIES) {
                o.result = "failure";
                return done(o);
            }
            error = "<p class=\"error\">The one-time password is wrong.</p>";
        }
        return new String[] {"200", html("3-D Secure", error
                + "<p>" + o.card.brand() + " ending " + last4(o.card) + ": " + String.format("%,d", o.amount) + " yen.</p>"
                + "<form action=\"/3ds/" + orderId + "/authenticate\" method=\"get\">"
                + "<label>One-time password <input name=\"otp\" inputmode=\"numeric\"></label>"
                + "<button type=\"submit\">Authenticate</button></form>"
                + "<p><a href=\"/3ds/" + orderId + "/cancel\">Cancel</a></p>")};
    }

    private String[] done(Order o) {
        return new String[] {"302", "http://127.0.0.1:" + s.port() + "/3ds/complete?result=" + o.result};
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---------------------------------------------------------------- cards

    private long amount(BackendServer.Request req, long memberId) {
        long amount;
        try {
            amount = Long.parseLong(req.required("amount"));
        } catch (NumberFormatException e) {
            throw BackendServer.invalid("amount", "The amount must be an integer.");
        }
        if (amount < 1) throw BackendServer.invalid("amount", "The amount must be at least 1.");
        if (amount > s.state.depositLimit(memberId, "credit")) {
            throw BackendServer.invalid("amount", "The amount exceeds the deposit limit.");
        }
        return amount;
    }

    private Card savedCard(long memberId, String id) {
        for (Card c : cards.getOrDefault(memberId, List.of())) {
            if (String.valueOf(c.id()).equals(id)) return c;
        }
        throw new BackendServer.ApiException(404, "credit_card_not_found", "The credit card was not found.");
    }

    /** The card in [encrypted], or a 422 when it can't be read or is no valid card. */
    private Card card(long memberId, String encrypted) {
        byte[] key = s.state.cardDataKey(memberId);
        String[] f;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            f = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8).split("\\|", -1);
        } catch (Exception e) {
            throw BackendServer.invalid("encrypted", "The card data cannot be read.");
        }
        if (f.length != 4) throw BackendServer.invalid("encrypted", "The card data cannot be read.");
        String number = f[0].replace(" ", "");
        String brand = number.startsWith("4") ? "VISA" : number.matches("5[1-5].*|2[2-7].*") ? "MASTER" : null;
        if (!number.matches("\\d{16}") || !luhn(number) || brand == null) {
            throw BackendServer.invalid("card_no", "The card number is not a valid Visa or Mastercard number.");
        }
        YearMonth expiry;
        try {
            expiry = YearMonth.of(2000 + Integer.parseInt(f[1].substring(2, 4)), Integer.parseInt(f[1].substring(0, 2)));
        } catch (RuntimeException e) {
            throw BackendServer.invalid("expire", "The expiry date is invalid.");
        }
        if (expiry.isBefore(YearMonth.now(TOKYO))) throw BackendServer.invalid("expire", "The card has expired.");
        if (!f[2].matches("\\d{3,4}")) throw BackendServer.invalid("security_code", "The security code is invalid.");
        if (f[3].isBlank()) throw BackendServer.invalid("holder_name", "The holder name is required.");
        return new Card(nextCardId++, brand, number, f[1], f[3].trim(), java.time.LocalDateTime.now(TOKYO).withNano(0).toString().replace('T', ' '));
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String last4(Card c) { return c.number().substring(12); }

    private static JsonObject json(Card c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id());
        o.addProperty("card_brand", c.brand());
        o.addProperty("card_no", "************" + last4(c));
        o.addProperty("expire", c.expire());
        o.addProperty("expire_disp", "20" + c.expire().substring(2) + "-" + c.expire().substring(0, 2));
        o.addProperty("holder_name", c.holder());
        o.addProperty("created_at", c.createdAt());
        o.addProperty("updated_at", c.createdAt());
        return o;
    }
}
