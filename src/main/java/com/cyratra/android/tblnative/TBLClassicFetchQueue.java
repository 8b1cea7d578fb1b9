/*
 * Controls how native units fetch. Under any policy but "parallel", units queue as weak references
 * and recursivelyPopAndFetch runs them one at a time, with each fetch's result callback starting
 * the next. The fetching flag, shared with TBLFetchQueueUnlockRunnable, marks a running chain. A
 * main-thread timer posted while busy clears that flag, so the next addFetchRequest can start a
 * new chain if the current one stalls. Slow successes and timeouts are reported through
 * TBLKustoHandler, sampled. All queue state is touched under the object's lock.
 */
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
public final class TBLClassicFetchQueue {
  public static final int g;
  /**
   * Defaults to queuing one at a time; only setFetchPolicy changes it.
   */
  @TBL_FETCH_CONTENT_POLICY private String fetchPolicy = "serial";
  /**
   * Oldest first: addLast appends at the tail and pop takes from the head. An entry whose unit was
   * collected while waiting is dropped when it is reached.
   */
  private LinkedList<WeakReference<TBLNativeUnit>> units = new LinkedList<>();
  /**
   * True while a fetch chain is running. Guarded by this object's lock.
   */
  boolean fetching;
  /**
   * Only the unlock timer is ever posted to this private handler, so
   * removeCallbacksAndMessages(null) cancels just the previous timer.
   */
  private Handler handler;
  /**
   * Time allowance in ms for each queued unit, multiplied by the queue length to give the unlock
   * delay.
   */
  private long syncUnitsTimeout =
          12000L;
  private TBLNetworkManager networkManager;

  static {
    g = 0;
  }

  public TBLClassicFetchQueue(ConfigStore config, TBLNetworkManager manager) {
    this.networkManager = manager;
    fetching = false;
    handler = new Handler(Looper.getMainLooper());
    // The config value replaces the 12000 ms default. A non-numeric value makes parseLong throw
    // from the constructor.
    syncUnitsTimeout =
        Long.parseLong(config.getValue(null, "syncUnitsTimeout", String.valueOf(syncUnitsTimeout)));
  }

  /**
   * Sends a Throwable wrapped in a KustoEvent whose message holds the time elapsed since the fetch
   * started. For example, a fetch started at t=1000 and reported at t=5200 gives "4200ms".
   */
  static void reportSuccessToKusto(TBLClassicFetchQueue queue, long lastExecuteTimeForAnalytics) {
    int max = 10;
    // Only about one in ten events is reported.
    boolean skipEvent = (Math.random() * max) > 1;
    if (skipEvent) {
      return;
    }

    // Measured when the report is made, which is after the listener has already started the next
    // fetch, so that work is included in the time.
    long timeTook = System.currentTimeMillis() - lastExecuteTimeForAnalytics;

    KustoEvent event = new KustoEvent(new Throwable(String.format("TBLNative fetch request, time took - %sms ", timeTook)));
    TBLKustoHandler kustoHandler = queue.networkManager.getKustoHandler();
    // With no handler, the report is dropped without logging.
    if (kustoHandler != null) {
      kustoHandler.sendEventToKusto(event, new TBLFetchSuccessReportCallback());
    }
  }

  /**
   * Uses the same 10% sampling as the success report, but its message carries no duration.
   */
  static void reportTimeoutToKusto(TBLClassicFetchQueue queue) {
    int max = 10;
    // Only about one in ten events is reported.
    boolean skipEvent = (Math.random() * max) > 1;
    if (skipEvent) {
      return;
    }

    KustoEvent event =
            new KustoEvent(new Throwable(String.format("TBLNative fetch request timed out.")));
    TBLKustoHandler kustoHandler = queue.networkManager.getKustoHandler();
    if (kustoHandler != null) {
      kustoHandler.sendEventToKusto(event, new TBLFetchTimeoutReportCallback());
    }
  }

