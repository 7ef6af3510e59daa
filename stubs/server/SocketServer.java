// Stand-in for the app's socket server (events pushed to the app while it runs), which can't be had. It speaks Socket.IO v2 /
// Engine.IO v3, as the app's client (io.socket:socket.io-client 1.0.2) does, through the served io.socket:socket.io-server and
// engine.io-server libraries; only the WebSocket listener under them (RFC 6455 handshake and frames) is written here, as those
// libraries otherwise want a servlet container for it.
package server;

import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.EngineIoWebSocket;
import io.socket.socketio.server.SocketIoNamespace;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's socket server, replaced, in the manner of a Laravel Echo server: a member is known by the bearer token the
 * backend (State) issued, sent in the handshake query as "Authorization=Bearer &lt;token&gt;" (SocketRepositoryImpl), and
 * an event reaches the member's channel "private-users.&lt;id&gt;" with the arguments (channel, data). A socket with a
 * member's token is on that channel from its connection (the app's built screens send no "subscribe"); "subscribe" and
 * "unsubscribe" with {"channel", "auth": {"headers": {"Authorization"}}} join and leave channels. A socket without a known
 * token gets "unauthorized" and is closed.
 */
public final class SocketServer {

    private static final String WEBSOCKET_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final State state;
    private final EngineIoServer engine = new EngineIoServer();
    private final SocketIoNamespace namespace;
    private final ServerSocket listener;
    private final ExecutorService executor;
    /** The handshake query of the WebSocket being handed to the engine; the namespace's "connection" comes on the same thread. */
    private final ThreadLocal<Map<String, String>> handshake = new ThreadLocal<>();

