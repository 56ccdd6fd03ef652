package com.veldavo.mobile.smartkey.constants;

/**
 * How the SmartKey PIN is entered. Stored by name (SmartKeyManager.storeLockType) and read back
 * with valueOf.
 */
public enum LockType {
    TEXT
}
