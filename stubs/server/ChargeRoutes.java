// Stand-in for the app's backend (part of the server replacement): the charge endpoints (deposit/*).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Charging the default card: the deposit limit per channel, gift codes, convenience-store and
 * Pay-easy payment numbers (charged once the store or bank reports them paid: State.payOrder),
 * and the Seven Bank ATM charge started by the QR the ATM shows.
 */
final class ChargeRoutes {
    private static final ZoneId TOKYO = ZoneId.of("Asia/Tokyo");
    private static final DateTimeFormatter TERM = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The stores the app offers (its ConvenienceStore codes) and their names. */
    private static final Map<Integer, String> STORES = Map.of(
            10001, "ローソン", 10002, "ファミリーマート", 10005, "ミニストップ", 10008, "セイコーマート");
    /** The days a payment number stays valid. */
    private static final int PAYMENT_DAYS = 3;

    private final BackendServer s;

    private ChargeRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        ChargeRoutes r = new ChargeRoutes(s);
        s.route("GET", "deposit/deposit-limit", r::depositLimit);
        s.route("POST", "deposit/gift-code", r::giftCode);
        s.route("POST", "deposit/combini", r::combini);
        s.route("POST", "deposit/combini/{orderId}/cancel", r::cancelCombini);
        s.route("POST", "deposit/pay-easy", r::payEasy);
        s.route("DELETE", "deposit/pay-easy/{orderId}", r::cancelPayEasy);
        s.route("POST", "deposit/obvotra", r::obvoTra);
    }

    /** DepositLimitResponseModel: what each channel takes now. */
    private JsonElement depositLimit(BackendServer.Request req) {
        long id = s.member(req);
        JsonObject data = new JsonObject();
        data.addProperty("combini", s.state.depositLimit(id, "combini"));
        data.addProperty("payeasy", s.state.depositLimit(id, "payeasy"));
        data.addProperty("credit", s.state.depositLimit(id, "credit"));
        data.addProperty("gift_code", s.state.depositLimit(id, "gift_code"));
        data.addProperty("obvotra", s.state.depositLimit(id, "obvotra"));
        return data;
    }

    /** Body: code. GiftCodeModel; an unknown or used code, or one past the card's room, is refused. */
    private JsonElement giftCode(BackendServer.Request req) {
        long id = s.member(req);
        String code = req.required("code").trim();
        Long amount = s.state.useGiftCode(code, s.state.depositLimit(id, "gift_code"));
        if (amount == null) throw BackendServer.invalid("code", "The gift code is invalid.");
        if (amount == -1L) throw BackendServer.invalid("code", "The gift code has already been used.");
        if (amount == -2L) throw BackendServer.invalid("code", "The gift code's amount exceeds the deposit limit.");
        s.state.charge(id, amount, "ギフトコードチャージ", "2");
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        data.addProperty("order_id", s.state.randomDigits(12));
        data.addProperty("amount", amount);
        return data;
    }

    /** Body: amount, combini_code. CombiniDepositModel with the payment number (receipt_no, conf_no). */
    private JsonElement combini(BackendServer.Request req) {
        long id = s.member(req);
        long amount = amount(req, id, "combini");
        int code;
        try {
            code = Integer.parseInt(req.required("combini_code"));
        } catch (NumberFormatException e) {
            code = 0;
        }
        String store = STORES.get(code);
        if (store == null) throw BackendServer.invalid("combini_code", "The selected combini code is invalid.");
        String orderId = "C" + s.state.randomDigits(11);
        String receiptNo = s.state.randomDigits(11), confNo = s.state.randomDigits(6), term = term();
        Map<String, Object> gmo = gmo(orderId, "3", amount, term, receiptNo, confNo);
        gmo.put("convenience_code", String.valueOf(code));
        s.state.addOrder(id, orderId, amount, "コンビニチャージ", gmo);
        s.state.announce("combini order " + orderId + ": receipt " + receiptNo + ", confirmation " + confNo);
        JsonObject data = new JsonObject();
        data.addProperty("type", 3);
        data.addProperty("type_disp", "コンビニ");
        data.addProperty("order_id", orderId);
        data.addProperty("conf_no", confNo);
        data.addProperty("receipt_no", receiptNo);
        data.addProperty("receipt_url", "http://127.0.0.1:" + s.port() + "/pages/faq.html");
        data.addProperty("payment_term", term);
        data.addProperty("combini_code", String.valueOf(code));
        data.addProperty("combini_name", store);
        data.addProperty("amount", amount);
        data.addProperty("fee", fee(amount));
        return data;
    }

    private JsonElement cancelCombini(BackendServer.Request req) { return cancel(req, "3"); }

    /** Body: amount, payment_type (ATM or E_BANKING). PayEasyDepositModel with the numbers to pay with. */
    private JsonElement payEasy(BackendServer.Request req) {
        long id = s.member(req);
        long amount = amount(req, id, "payeasy");
        String type = req.required("payment_type");
        if (!type.equals("ATM") && !type.equals("E_BANKING")) {
            throw BackendServer.invalid("payment_type", "The selected payment type is invalid.");
        }
        String orderId = "P" + s.state.randomDigits(11);
        String custId = s.state.randomDigits(11), confNo = s.state.randomDigits(6), term = term();
        Map<String, Object> gmo = gmo(orderId, "2", amount, term, null, confNo);
        gmo.put("bk_code", "58091");
        gmo.put("cust_id", custId);
        s.state.addOrder(id, orderId, amount, "ペイジーチャージ", gmo);
        s.state.announce("pay-easy order " + orderId + ": customer " + custId + ", confirmation " + confNo);
        JsonObject data = new JsonObject();
        data.addProperty("type", 2);
        data.addProperty("type_disp", type.equals("ATM") ? "ATM" : "ネットバンキング");
        data.addProperty("order_id", orderId);
        data.addProperty("amount", amount);
        data.addProperty("payment_term", term);
        data.addProperty("bk_code", "58091");
        data.addProperty("receipt_no", (String) null);
        data.addProperty("conf_no", confNo);
        data.addProperty("payment_url", type.equals("ATM") ? null : "http://127.0.0.1:" + s.port() + "/pages/faq.html");
        data.addProperty("fee", fee(amount));
        data.addProperty("cust_id", custId);
        return data;
    }

    private JsonElement cancelPayEasy(BackendServer.Request req) { return cancel(req, "2"); }

    /** Body: qr_code (the ATM's), flag, ab_charge_order. The ATM's QR charges the amount put in there. */
    private JsonElement obvoTra(BackendServer.Request req) {
        long id = s.member(req);
        String qr = req.required("qr_code");
        Long amount = s.state.useAtmQr(qr);
        if (amount == null) throw BackendServer.invalid("qr_code", "The QR code is invalid or has expired.");
        if (amount > s.state.depositLimit(id, "obvotra")) {
            throw BackendServer.invalid("qr_code", "The amount exceeds the deposit limit.");
        }
        s.state.charge(id, amount, "セブン銀行ATMチャージ", "3");
        String now = LocalDateTime.now(TOKYO).format(TERM);
        JsonObject data = new JsonObject();
        data.addProperty("transaction_id", s.state.randomDigits(12));
        data.addProperty("verification_code", s.state.randomDigits(4));
        data.addProperty("company_code", "58091");
        data.addProperty("created_at", now);
        data.addProperty("updated_at", now);
        return data;
    }

    /** Cancels an order of the member awaiting payment; 404 when there is none. */
    private JsonElement cancel(BackendServer.Request req, String type) {
        long id = s.member(req);
        // An order made here, or a charge application of that type already pending for the member.
        if (!s.state.cancelOrder(id, req.path("orderId")) && !s.state.cancelPendingGmoDeposit(id, req.path("orderId"), type)) {
            throw new BackendServer.ApiException(404, "order_not_found", "The deposit was not found or has already been paid.");
        }
        return new JsonObject();
    }

    /** The body's amount: a whole number of yen from 1 up to what the channel takes now. */
    private long amount(BackendServer.Request req, long memberId, String channel) {
        long amount;
        try {
            amount = Long.parseLong(req.required("amount"));
        } catch (NumberFormatException e) {
            throw BackendServer.invalid("amount", "The amount must be an integer.");
        }
        if (amount < 1) throw BackendServer.invalid("amount", "The amount must be at least 1.");
        if (amount > s.state.depositLimit(memberId, channel)) {
            throw BackendServer.invalid("amount", "The amount exceeds the deposit limit.");
        }
        return amount;
    }

    private static String term() { return LocalDateTime.now(TOKYO).plusDays(PAYMENT_DAYS).format(TERM); }

    /** The store or bank fee app-configs announces: fee_gmo_charge below its ceiling plus 100 (the app's minimum without fee), else none. */
    private long fee(long amount) {
        return amount < s.state.gmoChargeFeeAppliedCeiling() + 100 ? (long) s.state.feeGmoCharge() : 0;
    }

    private Map<String, Object> gmo(String id, String type, long amount, String term, String receiptNo, String confNo) {
        Map<String, Object> gmo = new LinkedHashMap<>();
        gmo.put("id", id);
        gmo.put("type", type);
        gmo.put("payment_term", term);
        gmo.put("amount", String.valueOf(amount));
        gmo.put("fee", String.valueOf(fee(amount)));
        gmo.put("receipt_no", receiptNo);
        gmo.put("conf_no", confNo);
        gmo.put("created_at", LocalDateTime.now(TOKYO).format(TERM));
        return gmo;
    }
}
