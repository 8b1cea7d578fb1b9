package com.cyratra.android.tblnative;

import android.os.Handler;
import android.os.Looper;

import com.cyratra.android.annotations.TBL_FETCH_CONTENT_POLICY;
import com.cyratra.android.global_components.network.TBLNetworkManager;
import com.cyratra.android.global_components.network.handlers.TBLKustoHandler;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import config.ConfigStore;
import kusto.KustoEvent;

/**
 * Fetches native units one at a time under the "serial" policy. Units are held weakly, so a
 * collected unit is skipped. With "parallel", each unit fetches immediately.
 */
public final class c {
  public static final int g;
  @TBL_FETCH_CONTENT_POLICY private String a = "serial";
  private LinkedList<WeakReference<TBLNativeUnit>> b = new LinkedList<>();
  /**
   * True while a fetch chain is running. Guarded by this object's lock.
   */
  boolean d;
  private Handler e;
  private long f =
          12000L;
  private TBLNetworkManager c_3;

  static {
    g = 0;
  }

  public c(ConfigStore config, TBLNetworkManager manager) {
    this.c_3 = manager;
    d = false;
    e = new Handler(Looper.getMainLooper());
    // The config value replaces the 12000 ms default. A non-numeric value makes parseLong throw
    // from the constructor.
    f = Long.parseLong(config.getValue(null, "syncUnitsTimeout", String.valueOf(f)));
  }

  static void b(c queue, long lastExecuteTimeForAnalytics) {
    int max = 10;
    // Only about one in ten events is reported.
    boolean skipEvent = (Math.random() * max) > 1;
    if (skipEvent) {
      return;
    }

    long timeTook = System.currentTimeMillis() - lastExecuteTimeForAnalytics;

    KustoEvent event = new KustoEvent(new Throwable(String.format("TBLNative fetch request, time took - %sms ", timeTook)));
    TBLKustoHandler kustoHandler = queue.c_3.getKustoHandler();
    if (kustoHandler != null) {
      kustoHandler.sendEventToKusto(event, new d());
    }
  }

  static void c(c queue) {
    int max = 10;
    // Only about one in ten events is reported.
    boolean skipEvent = (Math.random() * max) > 1;
    if (skipEvent) {
      return;
    }

    KustoEvent event =
            new KustoEvent(new Throwable(String.format("TBLNative fetch request timed out.")));
    TBLKustoHandler kustoHandler = queue.c_3.getKustoHandler();
    if (kustoHandler != null) {
      kustoHandler.sendEventToKusto(event, new e());
    }
  }

  public final synchronized void d(final TBLNativeUnit unit) {
    if ("parallel".equalsIgnoreCase(a)) {
      unit.managedFetch(null);
    } else {
      com.cyratra.android.utils.TBLLogger.d(
              c.class.getSimpleName(),
              "TBLClassicFetchQueue | addFetchRequest() | Fetch policy is Serial, adding widget to queue.");
      b.addLast(new WeakReference<>(unit));
      if (d) {
        // The safety timer restarts as f × queue length. For example, 12000 ms with 3 queued units
        // gives 36 s. It replaces every pending message on e.
        long timeout = f * b.size();
        e.removeCallbacksAndMessages(null);
        e.postDelayed(new b_2(this), timeout);
      } else {
        f();
      }
    }
  }

  public final synchronized long e() {
    return f;
  }

  /**
   * Pops and fetches the next unit. An empty queue ends the chain and clears d.
   */
  final synchronized void f() {
    if (b.isEmpty()) {
      d = false;
      return;
    }
    d = true;
    final WeakReference<TBLNativeUnit> unitReference = b.pop();
    final TBLNativeUnit unit = unitReference.get();
    if (unit != null) {
      unit.managedFetch(new a_2() {
        @Override
        public final void a(int result) {
          int g = c.g;
          com.cyratra.android.utils.TBLLogger.d(
                  c.class.getSimpleName(),
                  "TBLClassicFetchQueue | recursivelyPopAndFetch() | fetchOnQueue() returned result = "
                          + result);
          // The next fetch starts before the analytics for this result are sent.
          c.this.f();

          if (result == 0) {
            long lastExecuteTimeForAnalytics = unit.mLastExecuteTimeForAnalytics;
            // Only fetches that took more than 3 s are candidates for the duration report.
            if (System.currentTimeMillis() - lastExecuteTimeForAnalytics > TimeUnit.SECONDS.toMillis(3)) {
              c.b(c.this, unit.mLastExecuteTimeForAnalytics);
            }
          }

          if (result == 2) {
            c.c(c.this);
          }
        }
      });
    } else {
      f();
    }
  }

  /**
   * Removes only the first live entry equal to unit. The loop ends right after removal, so the
   * iterator is not advanced over the changed list.
   */
  public final synchronized void g(TBLNativeUnit unit) {
    if (!b.isEmpty()) {
      Iterator<WeakReference<TBLNativeUnit>> iterator = b.iterator();
      boolean removed = false;
      while (iterator.hasNext() && !removed) {
        WeakReference<TBLNativeUnit> reference = iterator.next();
        TBLNativeUnit tblNativeUnit = reference.get();
        if (tblNativeUnit != null && tblNativeUnit.equals(unit)) {
          b.remove(reference);
          removed = true;
        }
      }
    }
  }

  /**
   * Only "parallel" (case ignored) skips the queue. Any other value queues.
   */
  public final synchronized void h(@TBL_FETCH_CONTENT_POLICY String policy) {
    a = policy;
  }
}
