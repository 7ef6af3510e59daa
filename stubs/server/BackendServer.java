// Stand-in for the app's backend server, which can't be had: a small working replacement over HTTP with JSON (Gson), state in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.DateTimeException;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's backend, replaced: every endpoint lives under /api/ and answers the app's ApiResponse
 * envelope {"status_code","success","data","total","last_page","current_page"}. Errors add the
 * top-level "message" and "error" object that app.error.ErrorResponse reads from error bodies. The
 * help pages the settings rows open in the web view are plain HTML under /pages/.
 */
public final class BackendServer {

    /** Ends a request with an error answer; fieldErrors become "error": {field: [message]}. */
    public static final class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;
        final Map<String, String> fieldErrors = new LinkedHashMap<>();

        public ApiException(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        String title, content;

        /** The dialog the app shows for this error ("error": {"title", "content"}). */
        public ApiException dialog(String title, String content) {
            this.title = title;
            this.content = content;
            return this;
        }

        public ApiException field(String field, String message) {
            fieldErrors.put(field, message);
            return this;
        }
    }

    /** One request: path parameters, query, headers and the body (JSON or form fields) as a JsonObject. */
    public static final class Request {
        final HttpExchange exchange;
        final Map<String, String> pathParams = new HashMap<>();
        final Map<String, String> query;
        final JsonObject body;

        Request(HttpExchange exchange, Map<String, String> query, JsonObject body) {
            this.exchange = exchange;
            this.query = query;
            this.body = body;
        }

        public String path(String name) { return pathParams.get(name); }

        public String query(String name) { return query.get(name); }

        public String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

        /** A body field as a string, or null when absent or JSON null. */
        public String field(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** A body field that must be present and not blank; otherwise a 422 naming the field. */
        public String required(String name) {
            String v = field(name);
            if (v == null || v.isBlank()) {
                throw new ApiException(422, "validation_error", "The " + name + " field is required.")
                        .field(name, "The " + name + " field is required.");
            }
            return v;
        }
    }

    interface Handler { JsonElement handle(Request request); }

    private record Route(String method, String[] segments, Handler handler) {}

    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final State state = new State();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService executor;

    private BackendServer(int port) throws IOException {
        route("GET", "ping", this::ping);
        route("GET", "app-configs", this::appConfigs);
        route("GET", "deposit/maintenance-status", this::chargeStatus);
        route("GET", "terms/latest", this::latestTerms);
        route("POST", "terms/{version}/accept", this::acceptTerms);
        route("POST", "membership/logout", this::logout);
        route("GET", "profile/info", this::profileInfo);
        route("GET", "issue-or-activate", this::issueOrActivate);
        route("POST", "app-evaluations", this::evaluate);
        route("GET", "uno/info", this::unoInfo);
        route("GET", "uno/balance", this::balance);
        route("GET", "uno/statement", this::statement);
        route("GET", "unos", this::unos);
        route("POST", "unos/{uno}/set-default", this::setDefaultUno);
        route("GET", "card-issuance/pending-issuance", this::pendingIssuance);
        route("GET", "card-design", this::cardDesign);
        route("GET", "transactions/pending-deposit", this::pendingDeposit);
        // The fixed paths come before notifications/{notificationId}: the first matching route wins.
        route("GET", "notifications/app", req -> notices(req, "app"));
        route("GET", "notifications/push", req -> notices(req, "push"));
        route("GET", "notifications/app/unread-count", this::unreadCount);
        route("PUT", "notifications/app/{notification}/read", this::readNotice);
        route("GET", "notifications/{notificationId}", this::notice);
        route("GET", "campaigns", this::campaigns);
        // Each further area registers its routes from its own file (XxxRoutes.register(this)), one line each.
        ChargeRoutes.register(this);
        PayLaterRoutes.register(this);
        SignInRoutes.register(this);
        CardSettingRoutes.register(this);
        RegisterRoutes.register(this);
        LinkCardRoutes.register(this);
        AccountRoutes.register(this);
        CardsRoutes.register(this);
        UnsubscribeRoutes.register(this);
        CreditCardRoutes.register(this);

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.createContext("/pages/", this::page);
        http.createContext("/3ds/", ex -> CreditCardRoutes.page(this, ex));
    }

    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("server: cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/api/"; }

    public State state() { return state; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        BackendServer server = start(port);
        System.out.println("server: listening on " + server.baseUrl());
        System.out.flush();
        // The HTTP dispatcher thread is not a daemon, so the process keeps running.
    }

    // ---------------------------------------------------------------- endpoints

    private JsonElement ping(Request req) {
        JsonObject data = new JsonObject();
        data.addProperty("status", "ok");
        data.addProperty("maintenance", false); // in maintenance, serve() has answered 503 already
        data.addProperty("server_time", serverTime());
        return data;
    }

