package com.prirator.alwaysshow.utils.refresh;

/**
 * Called when a row asks to continue with an item, e.g. continue reading a history entry; type
 * says what the value is.
 */
public interface ContinueListener {
    void onContinue(int type, Object value);
}
