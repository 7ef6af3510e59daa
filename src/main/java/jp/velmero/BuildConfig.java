package jp.velmero;

/**
 * The app's build settings. API_URL is the base URL of the backend API (and of the zip-code lookups); it is read from the Java
 * system property "velmero.api.url" and defaults to the backend replacement on this machine
 * (stubs/server/BackendServer). SOCKET_URL is the socket.io server's URL, read the same way from
 * "velmero.socket.url", and defaults to the socket server replacement on this machine (stubs/server/SocketServer).
 */
public final class BuildConfig {
    public static final String API_URL = System.getProperty("velmero.api.url", "http://127.0.0.1:18080/api/");
    public static final String SOCKET_URL = System.getProperty("velmero.socket.url", "http://127.0.0.1:18081/");

    private BuildConfig() {
    }
}
