package com.cyratra.android.tblnative;

/**
 * When posted by c, this clears the busy flag, so the next queued request starts fetching at once.
 */
final class b_2 implements Runnable {
    final c a;

    b_2(c queue) {
        a = queue;
    }

    @Override
    public final void run() {
        synchronized (a) {
            a.d = false;
        }
    }
}
