/*
 * Single Runnable whose type code picks one of seven jobs, each casting target to a different
 * class, so the constructor's object and type must agree. Type 0 reports a failed load to a
 * manager's listener, and type 1 pauses an ad view's manager. Type 2 drains an IPC connection's
 * request queue, sending each request as a Message. Type 3 runs a measurement task, type 4
 * processes a stored campaign referrer, type 5 clears a service's scheduled task, and any other
 * value connects a measurement wrapper to its service component.
 */
package ads.client;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import app.ads.client.ErrorReporter;
import app.ads.client.Logger;

import java.util.concurrent.TimeUnit;

import measurement.AppMeasurementCore;
import measurement.AppMeasurementHost;
import measurement.AppMeasurementTask;
import measurement.MeasurementConnector;
import measurement.MeasurementLog;
import measurement.MeasurementPrefs;
import measurement.MeasurementService;
import measurement.MeasurementWrapper;
import measurement.SessionManagerState;
import messaging.CompatMessenger;
import messaging.IpcConnection;
import messaging.IpcRequest;
import messaging.MessengerHolder;
import messaging.RequestTimeout;
import tasks.MeasurementRunner;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run; any value other than 0 to 5 takes the default branch.
     */
    public final int type;
    /**
     * The chosen branch casts this object, so its class must match type or run throws
     * ClassCastException.
     */
    public final Object target;

    public DispatchTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0: {
                // LiteAdManagerStub.loadAdRequest posts this case. It notifies whatever listener
                // is attached when the task runs, and does nothing if none is attached.
                LiteAdManagerStub manager = (LiteAdManagerStub) this.target;
                AdListener adListener = manager.listener;
                if (adListener != null) {
                    try {
                        adListener.onAdFailedToLoad();
                    } catch (RemoteException e) {
                        Logger.logWarning("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
            }
            case 1: {
                e6.i_2 adView = (e6.i_2) this.target;
                try {
                    AdViewCore core = adView.n;
                    // Calling getClass makes a null core throw NullPointerException before the
                    // manager is read.
                    core.getClass();
                    try {
                        AdManager adManager = core.adManager;
                        if (adManager != null) {
                            adManager.pause();
                        }
                    } catch (RemoteException e2) {
                        // A remote failure from pause is only logged. An IllegalStateException
                        // from anywhere in the outer block is reported under "BaseAdView.pause"
                        // using the view's context.
                        Logger.logException(e2);
                    }
                } catch (IllegalStateException e3) {
                    ErrorReporter.forContext(adView.getContext()).report("BaseAdView.pause", e3);
                }
                return;
            }
            case 2: {
                IpcConnection connection = (IpcConnection) this.target;
                // Each pass moves one request from pending to active while holding the connection
                // lock, then sends it outside the lock. The loop ends only through the return when
                // the state is not 2 or the queue is empty.
                while (true) {
                    IpcRequest request;
                    dequeue: {
                        synchronized (connection) {
                            // Sending happens only in state 2; in any other state the task returns
                            // without touching the queue.
                            if (connection.state == 2) {
                                if (!connection.pendingRequests.isEmpty()) {
                                    request = (IpcRequest) connection.pendingRequests.poll();
                                    // The request is registered under its id, which is also sent
                                    // as arg1, before the message leaves.
                                    connection.activeRequests.put(request.requestId, request);
                                    // Each request gets its own 30-second RequestTimeout on the
                                    // client's executor, scheduled before the send.
                                    connection.client.executor.schedule(new RequestTimeout(0, connection, request), 30L, TimeUnit.SECONDS);
                                    break dequeue;
                                }
                                // With nothing pending, unbindIfIdle is called and the task
                                // returns while still holding the lock.
                                connection.unbindIfIdle();
                            }
                            return;
                        }
                    }
                    // Level 3 is Log.DEBUG. The builder capacity is the request text length plus 8
                    // for "Sending ".
                    if (Log.isLoggable("MessengerIpcClient", 3)) {
                        String valueOf = String.valueOf(request);
                        StringBuilder sb = new StringBuilder(valueOf.length() + 8);
                        sb.append("Sending ");
                        sb.append(valueOf);
                        Log.d("MessengerIpcClient", sb.toString());
                    }
                    Context context = connection.client.context;
                    Messenger messenger = connection.messenger;
                    Message obtain = Message.obtain();
                    obtain.what = request.what;
                    obtain.arg1 = request.requestId;
                    // Replies are addressed to the connection's own messenger; the what code and
                    // id come from the request.
                    obtain.replyTo = messenger;
                    Bundle bundle = new Bundle();
                    // The bundle carries the oneWay flag, this app's package name, and the
                    // request's data bundle under "data".
                    bundle.putBoolean("oneWay", request.isOneWay());
                    bundle.putString("pkg", context.getPackageName());
                    bundle.putBundle("data", request.data);
                    obtain.setData(bundle);
                    try {
                        // The plain Messenger is used when set, otherwise the compat wrapper's
                        // messenger. If both are null, an IllegalStateException escapes run.
                        MessengerHolder holder = connection.messengers;
                        Messenger messenger2 = (Messenger) holder.messenger;
                        if (messenger2 != null) {
                            messenger2.send(obtain);
                        } else {
                            CompatMessenger compatMessenger = (CompatMessenger) holder.compatMessenger;
                            if (compatMessenger == null) {
                                throw new IllegalStateException("Both messengers are null");
                            }
                            Messenger messenger3 = compatMessenger.messenger;
                            // Calling getClass makes a null wrapped messenger throw
                            // NullPointerException instead of failing inside send.
                            messenger3.getClass();
                            messenger3.send(obtain);
                        }
                    } catch (RemoteException e4) {
                        // A failed send fails the connection with code 2 and the exception
                        // message. The loop then begins a new pass, which checks the state again
                        // under the lock.
                        connection.fail(2, e4.getMessage());
                    }
                }
            }
            case 3:
                // Type 3 only runs the measurement task.
                MeasurementRunner runner = (MeasurementRunner) this.target;
                runner.execute();
                return;
            case 4: {
                SessionManagerState state = ((AppMeasurementHost) this.target).referrerState;
                AppMeasurementCore core = state.core;
                AppMeasurementTask scheduler = core.scheduler;
                // The scheduler is confirmed initialized before the worker-thread check, and all
                // of type 4 depends on that check.
                AppMeasurementCore.ensureInitialized(scheduler);
                scheduler.checkOnWorkerThread();
                // Nothing happens unless shouldProcess returns true. Both branches below end by
                // resetting the stored campaign timestamp to 0.
                if (state.shouldProcess()) {
                    boolean expired = state.isExpired();
                    AppMeasurementHost host = core.host;
                    MeasurementPrefs prefs = core.prefs;
                    // When expired, the stored referrer is cleared and a "_cmpx" event is logged
                    // with origin "auto". The event has source and medium "(not set)", "_cis"
                    // "intent" and "_cc" 1.
                    if (expired) {
                        AppMeasurementCore.ensureNonNull(prefs);
                        prefs.campaignReferrer.set(null);
                        Bundle bundle = new Bundle();
                        bundle.putString("source", "(not set)");
                        bundle.putString("medium", "(not set)");
                        bundle.putString("_cis", "intent");
                        bundle.putLong("_cc", 1L);
                        AppMeasurementCore.ensureRegistered(host);
                        host.logEvent("auto", "_cmpx", bundle);
                    } else {
                        AppMeasurementCore.ensureNonNull(prefs);
                        String referrer = prefs.campaignReferrer.get();
                        // A missing or empty referrer only produces a verbose log line; the
                        // referrer is still set to null afterwards.
                        if (TextUtils.isEmpty(referrer)) {
                            MeasurementLog log = core.log;
                            AppMeasurementCore.ensureInitialized(log);
                            log.verbose.log("Cache still valid but referrer not found");
                        } else {
                            // Integer division cuts the stored timestamp down to whole hours.
                            long hours = prefs.campaignTimestamp.get() / 3600000L;
                            // The referrer is parsed as a URI. Its path becomes the event origin,
                            // and each query parameter becomes a string entry in the event bundle.
                            Uri uri = Uri.parse(referrer);
                            BaseBundle params = new Bundle();
                            String path = uri.getPath();
                            Pair pair = new Pair<>(path, params);
                            for (String name : uri.getQueryParameterNames()) {
                                params.putString(name, uri.getQueryParameter(name));
                            }
                            ((Bundle) pair.second).putLong("_cc", (hours + -1L) * 3600000L);
                            Object first = pair.first;
                            // A URI with no path gives a null first element, and the origin falls
                            // back to "app".
                            String origin = first == null ? "app" : (String) first;
                            AppMeasurementCore.ensureRegistered(host);
                            host.logEvent(origin, "_cmp", (Bundle) pair.second);
                        }
                        prefs.campaignReferrer.set(null);
                    }
                    AppMeasurementCore.ensureNonNull(prefs);
                    prefs.campaignTimestamp.set(0L);
                }
                return;
            }
            case 5:
                MeasurementService service = (MeasurementService) this.target;
                // Type 5 only drops the service's reference to its scheduled task.
                service.scheduledTask = null;
                return;
            default: {
                MeasurementConnector connector = (MeasurementConnector) this.target;
                MeasurementWrapper wrapper = connector.service;
                Context context2 = wrapper.host.context;
                connector.service.host.getClass();
                // The component names the measurement service class in this app's context and is
                // passed to MeasurementWrapper.connect.
                MeasurementWrapper.connect(wrapper, new ComponentName(context2, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            }
        }
    }
}