    /** ConstantConfigModel. */
    private JsonElement appConfigs(Request req) {
        JsonObject data = new JsonObject();
        data.addProperty("campaign_cp01_enabled", state.campaignCp01Enabled());
        data.addProperty("server_time", serverTime());
        data.addProperty("issued_id", state.issuedIdFor(req.header("Ultra-Issued-Id")));
        data.add("displayed_designs", gson.toJsonTree(state.displayedDesigns()));
        data.addProperty("gmo_charge_fee_applied_ceiling", state.gmoChargeFeeAppliedCeiling());
        data.addProperty("fee_gmo_charge", state.feeGmoCharge());
        Map<String, Object> campaign = state.inCampaignInfos();
        data.add("in_campaign_infos", campaign == null ? JsonNull.INSTANCE : gson.toJsonTree(campaign));
        return data;
    }

    /** ChargeStatusModel: each channel 2 (available) or 1 (maintenance), and "messages_maintenance" per channel. */
    private JsonElement chargeStatus(Request req) {
        JsonObject data = new JsonObject();
        JsonObject messages = new JsonObject();
        for (String channel : State.CHARGE_CHANNELS) {
            boolean available = state.isChargeAvailable(channel);
            data.addProperty(channel, available ? State.CHARGE_AVAILABLE : State.CHARGE_MAINTENANCE);
            messages.addProperty(channel, state.chargeMaintenanceMessage(channel));
        }
        data.add("messages_maintenance", messages);
        return data;
    }

    /** TermAndServiceResponseModel for the current terms of the type, accepted or not by the device. */
    private JsonElement latestTerms(Request req) {
        String type = orEmpty(req.query("type"));
        State.Terms terms = currentTermsOrFail(type);
        return termsJson(terms, state.hasAccepted(type, terms.version(), req.query("device_id")));
    }

    /** Body (see TermAndServiceRepositoryImpl): type, device_type, device_id, ultra_version. */
    private JsonElement acceptTerms(Request req) {
        String version = req.path("version");
        String type = orEmpty(req.field("type"));
        String deviceId = req.required("device_id");
        State.Terms terms = currentTermsOrFail(type);
        if (!terms.version().equals(version)) {
            String msg = "Terms version " + version + " is not the current version (" + terms.version() + ").";
            throw new ApiException(400, "terms_version_mismatch", msg).field("version", msg);
        }
        state.accept(type, version, deviceId);
        return termsJson(terms, true);
    }

    private State.Terms currentTermsOrFail(String type) {
        State.Terms terms = state.currentTerms(type);
        if (terms == null) {
            throw new ApiException(404, "terms_not_found", "No terms of type '" + type + "'.");
        }
        return terms;
    }

    private static JsonObject termsJson(State.Terms terms, boolean accepted) {
        JsonObject data = new JsonObject();
        data.addProperty("is_accepted", accepted);
        data.addProperty("version", terms.version());
        data.addProperty("title", terms.title());
        data.addProperty("content", terms.content());
        data.addProperty("start_date", terms.startDate());
        data.addProperty("type", terms.type());
        return data;
    }

    // ---------------------------------------------------------------- member endpoints

    /** Body (AuthRepositoryImpl.registerDeviceToken): device_token, device_type. The token stops working. */
    private JsonElement logout(Request req) {
        member(req);
        state.logout(bearer(req), req.field("device_token"));
        return new JsonObject();
    }

    /** UserModel. */
    private JsonElement profileInfo(Request req) {
        long id = member(req);
        State.Profile p = state.profile(id);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("email", p.email());
        data.addProperty("phone_number", p.phoneNumber());
        data.addProperty("first_name", p.firstName());
        data.addProperty("last_name", p.lastName());
        data.addProperty("full_name", p.lastName() + " " + p.firstName());
        data.addProperty("first_name_kana", p.firstNameKana());
        data.addProperty("last_name_kana", p.lastNameKana());
        data.addProperty("full_name_kana", p.lastNameKana() + " " + p.firstNameKana());
        data.addProperty("date_birth", p.dateBirth());
        data.addProperty("gender", p.gender());
        data.addProperty("gender_disp", switch (p.gender()) { case 1 -> "男性"; case 2 -> "女性"; default -> "その他"; });
        data.addProperty("receive_transaction_notification", p.receiveTransactionNotification());
        data.addProperty("receive_portal_notification", p.receivePortalNotification());
        data.addProperty("username", p.phoneNumber());
        data.addProperty("post_code", p.postCode());
        data.addProperty("province", p.province());
        data.addProperty("city", p.city());
        data.addProperty("street", p.street());
        data.addProperty("home_address", p.homeAddress());
        data.add("member_verify_status", JsonNull.INSTANCE);
        data.add("activated_code", JsonNull.INSTANCE);
        data.add("link_guide", JsonNull.INSTANCE);
        data.add("term", JsonNull.INSTANCE);
        data.addProperty("created_at", state.memberCreatedAt(id));
        data.addProperty("updated_at", state.memberCreatedAt(id));
        data.addProperty("allow_update_profile", state.allowUpdateProfile(id));
        data.add("important_notifications", importantNotices(id));
        return data;
    }

