/*
 * Empty class with no members and no behavior.
 */
package com.prirator.alwaysshow.utils;

public class PlaceholderHelper {

}
