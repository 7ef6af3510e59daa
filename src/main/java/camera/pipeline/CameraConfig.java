/*
 * Abstract source of what an image save needs: the output options, the executor to run on and the
 * saved-image callback.
 */
package camera.pipeline;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import app.tasks2.ImageCapture;

public abstract class CameraConfig {
	public abstract ImageCapture.OutputOptions getOutputSettings();

	@NonNull
	public abstract Executor getExecutor();

	public abstract ImageCapture.OnImageSavedCallback getConfigProvider();
}
