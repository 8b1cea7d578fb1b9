package com.model.launcher;

/**
 * An app shortcut on the desktop or in a folder.
 */
public class ShortcutInfo extends ItemInfo {
}
