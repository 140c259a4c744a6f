/*
 * Holds one page of laid-out text: its position, title and lines.
 */
package com.prirator.alwaysshow.reader.loader;

import java.util.List;

public class TxtPage {
    int position;
    String title;
    List<String> lines;
}
