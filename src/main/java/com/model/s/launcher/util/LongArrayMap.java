package com.model.s.launcher.util;

import android.util.LongSparseArray;

/**
 * A map from long keys, such as screen ids.
 */
public class LongArrayMap<E> extends LongSparseArray<E> {
}