  /**
   * Under "parallel" the unit fetches at once and never touches the queue or the fetching flag.
   * Otherwise the unit is appended and either starts a chain, if none is running, or only pushes
   * the unlock timer further out.
   */
  public final synchronized void addFetchRequest(final TBLNativeUnit unit) {
    if ("parallel".equalsIgnoreCase(fetchPolicy)) {
      // A null listener means the result never comes back here, so parallel fetches are never
      // reported.
      unit.managedFetch(null);
    } else {
      com.cyratra.android.utils.TBLLogger.d(
              TBLClassicFetchQueue.class.getSimpleName(),
              "TBLClassicFetchQueue | addFetchRequest() | Fetch policy is Serial, adding widget to queue.");
      // A unit added twice is queued twice and fetched twice.
      units.addLast(new WeakReference<>(unit));
      if (fetching) {
        // The safety timer restarts as syncUnitsTimeout × queue length. For example, 12000 ms with 3
        // queued units gives 36 s. It replaces every pending message on handler.
        long timeout = syncUnitsTimeout * units.size();
        handler.removeCallbacksAndMessages(null);
        // When the timer fires it only clears fetching; no fetch starts until the next
        // addFetchRequest or fetch result.
        handler.postDelayed(new TBLFetchQueueUnlockRunnable(this), timeout);
      } else {
        // The first fetch of the chain starts on the calling thread while this lock is still held.
        recursivelyPopAndFetch();
      }
    }
  }

  public final synchronized long getSyncUnitsTimeout() {
    return syncUnitsTimeout;
  }

  /**
   * Pops and fetches the next unit. An empty queue ends the chain and clears fetching.
   */
  final synchronized void recursivelyPopAndFetch() {
    if (units.isEmpty()) {
      fetching = false;
      return;
    }
    // Set on every pop, so a chain that is still running after the unlock timer cleared the flag
    // marks itself busy again.
    fetching = true;
    final WeakReference<TBLNativeUnit> unitReference = units.pop();
    final TBLNativeUnit unit = unitReference.get();
    // A collected unit is skipped and the next entry is tried at once, one recursive call per
    // skipped entry.
    if (unit != null) {
      // TBLNativeUnit calls this listener at most once per fetch, so each fetch moves the chain on
      // by exactly one pop.
      unit.managedFetch(new TBLFetchResultListener() {
        @Override
        public final void onFetchResult(int result) {
          com.cyratra.android.utils.TBLLogger.d(
                  TBLClassicFetchQueue.class.getSimpleName(),
                  "TBLClassicFetchQueue | recursivelyPopAndFetch() | fetchOnQueue() returned result = "
                          + result);
          // The next fetch starts before the analytics for this result are sent.
          TBLClassicFetchQueue.this.recursivelyPopAndFetch();

          // Result 1, any other failure, only moves the chain on and sends no report.
          if (result == 0) {
            // Read from this fetch's own unit, so it still holds this fetch's start time even
            // though the next unit's fetch has begun.
            long lastExecuteTimeForAnalytics = unit.mLastExecuteTimeForAnalytics;
            // Only fetches that took more than 3 s are candidates for the duration report.
            if (System.currentTimeMillis() - lastExecuteTimeForAnalytics > TimeUnit.SECONDS.toMillis(3)) {
              // For example, a success that took 4.5 s may be reported, while one that took 2 s
              // never is.
              reportSuccessToKusto(TBLClassicFetchQueue.this, unit.mLastExecuteTimeForAnalytics);
            }
          }

          // Timeouts are candidates whatever their duration, with the same sampling.
          if (result == 2) {
            reportTimeoutToKusto(TBLClassicFetchQueue.this);
          }
        }
      });
    } else {
      recursivelyPopAndFetch();
    }
  }

  /**
   * Removes only the first live entry equal to unit. The loop ends right after removal, so the
   * iterator is not advanced over the changed list.
   */
  public final synchronized void removeFetchRequest(TBLNativeUnit unit) {
    // A unit already popped for fetching is no longer in the list, so removing it does not stop
    // its fetch.
    if (!units.isEmpty()) {
      Iterator<WeakReference<TBLNativeUnit>> iterator = units.iterator();
      boolean removed = false;
      while (iterator.hasNext() && !removed) {
        WeakReference<TBLNativeUnit> reference = iterator.next();
        TBLNativeUnit tblNativeUnit = reference.get();
        // Matches by equals; collected entries are left in place, and recursivelyPopAndFetch drops
        // them later.
        if (tblNativeUnit != null && tblNativeUnit.equals(unit)) {
          // WeakReference compares by identity, so remove takes out exactly this entry and no
          // other reference to an equal unit.
          units.remove(reference);
          removed = true;
        }
      }
    }
  }

  /**
   * Only "parallel" (case ignored) skips the queue. Any other value queues.
   */
  public final synchronized void setFetchPolicy(@TBL_FETCH_CONTENT_POLICY String policy) {
    // Applies only to later addFetchRequest calls, so units already queued still fetch one at a
    // time. A null policy also queues, because "parallel".equalsIgnoreCase(null) is false.
    fetchPolicy = policy;
  }
}
