/*
 * Appends each byte[] payload it receives to the caller's list in arrival order; any other payload
 * type throws ClassCastException.
 */
package engine.parser;

import java.io.Serializable;
import java.util.ArrayList;

public final class BinaryCollector implements PacketCodec.Callback<byte[]> {

    public final ArrayList packets;

    public BinaryCollector(ArrayList packets) {
        this.packets = packets;
    }

    @Override
    public final void accept(Serializable payload) {
        byte[] p = (byte[]) payload;
        packets.add(p);
    }
}
