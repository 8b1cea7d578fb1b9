/*
 * Keeps a map from request id to Messenger, shared by both methods under the object's lock.
 * register must come first for an id: sendRequestDetails looks the id up and sends that messenger
 * one Message whose Bundle carries the request id and the details string. An id with no messenger
 * returns without sending, and a messenger that has gone away is only logged.
 */
package com.cyratra.android;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.cyratra.android.utils.TBLLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * The API monitor client: each placement registers its messenger under its request id and is
 * then sent the details of the request that produced it.
 */
public final class TBLApiMonitor {
    private final Map<String, Messenger> mMessengers = new HashMap<>();

    public synchronized void register(String requestId, String name, Messenger messenger) {
        // Registering an id again replaces the earlier messenger, so only the last one registered
        // receives the details.
        mMessengers.put(requestId, messenger);
        TBLLogger.d("TBLApiMonitor", "monitoring placement " + name + " of request " + requestId);
    }

    public synchronized void sendRequestDetails(String requestId, String details) {
        Messenger messenger = mMessengers.get(requestId);
        if (messenger == null) {
            return;
        }
        Message message = Message.obtain();
        Bundle data = new Bundle();
        data.putString("requestId", requestId);
        data.putString("details", details);
        message.setData(data);
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            TBLLogger.e("TBLApiMonitor", "monitor gone: " + e);
        }
    }
}
