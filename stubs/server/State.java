// Stand-in for the app's backend server, which can't be had: everything the replacement server knows, kept in memory.
package server;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All state of the replacement server, in one place. Every public method is synchronized, as the
 * server answers requests on several threads. New areas (members, one-time codes, cards, balances,
 * deposits, notices) go here as fields with their own methods.
 */
public final class State {

    /** Charge status values read by the app: 2 = channel available; anything else = in maintenance. */
    public static final int CHARGE_AVAILABLE = 2;
    public static final int CHARGE_MAINTENANCE = 1;

    /** Deposit channels of deposit/maintenance-status, by their JSON keys (those of the app's MessageMaintenance). */
    public static final List<String> CHARGE_CHANNELS = List.of(
            "gmo_charge_combini_10001", "gmo_charge_combini_10002", "gmo_charge_combini_10005",
            "gmo_charge_combini_10008", "gmo_charge_credit", "gmo_charge_payeasy_atm",
            "obvotra_charge_atm", "ultra_charge_giftcode", "condo_charge", "mirai_charge");

    /** One published terms document. */
    public record Terms(String type, String version, String title, String content, String startDate) {}

    private final SecureRandom random = new SecureRandom();

    // Whole-service maintenance: while on, every endpoint (ping included) answers HTTP 503.
    private boolean serviceMaintenance;
    private String serviceMaintenanceMessage;

    // Per-channel charge maintenance: channel -> message; a channel absent from the map is available.
    private final Map<String, String> chargeMaintenance = new LinkedHashMap<>();

    // Current terms per type ("" = the general terms of use, "mirai" = the pay-later service's terms).
    private final Map<String, Terms> terms = new HashMap<>();
    // Acceptances as "type|version|device id".
    private final Set<String> acceptances = new HashSet<>();

    // app-configs values.
    private int campaignCp01Enabled = 2; // DisplayVisibility: 1 = SHOW, 2 = HIDE
    private double gmoChargeFeeAppliedCeiling = 3000.0;
    private double feeGmoCharge = 220.0;
    private final List<Map<String, Object>> displayedDesigns = new ArrayList<>();
    private Map<String, Object> inCampaignInfos; // null = no campaign running
    // App install id (Ultra-Issued-Id header) -> issued id handed out by app-configs.
    private final Map<String, String> issuedIds = new HashMap<>();

    public State() {
        String today = LocalDate.now().toString();
        terms.put("", new Terms("", "1.0.0", "利用規約",
                "第1条（適用）\n本規約は、本アプリの利用に関する条件を定めるものです。\n"
                        + "第2条（登録）\n登録希望者が本規約に同意し、所定の方法で申請することで登録が完了します。", today));
        terms.put("mirai", new Terms("mirai", "1.0.0", "後払いサービス利用規約",
                "第1条（適用）\n本規約は、後払いサービスの利用に関する条件を定めるものです。", today));
        addCatalogue();
    }

    // ---- helpers for later areas ----

    /** A random string of digits, e.g. a one-time code; made with a secure generator. */
    public synchronized String randomDigits(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append((char) ('0' + random.nextInt(10)));
        return sb.toString();
    }

    /** Prints a line to stdout for a person at the console (e.g. a one-time code to type in). */
    public void announce(String line) {
        System.out.println("server: " + line);
        System.out.flush();
    }

    // ---- maintenance ----

    /** Puts every deposit channel in (or out of) charge maintenance; message is shown by the app. */
    public synchronized void setMaintenance(boolean on, String message) {
        for (String channel : CHARGE_CHANNELS) setChargeMaintenance(channel, on, message);
    }

    /** Puts one deposit channel (a key of CHARGE_CHANNELS) in (or out of) charge maintenance. */
    public synchronized void setChargeMaintenance(String channel, boolean on, String message) {
        if (!CHARGE_CHANNELS.contains(channel)) throw new IllegalArgumentException("unknown channel " + channel);
        if (on) chargeMaintenance.put(channel, message); else chargeMaintenance.remove(channel);
    }

    public synchronized boolean isChargeAvailable(String channel) {
        return !chargeMaintenance.containsKey(channel);
    }

    /** The maintenance message of a channel, or null when the channel is available or has none. */
    public synchronized String chargeMaintenanceMessage(String channel) {
        return chargeMaintenance.get(channel);
    }

    /** Whole-service maintenance: every endpoint answers HTTP 503 with this message. */
    public synchronized void setServiceMaintenance(boolean on, String message) {
        serviceMaintenance = on;
        serviceMaintenanceMessage = on ? message : null;
    }

    public synchronized boolean isServiceMaintenance() { return serviceMaintenance; }

    public synchronized String serviceMaintenanceMessage() { return serviceMaintenanceMessage; }

    // ---- terms ----

    /** Publishes a new version of the terms of a type; earlier acceptances then no longer count. */
    public synchronized void setTerms(String type, String version, String title, String content) {
        terms.put(type, new Terms(type, version, title, content, LocalDate.now().toString()));
    }

    /** The current terms of a type, or null when there are none of that type. */
    public synchronized Terms currentTerms(String type) {
        return terms.get(type);
    }

    public synchronized boolean hasAccepted(String type, String version, String deviceId) {
        return deviceId != null && acceptances.contains(type + "|" + version + "|" + deviceId);
    }

    /** Records an acceptance; the caller has checked the version is the current one. */
    public synchronized void accept(String type, String version, String deviceId) {
        acceptances.add(type + "|" + version + "|" + deviceId);
    }

    // ---- app-configs ----

    /** The issued id of an app install; made at random on the install's first ask. Null install = a new id each time. */
    public synchronized String issuedIdFor(String installId) {
        if (installId == null || installId.isBlank()) return randomDigits(16);
        return issuedIds.computeIfAbsent(installId, k -> randomDigits(16));
    }

    public synchronized int campaignCp01Enabled() { return campaignCp01Enabled; }

    public synchronized void setCampaignCp01Enabled(int value) { campaignCp01Enabled = value; }

    public synchronized double gmoChargeFeeAppliedCeiling() { return gmoChargeFeeAppliedCeiling; }

    public synchronized double feeGmoCharge() { return feeGmoCharge; }

    public synchronized void setGmoChargeFee(double ceiling, double fee) {
        gmoChargeFeeAppliedCeiling = ceiling;
        feeGmoCharge = fee;
    }

    /** Card designs offered at issuance: maps with the keys of the app's SelectDesignCodeModel. */
    public synchronized List<Map<String, Object>> displayedDesigns() { return new ArrayList<>(displayedDesigns); }

