/*
 * Converts packets to and from a wire form whose first unit is a type index from 0 to 6.
 * decodeString reads the leading character as that index and the rest as text, decodeBinary reads
 * the leading byte, and encodePacket writes the index followed by text or bytes and hands the
 * result to a Callback instead of returning it. Both directions share the name and index tables
 * and the non-strict UTF-8 options built once at class load.
 */
package engine.parser;

import app.ui.MiscUtils;
import io.socket.utf8.UTF8Exception;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import codec.UTF8Codec;
import codec.UTF8Codec.UTF8Options;

public final class PacketCodec {

    /**
     * Ten, the number of decimal digits in Integer.MAX_VALUE.
     */
    public static final int maxLength = String.valueOf(Integer.MAX_VALUE).length();
    public static final HashMap<String, Integer> typeByName = new HashMap<String, Integer>() {
        {
            put("open", 0);
            put("close", 1);
            put("ping", 2);
            put("pong", 3);
            put("message", 4);
            put("upgrade", 5);
            put("noop", 6);
        }
    };
    /**
     * Reverse of typeByName, filled in the static block; that block sees typeByName already
     * populated because static initialisers run in textual order.
     */
    public static final HashMap typeNames = new HashMap();
    public static final Packet<String> errorPacket;
    public static final UTF8Options utf8Options;

    static {
        for (Map.Entry<String, Integer> integerEntry : typeByName.entrySet()) {
            typeNames.put(integerEntry.getValue(), integerEntry.getKey());
        }
        // One shared instance returned for every decode failure, so callers can test for it by
        // reference.
        errorPacket = new Packet<>("error", "parser error");
        utf8Options = new UTF8Options();
        utf8Options.strict = false;
    }

    public interface Callback<T> {
        void accept(Serializable data);
    }

    public static Packet<String> decodeString(String string, boolean utf8Decode) {
        int num;
        Packet<String> packet = errorPacket;
        if (string == null) {
            return packet;
        }
        try {
            // The type comes from the first raw character, before any UTF-8 decoding;
            // getNumericValue gives -1 for non-digits and 10 upward for letters, and an empty
            // string throws StringIndexOutOfBoundsException, caught here as -1.
            num = Character.getNumericValue(string.charAt(0));
        } catch (IndexOutOfBoundsException ignored) {
            num = -1;
        }
        if (utf8Decode) {
            try {
                string = UTF8Codec.decode(string, utf8Options);
            } catch (UTF8Exception ignored) {
                return packet;
            }
        }
        // typeNames.size() is 7, so only 0 to 6 pass; any character whose numeric value falls
        // there counts, not only ASCII digits.
        if (num < 0 || num >= typeNames.size()) {
            return packet;
        }
        // The payload is the decoded string after its first character: "4hello" gives type message
        // with data hello, while "2" alone gives ping with null data.
        if (string.length() > 1) {
            HashMap names = typeNames;
            return new Packet<>((String) names.get(Integer.valueOf(num)), string.substring(1));
        }
        HashMap names = typeNames;
        return new Packet<>((String) names.get(Integer.valueOf(num)), null);
    }

    public static Packet<byte[]> decodeBinary(byte[] data) {
        // An empty array throws ArrayIndexOutOfBoundsException and a first byte outside 0 to 6
        // leaves the type null; {4, 104, 105} gives message with payload {104, 105}.
        int type = data[0];
        byte[] payload = new byte[data.length - 1];
        System.arraycopy(data, 1, payload, 0, data.length - 1);
        return new Packet<>((String) typeNames.get(Integer.valueOf(type)), payload);
    }

    public static void encodePacket(Packet packet, boolean utf8Encode, Callback callback) throws UTF8Exception {
        Object obj = packet.data;
        // Binary data skips UTF-8 handling and gains one type byte, so ping with {9} becomes {2,
        // 9}; packet.type must be a key of typeByName or unboxing throws NullPointerException.
        if (obj instanceof byte[]) {
            byte[] raw = (byte[]) obj;
            byte[] encoded = new byte[(raw.length + 1)];
            encoded[0] = ((Integer) typeByName.get(packet.type)).byteValue();
            System.arraycopy(raw, 0, encoded, 1, raw.length);
            callback.accept(encoded);
            return;
        }
        String nsp = String.valueOf(typeByName.get(packet.type));
        Object data = packet.data;
        String encoded2 = nsp;
        // Null data sends the type digit alone, for example "3" for pong.
        if (data != null) {
            String str = String.valueOf(data);
            if (utf8Encode) {
                // UTF-8 encode each code point, one char per byte
                boolean strict = utf8Options.strict;
                int[] codePoints = UTF8Codec.toCodePoints(str);
                StringBuilder utf8 = new StringBuilder();
                for (int codePoint : codePoints) {
                    StringBuilder symbol = new StringBuilder();
                    String symbolText;
                    if ((codePoint & ~0x7f) == 0) {
                        symbolText = symbol.append(Character.toChars(codePoint)).toString();
                    } else {
                        // Example: é (0xE9) gives 0xC0|(0xE9>>6) = 0xC3 here, then
                        // 0x80|(0xE9&0x3F) = 0xA9 below, so "é" becomes the two chars U+00C3
                        // U+00A9.
                        if ((codePoint & ~0x7ff) == 0) {
                            symbol.append(Character.toChars(codePoint >> 6 & 0x1f | 0xc0));
                        } else if ((~0xffff & codePoint) == 0) {
                            // Code points in the three-byte range that isValidScalarValue rejects
                            // are replaced by U+FFFD.
                            if (!UTF8Codec.isValidScalarValue(codePoint, strict)) {
                                codePoint = 65533;
                            }
                            symbol.append(Character.toChars(codePoint >> 12 & 0xf | 0xe0));
                            symbol.append(Character.toChars(codePoint >> 6 & 0x3f | 0x80));
                        } else if ((~0x1fffff & codePoint) == 0) {
                            symbol.append(Character.toChars(codePoint >> 18 & 7 | 0xf0));
                            symbol.append(Character.toChars(codePoint >> 12 & 0x3f | 0x80));
                            symbol.append(Character.toChars(codePoint >> 6 & 0x3f | 0x80));
                        }
                        symbolText = symbol.append(Character.toChars(codePoint & 0x3f | 0x80)).toString();
                    }
                    utf8.append(symbolText);
                }
                str = utf8.toString();
            }
            encoded2 = MiscUtils.newStringBuilder(nsp).append(str).toString();
        }
        // The callback gets a String here but a byte[] on the binary path, so it must handle
        // whichever it will be sent.
        callback.accept(encoded2);
    }
}
