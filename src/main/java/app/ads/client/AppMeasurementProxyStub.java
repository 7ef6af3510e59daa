/*
 * Dispatches incoming IAppMeasurementProxy Binder transactions to the measurement service reached
 * through ((CardUiState) this).holder.service, so a concrete subclass must also be a CardUiState
 * or every handled code throws ClassCastException. Each case reads its arguments in a fixed order
 * and calls ParcelHelper.enforceNoData wherever it reads any. It then either hands a new task
 * object to measurement.b or calls a service method directly. Results are written only after
 * writeNoException. Codes that return data from a task pass a fresh p0_2 into the task, then write
 * what that same object returns.
 */
package app.ads.client;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.b2_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.o1_2;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.r1_2;
import com.google.android.gms.internal.measurement.u1_2;

import java.util.List;
import java.util.Map;

public abstract class AppMeasurementProxyStub extends DisplayStatus {
    public AppMeasurementProxyStub() {
        super("com.google.android.gms.ads.measurement.IAppMeasurementProxy");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Codes outside 1 to 19 fall to the default branch and return false; every handled code
        // returns true.
        switch (code) {
            // Code 1 builds the same r1_2 task as code 2, but it never reads from its receiver and
            // writes nothing beyond the no-exception marker.
            case 1: {
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(
                        data, Bundle.CREATOR);
                ParcelHelper.enforceNoData(data);
                b2_2 measurement = ((CardUiState) this).holder.service;
                p0_2 receiver = new p0_2();
                measurement.b(new r1_2(measurement, bundle, receiver));
                reply.writeNoException();
                return true;
            }
            case 2: {
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(
                        data, Bundle.CREATOR);
                ParcelHelper.enforceNoData(data);
                b2_2 measurement = ((CardUiState) this).holder.service;
                p0_2 receiver = new p0_2();
                measurement.b(new r1_2(measurement, bundle, receiver));
                // The result comes from calling A(5000L) on the receiver that was passed into the
                // task, and it is written with writeReplyParcelable.
                Bundle result = receiver.A(5000L);
                reply.writeNoException();
                ParcelHelper.writeReplyParcelable(reply, result);
                return true;
            }
            case 3: {
                String first = data.readString();
                String second = data.readString();
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(
                        data, Bundle.CREATOR);
                ParcelHelper.enforceNoData(data);
                b2_2 measurement = ((CardUiState) this).holder.service;
                measurement.b(new u1_2(measurement, first, second, bundle));
                reply.writeNoException();
                return true;
            }
            case 4: {
                String first = data.readString();
                String second = data.readString();
                h7.a_2 wrapper = h7.a_2.a_3.A(data.readStrongBinder());
                ParcelHelper.enforceNoData(data);
                // A null wrapper gives the task a null value instead of calling h7.b_2.C.
                Object value = wrapper != null ? h7.b_2.C(wrapper) : null;
                b2_2 measurement = ((CardUiState) this).holder.service;
                measurement.b(new p1_2(measurement, first, second, value));
                reply.writeNoException();
                return true;
            }
            case 5: {
                String first = data.readString();
                String second = data.readString();
                ClassLoader classLoader = ParcelHelper.classLoader;
                // The boolean travels as an int, so any nonzero value reads as true.
                boolean flag = data.readInt() != 0;
                ParcelHelper.enforceNoData(data);
                // Codes 5, 6, 9 and 12 call the service directly rather than through
                // measurement.b, and write the returned value with the matching Parcel writer.
                Map map = ((CardUiState) this).holder.service.g(first, second, flag);
                reply.writeNoException();
                reply.writeMap(map);
                return true;
            }
            case 6: {
                String first = data.readString();
                ParcelHelper.enforceNoData(data);
                int count = ((CardUiState) this).holder.service.c(first);
                reply.writeNoException();
                reply.writeInt(count);
                return true;
            }
            case 7: {
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(
                        data, Bundle.CREATOR);
                ParcelHelper.enforceNoData(data);
                b2_2 measurement = ((CardUiState) this).holder.service;
                // e1_2 is built with a trailing int: 0 here with a Bundle, and 1 in code 11 with a
                // receiver. i1_2 follows the same pairing, with 1 and a receiver in code 17 and 0
                // and a Bundle in code 19.
                measurement.b(new e1_2(measurement, bundle, 0));
                reply.writeNoException();
                return true;
            }
            case 8: {
                String first = data.readString();
                String second = data.readString();
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(
                        data, Bundle.CREATOR);
                ParcelHelper.enforceNoData(data);
                b2_2 measurement = ((CardUiState) this).holder.service;
                measurement.b(new f1_2(measurement, first, second, bundle));
                reply.writeNoException();
                return true;
            }
            case 9: {
                String first = data.readString();
                String second = data.readString();
                ParcelHelper.enforceNoData(data);
                List list = ((CardUiState) this).holder.service.f(first, second);
                reply.writeNoException();
                reply.writeList(list);
                return true;
            }
            case 10: {
                b2_2 measurement = ((CardUiState) this).holder.service;
                p0_2 receiver = new p0_2();
                measurement.b(new m1_2(measurement, receiver));
                // Code 10 passes 50L to C, a tenth of the 500L used by codes 11, 16 and 17. Like
                // them, it reads no request arguments and skips enforceNoData.
                String result = receiver.C(50L);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 11: {
                b2_2 measurement = ((CardUiState) this).holder.service;
                p0_2 receiver = new p0_2();
                measurement.b(new e1_2(measurement, receiver, 1));
                String result = receiver.C(500L);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 12: {
                // Code 12 reads nothing from data and returns service.d() as a long.
                long value = ((CardUiState) this).holder.service.d();
                reply.writeNoException();
                reply.writeLong(value);
                return true;
            }
            case 13: {
                String first = data.readString();
                ParcelHelper.enforceNoData(data);
                b2_2 measurement = ((CardUiState) this).holder.service;
                measurement.b(new k1_2(measurement, first));
                reply.writeNoException();
                return true;
            }
            case 14: {
                String first = data.readString();
                ParcelHelper.enforceNoData(data);
                b2_2 measurement = ((CardUiState) this).holder.service;
                measurement.b(new l1_2(measurement, first));
                reply.writeNoException();
                return true;
            }
            case 15: {
                // Here the binder is read before the two strings, whereas code 4 reads the strings
                // first.
                h7.a_2 wrapper = h7.a_2.a_3.A(data.readStrongBinder());
                String first = data.readString();
                String second = data.readString();
                ParcelHelper.enforceNoData(data);
                Activity activity = null;
                if (wrapper != null) {
                    // The unwrapped object is cast to Activity, so a wrapped object of any other
                    // type throws ClassCastException; a null wrapper leaves activity null.
                    activity = (Activity) h7.b_2.C(wrapper);
                }
                b2_2 measurement = ((CardUiState) this).holder.service;
                measurement.b(new h1_2(measurement, activity, first, second));
                reply.writeNoException();
                return true;
            }
            case 16: {
                b2_2 measurement = ((CardUiState) this).holder.service;
                p0_2 receiver = new p0_2();
                measurement.b(new o1_2(measurement, receiver, 0));
                String result = receiver.C(500L);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 17: {
                b2_2 measurement = ((CardUiState) this).holder.service;
                p0_2 receiver = new p0_2();
                measurement.b(new i1_2(measurement, receiver, 1));
                String result = receiver.C(500L);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 18: {
                // Code 18 returns the service's h field as stored, with no task and no request
                // parsing.
                String str = ((CardUiState) this).holder.service.h;
                reply.writeNoException();
                reply.writeString(str);
                return true;
            }
            case 19: {
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(
                        data, Bundle.CREATOR);
                ParcelHelper.enforceNoData(data);
                b2_2 measurement = ((CardUiState) this).holder.service;
                measurement.b(new i1_2(measurement, bundle, 0));
                reply.writeNoException();
                return true;
            }
            default:
                return false;
        }
    }
}
