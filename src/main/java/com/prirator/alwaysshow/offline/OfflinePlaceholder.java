/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.prirator.alwaysshow.offline;

public class OfflinePlaceholder {
}
