/*
 * Pairs a packet type name with its payload; the no-argument constructor always throws
 * NullPointerException, so every instance comes from the two-argument one.
 */
package engine.parser;

import java.io.Serializable;

public final class Packet<T> {
    public final String type;
    public final T data;

    public Packet(String type, Serializable data) {
        this.type = type;
        this.data = (T) data;
    }

    public Packet() {
        throw null;
    }
}
