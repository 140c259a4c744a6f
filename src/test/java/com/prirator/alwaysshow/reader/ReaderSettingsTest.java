/*
 * Checks that reader menu settings take effect at once and come back when the reader is opened
 * again from the same detail screen. The novel test shrinks the text size step by step until the
 * reduce button disables, expecting fewer pages, then picks up-down paging and eye mode. After
 * closing and reopening, it expects the same size, scroll page mode, the same checked radio
 * button, eye mode selected and 0.25 brightness. The comic tests do the same for HD quality and
 * landscape, and check the orientation the reader requests on a landscape device. Helpers come
 * from NovelReaderTest and ComicReaderTest.
 */
package com.prirator.alwaysshow.reader;

import android.content.pm.ActivityInfo;
import android.widget.RadioGroup;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.reader.loader.ChapterPageLoader;
import com.prirator.alwaysshow.reader.loader.MyChapterPageLoader;
import com.prirator.alwaysshow.reader.widget.PageView;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.works.FictionDetailActivity;
import com.prirator.base.app.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static com.prirator.alwaysshow.reader.NovelReaderTest.awaitPage;
import static com.prirator.alwaysshow.reader.NovelReaderTest.loaderOf;
import static com.prirator.alwaysshow.reader.NovelReaderTest.pageCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J19: the reader menu's settings apply at once, are saved on leaving and are applied on the next open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderSettingsTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        AppManager.initialize(BaseApplication.instance);
    }

    @Test
    public void novelFontPageModeAndNightModeAreRestoredOnTheNextOpen() throws Exception {
        FictionDetailActivity detail = NovelReaderTest.openDetail(1);
        ActivityController<Novel2ReaderActivity> first = NovelReaderTest.startRead(detail);
        Novel2ReaderActivity reader = first.get();
        MyChapterPageLoader loader = loaderOf(reader);
        awaitPage(loader, "The lamp had burned for forty years.");
        int pages = pageCount(loader);
        // The starting size is kept to compare against after shrinking.
        int size = loader.getCurrentTextSize();
        // the default size is the largest one
        assertFalse(reader.findViewById(R.id.button_add_text_size).isEnabled());

        // Each reduce click re-paginates. Waiting for STATUS_FINISH after every click keeps the
        // next click from landing mid-load. The loop ends when the button disables at the smallest
        // size.
        while (reader.findViewById(R.id.button_reduce_text_size).isEnabled()) {
            reader.findViewById(R.id.button_reduce_text_size).performClick();
            TestBackend.await(() -> loader.getPageStatus() == ChapterPageLoader.STATUS_FINISH);
        }
        assertTrue(loader.getCurrentTextSize() < size);
        assertTrue("a smaller font needs fewer pages", pageCount(loader) < pages);
        assertTrue(reader.findViewById(R.id.button_add_text_size).isEnabled());
        reader.findViewById(R.id.radioButton_up_down).performClick();
        reader.findViewById(R.id.imageView_eye_mode).performClick();
        // Eye mode must set the window's screenBrightness to exactly 0.25; the delta of 0 makes
        // this an exact float match.
        assertEquals(0.25f, reader.getWindow().getAttributes().screenBrightness, 0f);
        int smallest = loader.getCurrentTextSize();
        // Leaving the reader here is the point by which the settings must be saved, before the
        // second open.
        first.pause().stop().destroy();

        Novel2ReaderActivity again = NovelReaderTest.startRead(detail).get();
        awaitPage(loaderOf(again), "The lamp had burned for forty years.");
        assertEquals(smallest, loaderOf(again).getCurrentTextSize());
        // Choosing radioButton_up_down must put the page view in PAGE_MODE_SCROLL.
        assertEquals(PageView.PAGE_MODE_SCROLL, ((PageView) again.findViewById(R.id.read_pv_page)).getPageMode());
        assertEquals(R.id.radioButton_up_down, ((RadioGroup) again.findViewById(R.id.radioGroup_flip)).getCheckedRadioButtonId());
        assertTrue(again.findViewById(R.id.imageView_eye_mode).isSelected());
        assertEquals(0.25f, again.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void comicQualityAndOrientationAreRestoredOnTheNextOpen() throws Exception {
        FictionDetailActivity detail = ComicReaderTest.openDetail(5);
        ActivityController<ComicRecyclerReaderActivity> first = ComicReaderTest.startRead(detail);
        ComicRecyclerReaderActivity reader = first.get();
        reader.findViewById(R.id.radioButton_hd).performClick();
        reader.findViewById(R.id.radioButton_landscape).performClick();
        // Landscape applies at once, as the requested orientation, before any reopen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());
        first.pause().stop().destroy();

        ComicRecyclerReaderActivity again = ComicReaderTest.startRead(detail).get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, again.getRequestedOrientation());
        assertEquals(R.id.radioButton_hd, ((RadioGroup) again.findViewById(R.id.radioGroup_quality)).getCheckedRadioButtonId());
        assertEquals(R.id.radioButton_landscape, ((RadioGroup) again.findViewById(R.id.radioGroup_show_mode)).getCheckedRadioButtonId());
    }

    @Test
    public void portraitSettingTurnsALandscapeDeviceUpright() throws Exception {
        // "+land" adds the landscape qualifier to the current configuration before any activity is
        // built.
        RuntimeEnvironment.setQualifiers("+land");
        ComicRecyclerReaderActivity reader = ComicReaderTest.startRead(ComicReaderTest.openDetail(5)).get();
        // With no orientation chosen in this test, the comic reader must still request portrait
        // while the configuration is landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, reader.getRequestedOrientation());
    }
}
