package com.cyratra.android.tblnative;

/**
 * TBLClassicFetchQueue tells apart result 0 (a fetch that counts toward slow-fetch reports) and 2
 * (reported as a timeout).
 */
interface TBLFetchResultListener {
  // Receives the result code of a managed fetch.
  void onFetchResult(int result);
}
