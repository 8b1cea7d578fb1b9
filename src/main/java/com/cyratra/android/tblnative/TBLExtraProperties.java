/*
 * Holds seven boolean flags, a string, a string map and an override host, each with a plain setter
 * and getter, plus a static parser for key=value parameter strings. Only setOverrideHost checks
 * its input. Every other setter stores its value as given, and the map getter returns the same map
 * object it was given.
 */
package com.cyratra.android.tblnative;

import android.text.TextUtils;
import android.util.Log;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * Setters and getters pair by field, not by letter. For example, q writes b, which e returns, and
 * v writes a, which k returns.
 */
public final class TBLExtraProperties {
  private boolean a = false;
  private boolean b = false;
  private boolean c = false;
  private boolean d = false;
  private boolean e = false;
  private boolean f = false;
  private boolean g = false;
  private Map<String, String> j;
  private String i;
  private String overrideHost;

  /**
   * Parses comma-separated key=value pairs. "a=1, b" gives a → "1" and b → "". Keys are trimmed
   * and values are not. In "x=1=2" only "1" is kept. Any exception, such as a null argument,
   * yields an empty map.
   */
  public static HashMap getApiParams(final String params) {
    try {
      HashMap map = new HashMap();
      for (String element : params.split(",")) {
        String[] pair = element.split("=");
        // split drops trailing empty strings, so the element "=" yields no parts and is skipped,
        // while an empty element between two commas yields one empty part.
        if (pair.length == 0) {
          continue;
        } else if (pair.length == 1) {
          map.put(pair[0].trim(), "");
        } else if (!TextUtils.isEmpty(pair[0])) {
          map.put(pair[0].trim(), pair[1]);
        }
      }
      return map;
    } catch (Exception e) {
      Log.e("TBLExtraProperties", "getApiParams() | invalid params");
      return new HashMap(0);
    }
  }

  public final Map<String, String> b() {
    return j;
  }

  public final boolean c() {
    return g;
  }

  public final String d() {
    return i;
  }

  public final boolean e() {
    return b;
  }

  public final boolean f() {
    return c;
  }

  public final String getOverrideHost() {
    return overrideHost;
  }

  public final boolean h() {
    return f;
  }

  public final boolean i() {
    return e;
  }

  public final boolean j() {
    return d;
  }

  public final boolean k() {
    return a;
  }

  public final void clearOverrideHost() {
    overrideHost = null;
  }

  /**
   * A value equal to the current one changes nothing. Otherwise it is kept whole only if it
   * contains "http", parses as a URI and has a host ending in taboola.com or
   * taboolasyndication.com. Anything else, including a null or missing host, clears the override.
   */
  public final void setOverrideHost(String host) {
    // TextUtils.equals treats two nulls as equal, so clearing an override that is already unset
    // does nothing. A null passed while an override is set throws at contains, and the catch
    // clears the override.
    if (!TextUtils.equals(host, this.overrideHost)) {
      try {
        // Any value that contains "http" anywhere passes this step; the URI parse and the host
        // test below decide the rest.
        if (!host.contains("http")) {
          throw new Exception(
              "Trying to override host name with extra property failed. An http:// or https:// prefix must be added.");
        }
        URI uri = new URI(host);
        // getHost gives null for a value with no authority, such as "http:foo"; endsWith then
        // throws and the catch clears the override.
        String hostName = uri.getHost();
        if (hostName.endsWith("cyratra.com")
            || hostName.endsWith("taboolasyndication.com")) {
          // The whole string passed in is stored, scheme, path and query included, not just the
          // host.
          this.overrideHost = host;
        } else {
          this.overrideHost = null;
        }
      } catch (Exception e) {
        Log.e("TBLExtraProperties", e.toString());
        this.overrideHost = null;
      }
    }
  }

  public final void n(Map<String, String> value) {
    this.j = value;
  }

  public final void o(boolean value) {
    this.g = value;
  }

  public final void p(String value) {
    this.i = value;
  }

  public final void q(boolean value) {
    this.b = value;
  }

  public final void r(boolean value) {
    this.c = value;
  }

  public final void s(boolean value) {
    this.f = value;
  }

  public final void t(boolean value) {
    this.e = value;
  }

  public final void u(boolean value) {
    this.d = value;
  }

  public final void v(boolean value) {
    this.a = value;
  }
}
