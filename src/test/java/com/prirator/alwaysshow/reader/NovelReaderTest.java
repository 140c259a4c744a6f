package com.prirator.alwaysshow.reader;

import android.app.Application;
import android.content.Intent;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.reader.loader.ChapterPageLoader;
import com.prirator.alwaysshow.reader.loader.MyChapterPageLoader;
import com.prirator.alwaysshow.reader.loader.TxtPage;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.works.FictionDetailActivity;

import com.prirator.base.app.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: a novel's detail page "start read" opens the page reader on the chapter's text. */
@RunWith(RobolectricTestRunner.class)
public class NovelReaderTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // the start-up the splash screen runs before any other screen
        AppManager.initialize(BaseApplication.instance);
    }

    @Test
    public void startReadShowsTheFirstChapterText() throws Exception {
        Novel2ReaderActivity reader = openFromDetail(1);
        MyChapterPageLoader loader = ReflectionHelpers.getField(reader, "mPageLoader");
        TestBackend.await(() -> loader.getPageStatus() == ChapterPageLoader.STATUS_FINISH);
        System.out.println("LINES " + pageText(loader));
        assertTrue(pageText(loader).startsWith("The lamp had burned for forty years."));
    }

    /** The lines of the page the loader shows now, joined. */
    static String pageText(MyChapterPageLoader loader) {
        TxtPage page = ReflectionHelpers.getField(loader, "mCurPage");
        java.util.List<String> lines = ReflectionHelpers.getField(page, "lines");
        return String.join("", lines);
    }

    static Novel2ReaderActivity openFromDetail(int worksId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FictionDetailActivity.FictionDetailBundle bundle = new FictionDetailActivity.FictionDetailBundle();
        bundle.worksId = worksId;
        bundle.worksType = 3;
        FictionDetailActivity detail = Robolectric.buildActivity(FictionDetailActivity.class,
                new Intent(app, FictionDetailActivity.class).putExtra("bundleKey", bundle)).setup().get();
        TestBackend.await(() -> ReflectionHelpers.getField(detail, "worksCoverPage") != null);
        detail.findViewById(R.id.btn_start_read).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Novel2ReaderActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Novel2ReaderActivity.class, next).setup().get();
    }
}
