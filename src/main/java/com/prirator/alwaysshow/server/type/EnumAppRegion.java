/*
 * Lists regions without explicit codes, so ordinal order puts None first at 0.
 */
package com.prirator.alwaysshow.server.type;

public enum EnumAppRegion
{
    None,
    TW,
    CN,
}
