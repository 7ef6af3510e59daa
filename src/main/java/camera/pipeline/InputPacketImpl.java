/*
 * Immutable pair of a ProcessingRequest and the ImageProxy it applies to, serving as the concrete
 * PacketProcessor.InputPacket. Both parts are required at construction, and equality and hashing
 * are built from these two fields alone.
 */
package camera.pipeline;

import androidx.annotation.NonNull;

import camera.ImageProxy;

public final class InputPacketImpl extends PacketProcessor.InputPacket {

    public final ProcessingRequest processingRequest;
    public final ImageProxy imageProxy;

    public InputPacketImpl(ProcessingRequest processingRequest,
            ImageProxy imageProxy) {
        // Each argument is checked before its field is set, so a null request fails with its own
        // message before the image is looked at.
        if (processingRequest == null) {
            throw new NullPointerException("Null processingRequest");
        }
        this.processingRequest = processingRequest;
        if (imageProxy == null) {
            throw new NullPointerException("Null imageProxy");
        }
        this.imageProxy = imageProxy;
    }

    @NonNull
    @Override
    public ProcessingRequest getProcessingRequest() {
        return processingRequest;
    }

    @NonNull
    @Override
    public ImageProxy getImageProxy() {
        return imageProxy;
    }

    @Override
    public String toString() {
        return "InputPacket{"
                + "processingRequest=" + processingRequest
                + ", imageProxy=" + imageProxy
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any InputPacket through its getters rather than only this class, so
        // another implementation holding equal parts counts as equal.
        if (o instanceof PacketProcessor.InputPacket) {
            PacketProcessor.InputPacket that = (PacketProcessor.InputPacket) o;
            return (this.processingRequest.equals(that.getProcessingRequest()))
                    && (this.imageProxy.equals(that.getImageProxy()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the two hashes as ((1 * 1000003) ^ requestHash) * 1000003 ^ imageHash, so pairs
        // that equals treats as equal get the same code.
        int h = 1;
        h *= 1000003;
        h ^= processingRequest.hashCode();
        h *= 1000003;
        h ^= imageProxy.hashCode();
        return h;
    }

}
