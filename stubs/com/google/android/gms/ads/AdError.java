// Stand-in for Google Mobile Ads' AdError (the ads SDK is not served here): an ad error, of which
// the project only prints the text.
package com.google.android.gms.ads;

/**
 * An empty class in this stub, unlike Google Mobile Ads' AdError, which carries a code, message
 * and domain.
 */
public class AdError {
}
