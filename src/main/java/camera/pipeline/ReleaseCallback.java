/*
 * Release listener for an ImageWrapper, reacting through its single onRelease method.
 */
package camera.pipeline;

import camera.ImageWrapper;

public final class ReleaseCallback implements ImageWrapper.ReleaseListener {
	public final void onRelease() {
		throw null;
	}
}
