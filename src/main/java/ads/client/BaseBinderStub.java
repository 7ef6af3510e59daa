/*
 * Abstract Binder stub for MuteThisAdReason that passes a null descriptor to its base class.
 */
package ads.client;

import app.ads.client.BinderStub;

public abstract class BaseBinderStub extends BinderStub implements MuteThisAdReason {
    public static final int DEFAULT_FLAGS = 0;

    protected BaseBinderStub() {
        super(null);
    }
}
