/*
 * Exposes the object used as host for permission requests, typed only as Object.
 */
package permission;

/**
 * Something that asks for permissions through a host activity.
 */
public interface PermissionHolder {
    Object getHost();
}
