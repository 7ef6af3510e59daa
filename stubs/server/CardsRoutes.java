// Stand-in for the app's backend server, which can't be had: the card application, its to-dos, delivery and activation.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Card issuance (IssuanceApi/TelsaVoApi card-types, card-issuance/*), activation of the delivered card
 * (CardActivationApi card-activation/*) and the postcode look-up files (ZipCodeApi). An application starts
 * with its to-dos open (uno_status ""); "activate" publishes it once every to-do is done (the card is made,
 * uno_status 2); the card maker then reports delivery (State.setDeliveryStatus: 3, 4); the member activates
 * the delivered card with its number, the registration number and the CVV printed on it.
 */
final class CardsRoutes {
    private CardsRoutes() {}

    /** A small table of the postcode files: zip code -> prefecture, city, town (and their kana). */
    private static final Map<String, String[]> ZIP_CODES = Map.of(
            "1000001", new String[] {"13", "13101", "東京都", "千代田区", "千代田", "トウキョウト", "チヨダク", "チヨダ"},
            "1500002", new String[] {"13", "13113", "東京都", "渋谷区", "渋谷", "トウキョウト", "シブヤク", "シブヤ"},
            "5300001", new String[] {"27", "27127", "大阪府", "大阪市北区", "梅田", "オオサカフ", "オオサカシキタク", "ウメダ"},
            "0600001", new String[] {"01", "01101", "北海道", "札幌市中央区", "北一条西", "ホッカイドウ", "サッポロシチュウオウク", "キタ1ジョウニシ"});

    static void register(BackendServer s) {
        s.state.addCardDesign(new State.CardDesign("00203100", State.CARD_REAL_PLUS, "スタンダード", "スタンダード",
                "本人確認済みカードの標準デザインです。", "スタンダード", "0", "標準デザイン", null, "00203100"));
        s.route("GET", "card-types", req -> cardTypes(s));
        s.route("POST", "card-issuance/request-issuance", req -> requestIssuance(s, req));
        s.route("POST", "card-issuance/{issueCard}/verify-registration-number", req -> step(s, req, (i, st) -> {
            if (!req.required("code").equals(i.registerNumber)) throw BackendServer.invalid("code", "The registration number is incorrect.");
            i.checks.put("activated_code", 1);
        }));
        s.route("POST", "card-issuance/{issueCard}/resend-registration-number", req -> step(s, req, (i, st) -> sendRegisterNumber(st, i)));
        s.route("POST", "card-issuance/{issueCard}/verify-identification", req -> step(s, req, (i, st) -> {
            // The app sends the photo (or the front side) as "id_front_file" (ImageUtils), a back side as "id_back_file".
            String front = req.field("id_front_file");
            if (front == null || "0".equals(front)) {
                throw BackendServer.invalid("image", "The image of the identity document is required.");
            }
            String type = req.query("document_type");
            int documentType = type == null || !type.matches("\\d+") ? 1 : Integer.parseInt(type);
            // A two-sided document (IdentifyChoiceClick: licence, passport, insurance, residence and permanent
            // resident cards) needs its back too, unless this application already holds the back of the same type.
            String back = req.field("id_back_file");
            boolean hasBack = back != null && !"0".equals(back);
            boolean twoSided = List.of(1, 2, 4, 7, 8).contains(documentType);
            if (twoSided && !hasBack && !(i.documentType == documentType && i.documentSides == 2)) {
                throw BackendServer.invalid("image", "The image of the back of the identity document is required.");
            }
            i.documentType = documentType;
            i.documentSides = twoSided ? 2 : 1;
            i.checks.put("identification", 1);
        }));
        s.route("PUT", "card-issuance/{issueCard}/email", req -> step(s, req, (i, st) -> {
            String email = req.required("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw BackendServer.invalid("email", "The email must be a valid email address.");
            i.email = email;
            i.checks.put("mail", 2);
            sendEmailCode(st, i);
        }));
        s.route("POST", "card-issuance/{issueCard}/email/send-otp", req -> step(s, req, (i, st) -> {
            if (i.email == null) throw BackendServer.invalid("email", "The email field is required.");
            sendEmailCode(st, i);
        }));
        s.route("POST", "card-issuance/{issueCard}/verify-email", req -> step(s, req, (i, st) -> {
            if (i.emailCode == null || !req.required("code").equals(i.emailCode)) throw BackendServer.invalid("code", "The code is incorrect.");
            i.emailCode = null;
            i.checks.put("mail", 1);
        }));
        s.route("PUT", "card-issuance/{issueCard}/birthday", req -> step(s, req, (i, st) -> {
            String birth = req.required("date_birth").replace('/', '-');
            try {
                if (!LocalDate.parse(birth).isBefore(LocalDate.now(ZoneId.of("Asia/Tokyo")))) throw new DateTimeParseException(birth, birth, 0);
            } catch (DateTimeParseException e) {
                throw BackendServer.invalid("date_birth", "The date birth must be a past date (yyyy-MM-dd).");
            }
            i.dateBirth = birth;
            String gender = req.field("gender");
            if (gender != null && gender.matches("[0-3]")) i.gender = Integer.parseInt(gender);
            i.checks.put("birthday", 1);
        }));
        s.route("PUT", "card-issuance/{issueCard}/address", req -> step(s, req, (i, st) -> {
            String postCode = req.required("post_code").replace("-", "");
            if (!postCode.matches("\\d{7}")) throw BackendServer.invalid("post_code", "The post code must be 7 digits.");
            i.postCode = postCode;
            i.province = req.required("province");
            i.city = req.required("city");
            i.street = req.required("street");
            i.homeAddress = req.field("home_address");
            if (req.field("last_name") != null) i.lastName = req.field("last_name");
            if (req.field("first_name") != null) i.firstName = req.field("first_name");
            if (req.field("last_name_kana") != null) i.lastNameKana = req.field("last_name_kana");
            if (req.field("first_name_kana") != null) i.firstNameKana = req.field("first_name_kana");
            i.checks.put("address", 1);
        }));
        s.route("PUT", "card-issuance/{issueCard}/check-notes", req -> step(s, req, (i, st) -> {
            if (!"1".equals(req.field("note"))) throw BackendServer.invalid("note", "The notes must be accepted.");
            i.checks.put("notes", 1);
        }));
        s.route("POST", "card-issuance/{issueCard}/activate", req -> step(s, req, (i, st) -> publish(st, i)));
        s.route("POST", "card-activation/request-activation", req -> activation(s, req, false));
        s.route("POST", "card-activation/confirm-activation", req -> activation(s, req, true));
        s.route("GET", "zipcode_jp/zip_code/{areaCode}/{zipFile}", req -> zipCodes(req));
    }

    /** CardTypeModel list: the types on offer, each with its designs. */
    private static JsonElement cardTypes(BackendServer s) {
        JsonArray list = new JsonArray();
        for (String code : List.of(State.CARD_REAL, State.CARD_REAL_PLUS)) {
            State.CardType t = s.state.cardType(code);
            JsonObject o = new JsonObject();
            o.addProperty("id", t.cardType());
            o.addProperty("card_type", t.cardType());
            o.addProperty("name", t.name());
            o.addProperty("fee", String.valueOf(t.fee()));
            o.addProperty("title", t.title());
            o.addProperty("content", t.content());
            o.add("image", JsonNull.INSTANCE);
            JsonArray designs = new JsonArray();
            for (String d : List.of(code.equals(State.CARD_REAL) ? "00202300" : "00203100")) {
                State.CardDesign design = s.state.cardDesign(d, code);
                JsonObject o2 = new JsonObject();
                o2.addProperty("design_code", design.designCode());
                o2.addProperty("name", design.name());
                o2.addProperty("title", design.title());
                o2.addProperty("content", design.content());
                designs.add(o2);
            }
            o.add("card_designs", designs);
            o.addProperty("identification", State.CARD_REAL_PLUS.equals(code) ? "必要" : "不要"); // shown as it stands (CardTypeAdapter)
            o.addProperty("maximum_per_transaction", t.maximumPerTransaction());
            o.addProperty("maximum_balance", t.maximumBalance());
            list.add(o);
        }
        return list;
    }

    /** Body card_type, design_code: opens an application; refused while one is open or at the card limit. */
    private static JsonElement requestIssuance(BackendServer s, BackendServer.Request req) {
        long id = s.member(req);
        String cardType = req.required("card_type");
        String designCode = req.required("design_code");
        if (s.state.cardType(cardType) == null) throw BackendServer.invalid("card_type", "The selected card type is invalid.");
        if (s.state.cardDesign(designCode, cardType) == null) throw BackendServer.invalid("design_code", "The selected design code is invalid.");
        synchronized (s.state) {
            if (s.state.openIssuance(id) != null) {
                throw new BackendServer.ApiException(400, "issuance_in_progress", "A card application is already in progress.");
            }
            if (s.state.cards(id).size() >= State.MAX_CARDS) {
                throw new BackendServer.ApiException(400, "card_limit", "You can hold at most " + State.MAX_CARDS + " cards.");
            }
            State.Issuance i = s.state.newIssuance(id, cardType, designCode);
            sendRegisterNumber(s.state, i);
            s.state.syncIssuance(i);
            return s.gson.toJsonTree(s.state.issueCard(i));
        }
    }

    interface Step { void apply(State.Issuance issuance, State state); }

    /** One to-do of the member's application {issueCard}, still open; answers the application (UltraCardModel). */
    private static JsonElement step(BackendServer s, BackendServer.Request req, Step step) {
        long id = s.member(req);
        synchronized (s.state) {
            String raw = req.path("issueCard");
            State.Issuance i = raw.matches("\\d{1,9}") ? s.state.issuance(id, Integer.parseInt(raw)) : null;
            if (i == null) throw new BackendServer.ApiException(404, "issuance_not_found", "The card application was not found.");
            if (!i.unoStatus.isEmpty()) throw new BackendServer.ApiException(400, "issuance_published", "The card application has already been sent.");
            step.apply(i, s.state);
            s.state.syncIssuance(i);
            return s.gson.toJsonTree(s.state.issueCard(i));
        }
    }

    private static void sendRegisterNumber(State st, State.Issuance i) {
        i.registerNumber = st.randomDigits(6);
        st.announce("registration number for card application " + i.id + ": " + i.registerNumber);
    }

    private static void sendEmailCode(State st, State.Issuance i) {
        i.emailCode = st.randomDigits(6);
        st.announce("e-mail code for " + i.email + " (card application " + i.id + "): " + i.emailCode);
    }

    /** Sends the application to the card maker once every to-do its card type has is done: the card is made and requested. */
    private static void publish(State st, State.Issuance i) {
        for (Map.Entry<String, Integer> c : i.checks.entrySet()) {
            // Only a card type with identification ("1" in card-types: the real card plus) asks for the identity photo.
            if (c.getKey().equals("identification") && !State.CARD_REAL_PLUS.equals(i.cardType)) continue;
            if (c.getValue() != 1) throw BackendServer.invalid(c.getKey(), "The step " + c.getKey() + " is not done yet.");
        }
        String uno;
        do uno = st.randomDigits(12); while (unoTaken(st, i.memberId, uno));
        i.uno = uno;
        // The card number is "4" followed by fifteen random digits, so the last digit is not a
        // computed Luhn check digit as on real issued payment cards, and most numbers made here
        // fail that check.
        i.number = "4" + st.randomDigits(15);
        // The CVV is three random digits with no tie to the number or expiry, unlike a real
        // issuer's CVV, which the issuer derives from the card data with its own keys.
        i.cvv = st.randomDigits(3);
        YearMonth expiry = YearMonth.now(ZoneId.of("Asia/Tokyo")).plusYears(5);
        i.expiryMonth = String.format("%02d", expiry.getMonthValue());
        i.expiryYear = String.valueOf(expiry.getYear());
        i.status = "1";
        i.unoStatus = "2";
        st.announce("card " + uno + " requested (application " + i.id + "); number " + i.number + ", CVV " + i.cvv);
    }

    private static boolean unoTaken(State st, long memberId, String uno) {
        for (State.CardView c : st.cards(memberId)) if (c.uno().equals(uno)) return true;
        return false;
    }

    /**
     * Body uno, code (the registration number), key (the app's AES key, Base64, URL-encoded): the delivered
     * card's data encrypted with the key (InfoConfirmActivationResponseModel); the app checks the CVV typed
     * against it. confirm also activates the card: it joins the member's cards as the default (code "uno").
     */
    private static JsonElement activation(BackendServer s, BackendServer.Request req, boolean confirm) {
        long id = s.member(req);
        String uno = req.required("uno").trim();
        String code = req.required("code").trim();
        byte[] key = key(req.required("key"));
        synchronized (s.state) {
            State.Issuance i = s.state.openIssuance(id);
            if (i == null || !uno.equals(i.uno) || !"4".equals(i.unoStatus)) {
                throw new BackendServer.ApiException(404, "uno_not_found", "No delivered card has this number.").field("uno", "No delivered card has this number.");
            }
            if (!code.equals(i.registerNumber)) throw BackendServer.invalid("code", "The registration number is incorrect.");
            JsonObject data = new JsonObject();
            data.add("info", info(s, key, i.number, i.cvv, i.expiryMonth, i.expiryYear, i.cardType, i.designCode));
            data.add("info_old", JsonNull.INSTANCE);
            JsonArray current = new JsonArray();
            for (State.CardView c : s.state.cards(id)) {
                current.add(info(s, key, c.number(), c.cvv(), c.expiryMonth(), c.expiryYear(), c.cardType(), c.designCode()));
            }
            data.add("current_info", current);
            data.add("issue_card", s.gson.toJsonTree(s.state.issueCard(i)));
            if (confirm) {
                s.state.activateIssued(i);
                data.addProperty("code", "uno");
            } else {
                data.add("code", JsonNull.INSTANCE);
            }
            return data;
        }
    }

    /** CardActivationInfoResponseModel: "encrypted" = AES/CBC, zero IV, over number + CVV + MM + YYYY, zero-filled. */
    private static JsonObject info(BackendServer s, byte[] key, String number, String cvv, String mm, String yyyy,
                                   String cardType, String designCode) {
        byte[] plain = (number + cvv + mm + yyyy).getBytes(StandardCharsets.UTF_8);
        String encrypted;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            encrypted = Base64.getEncoder().encodeToString(cipher.doFinal(Arrays.copyOf(plain, (plain.length + 15) / 16 * 16)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES unavailable", e);
        }
        JsonObject o = new JsonObject();
        o.addProperty("encrypted", encrypted);
        o.addProperty("card_short_name", "****" + number.substring(number.length() - 4));
        o.addProperty("card_romanji_name", "");
        o.addProperty("card_type", cardType);
        State.CardDesign d = s.state.cardDesign(designCode, cardType);
        JsonObject design = new JsonObject();
        design.addProperty("design_code", designCode);
        design.addProperty("name", d == null ? null : d.name());
        o.add("card_design", design);
        return o;
    }

    private static byte[] key(String raw) {
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(URLDecoder.decode(raw, StandardCharsets.UTF_8).trim());
        } catch (IllegalArgumentException e) {
            throw BackendServer.invalid("key", "The key must be Base64.");
        }
        if (bytes.length != 16 && bytes.length != 24 && bytes.length != 32) throw BackendServer.invalid("key", "The key must be an AES key.");
        return bytes;
    }

    /** ZipCodeModel list of a postcode file (a bare array); an unknown code is a 404, as a missing file. */
    private static JsonElement zipCodes(BackendServer.Request req) {
        String zip = req.path("zipFile").replaceFirst("\\.json$", "");
        String[] row = ZIP_CODES.get(zip);
        if (row == null || !zip.startsWith(req.path("areaCode"))) {
            throw new BackendServer.ApiException(404, "not_found", "Not found: " + zip);
        }
        JsonObject o = new JsonObject();
        o.addProperty("prefecture_jis_code", row[0]);
        o.addProperty("city_jis_code", row[1]);
        o.addProperty("zip_code", zip);
        o.addProperty("prefecture_name_kana", row[5]);
        o.addProperty("city_name_kana", row[6]);
        o.addProperty("town_name_kana", row[7]);
        o.addProperty("prefecture_name", row[2]);
        o.addProperty("city_name", row[3]);
        o.addProperty("town_name", row[4]);
        JsonArray list = new JsonArray();
        list.add(o);
        return list;
    }
}