    public synchronized void addDisplayedDesign(long id, String name, boolean isDefault, String imagePath) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", id);
        d.put("is_default", isDefault ? 1 : 0);
        d.put("name", name);
        d.put("cycle_num", 1);
        d.put("checksum", null);
        d.put("is_owned", 0);
        d.put("image_path", imagePath);
        displayedDesigns.add(d);
    }

    public synchronized Map<String, Object> inCampaignInfos() { return inCampaignInfos; }

    /** Starts (or with bannerImageName null, ends) a card campaign; keys of the app's InCampaignInfosModel. */
    public synchronized void setCampaign(String bannerImageName, String cardType, String cardDesign,
                                         String linkMessage, String linkUrl) {
        if (bannerImageName == null) { inCampaignInfos = null; return; }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("banner_image_name", bannerImageName);
        c.put("card_type", cardType);
        c.put("card_design", cardDesign);
        c.put("link_message", linkMessage);
        c.put("link_url", linkUrl);
        inCampaignInfos = c;
    }

    // ---- members, cards, statements (home, history, settings) ----

    /** Card types (the app's ProductCode values). */
    public static final String CARD_VIRTUAL = "00201";
    public static final String CARD_REAL = "00202";
    public static final String CARD_REAL_PLUS = "00203";

    /** LockAction values: deposit_status 1 = usable, 2 = locked; display_status 1 = show, 2 = hide. */
    public static final int UNLOCKED = 1;
    public static final int LOCKED = 2;

    /** At most this many cards (unos) per member; issue-or-activate refuses beyond it. */
    public static final int MAX_CARDS = 3;

    private static final ZoneId TOKYO = ZoneId.of("Asia/Tokyo");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A card type offered (keys of the app's CardTypeModel / CardTypeInformationModel). */
    public record CardType(String cardType, String name, long fee, long maximumBalance, long maximumPerTransaction,
                           String title, String content) {}

    /** A card design (keys of the app's CardDesignInformationModel). */
    public record CardDesign(String designCode, String cardType, String name, String title, String content,
                             String namePortal, String fee, String description, String image, String identificationCode) {}

    /** Member profile (keys of the app's UserModel); replaced whole on a change. */
    public record Profile(String phoneNumber, String email, String firstName, String lastName,
                          String firstNameKana, String lastNameKana, String firstNameRomanji, String lastNameRomanji,
                          String dateBirth, int gender, String postCode, String province, String city, String street,
                          String homeAddress, int receiveTransactionNotification, int receivePortalNotification) {}

    /**
     * One statement line of a card: amount in yen, positive = money in (sign "+"), negative = money out.
     * icon is a ServiceType value ("1" card, "2" gift, "3" yen ...); settled false = not yet settled (settle_status "0").
     */
    public record Transaction(LocalDate date, String description, long amount, String icon, String activityType,
                              String transactionType, boolean settled, String authNo) {}

    /** A snapshot of one card, with its secrets (sent only AES-encrypted) and its balance. */
    public record CardView(String uno, String cardType, String designCode, String number, String cvv,
                           String expiryMonth, String expiryYear, String holderName, boolean isDefault,
                           int depositStatus, int displayStatus, long balance, long held, String createdAt) {}

    /** The card being issued for a member (pending-issuance): uno_status is a CardStatus value as a string. */
    public record PendingIssuance(String unoStatus, Map<String, Object> issueCard) {}

    /** A notice: kind "app" (notices list) or "push" (push history); memberId null = for every member. */
    public record Notice(String id, String kind, Long memberId, String title, String content, String startedAt,
                         String endAt, String createdAt, List<Map<String, Object>> attachments) {}

    /** A notice as one member sees it. */
    public record NoticeView(Notice notice, boolean read) {}

    /** A campaign banner (keys of the app's BannerModel) and a campaign of a scope (CampaignModel). */
    public record Banner(int cycleNum, String actionUrl, String imageUrl) {}

    public record Campaign(String scope, String title, String content, List<Banner> banners) {}

    /** One in-app review prompt (the app's SeqModel): satisfied = the member should be asked now. */
    public record EvaluationSeq(int id, boolean satisfied, String message) {}

    private static final class Card {
        final String uno, cardType, designCode, number, cvv, expiryMonth, expiryYear, holderName, createdAt;
        int depositStatus = UNLOCKED;
        int displayStatus = 1;
        long balance;
        final List<Transaction> transactions = new ArrayList<>();

        Card(String uno, String cardType, String designCode, String number, String cvv, String expiryMonth,
             String expiryYear, String holderName, String createdAt) {
            this.uno = uno; this.cardType = cardType; this.designCode = designCode; this.number = number;
            this.cvv = cvv; this.expiryMonth = expiryMonth; this.expiryYear = expiryYear;
            this.holderName = holderName; this.createdAt = createdAt;
        }

        /** Money out not yet settled: already taken from the usable (actual) amount. */
        long held() {
            long h = 0;
            for (Transaction t : transactions) if (!t.settled() && t.amount() < 0) h -= t.amount();
            return h;
        }
    }

    private static final class Member {
        final long id;
        final String createdAt;
        final String agreementNumber;
        Profile profile;
        boolean allowUpdateProfile = true;
        String deviceToken;
        String defaultUno;
        final List<Card> cards = new ArrayList<>();
        final Set<String> readNotices = new HashSet<>();
        final Set<Integer> answeredSeqs = new HashSet<>();
        PendingIssuance pendingIssuance;
        final List<Map<String, Object>> pendingGmoDeposits = new ArrayList<>();
        Map<String, Object> pendingMiraiDeposit;

        Member(long id, String createdAt, String agreementNumber, Profile profile) {
            this.id = id; this.createdAt = createdAt; this.agreementNumber = agreementNumber; this.profile = profile;
        }

        Card card(String uno) {
            for (Card c : cards) if (c.uno.equals(uno)) return c;
            return null;
        }

        Card defaultCard() {
            Card c = defaultUno == null ? null : card(defaultUno);
            return c != null ? c : cards.isEmpty() ? null : cards.get(0);
        }
    }

    private final Map<Long, Member> members = new LinkedHashMap<>();
    // Access token (the Bearer value) -> member id; removed at logout.
    private final Map<String, Long> tokens = new HashMap<>();
    private long nextMemberId = 1;
    private long nextNoticeId = 1;
    private final Map<String, CardType> cardTypes = new LinkedHashMap<>();
    private final Map<String, CardDesign> cardDesigns = new LinkedHashMap<>();
    private final List<Notice> notices = new ArrayList<>();
    private final Map<String, Campaign> campaigns = new HashMap<>();
    private String appChargeButtons = "mirai,7bk,cvs,payeasy,gift,credit";
    private boolean allowedCondoDeposit;

    private void addCatalogue() {
        cardTypes.put(CARD_VIRTUAL, new CardType(CARD_VIRTUAL, "バーチャルカード", 0, 100_000, 50_000,
                "バーチャルカード", "ネットショッピングですぐに使えるカードです。"));
        cardTypes.put(CARD_REAL, new CardType(CARD_REAL, "リアルカード", 0, 1_000_000, 500_000,
                "リアルカード", "お店でも使えるプラスチックカードです。"));
        cardTypes.put(CARD_REAL_PLUS, new CardType(CARD_REAL_PLUS, "リアルカードプラス", 0, 1_000_000, 500_000,
                "リアルカードプラス", "本人確認済みのプラスチックカードです。"));
        addCardDesign(new CardDesign("00201100", CARD_VIRTUAL, "スタンダード", "スタンダード", "標準デザインです。",
                "スタンダード", "0", "標準デザイン", null, "00201100"));
        addCardDesign(new CardDesign("00202300", CARD_REAL, "スタンダード", "スタンダード", "標準デザインです。",
                "スタンダード", "0", "標準デザイン", null, "00202300"));
    }

    public synchronized void addCardDesign(CardDesign design) { cardDesigns.put(design.designCode(), design); }

    /** The design of a code for a card type, or null when there is none. */
    public synchronized CardDesign cardDesign(String designCode, String cardType) {
        CardDesign d = cardDesigns.get(designCode);
        return d != null && d.cardType().equals(cardType) ? d : null;
    }

    public synchronized CardType cardType(String cardType) { return cardTypes.get(cardType); }

    public synchronized String appChargeButtons() { return appChargeButtons; }

    /** The charge tiles' order on the home screen, as DepositMethod values joined by commas. */
    public synchronized void setAppChargeButtons(String csv) { appChargeButtons = csv; }

    public synchronized boolean allowedCondoDeposit() { return allowedCondoDeposit; }

    public synchronized void setAllowedCondoDeposit(boolean allowed) { allowedCondoDeposit = allowed; }

    /** A new random access token for a member (as at login). */
    public synchronized String issueToken(long memberId) {
        if (!members.containsKey(memberId)) throw new IllegalArgumentException("unknown member " + memberId);
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        String token = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(token, memberId);
        return token;
    }

    /** The member id of an access token, or null when the token is unknown or logged out. */
    public synchronized Long memberOf(String token) { return token == null ? null : tokens.get(token); }

    /** Logs out: the token stops working; the device token (push) is dropped when it is the member's. */
    public synchronized void logout(String token, String deviceToken) {
        Long id = tokens.remove(token);
        Member m = id == null ? null : members.get(id);
        if (m != null && deviceToken != null && deviceToken.equals(m.deviceToken)) m.deviceToken = null;
    }

    private Member member(long id) {
        Member m = members.get(id);
        if (m == null) throw new IllegalArgumentException("unknown member " + id);
        return m;
    }

    public synchronized Profile profile(long memberId) { return member(memberId).profile; }

    public synchronized String memberCreatedAt(long memberId) { return member(memberId).createdAt; }

    public synchronized boolean allowUpdateProfile(long memberId) { return member(memberId).allowUpdateProfile; }

    public synchronized String agreementNumber(long memberId) { return member(memberId).agreementNumber; }

    /** Creates a member (no card yet) and returns its id. */
    public synchronized long createMember(Profile profile) {
        long id = nextMemberId++;
        members.put(id, new Member(id, now(), randomDigits(10), profile));
        return id;
    }

    /** Gives a member a new card with a random uno, number, CVV and a 5-year expiry; the first card is the default. */
    public synchronized String addCard(long memberId, String cardType, String designCode) {
        Member m = member(memberId);
        if (!cardTypes.containsKey(cardType)) throw new IllegalArgumentException("unknown card type " + cardType);
        String uno;
        do uno = randomDigits(12); while (findCardOwner(uno) != null);
        YearMonth expiry = YearMonth.now(TOKYO).plusYears(5);
        String holder = (m.profile.firstNameRomanji() + " " + m.profile.lastNameRomanji()).toUpperCase();
        Card c = new Card(uno, cardType, designCode, "4" + randomDigits(15), randomDigits(3),
                String.format("%02d", expiry.getMonthValue()), String.valueOf(expiry.getYear()), holder, now());
        m.cards.add(c);
        if (m.defaultUno == null) m.defaultUno = uno;
        return uno;
    }

    private Member findCardOwner(String uno) {
        for (Member m : members.values()) if (m.card(uno) != null) return m;
        return null;
    }

    /** Books a statement line on a card and moves its balance; refuses to go below zero. */
    public synchronized void addTransaction(long memberId, String uno, Transaction t) {
        Card c = member(memberId).card(uno);
        if (c == null) throw new IllegalArgumentException("unknown card " + uno);
        if (c.balance + t.amount() < 0) throw new IllegalStateException("balance too low");
        c.balance += t.amount();
        c.transactions.add(t);
    }

    /** The member's cards, the default first and then in order of issue. */
    public synchronized List<CardView> cards(long memberId) {
        Member m = member(memberId);
        Card def = m.defaultCard();
        List<CardView> out = new ArrayList<>();
        if (def != null) out.add(view(def, true));
        for (Card c : m.cards) if (c != def) out.add(view(c, false));
        return out;
    }

    /** The member's default card, or null when the member has none. */
    public synchronized CardView defaultCard(long memberId) {
        Card c = member(memberId).defaultCard();
        return c == null ? null : view(c, true);
    }

    /** Makes a card of the member the default; false when the member has no such card. */
    public synchronized boolean setDefaultCard(long memberId, String uno) {
        Member m = member(memberId);
        if (m.card(uno) == null) return false;
        m.defaultUno = uno;
        return true;
    }

    /** Takes a card away from the member, as when it is cancelled; false when the member has no such card. */
    public synchronized boolean cancelCard(long memberId, String uno) {
        Member m = member(memberId);
        Card c = m.card(uno);
        if (c == null) return false;
        m.cards.remove(c);
        if (uno.equals(m.defaultUno)) m.defaultUno = m.cards.isEmpty() ? null : m.cards.get(0).uno;
        return true;
    }

    private static CardView view(Card c, boolean isDefault) {
        return new CardView(c.uno, c.cardType, c.designCode, c.number, c.cvv, c.expiryMonth, c.expiryYear,
                c.holderName, isDefault, c.depositStatus, c.displayStatus, c.balance, c.held(), c.createdAt);
    }

    /** The lines of a card dated in a month, in booking order. */
    public synchronized List<Transaction> statement(long memberId, String uno, YearMonth month) {
        Card c = member(memberId).card(uno);
        if (c == null) throw new IllegalArgumentException("unknown card " + uno);
        List<Transaction> out = new ArrayList<>();
        for (Transaction t : c.transactions) if (YearMonth.from(t.date()).equals(month)) out.add(t);
        return out;
    }

    public synchronized PendingIssuance pendingIssuance(long memberId) { return member(memberId).pendingIssuance; }

    /** Sets (or with null clears) the card being issued for a member. */
    public synchronized void setPendingIssuance(long memberId, PendingIssuance issuance) {
        member(memberId).pendingIssuance = issuance;
    }

    /** Deposits awaiting payment (keys of the app's GmoModel), oldest first. */
    public synchronized List<Map<String, Object>> pendingGmoDeposits(long memberId) {
        return new ArrayList<>(member(memberId).pendingGmoDeposits);
    }

    public synchronized void addPendingGmoDeposit(long memberId, Map<String, Object> deposit) {
        member(memberId).pendingGmoDeposits.add(new LinkedHashMap<>(deposit));
    }

    /** The pay-later deposit awaiting repayment ({"status","amount"}, the app's PendingDepositMirai), or null. */
    public synchronized Map<String, Object> pendingMiraiDeposit(long memberId) {
        Map<String, Object> set = member(memberId).pendingMiraiDeposit;
        return set != null ? set : miraiPending(memberId);
    }

    public synchronized void setPendingMiraiDeposit(long memberId, Map<String, Object> deposit) {
        member(memberId).pendingMiraiDeposit = deposit;
    }

    /**
     * The in-app review prompts of a member. Seq 1 asks after the first charge, seq 2 after the first
     * payment; a seq the member has answered (app-evaluations) is no longer satisfied.
     */
    public synchronized List<EvaluationSeq> evaluationSeqs(long memberId) {
        Member m = member(memberId);
        boolean charged = false, paid = false;
        for (Card c : m.cards) {
            for (Transaction t : c.transactions) {
                if (t.amount() > 0) charged = true; else if (t.amount() < 0) paid = true;
            }
        }
        List<EvaluationSeq> out = new ArrayList<>();
        out.add(new EvaluationSeq(1, charged && !m.answeredSeqs.contains(1), "チャージありがとうございます。アプリはいかがですか？"));
        out.add(new EvaluationSeq(2, paid && !m.answeredSeqs.contains(2), "お支払いありがとうございます。アプリはいかがですか？"));
        return out;
    }

    /** Records a member's answer to a review prompt; false when the seq is unknown. */
    public synchronized boolean answerEvaluation(long memberId, int seq, int value, String message) {
        if (seq != 1 && seq != 2) return false;
        member(memberId).answeredSeqs.add(seq);
        evaluations.computeIfAbsent(memberId, k -> new ArrayList<>()).add(new Evaluation(seq, value, message));
        // value is the ReviewAction code (1 store review, 2 declined store, 3 sent feedback, 4/5 declined feedback).
        if (value == 3 && message != null && !message.isBlank()) announce("feedback from member " + memberId + ": " + message);
        return true;
    }

    // ---- notices and campaigns ----

    /** Publishes a notice; memberId null = for every member. Returns its id. */
    public synchronized String addNotice(String kind, Long memberId, String title, String content,
                                         List<Map<String, Object>> attachments) {
        if (!kind.equals("app") && !kind.equals("push")) throw new IllegalArgumentException("kind " + kind);
        String id = String.valueOf(nextNoticeId++);
        String stamp = now();
        notices.add(new Notice(id, kind, memberId, title, content, stamp, null, stamp, attachments));
        return id;
    }

    /** The member's notices of a kind, newest first. */
    public synchronized List<NoticeView> notices(long memberId, String kind) {
        Member m = member(memberId);
        List<NoticeView> out = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice n = notices.get(i);
            if (n.kind().equals(kind) && visible(n, memberId)) out.add(new NoticeView(n, m.readNotices.contains(n.id())));
        }
        return out;
    }

    /** A notice the member may see, or null. */
    public synchronized NoticeView notice(long memberId, String id) {
        for (Notice n : notices) {
            if (n.id().equals(id) && visible(n, memberId)) {
                return new NoticeView(n, member(memberId).readNotices.contains(id));
            }
        }
        return null;
    }

    /** Marks a notice read for a member; false when the member can't see such a notice. */
    public synchronized boolean markNoticeRead(long memberId, String id) {
        if (notice(memberId, id) == null) return false;
        member(memberId).readNotices.add(id);
        return true;
    }

    /** Withdraws a notice: from then on the server no longer has it. False when there was none. */
    public synchronized boolean removeNotice(String id) {
        return notices.removeIf(n -> n.id().equals(id));
    }

    public synchronized int unreadNoticeCount(long memberId) {
        int count = 0;
        for (NoticeView v : notices(memberId, "app")) if (!v.read()) count++;
        return count;
    }

    private static boolean visible(Notice n, long memberId) {
        return n.memberId() == null || n.memberId() == memberId;
    }

    /** The campaign of a scope (e.g. "screen_notification_topbanner"), or null when none runs. */
    public synchronized Campaign campaign(String scope) { return campaigns.get(scope); }

    /** Starts (or with banners null, ends) the campaign of a scope. */
    public synchronized void setCampaign(String scope, String title, String content, List<Banner> banners) {
        if (banners == null) campaigns.remove(scope);
        else campaigns.put(scope, new Campaign(scope, title, content, List.copyOf(banners)));
    }

    // ---- important notices (home pop-ups) ----

    // Ids of app notices that are important: profile/info lists them to the member until read.
    private final Set<String> importantNotices = new HashSet<>();

    /**
     * Publishes an important notice: an app notice (memberId null = for every member) that the app also
     * shows as a pop-up on the home tab until the member reads it (PUT notifications/app/{id}/read).
     */
    public synchronized String addImportantNotice(Long memberId, String title, String content) {
        String id = addNotice("app", memberId, title, content, null);
        importantNotices.add(id);
        return id;
    }

    /** The member's important notices not read yet, oldest first. */
    public synchronized List<Notice> unreadImportantNotices(long memberId) {
        Member m = member(memberId);
        List<Notice> out = new ArrayList<>();
        for (Notice n : notices) {
            if (importantNotices.contains(n.id()) && visible(n, memberId) && !m.readNotices.contains(n.id())) out.add(n);
        }
        return out;
    }

    /** Whether the member has read a notice (the notices list or its pop-up). */
    public synchronized boolean hasReadNotice(long memberId, String id) {
        return member(memberId).readNotices.contains(id);
    }

    /** One answer to a review prompt: seq id, ReviewAction code and the feedback text (or null). */
    public record Evaluation(int seq, int value, String message) {}

    // Member id -> the member's answers to review prompts (POST app-evaluations), in order.
    private final Map<Long, List<Evaluation>> evaluations = new HashMap<>();

    /** The member's answers to review prompts, oldest first. */
    public synchronized List<Evaluation> evaluations(long memberId) {
        member(memberId);
        return new ArrayList<>(evaluations.getOrDefault(memberId, List.of()));
    }

    // ---- seeding ----

    /**
     * For tests and the README run: creates a known member (山田 太郎, phone 09012345678) with a default
     * virtual card holding ¥12,000 after a few charges and payments this month and last month, a second
     * (real) card without money, two app notices (one unread with an audio attachment) and one push
     * notice, and returns a fresh access token for it (send as "Authorization: Bearer <token>").
     */
    public synchronized String seedMember() {
        long id = createMember(new Profile("09012345678", "taro.yamada@example.com", "太郎", "山田",
                "タロウ", "ヤマダ", "Taro", "Yamada", "1990-04-01", 1, "1000001", "東京都", "千代田区",
                "千代田1-1", "", 1, 1));
        String uno = addCard(id, CARD_VIRTUAL, "00201100");
        addCard(id, CARD_REAL, "00202300");
        LocalDate today = LocalDate.now(TOKYO);
        LocalDate lastMonth = today.minusMonths(1).withDayOfMonth(10);
        addTransaction(id, uno, new Transaction(lastMonth, "クレジットカードチャージ", 10_000, "1", "charge", "2", true, randomDigits(6)));
        addTransaction(id, uno, new Transaction(lastMonth.plusDays(5), "オンラインストア", -3_000, "4", "payment", "1", true, randomDigits(6)));
        LocalDate thisMonth = today.withDayOfMonth(1);
        addTransaction(id, uno, new Transaction(thisMonth, "ギフトコードチャージ", 5_000, "2", "charge", "2", true, randomDigits(6)));
        addTransaction(id, uno, new Transaction(today, "コンビニエンスストア", -1_000, "4", "payment", "1", false, randomDigits(6)));
        String first = addNotice("app", id, "サービス開始のお知らせ", "アプリをご利用いただきありがとうございます。", null);
        Map<String, Object> audio = new LinkedHashMap<>();
        audio.put("type", "audio");
        audio.put("src", "https://example.com/notice/guide.mp3");
        audio.put("body", "使い方のご案内です。");
        audio.put("title", "音声ガイド");
        audio.put("expired_at", today.plusMonths(1) + " 23:59:59");
        audio.put("expired_message", "公開期間が終了しました。");
        addNotice("app", id, "使い方ガイド", "使い方をご案内します。{--attachment--}ぜひお聞きください。", List.of(audio));
        addNotice("push", id, "チャージが完了しました", "ギフトコードで5,000円をチャージしました。", null);
        member(id).readNotices.add(first);
        passwords.put(id, SEED_PASSWORD);
        return issueToken(id);
    }

    private static String now() { return LocalDateTime.now(TOKYO).format(STAMP); }

    // ---- charges (gift code, convenience store, Pay-easy, Seven Bank ATM, credit card) ----

    /** What each channel takes at most in one charge, before the card's room (maximum balance less balance). */
    public static final Map<String, Long> CHARGE_CAPS = Map.of(
            "credit", 100_000L, "combini", 299_000L, "payeasy", 999_000L, "gift_code", 100_000L, "obvotra", 500_000L);

    /** A gift code sold, its amount, and whether it has been used. */
    private final Map<String, long[]> giftCodes = new HashMap<>();
    /** A Seven Bank ATM's charge screen: the QR text it shows -> amount put in (0 until the member scans it). */
    private final Map<String, Long> atmSessions = new HashMap<>();
    /** Awaiting payment (convenience store, Pay-easy): order id -> member, amount, description. */
    private final Map<String, Object[]> orders = new LinkedHashMap<>();

    /** How much a member may charge now through a channel: the channel's cap within the default card's room. */
    public synchronized long depositLimit(long memberId, String channel) {
        Card c = member(memberId).defaultCard();
        if (c == null) return 0;
        CardType type = cardTypes.get(c.cardType);
        long room = Math.max(0, type.maximumBalance() - c.balance - c.held());
        return Math.min(room, CHARGE_CAPS.get(channel));
    }

    /** Books a charge on the member's default card (the server's side of a paid deposit). */
    public synchronized void charge(long memberId, long amount, String description, String icon) {
        Card c = member(memberId).defaultCard();
        addTransaction(memberId, c.uno, new Transaction(LocalDate.now(TOKYO), description, amount, icon, "charge", "2", true, randomDigits(6)));
    }

    /** Sells a gift code of an amount: 16 random digits, printed so a person can type it. */
    public synchronized String issueGiftCode(long amount) {
        String code = randomDigits(16);
        giftCodes.put(code, new long[] {amount, 0});
        announce("gift code " + code + " for " + amount + " yen");
        return code;
    }

    /** The amount of an unused gift code, marking it used; null when unknown, -1 when used already. */
    public synchronized Long useGiftCode(String code, long limit) {
        long[] g = giftCodes.get(code);
        if (g == null) return null;
        if (g[1] != 0) return -1L;
        if (g[0] > limit) return -2L;
        g[1] = 1;
        return g[0];
    }

    /** An ATM shows a QR for a charge of an amount; its text is printed so a run can hand it to the scanner. */
    public synchronized String atmQr(long amount) {
        String qr = randomDigits(23); // the app takes an ATM QR of exactly 23 characters
        atmSessions.put(qr, amount);
        announce("Seven Bank ATM QR " + qr + " for " + amount + " yen");
        return qr;
    }

    /** The amount of an ATM QR not yet used, forgetting it; null when unknown or used. */
    public synchronized Long useAtmQr(String qr) { return atmSessions.remove(qr); }

    /** Records a deposit awaiting payment (a pending GMO deposit of the member too). */
    public synchronized void addOrder(long memberId, String orderId, long amount, String description, Map<String, Object> gmo) {
        orders.put(orderId, new Object[] {memberId, amount, description});
        addPendingGmoDeposit(memberId, gmo);
    }

    /** Cancels a member's order awaiting payment; false when the member has none of that id. */
    public synchronized boolean cancelOrder(long memberId, String orderId) {
        Object[] o = orders.get(orderId);
        if (o == null || (long) o[0] != memberId) return false;
        orders.remove(orderId);
        member(memberId).pendingGmoDeposits.removeIf(d -> orderId.equals(d.get("id")));
        return true;
    }

    /** The store or bank reports an order paid: its amount is charged; false when there is no such order. */
    public synchronized boolean payOrder(String orderId) {
        Object[] o = orders.remove(orderId);
        if (o == null) return false;
        long memberId = (long) o[0];
        member(memberId).pendingGmoDeposits.removeIf(d -> orderId.equals(d.get("id")));
        charge(memberId, (long) o[1], (String) o[2], "3");
        return true;
    }

    /** Order ids awaiting payment of a member, oldest first. */
    public synchronized List<String> orders(long memberId) {
        List<String> out = new ArrayList<>();
        orders.forEach((id, o) -> { if ((long) o[0] == memberId) out.add(id); });
        return out;
    }

    // ---------------------------------------------------------------- pay later and pending charges

    /** Removes the member's pending charge application of this id and type ("2" Pay-easy, "3" store); false if none. */
    public synchronized boolean cancelPendingGmoDeposit(long memberId, String id, String type) {
        return member(memberId).pendingGmoDeposits.removeIf(d -> id.equals(String.valueOf(d.get("id"))) && type.equals(String.valueOf(d.get("type"))));
    }

    /** A member's pay-later (mirai) state: the SMS code sent, whether it was verified, and the charges applied for. */
    private static final class Mirai {
        String code;
        boolean verified;
        final List<Map<String, Object>> debts = new ArrayList<>();
        /** Repayment applications awaiting payment at a convenience store (the app's PaymentModel keys). */
        final List<Map<String, Object>> payments = new ArrayList<>();
        /** Repayments made (the app's PaymentHistoryModel keys), newest first. */
        final List<Map<String, Object>> history = new ArrayList<>();
    }
    private final Map<Long, Mirai> mirai = new HashMap<>();
    /** How much a member may owe in pay-later charges at once. */
    public static final long MIRAI_LIMIT = 30_000;

    private Mirai mirai(long memberId) { return mirai.computeIfAbsent(memberId, k -> new Mirai()); }

    /** Makes a new random six-digit SMS code for the pay-later application. */
    public synchronized String newMiraiCode(long memberId) {
        Mirai m = mirai(memberId);
        m.code = randomDigits(6);
        m.verified = false;
        return m.code;
    }

    /** The pay-later SMS code last sent to the member (the server also prints it), or null. */
    public synchronized String miraiCode(long memberId) { return mirai(memberId).code; }

    /** Checks the SMS code; a right code is used up and verifies the member for one application. */
    public synchronized boolean verifyMiraiCode(long memberId, String code) {
        Mirai m = mirai(memberId);
        if (m.code == null || !m.code.equals(code)) return false;
        m.code = null;
        m.verified = true;
        return true;
    }

    /** What the member owes in pay-later charges not yet repaid (amount and fee). */
    public synchronized long miraiOwed(long memberId) {
        long owed = 0;
        for (Map<String, Object> d : mirai(memberId).debts) owed += ((Number) d.get("amount")).longValue() + ((Number) d.get("fee")).longValue();
        return owed;
    }

    /**
     * Applies for a pay-later charge: needs a verified SMS code (used up here) and room under the
     * limit; the default card's balance rises by the amount, and the amount plus fee is owed by the due date.
     */
    public synchronized Map<String, Object> applyMirai(long memberId, long amount, long fee, String dueDate) {
        Mirai m = mirai(memberId);
        if (!m.verified) throw new IllegalStateException("not verified");
        if (amount <= 0 || miraiOwed(memberId) + amount + fee > MIRAI_LIMIT) throw new IllegalArgumentException("over the limit");
        m.verified = false;
        CardView card = defaultCard(memberId);
        addTransaction(memberId, card.uno(), new Transaction(LocalDate.now(TOKYO), "みらい払いチャージ", amount, "2", "charge", "2", true, randomDigits(6)));
        Map<String, Object> debt = new LinkedHashMap<>();
        debt.put("id", (long) (m.debts.size() + 1) + 1000L * memberId);
        debt.put("amount", amount);
        debt.put("fee", fee);
        debt.put("due_date", dueDate);
        debt.put("deposit_date", LocalDate.now(TOKYO).format(MIRAI_DATE));
        m.debts.add(debt);
        return debt;
    }

    // ---- pay-later repayment: debts by due date, repayment applications, history ----

    private static final DateTimeFormatter MIRAI_DATE = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    /** The convenience stores a repayment can be made at (the app's ConvenienceStore codes). */
    public static final List<Integer> MIRAI_STORES = List.of(10001, 10002, 10005, 10008);
    /** How many days a repayment application's numbers stay valid (a guess). */
    public static final int MIRAI_PAYMENT_DAYS = 7;
    private long miraiPaymentSeq = 5000;

    private static long num(Map<String, Object> m, String key) { return ((Number) m.get(key)).longValue(); }

    /** The app's DebtModel for a debt. */
    private static Map<String, Object> debtModel(Map<String, Object> d) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("transaction_id", String.valueOf(d.get("id")));
        o.put("deposit_amount", num(d, "amount"));
        o.put("fee", num(d, "fee"));
        o.put("deposit_date", d.get("deposit_date"));
        return o;
    }

    /** Totals of a group of debts (total_amount, total_fee, total_delinquency_charge, total_deposit_amount) and their DebtModels. */
    private static void putTotals(Map<String, Object> into, List<Map<String, Object>> debts) {
        long amount = 0, fee = 0;
        List<Map<String, Object>> models = new ArrayList<>();
        for (Map<String, Object> d : debts) { amount += num(d, "amount"); fee += num(d, "fee"); models.add(debtModel(d)); }
        into.put("total_amount", amount + fee);
        into.put("total_fee", fee);
        into.put("total_delinquency_charge", 0L);
        into.put("total_deposit_amount", amount);
        into.put("debts", models);
    }

    private boolean inPayment(Mirai m, Map<String, Object> debt) {
        for (Map<String, Object> p : m.payments) if (((List<?>) p.get("debt_ids")).contains(debt.get("id"))) return true;
        return false;
    }

    /** Debts not yet repaid nor applied for, grouped by due date (the app's RepaymentModel keys), earliest first. */
    public synchronized List<Map<String, Object>> miraiRepayments(long memberId) {
        Mirai m = mirai(memberId);
        java.util.TreeMap<String, List<Map<String, Object>>> byDue = new java.util.TreeMap<>();
        for (Map<String, Object> d : m.debts) if (!inPayment(m, d)) byDue.computeIfAbsent((String) d.get("due_date"), k -> new ArrayList<>()).add(d);
        List<Map<String, Object>> out = new ArrayList<>();
        byDue.forEach((due, debts) -> {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("due", due);
            putTotals(r, debts);
            out.add(r);
        });
        return out;
    }

    /** Repayment applications awaiting payment (the app's PaymentModel keys). */
    public synchronized List<Map<String, Object>> miraiPayments(long memberId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : mirai(memberId).payments) {
            Map<String, Object> o = new LinkedHashMap<>(p);
            o.remove("debt_ids");
            out.add(o);
        }
        return out;
    }

    /**
     * Applies to repay the debts due on a date at a convenience store: a receipt and customer number to
     * pay with (printed), valid MIRAI_PAYMENT_DAYS. Null when no debt due that day awaits repayment.
     */
    public synchronized Map<String, Object> applyMiraiPayment(long memberId, String due, int convenience, String methodUrl) {
        Mirai m = mirai(memberId);
        List<Map<String, Object>> debts = new ArrayList<>();
        for (Map<String, Object> d : m.debts) if (due.equals(d.get("due_date")) && !inPayment(m, d)) debts.add(d);
        if (debts.isEmpty()) return null;
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("payment_id", ++miraiPaymentSeq);
        putTotals(p, debts);
        p.put("convenience", convenience);
        p.put("expiry", LocalDate.now(TOKYO).plusDays(MIRAI_PAYMENT_DAYS).format(MIRAI_DATE));
        p.put("receipt_number", randomDigits(11));
        p.put("customer_number", randomDigits(8));
        p.put("payment_method_url", methodUrl);
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> d : debts) ids.add(d.get("id"));
        p.put("debt_ids", ids);
        m.payments.add(p);
        announce("pay-later repayment " + p.get("payment_id") + " at store " + convenience + ": receipt " + p.get("receipt_number") + ", " + p.get("total_amount") + " yen");
        Map<String, Object> o = new LinkedHashMap<>(p);
        o.remove("debt_ids");
        return o;
    }

    /** Withdraws a repayment application; its debts await repayment again. False when the member has none of that id. */
    public synchronized boolean cancelMiraiPayment(long memberId, long paymentId) {
        return mirai(memberId).payments.removeIf(p -> num(p, "payment_id") == paymentId);
    }

    /** Withdraws every repayment application of the member; how many there were. */
    public synchronized int cancelMiraiPayments(long memberId) {
        Mirai m = mirai(memberId);
        int n = m.payments.size();
        m.payments.clear();
        return n;
    }

    /**
     * The store reports a repayment paid: its debts are repaid (no longer owed) and it goes to the
     * history. False when no member has an application of that id.
     */
    public synchronized boolean payMiraiPayment(long paymentId) {
        for (Mirai m : mirai.values()) {
            for (Map<String, Object> p : m.payments) {
                if (num(p, "payment_id") != paymentId) continue;
                m.payments.remove(p);
                m.debts.removeIf(d -> ((List<?>) p.get("debt_ids")).contains(d.get("id")));
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("payment_date", LocalDate.now(TOKYO).format(MIRAI_DATE));
                h.put("convenience", p.get("convenience"));
                for (String k : List.of("total_amount", "total_deposit_amount", "total_fee", "total_delinquency_charge")) h.put(k, p.get(k));
                m.history.add(0, h);
                return true;
            }
        }
        return false;
    }

    /** Repayments made (the app's PaymentHistoryModel keys), newest first. */
    public synchronized List<Map<String, Object>> miraiHistory(long memberId) { return new ArrayList<>(mirai(memberId).history); }

    /** The home's pay-later to-do (PendingDepositMirai): status 2 when a repayment is applied for, 1 when only owed; null when nothing is owed. */
    private Map<String, Object> miraiPending(long memberId) {
        Mirai m = mirai.get(memberId);
        if (m == null || m.debts.isEmpty()) return null;
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("status", m.payments.isEmpty() ? 1 : 2);
        o.put("amount", miraiOwed(memberId));
        return o;
    }

    // ---- sign-in: passwords, one-time codes by SMS, phone number changes while logged out ----

    /** The seeded member's password (seedMember), for log-in in tests and runs. */
    public static final String SEED_PASSWORD = "Velmero123";
    /** How long a one-time code and a phone change's update code stay valid. */
    public static final long CODE_MILLIS = 5 * 60 * 1000L;

    /** A one-time code sent by SMS for a purpose ("authenticate", "reset-password", "change-phone"). */
    public record OneTimeCode(long memberId, String code, long expiresAt) {}

    /** A phone number change under way (phone-number/*), keyed by its update_phone_code. */
    private static final class PhoneChange {
        final long memberId;
        final long expiresAt;
        String newPhone;
        boolean codeVerified;
        PhoneChange(long memberId, long expiresAt) { this.memberId = memberId; this.expiresAt = expiresAt; }
    }

    // Member id -> password.
    private final Map<Long, String> passwords = new HashMap<>();
    // "purpose|phone number" -> the last code sent there.
    private final Map<String, OneTimeCode> oneTimeCodes = new HashMap<>();
    // Phone numbers whose reset code was verified (reset-password/verify-authorization-code).
    private final Set<String> verifiedResets = new HashSet<>();
    private final Map<String, PhoneChange> phoneChanges = new HashMap<>();

    private static String digits(String s) { return s == null ? "" : s.replaceAll("[^0-9]", ""); }

    /** The member whose phone number (hyphens ignored) or e-mail this is, or null. */
    public synchronized Long memberByPhoneOrEmail(String phoneOrEmail) {
        if (phoneOrEmail == null || phoneOrEmail.isBlank()) return null;
        String phone = digits(phoneOrEmail);
        for (Member m : members.values()) {
            if (unsubscribed.containsKey(m.id)) continue;
            if (!phone.isEmpty() && !phoneOrEmail.contains("@") && phone.equals(digits(m.profile.phoneNumber()))) return m.id;
            if (phoneOrEmail.trim().equalsIgnoreCase(m.profile.email())) return m.id;
        }
        return null;
    }

    public synchronized void setPassword(long memberId, String password) { member(memberId); passwords.put(memberId, password); }

    public synchronized boolean checkPassword(long memberId, String password) {
        String p = passwords.get(memberId);
        return p != null && p.equals(password);
    }

    /** Makes a random six-digit code for the purpose and number, prints it (the SMS) and returns it. */
    public synchronized String sendCode(long memberId, String purpose, String phone) {
        String code = randomDigits(6);
        oneTimeCodes.put(purpose + "|" + digits(phone), new OneTimeCode(memberId, code, System.currentTimeMillis() + CODE_MILLIS));
        announce("SMS to " + digits(phone) + " (" + purpose + "): code " + code);
        return code;
    }

    /** The last code sent for the purpose to the number, or null (for tests, as a person reads the SMS). */
    public synchronized String lastCode(String purpose, String phone) {
        OneTimeCode c = oneTimeCodes.get(purpose + "|" + digits(phone));
        return c == null ? null : c.code();
    }

    /** Uses up the code when it is the one sent for the purpose to the number and not expired; else false. */
    public synchronized boolean useCode(String purpose, String phone, String code) {
        String key = purpose + "|" + digits(phone);
        OneTimeCode c = oneTimeCodes.get(key);
        if (c == null || c.expiresAt() < System.currentTimeMillis() || !c.code().equals(code == null ? "" : code.trim())) return false;
        oneTimeCodes.remove(key);
        return true;
    }

    public synchronized void markResetVerified(String phone) { verifiedResets.add(digits(phone)); }

    /** Whether the number's reset code was verified; the mark is used up. */
    public synchronized boolean takeResetVerified(String phone) { return verifiedResets.remove(digits(phone)); }

    /** Whether the birth date (any separators) is the member's. */
    public synchronized boolean birthDateMatches(long memberId, String date) {
        return !digits(date).isEmpty() && digits(date).equals(digits(member(memberId).profile.dateBirth()));
    }

    /** Whether the uno (card id or card number) is one of the member's cards. */
    public synchronized boolean ownsCard(long memberId, String uno) {
        for (Card c : member(memberId).cards) {
            if (c.uno.equals(uno) || (!digits(uno).isEmpty() && digits(c.number).equals(digits(uno)))) return true;
        }
        return false;
    }

    /** Starts a phone number change for the member; returns its update_phone_code. */
    public synchronized String startPhoneChange(long memberId) {
        String code = java.util.UUID.randomUUID().toString();
        phoneChanges.put(code, new PhoneChange(memberId, System.currentTimeMillis() + CODE_MILLIS));
        return code;
    }

    /** The member of a running phone change, or null when the update code is unknown or expired. */
    public synchronized Long phoneChangeMember(String updateCode) {
        PhoneChange c = updateCode == null ? null : phoneChanges.get(updateCode);
        return c == null || c.expiresAt < System.currentTimeMillis() ? null : c.memberId;
    }

    public synchronized void setPhoneChangeNumber(String updateCode, String newPhone) { phoneChanges.get(updateCode).newPhone = digits(newPhone); }

    public synchronized String phoneChangeNumber(String updateCode) { return phoneChanges.get(updateCode).newPhone; }

    public synchronized void markPhoneChangeVerified(String updateCode) { phoneChanges.get(updateCode).codeVerified = true; }

    public synchronized boolean phoneChangeVerified(String updateCode) { return phoneChanges.get(updateCode).codeVerified; }

    /** Ends the change: the member's phone number becomes the new one. */
    public synchronized void finishPhoneChange(String updateCode) {
        PhoneChange c = phoneChanges.remove(updateCode);
        Member m = member(c.memberId);
        Profile p = m.profile;
        m.profile = new Profile(c.newPhone, p.email(), p.firstName(), p.lastName(), p.firstNameKana(), p.lastNameKana(),
                p.firstNameRomanji(), p.lastNameRomanji(), p.dateBirth(), p.gender(), p.postCode(), p.province(), p.city(),
                p.street(), p.homeAddress(), p.receiveTransactionNotification(), p.receivePortalNotification());
    }

    // ---- card settings and renewal (uno/suspend, uno/display-status, update-card/*) ----

    /** Locks (LOCKED) or unlocks (UNLOCKED) the member's default card; null when the member has no card. */
    public synchronized CardView setDepositStatus(long memberId, int status) {
        Card c = member(memberId).defaultCard();
        if (c == null) return null;
        c.depositStatus = status;
        return view(c, true);
    }

    /** Shows (1) or hides (2) the default card's number on the card face; null when the member has no card. */
    public synchronized CardView setDisplayStatus(long memberId, int status) {
        Card c = member(memberId).defaultCard();
        if (c == null) return null;
        c.displayStatus = status;
        return view(c, true);
    }

    /** Money charged onto a card over its life (the lines with money in), which its card type's limit caps. */
    public synchronized long chargedAmount(long memberId, String uno) {
        Card c = member(memberId).card(uno);
        long sum = 0;
        if (c != null) for (Transaction t : c.transactions) if (t.amount() > 0) sum += t.amount();
        return sum;
    }

    /**
     * Renews the member's default card: a new card of the same type and design (new number, CVV and
     * expiry, nothing charged yet) takes its balance and becomes the default; the old one ends.
     * Returns {old, new}.
     */
    public synchronized CardView[] renewDefaultCard(long memberId) {
        Member m = member(memberId);
        Card old = m.defaultCard();
        CardView before = view(old, true);
        String uno = addCard(memberId, old.cardType, old.designCode);
        Card renewed = m.card(uno);
        renewed.balance = old.balance;
        renewed.displayStatus = old.displayStatus;
        m.cards.remove(old);
        m.defaultUno = uno;
        return new CardView[] {before, view(renewed, true)};
    }

    // Sign-up: a member's profile replaced (the registration's birth date and gender).
    public synchronized void setProfile(long memberId, Profile profile) { member(memberId).profile = profile; }
    /** The id of the member registered with this phone number, or null. */
    public synchronized Long memberByPhone(String phoneNumber) {
        for (Member m : members.values()) if (phoneNumber.equals(m.profile.phoneNumber())) return m.id;
        return null;
    }
    /** The SMS codes sent (the last one to each phone number), as the person at that phone reads them. */
    private final Map<String, String> smsSent = new HashMap<>();
    public synchronized void smsSent(String phoneNumber, String code) { smsSent.put(phoneNumber, code); }
    public synchronized String lastSms(String phoneNumber) { return smsSent.get(phoneNumber); }
    /** Cards sold in shops and not yet linked to a member: uno -> card. */
    private final Map<String, Card> cardsSold = new HashMap<>();
    /** Sells a card; its uno and CVV are printed, as on the card the person holds. */
    public synchronized String sellCard(String cardType, String designCode) {
        String uno;
        do uno = randomDigits(12); while (findCardOwner(uno) != null || cardsSold.containsKey(uno));
        YearMonth expiry = YearMonth.now(TOKYO).plusYears(5);
        Card c = new Card(uno, cardType, designCode, "4" + randomDigits(15), randomDigits(3),
                String.format("%02d", expiry.getMonthValue()), String.valueOf(expiry.getYear()), "", now());
        cardsSold.put(uno, c);
        announce("card sold: uno " + uno + ", CVV " + c.cvv);
        return uno;
    }
    /** A sold card not linked yet, or null. */
    public synchronized CardView soldCard(String uno) { Card c = cardsSold.get(uno); return c == null ? null : view(c, false); }
    /** Links a sold card to a member (the default when it has none); false when no such card is unlinked. */
    public synchronized boolean linkCard(long memberId, String uno) {
        Card c = cardsSold.remove(uno);
        if (c == null) return false;
        Member m = member(memberId);
        m.cards.add(c);
        if (m.defaultUno == null) m.defaultUno = uno;
        return true;
    }

    // ---- account settings: profile changes, passwords, one-time codes of a logged-in member ----

    /** The password of members who never set one: the seeded member's (letters and digits, as the app's rule asks). */
    public static final String DEFAULT_PASSWORD = SEED_PASSWORD;

    // "<member id>:<purpose>" -> the one-time code sent for it, and the purposes whose code was verified.
    private final Map<String, String> accountCodes = new HashMap<>();
    private final Set<String> verifiedCodes = new HashSet<>();

    /** Whether the member may edit the profile (allow_update_profile; false while a card application checks it). */
    public synchronized void setAllowUpdateProfile(long memberId, boolean allow) { member(memberId).allowUpdateProfile = allow; }

    public synchronized String password(long memberId) {
        member(memberId);
        return passwords.getOrDefault(memberId, DEFAULT_PASSWORD);
    }

    /** A new random 6-digit code for a member's purpose ("email", "phone"); replaces an earlier one. */
    public synchronized String newAccountCode(long memberId, String purpose) {
        String code = randomDigits(6);
        accountCodes.put(memberId + ":" + purpose, code);
        verifiedCodes.remove(memberId + ":" + purpose);
        return code;
    }

    /** The code last sent for a member's purpose and not yet used (what the person reads in the SMS or e-mail), or null. */
    public synchronized String sentAccountCode(long memberId, String purpose) { return accountCodes.get(memberId + ":" + purpose); }

    /** The member a purpose's code was sent for, or null: for checks the app sends without a session token. */
    public synchronized Long memberWithAccountCode(String purpose, String code) {
        for (Map.Entry<String, String> e : accountCodes.entrySet()) {
            if (e.getKey().endsWith(":" + purpose) && e.getValue().equals(code)) return Long.parseLong(e.getKey().substring(0, e.getKey().indexOf(':')));
        }
        return null;
    }

    /** Checks a code; a match is used up and marks the purpose verified. */
    public synchronized boolean verifyAccountCode(long memberId, String purpose, String code) {
        String key = memberId + ":" + purpose;
        if (code == null || !code.equals(accountCodes.get(key))) return false;
        accountCodes.remove(key);
        verifiedCodes.add(key);
        return true;
    }

    /** Whether the purpose's code was verified since the last change; the change uses the verification up. */
    public synchronized boolean useVerification(long memberId, String purpose) {
        return verifiedCodes.remove(memberId + ":" + purpose);
    }

    // ---- card issuance, delivery and activation (CardsRoutes) ----

    /**
     * A card application (the app's UltraCardModel, issue_card): its to-do steps' answers and flags
     * (check_list: 1 done, 2 to do), the registration number sent to the member, and once published the
     * card being made (uno, number, CVV), which joins the member's cards on activation. unoStatus is the
     * pending-issuance uno_status: "" while the to-dos are open, then CardStatus 2 requesting, 3 delivery,
     * 4 delivered; status is issue_card.status ("9" while the to-dos are open).
     */
    public static final class Issuance {
        public final int id;
        public final long memberId;
        public final String cardType, designCode, createdAt;
        public String status = "9", unoStatus = "";
        public String email, dateBirth, postCode, province, city, street, homeAddress;
        public String firstName, lastName, firstNameKana, lastNameKana;
        public int gender, documentType;
        /** The sides of the identity document received: 1, or 2 for a two-sided one (front and back). */
        public int documentSides;
        public String registerNumber, emailCode;
        public final Map<String, Integer> checks = new LinkedHashMap<>();
        public String uno, number, cvv, expiryMonth, expiryYear;

        Issuance(int id, long memberId, String cardType, String designCode, Profile p) {
            this.id = id; this.memberId = memberId; this.cardType = cardType; this.designCode = designCode;
            this.createdAt = now();
            firstName = p.firstName(); lastName = p.lastName(); firstNameKana = p.firstNameKana();
            lastNameKana = p.lastNameKana(); gender = p.gender();
            for (String k : List.of("balance", "identification", "address", "mail", "birthday", "activated_code", "notes")) checks.put(k, 2);
            checks.put("balance", 1);
        }
    }

    private final Map<Integer, Issuance> issuances = new LinkedHashMap<>();
    private int nextIssuanceId = 1;

    /** Opens a card application for a member and makes it the member's pending issuance. */
    public synchronized Issuance newIssuance(long memberId, String cardType, String designCode) {
        Issuance i = new Issuance(nextIssuanceId++, memberId, cardType, designCode, member(memberId).profile);
        issuances.put(i.id, i);
        return i;
    }

    /** The member's application of an id, or null. */
    public synchronized Issuance issuance(long memberId, int id) {
        Issuance i = issuances.get(id);
        return i != null && i.memberId == memberId ? i : null;
    }

    /** The member's latest application not yet activated, or null. */
    public synchronized Issuance openIssuance(long memberId) {
        Issuance found = null;
        for (Issuance i : issuances.values()) if (i.memberId == memberId && !"5".equals(i.unoStatus)) found = i;
        return found;
    }

    /** Moves a published application on: 2 requesting, 3 in delivery, 4 delivered (what the card maker reports). */
    public synchronized void setDeliveryStatus(long memberId, int unoStatus) {
        Issuance i = openIssuance(memberId);
        if (i == null || i.uno == null) throw new IllegalStateException("no published card application");
        i.unoStatus = String.valueOf(unoStatus);
        syncIssuance(i);
    }

    /** The delivered card of an application joins the member's cards (as the default); the application ends. */
    public synchronized void activateIssued(Issuance i) {
        Member m = member(i.memberId);
        String holder = (m.profile.firstNameRomanji() + " " + m.profile.lastNameRomanji()).toUpperCase();
        m.cards.add(new Card(i.uno, i.cardType, i.designCode, i.number, i.cvv, i.expiryMonth, i.expiryYear, holder, now()));
        m.defaultUno = i.uno;
        i.unoStatus = "5";
        syncIssuance(i);
    }

    /** The application as the app's UltraCardModel (issue_card). */
    public synchronized Map<String, Object> issueCard(Issuance i) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", i.id);
        o.put("uno", i.uno);
        o.put("card_type", i.cardType);
        o.put("design_code", i.designCode);
        CardDesign d = cardDesigns.get(i.designCode);
        o.put("design_code_name", d == null ? null : d.name());
        o.put("design_code_title", d == null ? null : d.title());
        o.put("design_code_content", d == null ? null : d.content());
        o.put("email", i.email);
        o.put("date_birth", i.dateBirth);
        o.put("post_code", i.postCode);
        o.put("province", i.province);
        o.put("city", i.city);
        o.put("street", i.street);
        o.put("home_address", i.homeAddress);
        o.put("first_name", i.firstName);
        o.put("last_name", i.lastName);
        o.put("first_name_kana", i.firstNameKana);
        o.put("last_name_kana", i.lastNameKana);
        o.put("gender", i.gender);
        o.put("document_type", i.documentType == 0 ? null : i.documentType);
        Map<String, Object> checks = new LinkedHashMap<>(i.checks);
        checks.put("show_check_balance", 1);
        o.put("check_list", checks);
        o.put("status", i.status);
        o.put("register_nums", null);
        o.put("created_at", i.createdAt);
        o.put("updated_at", now());
        return o;
    }

    /** Makes the member's pending issuance (card-issuance/pending-issuance) follow the application. */
    public synchronized void syncIssuance(Issuance i) {
        member(i.memberId).pendingIssuance = "5".equals(i.unoStatus) ? null : new PendingIssuance(i.unoStatus, issueCard(i));
    }

    // Unsubscribing: members who left, with the reason they gave (may be null).
    private final Map<Long, String> unsubscribed = new HashMap<>();

    /** Ends a membership: its tokens stop working and it is no longer found by phone or e-mail. */
    public synchronized void unsubscribe(long memberId, String reason) {
        member(memberId);
        unsubscribed.put(memberId, reason);
        tokens.values().removeIf(id -> id == memberId);
    }

    // ---------------------------------------------------------------- credit-card charge (CreditCardRoutes)

    /** The card-data key each member's app last sent (uno/info "key"), with which it encrypts a new credit card. */
    private final Map<Long, byte[]> cardDataKeys = new HashMap<>();

    public synchronized void rememberCardDataKey(long memberId, byte[] key) { cardDataKeys.put(memberId, key); }

    public synchronized byte[] cardDataKey(long memberId) { return cardDataKeys.get(memberId); }

    // ---- events while the app runs: push settings ----

    /** The member's transaction push switch (receive_transaction_notification: 1 on, 2 off), as the app's setting sends it. */
    public synchronized void setTransactionNotification(long memberId, boolean on) {
        Profile p = member(memberId).profile;
        member(memberId).profile = new Profile(p.phoneNumber(), p.email(), p.firstName(), p.lastName(), p.firstNameKana(),
                p.lastNameKana(), p.firstNameRomanji(), p.lastNameRomanji(), p.dateBirth(), p.gender(), p.postCode(), p.province(),
                p.city(), p.street(), p.homeAddress(), on ? 1 : 2, p.receivePortalNotification());
    }
}
