/*
 * Wraps each encoded packet in a length-prefixed byte frame and passes the frame to a delegate
 * callback, which the constructor accepts only as a BinaryCollector.
 */
package engine.parser;

import app.torvatix.scan.ByteArrays;

import java.io.Serializable;

public final class PayloadEncoder implements PacketCodec.Callback {
    public final PacketCodec.Callback delegate;

    public PayloadEncoder(BinaryCollector delegate) {
        this.delegate = delegate;
    }

    // Header: 0 for string or 1 for binary, the length as decimal digits, then 0xFF.
    @Override
    public final void accept(Serializable payload) {
        byte[] typeBuffer;
        int length;
        if (payload instanceof String) {
            String str = (String) payload;
            final String size = String.valueOf(str.length());
            length = size.length();
            typeBuffer = new byte[length + 2];
            typeBuffer[0] = 0;
            // Digits are stored as byte values 0 to 9, not ASCII codes: a 12-char string gives the
            // header {0, 1, 2, 255}.
            for (int i = 0; i < size.length(); i++) {
                typeBuffer[i + 1] = (byte) Character.getNumericValue(size.charAt(i));
            }
            typeBuffer[length + 1] = (byte) 255;
            byte[] byteArr = new byte[str.length()];
            for (int i2 = 0; i2 < byteArr.length; i2++) {
                // Each char keeps only its low 8 bits, so strings should hold values up to 255, as
                // the UTF-8 mode of encodePacket produces; "4hi" frames as {0, 3, 255, 52, 104,
                // 105}.
                byteArr[i2] = (byte) str.codePointAt(i2);
            }
            delegate.accept(ByteArrays.concat(new byte[][]{typeBuffer, byteArr}));
            return;
        }

        byte[] data = (byte[]) payload;
        String size2 = String.valueOf(data.length);
        length = size2.length();
        typeBuffer = new byte[length + 2];
        typeBuffer[0] = 1;
        for (int j = 0; j < size2.length(); j++) {
            typeBuffer[j + 1] = (byte) Character.getNumericValue(size2.charAt(j));
        }
        typeBuffer[length + 1] = (byte) 255;
        delegate.accept(ByteArrays.concat(new byte[][]{typeBuffer, data}));
    }
}
