/*
 * Holds one f6.c_2 listener in a final field that only the constructor sets.
 */
package app.ads.client;

public final class ClientWrapper extends i6.g0_2 {

    public final f6.c_2 listener;

    public ClientWrapper(f6.c_2 listener) {
        this.listener = listener;
    }
}