    /**
     * ImportantNotification list: the member's unread important notices, which the app shows as home pop-ups
     * and marks read (PUT notifications/app/{id}/read) when closed. type 1 = an app notice (notifications/app).
     */
    private JsonArray importantNotices(long memberId) {
        JsonArray list = new JsonArray();
        for (State.Notice n : state.unreadImportantNotices(memberId)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", n.id());
            o.addProperty("title", n.title());
            o.addProperty("content", n.content());
            o.addProperty("important_flag", "1");
            o.addProperty("is_to_all", n.memberId() == null ? "1" : "0");
            o.addProperty("read", false);
            o.addProperty("started_at", n.startedAt());
            o.addProperty("type", 1);
            list.add(o);
        }
        return list;
    }

    /** IssueOrActivateResponseModel: can_issue 1 = a new card may be ordered; otherwise title/content say why not. */
    private JsonElement issueOrActivate(Request req) {
        long id = member(req);
        JsonObject data = new JsonObject();
        if (state.pendingIssuance(id) != null) {
            data.addProperty("can_issue", 0);
            data.addProperty("title", "カードを発行中です");
            data.addProperty("content", "発行手続き中のカードがあるため、新しいカードは申し込めません。");
        } else if (state.cards(id).size() >= State.MAX_CARDS) {
            data.addProperty("can_issue", 0);
            data.addProperty("title", "カードの上限に達しています");
            data.addProperty("content", "お持ちいただけるカードは" + State.MAX_CARDS + "枚までです。");
        } else {
            data.addProperty("can_issue", 1);
            data.add("title", JsonNull.INSTANCE);
            data.add("content", JsonNull.INSTANCE);
        }
        return data;
    }

    /** Body EvaluationRequestModel: type = the seq id answered, value = ReviewAction code 1..5, message = feedback. */
    private JsonElement evaluate(Request req) {
        long id = member(req);
        int seq = intField(req, "type");
        int value = intField(req, "value");
        if (value < 1 || value > 5) throw invalid("value", "The value must be between 1 and 5.");
        if (!state.answerEvaluation(id, seq, value, req.field("message"))) throw invalid("type", "The selected type is invalid.");
        return null;
    }

    /**
     * InformationActiveUnoResponseModel of the default card. "key" is the app's AES session key
     * (AppSettings.keyAndSalt: first = the key bytes, second = this string = their Base64); card_info.encrypted
     * carries number+CVV+MM+YYYY encrypted with it. ignores=evaluation leaves the review prompt out.
     */
    private JsonElement unoInfo(Request req) {
        long id = member(req);
        byte[] key = aesKey(req);
        state.rememberCardDataKey(id, key);
        State.CardView card = defaultCardOrFail(id);
        JsonObject data = new JsonObject();
        data.add("balance", balanceJson(card));
        data.add("card_info", securityInfo(card, key));
        data.add("account_info", accountInfo(id));
        data.add("uno", unoJson(card));
        data.add("activated_code", JsonNull.INSTANCE);
        data.addProperty("display_status", card.displayStatus());
        data.addProperty("allowed_condo_deposit", state.allowedCondoDeposit());
        data.addProperty("app_charge_buttons", state.appChargeButtons());
        data.add("need_to_upgrade", CardSettingRoutes.nearChargeLimit(state, id, card) ? CardSettingRoutes.limitWarning() : upgradeJson(card));
        data.add("displayed_design_id", JsonNull.INSTANCE);
        JsonObject mirai = new JsonObject();
        mirai.addProperty("is_ko_user", false);
        data.add("mirai", mirai);
        boolean ignoreEvaluation = Arrays.asList(orEmpty(req.query("ignores")).split(",")).contains("evaluation");
        data.add("evaluation", ignoreEvaluation ? JsonNull.INSTANCE : evaluationJson(id));
        return data;
    }

    /** BalanceResponseModel of the default card. */
    private JsonElement balance(Request req) {
        return balanceJson(defaultCardOrFail(member(req)));
    }

