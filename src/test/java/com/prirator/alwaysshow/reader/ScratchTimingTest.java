package com.prirator.alwaysshow.reader;

import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.app.BaseApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTimingTest {
    @Test
    public void t() throws Exception {
        TestBackend.start();
        AppManager.initialize(BaseApplication.instance);
        long t0 = System.currentTimeMillis();
        NovelReaderTest.openDetail(1);
        System.out.println("T novel " + (System.currentTimeMillis() - t0));
        t0 = System.currentTimeMillis();
        ComicReaderTest.openDetail(5);
        System.out.println("T comic " + (System.currentTimeMillis() - t0));
        t0 = System.currentTimeMillis();
        NovelReaderTest.openDetail(2);
        System.out.println("T novel2 " + (System.currentTimeMillis() - t0));
    }
}
