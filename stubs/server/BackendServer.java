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
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's backend, replaced: every endpoint lives under /api/ and answers the app's ApiResponse
 * envelope {"status_code","success","data","total","last_page","current_page"}. Errors add the
 * top-level "message" and "error" object that app.error.ErrorResponse reads from error bodies.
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

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final State state = new State();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService executor;

    private BackendServer(int port) throws IOException {
        route("GET", "ping", this::ping);
        route("GET", "app-configs", this::appConfigs);
        route("GET", "deposit/maintenance-status", this::chargeStatus);
        route("GET", "terms/latest", this::latestTerms);
        route("POST", "terms/{version}/accept", this::acceptTerms);

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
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

    // ---------------------------------------------------------------- HTTP plumbing

    private void route(String method, String pattern, Handler handler) {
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
            send(ex, status, envelope(status, true, data));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, errorBody(new ApiException(500, "server_error", "Internal server error: " + e)));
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
        o.add("error", error);
        return o;
    }

    private void send(HttpExchange ex, int status, JsonObject body) throws IOException {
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