    /** HistoryTransactionResponseModel: the default card's lines dated in tran_month (yyyyMM). */
    private JsonElement statement(Request req) {
        long id = member(req);
        String tranMonth = orEmpty(req.query("tran_month"));
        YearMonth month;
        try {
            if (!tranMonth.matches("\\d{6}")) throw new DateTimeException(tranMonth);
            month = YearMonth.of(Integer.parseInt(tranMonth.substring(0, 4)), Integer.parseInt(tranMonth.substring(4)));
        } catch (DateTimeException e) {
            throw invalid("tran_month", "The tran month must be a month in the format yyyyMM.");
        }
        State.CardView card = defaultCardOrFail(id);
        JsonArray list = new JsonArray();
        long charged = 0, withdrawn = 0;
        for (State.Transaction t : state.statement(id, card.uno(), month)) {
            if (t.amount() >= 0) charged += t.amount(); else withdrawn -= t.amount();
            String amount = String.valueOf(Math.abs(t.amount()));
            JsonObject o = new JsonObject();
            o.addProperty("tran_date", t.date().toString());
            o.addProperty("tran_desc", t.description());
            o.addProperty("tran_dcy", "JPY");
            o.addProperty("tran_amt", amount);
            o.addProperty("tran_fee", "0");
            o.addProperty("atm_fee", "0");
            o.addProperty("xchg_fee", "0");
            o.addProperty("chbill_ccy", "JPY");
            o.addProperty("tran_amt_chbill_ccy", amount);
            o.addProperty("tran_cee_chbill_ccy", "0");
            o.addProperty("xchg_rate", "1");
            o.addProperty("auth_no", t.authNo());
            o.addProperty("settle_status", t.settled() ? "1" : "0");
            o.addProperty("remarks", "");
            o.addProperty("activity_type", t.activityType());
            o.addProperty("transaction_type", t.transactionType());
            o.addProperty("icon", t.icon());
            o.addProperty("sign", t.amount() >= 0 ? "+" : "-");
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("tran_month", tranMonth);
        data.addProperty("agr_num", state.agreementNumber(id));
        data.addProperty("crd_num_last_4digits", card.number().substring(card.number().length() - 4));
        data.add("tran_list", list);
        data.addProperty("amount_charge", charged);
        data.addProperty("amount_with_draw", withdrawn);
        return data;
    }

    /** ListInformationActiveUnosResponseModel: all the member's cards, default first, each with its encrypted secrets. */
    private JsonElement unos(Request req) {
        long id = member(req);
        byte[] key = aesKey(req);
        State.Profile p = state.profile(id);
        JsonArray list = new JsonArray();
        for (State.CardView c : state.cards(id)) {
            JsonObject o = new JsonObject();
            State.CardType type = state.cardType(c.cardType());
            State.CardDesign design = state.cardDesign(c.designCode(), c.cardType());
            o.addProperty("uno", c.uno());
            o.addProperty("card_type", c.cardType());
            JsonObject typeInfo = new JsonObject();
            typeInfo.addProperty("id", type.cardType());
            typeInfo.addProperty("card_type", type.cardType());
            typeInfo.addProperty("name", type.name());
            typeInfo.add("created_at", JsonNull.INSTANCE);
            typeInfo.add("updated_at", JsonNull.INSTANCE);
            typeInfo.add("deleted_at", JsonNull.INSTANCE);
            typeInfo.addProperty("fee", type.fee());
            typeInfo.addProperty("title", type.title());
            typeInfo.addProperty("content", type.content());
            typeInfo.add("image", JsonNull.INSTANCE);
            o.add("card_type_info", typeInfo);
            o.addProperty("design_code", c.designCode());
            o.add("card_design_info", design == null ? JsonNull.INSTANCE : designJson(design));
            o.addProperty("identification_code", design == null ? null : design.identificationCode());
            o.addProperty("expiry_date", c.expiryMonth() + "/" + c.expiryYear().substring(2));
            o.addProperty("post_code", p.postCode());
            o.addProperty("province", p.province());
            o.addProperty("city", p.city());
            o.addProperty("street", p.street());
            o.addProperty("home_address", p.homeAddress());
            o.addProperty("first_name", p.firstName());
            o.addProperty("last_name", p.lastName());
            o.addProperty("full_name", p.lastName() + " " + p.firstName());
            o.add("security_info", securityInfo(c, key));
            o.addProperty("amount", c.balance());
            o.addProperty("status", c.depositStatus());
            o.addProperty("is_default", c.isDefault() ? 1 : 0);
            o.addProperty("created_at", c.createdAt());
            o.addProperty("updated_at", c.createdAt());
            list.add(o);
        }
        return page(req, "unos", list, 1, Math.max(list.size(), 1));
    }

    /** Makes one of the member's cards the default; an unknown uno is a 404. */
    private JsonElement setDefaultUno(Request req) {
        long id = member(req);
        String uno = req.path("uno");
        if (!state.setDefaultCard(id, uno)) {
            throw new ApiException(404, "uno_not_found", "The card " + uno + " was not found.").field("uno", "The card was not found.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("uno", uno);
        data.addProperty("is_default", 1);
        return data;
    }

    /** PendingIssuanceResponseModel: the card being issued, or both fields null. */
    private JsonElement pendingIssuance(Request req) {
        State.PendingIssuance p = state.pendingIssuance(member(req));
        JsonObject data = new JsonObject();
        data.addProperty("uno_status", p == null ? null : p.unoStatus());
        data.add("issue_card", p == null || p.issueCard() == null ? JsonNull.INSTANCE : gson.toJsonTree(p.issueCard()));
        return data;
    }

    /** CardDesignInformationModel of design_code for card_type. */
    private JsonElement cardDesign(Request req) {
        member(req);
        String designCode = req.query("design_code");
        String cardType = req.query("card_type");
        if (designCode == null || designCode.isBlank()) throw invalid("design_code", "The design code field is required.");
        if (cardType == null || cardType.isBlank()) throw invalid("card_type", "The card type field is required.");
        State.CardDesign design = state.cardDesign(designCode, cardType);
        if (design == null) {
            throw new ApiException(404, "design_not_found", "Not found resource").field("design_code", "Not found resource");
        }
        return designJson(design);
    }

    /** TransactionPendingDepositModel: deposits awaiting payment (gmo) and the pay-later one (mirai). */
    private JsonElement pendingDeposit(Request req) {
        long id = member(req);
        JsonObject data = new JsonObject();
        data.add("gmo", gson.toJsonTree(state.pendingGmoDeposits(id)));
        Map<String, Object> mirai = state.pendingMiraiDeposit(id);
        data.add("mirai", mirai == null ? JsonNull.INSTANCE : gson.toJsonTree(mirai));
        return data;
    }

    // ---------------------------------------------------------------- notices

    private static final int NOTICES_PER_PAGE = 20;

    /** NotificationResponseModel: one page (query "page", from 1) of the member's notices of a kind, newest first. */
    private JsonElement notices(Request req, String kind) {
        long id = member(req);
        int page;
        try {
            page = req.query("page") == null ? 1 : Integer.parseInt(req.query("page"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1) throw invalid("page", "The page must be a number from 1.");
        List<State.NoticeView> all = state.notices(id, kind);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * NOTICES_PER_PAGE; i < Math.min(all.size(), page * NOTICES_PER_PAGE); i++) {
            list.add(noticeJson(all.get(i)));
        }
        JsonObject data = page(req, "notifications/" + kind, list, page, NOTICES_PER_PAGE);
        int lastPage = Math.max(1, (all.size() + NOTICES_PER_PAGE - 1) / NOTICES_PER_PAGE);
        data.addProperty("total", all.size());
        data.addProperty("last_page", lastPage);
        data.addProperty("last_page_url", pageUrl(req, "notifications/" + kind, lastPage));
        data.addProperty("next_page_url", page < lastPage ? pageUrl(req, "notifications/" + kind, page + 1) : null);
        return data;
    }

    /** NotificationModel; an unknown id answers what NotificationDetailActivity treats as gone: 400 "Not found resource". */
    private JsonElement notice(Request req) {
        State.NoticeView v = state.notice(member(req), req.path("notificationId"));
        if (v == null) throw noticeNotFound();
        return noticeJson(v);
    }

    private JsonElement readNotice(Request req) {
        long id = member(req);
        String noticeId = req.path("notification");
        if (!state.markNoticeRead(id, noticeId)) throw noticeNotFound();
        return noticeJson(state.notice(id, noticeId));
    }

    /** TotalCountNotification: unread notices of the notices list. */
    private JsonElement unreadCount(Request req) {
        JsonObject data = new JsonObject();
        data.addProperty("total_unread", state.unreadNoticeCount(member(req)));
        return data;
    }

    /** CampaignModel of a scope (e.g. screen_notification_topbanner); no banners when none runs. */
    private JsonElement campaigns(Request req) {
        member(req);
        String scope = req.query("scope");
        if (scope == null || scope.isBlank()) throw invalid("scope", "The scope field is required.");
        State.Campaign c = state.campaign(scope);
        JsonObject data = new JsonObject();
        data.addProperty("scope", scope);
        data.addProperty("title", c == null ? null : c.title());
        data.addProperty("content", c == null ? null : c.content());
        data.add("banners", gson.toJsonTree(c == null ? List.of() : c.banners().stream().map(b -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cycle_num", b.cycleNum());
            m.put("action_url", b.actionUrl());
            m.put("image_url", b.imageUrl());
            return m;
        }).toList()));
        return data;
    }

    private static ApiException noticeNotFound() {
        return new ApiException(400, "notification_not_found", "Not found resource").field("notification", "Not found resource");
    }

    /** "read": "1" = read, "2" = unread (the app greys and marks read those with 2). */
    private static JsonObject noticeJson(State.NoticeView v) {
        State.Notice n = v.notice();
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id());
        o.addProperty("title", n.title());
        o.addProperty("content", n.content());
        o.addProperty("status", 1);
        o.addProperty("started_at", n.startedAt());
        o.addProperty("end_at", n.endAt());
        o.addProperty("created_at", n.createdAt());
        o.addProperty("updated_at", n.createdAt());
        o.addProperty("read", v.read() ? "1" : "2");
        o.add("attachments", n.attachments() == null ? JsonNull.INSTANCE : new Gson().toJsonTree(n.attachments()));
        return o;
    }

    // ---------------------------------------------------------------- member helpers

    /** The Bearer token of the request (AuthInterceptor sends "Authorization: Bearer <token>"), or null. */
    static String bearer(Request req) {
        String auth = req.header("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        String token = auth.substring(7).trim();
        return token.isEmpty() ? null : token;
    }

    /** The id of the logged-in member; 401 when the token is missing, unknown or logged out. */
    long member(Request req) {
        Long id = state.memberOf(bearer(req));
        if (id == null) throw new ApiException(401, "unauthenticated", "Unauthenticated.");
        return id;
    }

    private State.CardView defaultCardOrFail(long memberId) {
        State.CardView card = state.defaultCard(memberId);
        if (card == null) throw new ApiException(404, "uno_not_found", "The member has no card.");
        return card;
    }

    static ApiException invalid(String field, String message) {
        return new ApiException(422, "validation_error", message).field(field, message);
    }

    private static int intField(Request req, String name) {
        try {
            return Integer.parseInt(req.required(name).trim());
        } catch (NumberFormatException e) {
            throw invalid(name, "The " + name + " must be an integer.");
        }
    }

    /** The AES key of the "key" query: Base64 (standard or URL-safe) of 16, 24 or 32 bytes. */
    private static byte[] aesKey(Request req) {
        String key = orEmpty(req.query("key")).trim().replace(' ', '+');
        if (key.isEmpty()) throw invalid("key", "The key field is required.");
        byte[] bytes;
        try {
            bytes = key.indexOf('-') >= 0 || key.indexOf('_') >= 0
                    ? Base64.getUrlDecoder().decode(key) : Base64.getDecoder().decode(key);
        } catch (IllegalArgumentException e) {
            throw invalid("key", "The key must be Base64.");
        }
        if (bytes.length != 16 && bytes.length != 24 && bytes.length != 32) {
            throw invalid("key", "The key must be an AES key of 16, 24 or 32 bytes.");
        }
        return bytes;
    }

    /**
     * CardUnoInformationModel: "encrypted" = Base64 of AES/CBC/PKCS5Padding with the zero IV (CryptoConstants.IV)
     * over 16-digit number + 3-digit CVV + MM + YYYY, zero-filled to the block size (the app strips the zeros).
     */
    private static JsonObject securityInfo(State.CardView card, byte[] key) {
        byte[] plain = (card.number() + card.cvv() + card.expiryMonth() + card.expiryYear()).getBytes(StandardCharsets.UTF_8);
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
        o.addProperty("card_short_name", "****" + card.number().substring(card.number().length() - 4));
        o.addProperty("card_romanji_name", card.holderName());
        return o;
    }

    /** actual_amount = usable now; balance_amount adds payments not yet settled; charge_limit = room up to the type's maximum. */
    private JsonObject balanceJson(State.CardView card) {
        State.CardType type = state.cardType(card.cardType());
        JsonObject o = new JsonObject();
        o.addProperty("balance_amount", (double) (card.balance() + card.held()));
        o.addProperty("actual_amount", (double) card.balance());
        o.addProperty("charge_limit", (double) Math.max(0, type.maximumBalance() - card.balance() - card.held()));
        return o;
    }

    private JsonObject accountInfo(long memberId) {
        State.Profile p = state.profile(memberId);
        JsonObject o = new JsonObject();
        o.addProperty("name", p.lastName() + " " + p.firstName());
        o.addProperty("name_kanji", p.lastName() + " " + p.firstName());
        o.addProperty("name_romanji", (p.firstNameRomanji() + " " + p.lastNameRomanji()).toUpperCase());
        o.addProperty("post_code", p.postCode());
        o.add("address_kana_1", JsonNull.INSTANCE);
        o.add("address_kana_2", JsonNull.INSTANCE);
        o.addProperty("address_kanji_1", p.province() + p.city());
        o.addProperty("address_kanji_2", p.street() + p.homeAddress());
        o.addProperty("phone_number", p.phoneNumber());
        o.addProperty("email_address", p.email());
        return o;
    }

    /** UnoInformationModel. */
    private JsonObject unoJson(State.CardView card) {
        State.CardType type = state.cardType(card.cardType());
        State.CardDesign design = state.cardDesign(card.designCode(), card.cardType());
        JsonObject o = new JsonObject();
        o.addProperty("ultra_number", card.uno());
        o.addProperty("deposit_status", card.depositStatus());
        o.addProperty("deposit_status_disp", card.depositStatus() == State.LOCKED ? "利用停止中" : "利用可能");
        o.addProperty("card_type", card.cardType());
        JsonObject typeInfo = new JsonObject();
        typeInfo.addProperty("id", type.cardType());
        typeInfo.addProperty("card_type", type.cardType());
        typeInfo.addProperty("name", type.name());
        typeInfo.add("created_at", JsonNull.INSTANCE);
        typeInfo.add("updated_at", JsonNull.INSTANCE);
        typeInfo.addProperty("fee", String.valueOf(type.fee()));
        typeInfo.addProperty("title", type.title());
        typeInfo.addProperty("content", type.content());
        typeInfo.add("image", JsonNull.INSTANCE);
        typeInfo.add("card_designs", new JsonArray());
        typeInfo.addProperty("identification", State.CARD_REAL_PLUS.equals(type.cardType()) ? "必要" : "不要");
        typeInfo.addProperty("maximum_per_transaction", type.maximumPerTransaction());
        typeInfo.addProperty("maximum_balance", type.maximumBalance());
        o.add("card_type_info", typeInfo);
        o.addProperty("design_code", card.designCode());
        JsonObject designInfo = null;
        if (design != null) {
            designInfo = new JsonObject();
            designInfo.addProperty("design_code", design.designCode());
            designInfo.addProperty("name", design.name());
            designInfo.addProperty("title", design.title());
            designInfo.addProperty("content", design.content());
        }
        o.add("card_design_info", designInfo == null ? JsonNull.INSTANCE : designInfo);
        return o;
    }

    /** InforNeedRalmeVikModel: upgrade 1 once the card expires within two months. */
    private static JsonObject upgradeJson(State.CardView card) {
        YearMonth expiry = YearMonth.of(Integer.parseInt(card.expiryYear()), Integer.parseInt(card.expiryMonth()));
        boolean due = !YearMonth.now(ZoneId.of("Asia/Tokyo")).isBefore(expiry.minusMonths(2));
        JsonObject o = new JsonObject();
        o.addProperty("upgrade", due ? 1 : 0);
        o.addProperty("title", due ? "カードの有効期限が近づいています" : null);
        o.addProperty("content", due ? "有効期限が" + expiry.getYear() + "年" + expiry.getMonthValue() + "月で切れます。カードを更新してください。" : null);
        return o;
    }

    /** EvaluationModel: status 1 = ask for a review (some seq satisfied), 0 = stay silent. */
    private JsonObject evaluationJson(long memberId) {
        JsonArray seqs = new JsonArray();
        boolean any = false;
        for (State.EvaluationSeq s : state.evaluationSeqs(memberId)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s.id());
            o.addProperty("is_satisfied", s.satisfied());
            o.addProperty("message", s.message());
            seqs.add(o);
            any |= s.satisfied();
        }
        JsonObject o = new JsonObject();
        o.add("seqs", seqs);
        o.addProperty("status", any ? 1 : 0);
        return o;
    }

    private static JsonObject designJson(State.CardDesign d) {
        JsonObject o = new JsonObject();
        o.addProperty("design_code", d.designCode());
        o.addProperty("name", d.name());
        o.addProperty("title", d.title());
        o.addProperty("content", d.content());
        o.addProperty("name_portal", d.namePortal());
        o.addProperty("fee", d.fee());
        o.addProperty("description", d.description());
        o.addProperty("image", d.image());
        o.add("created_at", JsonNull.INSTANCE);
        o.add("updated_at", JsonNull.INSTANCE);
        o.add("deleted_at", JsonNull.INSTANCE);
        o.addProperty("identification_code", d.identificationCode());
        return o;
    }

    /** A page object of the app's paginated models (current_page, data, ... total) holding one page. */
    private static JsonObject page(Request req, String path, JsonArray items, int page, int perPage) {
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.add("data", items);
        o.addProperty("first_page_url", pageUrl(req, path, 1));
        int from = (page - 1) * perPage + 1;
        o.addProperty("from", items.size() == 0 ? null : from);
        o.addProperty("last_page", page);
        o.addProperty("last_page_url", pageUrl(req, path, page));
        o.add("next_page_url", JsonNull.INSTANCE);
        o.addProperty("path", pageUrl(req, path, 0));
        o.addProperty("per_page", perPage);
        o.addProperty("prev_page_url", page > 1 ? pageUrl(req, path, page - 1) : null);
        o.addProperty("to", items.size() == 0 ? null : from + items.size() - 1);
        o.addProperty("total", items.size());
        return o;
    }

    /** This server's URL of a path (from the request's Host), with ?page=n when n > 0. */
    private static String pageUrl(Request req, String path, int page) {
        String host = req.header("Host");
        String url = "http://" + (host == null ? "localhost" : host) + "/api/" + path;
        return page > 0 ? url + "?page=" + page : url;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.split("/"), handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            int status = 200;
            JsonElement data;
            try {
                data = dispatch(ex);
            } catch (ApiException e) {
                status = e.status;
                send(ex, status, errorBody(e));
                return;
            }
            // Files served as they are (the postcode look-up's zip_code/.../*.json) answer without the envelope.
            if (ex.getRequestURI().getPath().endsWith(".json")) send(ex, status, data); else send(ex, status, envelope(status, true, data));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, errorBody(new ApiException(500, "server_error", "Internal server error: " + e)));
        } finally {
            ex.close();
        }
    }

