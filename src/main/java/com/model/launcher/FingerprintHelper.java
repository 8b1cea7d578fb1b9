/*
 * Starts a fingerprint scan with the given crypto object, cancellation signal and callback,
 * passing flags 0 and a null handler; results go to the callback, and cancelling the signal stops
 * the scan.
 */
package com.model.launcher;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

public final class FingerprintHelper {

    public static void authenticate(final FingerprintManager manager,
            final FingerprintManager.CryptoObject cryptoObject,
            final CancellationSignal cancelObject,
            final FingerprintManager.AuthenticationCallback callback) {
        manager.authenticate(cryptoObject, cancelObject, 0, callback, null);
    }
}
