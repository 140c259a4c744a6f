/*
 * Lists platforms without explicit codes, so ordinal order puts None first.
 */
package com.prirator.alwaysshow.server.type;

public enum EnumAppPlatform
{
    None,
    Android,
    IOS,
}
