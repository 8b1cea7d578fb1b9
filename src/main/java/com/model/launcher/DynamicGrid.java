/*
 * Wraps the DeviceProfile given at construction and hands back that same reference.
 */
package com.model.launcher;

/**
 * Holds the device profile that the workspace grid is laid out for.
 */
public class DynamicGrid {
    private final DeviceProfile mProfile;

    public DynamicGrid(DeviceProfile profile) {
        mProfile = profile;
    }

    public DeviceProfile getDeviceProfile() {
        return mProfile;
    }
}
