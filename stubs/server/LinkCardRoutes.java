package server;

import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Linking a card already held: link-card/issue-activation tells a signed-in member about a
 * sold card by its uno, its secrets AES-encrypted with the app's key (the app checks the CVV typed
 * against them); link-card/confirm-activation links the card to the member.
 */
final class LinkCardRoutes {
    private LinkCardRoutes() {}

    static void register(BackendServer s) {
        s.route("POST", "link-card/issue-activation", req -> {
            s.member(req);
            State.CardView card = sold(s, req.required("uno"));
            JsonObject data = new JsonObject();
            data.addProperty("card_type", card.cardType());
            data.addProperty("design_code", card.designCode());
            data.addProperty("title", s.state.cardType(card.cardType()).name());
            data.addProperty("content", "");
            JsonObject info = new JsonObject();
            info.addProperty("encrypted", encrypt(card, key(req.required("key"))));
            info.addProperty("card_short_name", "****" + card.number().substring(card.number().length() - 4));
            data.add("info", info);
            return data;
        });
        s.route("POST", "link-card/confirm-activation", req -> {
            long id = s.member(req);
            String uno = req.required("uno");
            sold(s, uno);
            if (!s.state.linkCard(id, uno)) throw BackendServer.invalid("uno", "The card number is not valid.");
            JsonObject u = new JsonObject();
            u.addProperty("uno", uno);
            JsonObject data = new JsonObject();
            data.addProperty("code", uno);
            data.add("uno", u);
            return data;
        });
    }

    private static State.CardView sold(BackendServer s, String uno) {
        State.CardView card = s.state.soldCard(uno);
        if (card == null) throw BackendServer.invalid("uno", "The card number is not valid.");
        return card;
    }

    /** The app sends its Base64 key URL-encoded. */
    private static byte[] key(String sent) {
        try {
            return Base64.getDecoder().decode(URLDecoder.decode(sent, StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            throw BackendServer.invalid("key", "The key must be Base64.");
        }
    }

    /** number + CVV + MM + YYYY, zero-filled to the block, AES/CBC with the zero IV, as uno/info sends them. */
    private static String encrypt(State.CardView card, byte[] key) {
        byte[] plain = (card.number() + card.cvv() + card.expiryMonth() + card.expiryYear()).getBytes(StandardCharsets.UTF_8);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            return Base64.getEncoder().encodeToString(cipher.doFinal(Arrays.copyOf(plain, (plain.length + 15) / 16 * 16)));
        } catch (GeneralSecurityException e) {
            throw BackendServer.invalid("key", "The key must be an AES key.");
        }
    }
}
