/*
 * Empty type with no members besides the default constructor.
 */
package com.prirator.alwaysshow.event;

public class BlankFrame {
}
