// Stand-in for the app's backend server, which can't be had: everything the replacement server knows, kept in memory.
package server;

import java.security.SecureRandom;
import java.time.LocalDate;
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
}
