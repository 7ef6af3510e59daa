// Stand-in for the app's backend server (see BackendServer): the card settings and card renewal endpoints.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Card settings (lock for a while, show or hide the card number) and card renewal (the
 * renewal info and the virtual card's renewal). All act on the member's default card.
 */
final class CardSettingRoutes {
    /** Error codes the renewal screen (RalmeVikActivity) reads: the card is locked; the card can't be renewed. */
    static final String CARD_LOCKED = "2600";
    static final String NOT_RENEWABLE = "2601";

    private final BackendServer s;

    private CardSettingRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        CardSettingRoutes r = new CardSettingRoutes(s);
        s.route("POST", "uno/suspend", r::suspend);
        s.route("PUT", "uno/display-status", r::displayStatus);
        s.route("GET", "update-card/info", r::renewalInfo);
        s.route("POST", "update-card/virtual", r::renewVirtual);
    }

    /** A virtual card that has taken 90% or more of its lifetime charge limit: renewing it resets the limit. */
    static boolean nearChargeLimit(State state, long memberId, State.CardView card) {
        if (!State.CARD_VIRTUAL.equals(card.cardType())) return false;
        long max = state.cardType(card.cardType()).maximumBalance();
        return state.chargedAmount(memberId, card.uno()) * 10 >= max * 9;
    }

    /** InforNeedRalmeVikModel for the home's card-limit warning (its to-do opens the renewal). */
    static JsonObject limitWarning() {
        JsonObject o = new JsonObject();
        o.addProperty("upgrade", 1);
        o.addProperty("title", "チャージ上限が近づいています");
        o.addProperty("content", "カードを更新すると、チャージ上限がリセットされます。");
        return o;
    }

    /** Body {"suspend_status": 1 unlock | 2 lock}; SuspendStatusResponseModel {"status"}. */
    private JsonElement suspend(BackendServer.Request req) {
        long id = s.member(req);
        int status = status(req, "suspend_status", State.UNLOCKED, State.LOCKED);
        State.CardView card = orFail(s.state.setDepositStatus(id, status));
        JsonObject data = new JsonObject();
        data.addProperty("uno", card.uno());
        data.addProperty("status", card.depositStatus());
        return data;
    }

    /** Body {"display_status": "1" show | "2" hide}; refused while the card is locked (its face stays hidden). */
    private JsonElement displayStatus(BackendServer.Request req) {
        long id = s.member(req);
        int status = status(req, "display_status", 1, 2);
        if (orFail(s.state.defaultCard(id)).depositStatus() == State.LOCKED) {
            throw new BackendServer.ApiException(409, "uno_locked", "カードが一時停止中のため、表示設定を変更できません。");
        }
        State.CardView card = orFail(s.state.setDisplayStatus(id, status));
        JsonObject data = new JsonObject();
        data.addProperty("display_status", card.displayStatus());
        return data;
    }

    /** InforRalmeVikModel: the default card's charge limit, what was charged, its type and design. */
    private JsonElement renewalInfo(BackendServer.Request req) {
        long id = s.member(req);
        State.CardView card = orFail(s.state.defaultCard(id));
        State.CardType type = s.state.cardType(card.cardType());
        JsonObject data = new JsonObject();
        data.addProperty("title", "カードの更新");
        data.addProperty("content", "カードを更新すると、新しいカード番号が発行され、チャージ上限がリセットされます。");
        data.addProperty("max_amount", type.maximumBalance());
        data.addProperty("charge_amount", Math.min(type.maximumBalance(), s.state.chargedAmount(id, card.uno())));
        data.addProperty("term", card.expiryYear() + "/" + card.expiryMonth());
        data.addProperty("card_type", card.cardType());
        data.addProperty("design_code", card.designCode());
        data.addProperty("pending_issue_card", s.state.pendingIssuance(id) != null ? "1" : "0");
        return data;
    }

    /**
     * Body {"card_type", "design_code", "key"}: renews the default virtual card; UpdateCardVirtualResponseModel
     * {"info": new card, "info_old": old card}, their numbers encrypted with the session key.
     */
    private JsonElement renewVirtual(BackendServer.Request req) {
        long id = s.member(req);
        String cardType = req.required("card_type");
        String designCode = req.required("design_code");
        byte[] key = key(req.required("key"));
        State.CardView card = orFail(s.state.defaultCard(id));
        if (!State.CARD_VIRTUAL.equals(cardType) || !cardType.equals(card.cardType()) || !designCode.equals(card.designCode())) {
            throw new BackendServer.ApiException(422, NOT_RENEWABLE, "このカードは更新できません。").field("card_type", "このカードは更新できません。");
        }
        if (s.state.pendingIssuance(id) != null) {
            throw new BackendServer.ApiException(422, NOT_RENEWABLE, "発行手続き中のカードがあるため、更新できません。").field("card_type", "発行手続き中のカードがあるため、更新できません。");
        }
        if (card.depositStatus() == State.LOCKED) {
            throw new BackendServer.ApiException(409, CARD_LOCKED, "カードが一時停止中です。停止を解除してから更新してください。");
        }
        State.CardView[] renewed = s.state.renewDefaultCard(id);
        JsonObject data = new JsonObject();
        data.add("info", encrypted(renewed[1], key));
        data.add("info_old", encrypted(renewed[0], key));
        return data;
    }

    private static int status(BackendServer.Request req, String field, int a, int b) {
        String v = req.required(field).trim();
        if (!v.equals(String.valueOf(a)) && !v.equals(String.valueOf(b))) {
            throw BackendServer.invalid(field, "The selected " + field + " is invalid.");
        }
        return Integer.parseInt(v);
    }

    private static State.CardView orFail(State.CardView card) {
        if (card == null) throw new BackendServer.ApiException(404, "uno_not_found", "The member has no card.");
        return card;
    }

    /** The session's AES key (Base64 of 16, 24 or 32 bytes), as uno/info takes it. */
    private static byte[] key(String base64) {
        try {
            byte[] bytes = Base64.getDecoder().decode(base64.trim().replace(' ', '+'));
            if (bytes.length == 16 || bytes.length == 24 || bytes.length == 32) return bytes;
        } catch (IllegalArgumentException e) {
            // reported below
        }
        throw BackendServer.invalid("key", "The key must be an AES key of 16, 24 or 32 bytes in Base64.");
    }

    /** InforUnoModel: number+CVV+MM+YYYY, zero-padded, AES/CBC with a zero IV, as uno/info sends them. */
    private static JsonObject encrypted(State.CardView card, byte[] key) {
        byte[] plain = (card.number() + card.cvv() + card.expiryMonth() + card.expiryYear()).getBytes(StandardCharsets.UTF_8);
        JsonObject o = new JsonObject();
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            o.addProperty("encrypted", Base64.getEncoder().encodeToString(cipher.doFinal(Arrays.copyOf(plain, (plain.length + 15) / 16 * 16))));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES unavailable", e);
        }
        o.addProperty("card_short_name", "****" + card.number().substring(card.number().length() - 4));
        o.addProperty("card_romanji_name", card.holderName());
        return o;
    }
}
