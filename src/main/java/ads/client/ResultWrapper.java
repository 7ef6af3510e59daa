/*
 * Holds one of four shapes chosen by the constructor and recorded in kind. Kind 0 is a mute reason
 * with its description, kind 1 an error info holder with a key, kind 2 a binarizer whose matrix is
 * computed lazily, and kind 3 a ready matrix with points. value and cache mean different things
 * per kind, so each method works only for the kinds that set what it reads. toString returns the
 * description for kind 0, the matrix text for kind 2, and the default otherwise.
 */
package ads.client;

import android.os.RemoteException;

import com.google.zxing.NotFoundException;

import app.ads.client.Logger;
import store.AdErrorInfoHolder;

public class ResultWrapper implements com.google.android.gms.internal.measurement.b0_2 {
    public final int kind;
    public final Object value;
    public Object cache;

    public ResultWrapper(AdErrorInfoHolder adErrorInfoHolder, String apkFile) {
        this.kind = 1;
        this.cache = adErrorInfoHolder;
        this.value = apkFile;
    }

    public ResultWrapper(MuteThisAdReason muteThisAdReason) {
        this.kind = 0;
        this.cache = muteThisAdReason;
        String str = null;
        try {
            // The description is fetched once, at construction. A RemoteException is logged and
            // leaves value null.
            str = muteThisAdReason.getDescription();
        } catch (RemoteException e) {
            Logger.logDebug("", e);
        }
        this.value = str;
    }

    public ResultWrapper(gb.b_2 matrix, cb.j_2[] points) {
        this.kind = 3;
        this.value = matrix;
        this.cache = points;
    }

    public ResultWrapper(x3.m_2 binarizer) {
        this.kind = 2;
        // Rejecting null here means kind 2 always has a binarizer when getBitMatrix first runs.
        if (binarizer == null) {
            throw new IllegalArgumentException("Binarizer must be non-null.");
        }
        this.value = binarizer;
    }

    /**
     * Kind 1 only: stores the argument in the holder under the key string, then returns that same
     * holder.
     */
    @Override
    public final AdErrorInfoHolder a(com.google.android.gms.internal.measurement.o_2 argument) {
        ((AdErrorInfoHolder) this.cache).put((String) this.value, argument);
        return (AdErrorInfoHolder) this.cache;
    }

    // Computed from the binarizer on first use, then cached.
    public final gb.b_2 getBitMatrix() throws NotFoundException {
        if (((gb.b_2) this.cache) == null) {
            this.cache = ((x3.m_2) this.value).e();
        }
        return (gb.b_2) this.cache;
    }

    @Override // java.lang.Object
    public final String toString() {
        switch (this.kind) {
            case 0:
                return (String) this.value;
            case 2:
                try {
                    return getBitMatrix().toString();
                } catch (NotFoundException unused) {
                    return "";
                }
            // Kinds 1 and 3 fall back to Object's toString.
            default:
                return super.toString();
        }
    }
}
