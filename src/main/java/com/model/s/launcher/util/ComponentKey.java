/*
 * Wraps a ComponentName for use as a map key or set member, with equality and hash taken from the
 * component alone.
 */
package com.model.s.launcher.util;

import android.content.ComponentName;

import java.util.Objects;

/**
 * Identifies the app component that an item opens.
 */
public final class ComponentKey {
    public final ComponentName componentName;

    public ComponentKey(ComponentName componentName) {
        this.componentName = componentName;
    }

    @Override
    public boolean equals(Object o) {
        // Two keys with null components are equal and both hash to 0.
        return o instanceof ComponentKey && Objects.equals(componentName, ((ComponentKey) o).componentName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(componentName);
    }
}