    private SocketServer(State state, int port) throws IOException {
        this.state = state;
        namespace = new SocketIoServer(engine).namespace("/");
        namespace.on("connection", args -> onConnection((SocketIoSocket) args[0]));
        listener = new ServerSocket();
        listener.bind(new InetSocketAddress("127.0.0.1", port));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "socket-server");
            t.setDaemon(true);
            return t;
        });
        executor.execute(this::acceptLoop);
    }

    public static SocketServer start(State state, int port) {
        try {
            return new SocketServer(state, port);
        } catch (IOException e) {
            throw new IllegalStateException("socket server: cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public int port() { return listener.getLocalPort(); }

    /** The address the app's socket setting (velmero.socket.url) takes. */
    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        try {
            listener.close();
        } catch (IOException ignored) {
        }
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 18081;
        BackendServer backend = BackendServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        SocketServer server = start(backend.state(), port);
        System.out.println("server: listening on " + backend.baseUrl() + ", socket server on " + server.url());
        System.out.flush();
    }

    // ---------------------------------------------------------------- events the app handles

    public static String userChannel(long memberId) { return "private-users." + memberId; }

    /** How many sockets are on the member's channel (the app's screens each hold one while they live). */
    public int sockets(long memberId) {
        return namespace.getAdapter().listClients(userChannel(memberId)).length;
    }

    /** Sends [event] with (channel, data) to every socket on the member's channel; data is a JSON object's text. */
    public void send(long memberId, String event, String json) {
        String channel = userChannel(memberId);
        System.out.println("socket server: " + event + " to " + channel + ": " + json);
        try {
            namespace.broadcast(channel, event, channel, new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a JSON object: " + json, e);
        }
    }

    /** The member's phone number changed elsewhere: the app logs the member out (require_logout 1). */
    public void phoneNumberUpdated(long memberId) {
        send(memberId, "phone_number.updated", "{\"require_logout\":1}");
    }

    /** The sessions on these devices (push device tokens) must end: the app whose stored device token is listed logs out. */
    public void logoutRequired(long memberId, List<String> deviceTokens) {
        JsonObject data = new JsonObject();
        data.add("tokens", new Gson().toJsonTree(deviceTokens));
        send(memberId, "logout.required", data.toString());
    }

    /** A notice was sent to the member; [type] is the notice's kind. */
    public void notificationSent(long memberId, String type) {
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        send(memberId, "notification.sent", data.toString());
    }

    /** Publishes a new (unread) notice of the notices list to the member, then tells the member's app (notification.sent). */
    public String noticeSent(long memberId, String title, String content) {
        String id = state.addNotice("app", memberId, title, content, null);
        notificationSent(memberId, "app");
        return id;
    }

    // ---------------------------------------------------------------- Socket.IO connections

    private void onConnection(SocketIoSocket socket) {
        Map<String, String> query = handshake.get();
        Long member = state.memberOf(bearer(query == null ? null : query.get("Authorization")));
        if (member == null) {
            socket.send("unauthorized", "Unauthenticated.");
            socket.disconnect(true);
            return;
        }
        socket.joinRoom(userChannel(member));
        socket.on("subscribe", args -> {
            String channel = allowedChannel(member, args);
            if (channel != null) socket.joinRoom(channel);
        });
        socket.on("unsubscribe", args -> {
            String channel = allowedChannel(member, args);
            if (channel != null) socket.leaveRoom(channel);
        });
    }

    /** The channel a subscribe/unsubscribe names, when its auth header is a session of this member and the channel may be his. */
    private String allowedChannel(long member, Object[] args) {
        if (args.length == 0 || !(args[0] instanceof JSONObject)) return null;
        JSONObject data = (JSONObject) args[0];
        String channel = data.optString("channel", "");
        JSONObject headers = data.optJSONObject("auth") == null ? null : data.optJSONObject("auth").optJSONObject("headers");
        Long owner = state.memberOf(bearer(headers == null ? null : headers.optString("Authorization", null)));
        if (owner == null || owner != member) return null;
        if (channel.startsWith("private-users.")) return channel.equals(userChannel(member)) ? channel : null;
        return channel.equals("private-general") || channel.startsWith("private-card_types.") ? channel : null;
    }

    /** The token of an "Bearer <token>" value, or null. */
    private static String bearer(String auth) {
        if (auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        String token = auth.substring(7).trim();
        return token.isEmpty() ? null : token;
    }

    // ---------------------------------------------------------------- WebSocket (RFC 6455) under the engine

    private void acceptLoop() {
        while (!listener.isClosed()) {
            try {
                Socket s = listener.accept();
                executor.execute(() -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (s) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String requestLine = readLine(in);
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
            String key = headers.get("sec-websocket-key");
            if (requestLine == null || key == null || !"websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + WEBSOCKET_GUID).getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            Connection connection = new Connection(s, out, query(requestLine));
            handshake.set(connection.query);
            try {
                engine.handleWebSocket(connection);
            } finally {
                handshake.remove();
            }
            connection.readFrames(new DataInputStream(in));
        } catch (IOException | NoSuchAlgorithmException e) {
            // the peer went away
        }
    }

    private static Map<String, String> query(String requestLine) {
        Map<String, String> query = new HashMap<>();
        String[] parts = requestLine.split(" ");
        String target = parts.length > 1 ? parts[1] : "";
        int q = target.indexOf('?');
        if (q < 0) return query;
        for (String pair : target.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) return sb.length() == 0 ? null : sb.toString();
            if (c != '\r') sb.append((char) c);
        }
        return sb.toString();
    }

    /** One WebSocket: the engine writes through it, and the frames read are handed to the engine as "message" events. */
    private static final class Connection extends EngineIoWebSocket {
        private final Socket socket;
        private final OutputStream out;
        final Map<String, String> query;

        Connection(Socket socket, OutputStream out, Map<String, String> query) {
            this.socket = socket;
            this.out = out;
            this.query = query;
        }

        @Override public Map<String, String> getQuery() { return query; }

        @Override public void write(String message) throws IOException { frame(0x1, message.getBytes(StandardCharsets.UTF_8)); }

        @Override public void write(byte[] message) throws IOException { frame(0x2, message); }

        @Override public void close() {
            try {
                frame(0x8, new byte[0]);
                socket.close();
            } catch (IOException ignored) {
            }
        }

        /** A server frame: final, unmasked. */
        private synchronized void frame(int opcode, byte[] payload) throws IOException {
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >>> 8);
                out.write(payload.length & 0xff);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) out.write(i >= 4 ? 0 : (int) ((long) payload.length >>> (8 * i)) & 0xff);
            }
            out.write(payload);
            out.flush();
        }

        /** Client frames are masked; a message may come in fragments (continuation frames). */
        void readFrames(DataInputStream in) throws IOException {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            int messageOpcode = 0;
            try {
                while (true) {
                    int b0 = in.readUnsignedByte();
                    int b1 = in.readUnsignedByte();
                    int opcode = b0 & 0x0f;
                    long length = b1 & 0x7f;
                    if (length == 126) length = in.readUnsignedShort();
                    else if (length == 127) length = in.readLong();
                    byte[] mask = new byte[4];
                    if ((b1 & 0x80) != 0) in.readFully(mask);
                    byte[] payload = new byte[(int) length];
                    in.readFully(payload);
                    for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                    if (opcode == 0x8) break;
                    if (opcode == 0x9) { frame(0xA, payload); continue; }
                    if (opcode == 0xA) continue;
                    if (opcode != 0) messageOpcode = opcode;
                    message.write(payload);
                    if ((b0 & 0x80) == 0) continue;
                    byte[] whole = message.toByteArray();
                    message.reset();
                    if (messageOpcode == 0x1) emit("message", new String(whole, StandardCharsets.UTF_8));
                    else emit("message", (Object) whole);
                }
            } catch (IOException e) {
                // connection dropped
            }
            emit("close");
            socket.close();
        }
    }
}
