/*
 * Mutable holder that CursorFunction.attachCompleter fills with the completer it receives, beside
 * a done flag.
 */
package camera.pipeline;

import futures.FutureAdapter;

public final class CompleterHolder {
	public FutureAdapter.Completer<Void> completer;
	public boolean done;
}
