/*
 * Routes a Consumer callback by the kind fixed at construction. Kind 0 treats the target as a
 * CaptureHandler and the value as a ProcessingRequest, and any other kind treats them as a
 * fragment and a Configuration.
 */
package camera.pipeline;

import android.content.res.Configuration;

import androidx.fragment.app.q_2;

import app.torvatix.scan.ByteArrays;

import util.Consumer;

public final class CallbackConsumer implements Consumer {
	public final int kind;
	public final Object target;

	public CallbackConsumer(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void accept(Object obj) {
		switch (this.kind) {
			case 0:
				CaptureHandler this_ = (CaptureHandler) this.target;
				ProcessingRequest config = (ProcessingRequest) obj;
				this_.getClass();
				ByteArrays.verify();
				this_.handle();
				throw null;
			// Every kind other than 0 lands here, so a target of the wrong type fails at the cast.
			default:
				q_2 fragment = (q_2) this.target;
				Configuration newConfig = (Configuration) obj;
				fragment.E.a();
				return;
		}
	}
}
