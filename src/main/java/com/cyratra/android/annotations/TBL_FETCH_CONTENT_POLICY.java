package com.cyratra.android.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a fetch policy string: "serial" or "parallel".
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TBL_FETCH_CONTENT_POLICY {
}
