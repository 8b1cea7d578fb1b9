package com.cyratra.android.tblnative;

/**
 * c tells apart result 0 (a fetch that counts toward slow-fetch reports) and 2 (reported as a
 * timeout).
 */
interface a_2 {
  // Receives the result code of a managed fetch.
  void a(int result);
}
