/*
 * Only clears fetching under the queue's lock and starts no fetch itself; the queue moves on at
 * the next addFetchRequest call or the next fetch result.
 */
package com.cyratra.android.tblnative;

/**
 * When posted by TBLClassicFetchQueue, this clears the busy flag, so the next queued request
 * starts fetching at once.
 */
final class TBLFetchQueueUnlockRunnable implements Runnable {
    final TBLClassicFetchQueue queue;

    TBLFetchQueueUnlockRunnable(TBLClassicFetchQueue queue) {
        this.queue = queue;
    }

    @Override
    public final void run() {
        synchronized (queue) {
            queue.fetching = false;
        }
    }
}