    /** The help pages the settings rows open in the web view, by file name: each title, as the app's title strings. */
    private static final Map<String, String> PAGES = Map.of(
            "faq.html", "FAQ", "fund-settlement-act.html", "Payment Services Act",
            "operating-company.html", "Operating company", "card-note.html", "Notes on using the card",
            "policy.html", "Privacy policy", "terms-of-use.html", "Terms of use", "licenses.html", "Licenses",
            "maintenance.html", "Maintenance notice");

    /** GET /pages/{name}: a plain HTML page with its title, or 404. */
    private void page(HttpExchange ex) throws IOException {
        try {
            String found = PAGES.get(ex.getRequestURI().getPath().substring("/pages/".length()));
            String title = found == null ? "Not found" : found;
            // Each help page here is a placeholder whose body holds only its title as a heading
            // and one line naming it; the real pages the settings rows open carry the actual help,
            // policy and licence text.
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                    + "<body><h1>" + title + "</h1><p>Velmero: " + title + ".</p></body></html>";
            byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(found == null ? 404 : 200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            ex.close();
        }
    }

    private JsonElement dispatch(HttpExchange ex) throws IOException {
        String rawPath = ex.getRequestURI().getRawPath();
        if (!rawPath.startsWith("/api/")) throw notFound(rawPath);
        String[] segments = rawPath.substring("/api/".length()).split("/", -1);
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = match(route.segments(), segments);
            if (params == null) continue;
            pathKnown = true;
            if (!route.method().equalsIgnoreCase(ex.getRequestMethod())) continue;
            if (state.isServiceMaintenance()) {
                String msg = orEmpty(state.serviceMaintenanceMessage());
                throw new ApiException(503, "maintenance", msg).field("maintenance", msg);
            }
            Request req = new Request(ex, parseQuery(ex.getRequestURI().getRawQuery()), readBody(ex));
            req.pathParams.putAll(params);
            return route.handler().handle(req);
        }
        if (pathKnown) throw new ApiException(405, "method_not_allowed", "Method " + ex.getRequestMethod() + " not allowed.");
        throw notFound(rawPath);
    }

