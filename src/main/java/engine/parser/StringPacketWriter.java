/*
 * Appends each string packet to a shared builder as its char count, a colon and the text, so "4hi"
 * adds "3:4hi" and successive packets run together.
 */
package engine.parser;

import java.io.Serializable;

public final class StringPacketWriter implements PacketCodec.Callback {

    public final StringBuilder builder;

    public StringPacketWriter(StringBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Serializable serializable) {
        final String str = (String) serializable;
        final StringBuilder sb = this.builder;
        sb.append(str.length())
          .append(":")
          .append(str);
    }
}
