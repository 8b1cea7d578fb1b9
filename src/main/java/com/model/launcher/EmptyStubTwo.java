/*
 * Empty final class with no fields, methods or behavior.
 */
package com.model.launcher;

public final class EmptyStubTwo {}