    private static ApiException notFound(String path) {
        return new ApiException(404, "not_found", "Not found: " + path);
    }

    /** Path parameters of a match, or null when the segments don't match the pattern. */
    private static Map<String, String> match(String[] pattern, String[] segments) {
        if (pattern.length != segments.length) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            // '+' is literal in a path; URLDecoder would make it a space.
            String value = URLDecoder.decode(segments[i].replace("+", "%2B"), StandardCharsets.UTF_8);
            if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                if (value.isEmpty()) return null;
                params.put(pattern[i].substring(1, pattern[i].length() - 1), value);
            } else if (!pattern[i].equals(value)) {
                return null;
            }
        }
        return params;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.putIfAbsent(key, value);
        }
        return out;
    }

    /** The body as a JsonObject: a JSON object, or form fields (@FormUrlEncoded calls) as strings. */
    private static JsonObject readBody(HttpExchange ex) throws IOException {
        String text;
        try (InputStream in = ex.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (text.isBlank()) return new JsonObject();
        String type = orEmpty(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/form-data")) return multipartParts(text);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            JsonObject form = new JsonObject();
            parseQuery(text.trim()).forEach(form::addProperty);
            return form;
        }
        try {
            JsonElement parsed = JsonParser.parseString(text);
            if (!parsed.isJsonObject()) throw new ApiException(400, "bad_request", "The body must be a JSON object.");
            return parsed.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new ApiException(400, "bad_request", "The body is not valid JSON.");
        }
    }

    /** A multipart body (image uploads): each part's name, with its size in bytes as the value. */
    private static JsonObject multipartParts(String text) {
        JsonObject parts = new JsonObject();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]+)\"[^\\r\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n").matcher(text);
        while (m.find()) {
            int next = text.indexOf("\r\n--", m.end());
            parts.addProperty(m.group(1), String.valueOf((next < 0 ? text.length() : next) - m.end()));
        }
        return parts;
    }

    private static JsonObject envelope(int status, boolean success, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", status);
        o.addProperty("success", success);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        o.addProperty("total", 0);
        o.addProperty("last_page", 0);
        o.addProperty("current_page", 0);
        return o;
    }

    /**
     * The envelope with success=false, plus what ErrorResponse reads: top-level "message" (errorMsg)
     * and "error" with one array per field (the first gives firstError), then "code". Arrays come
     * first because ErrorResponse stops at the first key whose value is not an array.
     */
    private static JsonObject errorBody(ApiException e) {
        JsonObject data = new JsonObject();
        data.addProperty("message", e.getMessage());
        JsonObject o = envelope(e.status, false, data);
        o.addProperty("message", e.getMessage());
        JsonObject error = new JsonObject();
        e.fieldErrors.forEach((field, msg) -> {
            JsonArray list = new JsonArray();
            list.add(msg);
            error.add(field, list);
        });
        error.addProperty("code", e.code);
        if (e.title != null) error.addProperty("title", e.title);
        if (e.content != null) error.addProperty("content", e.content);
        o.add("error", error);
        return o;
    }

    private void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String serverTime() {
        return ZonedDateTime.now(ZoneId.of("Asia/Tokyo")).format(SERVER_TIME);
    }

    private static String orEmpty(String s) { return s == null ? "" : s; }
}
