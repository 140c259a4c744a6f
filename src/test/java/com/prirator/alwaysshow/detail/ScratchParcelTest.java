package com.prirator.alwaysshow.detail;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchParcelTest {
    static class Holder implements java.io.Serializable { Object listener = new Object(); }
    @Test(expected = RuntimeException.class)
    public void nonSerializableFails() {
        Intent i = new Intent();
        i.putExtra("k", new Holder());
        Flow.parcelled(i);
    }
}
