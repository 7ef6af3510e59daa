/*
 * Declares the step that turns an InputPacket, a processing request paired with its image, into a
 * processed image or into saved-file results. InputPacket is the abstract pair that
 * InputPacketImpl implements.
 */
package camera.pipeline;

import androidx.annotation.NonNull;

import app.tasks2.ImageCapture;
import camera.ImageProxy;

public final class PacketProcessor {

	@NonNull

	public final ImageProxy processImage(@NonNull InputPacket inputPacket) {
		throw null;
	}

	@NonNull

	public final ImageCapture.OutputFileResults processSettings(@NonNull InputPacket inputPacket) {
		throw null;
	}

	public abstract static class InputPacket {
		@NonNull
		public abstract ProcessingRequest getProcessingRequest();

		@NonNull
		public abstract ImageProxy getImageProxy();
	}
}
