/*
 * Drives the comic path against the test backend. It opens work 5's detail screen as worksType 1,
 * presses start read, and builds ComicRecyclerReaderActivity from the intent that the press fires.
 * The test waits for three image URLs in the adapter and for a 60-pixel-wide Glide drawable in the
 * first row. It then pulls down, which shows the no-previous-chapter toast, and pulls up, which
 * loads the next chapter's three images. The static helpers lastToast, pages, openDetail and
 * startRead are reused by the offline and settings tests, so changing them affects those tests
 * too.
 */
package com.prirator.alwaysshow.reader;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.reader.adapter.ComicGalleyAdapter;
import com.prirator.alwaysshow.server.model.WorksContentViewModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.works.FictionDetailActivity;
import com.prirator.base.app.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J20: a comic's detail page "start read" opens the comic reader with the chapter's images. */
@RunWith(RobolectricTestRunner.class)
public class ComicReaderTest {

    /**
     * The backend is started before AppManager is initialised, the same order the other reader
     * tests keep.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        AppManager.initialize(BaseApplication.instance);
    }

    @Test
    public void startReadListsTheChapterImagesAndPullingChangesChapter() throws Exception {
        ComicRecyclerReaderActivity reader = startRead(openDetail(5)).get();
        TestBackend.await(() -> pages(reader).size() == 3);
        // Only file names are compared, so the list is checked in order, including the repeated
        // gray page.
        assertEquals("[page_gray_60x90_.png, page_teal_60x90_.png, page_gray_60x90_.png]", pages(reader).toString());
        RecyclerView list = reader.findViewById(R.id.swipe_target);
        TestBackend.await(() -> list.getChildCount() > 0
                && ((ImageView) list.getChildAt(0).findViewById(R.id.imageView_page)).getDrawable() != null);
        // the first page's image, as the backend serves it
        GlideBitmapDrawable image = (GlideBitmapDrawable) ((ImageView) list.getChildAt(0).findViewById(R.id.imageView_page)).getDrawable();
        assertEquals(60, image.getBitmap().getWidth());

        SwipeToLoadLayout pull = reader.findViewById(R.id.swipeToLoadLayout);
        // At the first chapter, a pull-down must leave reader_no_prev_chapter as the latest toast.
        // This is checked at once, without a wait.
        pull.setRefreshing(true);
        assertEquals(reader.getString(R.string.reader_no_prev_chapter), lastToast());

        pull.setLoadingMore(true);
        // Pull-up waits until the list holds the next chapter's pages, which come in the opposite
        // gray/teal order.
        TestBackend.await(() -> pages(reader).toString().equals("[page_teal_60x90_.png, page_gray_60x90_.png, page_teal_60x90_.png]"));
    }

    /** The text of the app's last toast (a custom view with the message in textView_msg). */
    static String lastToast() {
        // Throws if no toast was shown or if the toast view lacks textView_msg. Callers use it
        // only right after an action that should toast.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView_msg)).getText().toString();
    }

    /** The file names of the images the reader's list holds. */
    static List<String> pages(ComicRecyclerReaderActivity reader) {
        RecyclerView list = reader.findViewById(R.id.swipe_target);
        ComicGalleyAdapter adapter = (ComicGalleyAdapter) list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each item is cast to WorksContentViewModel, and only the part after the last slash
            // is kept. For example, ".../page_teal_60x90_.png" gives page_teal_60x90_.png; a URL
            // with no slash is kept whole, since lastIndexOf returns -1.
            String url = ((WorksContentViewModel) adapter.getItem(i)).getContentUrl();
            names.add(url.substring(url.lastIndexOf('/') + 1));
        }
        return names;
    }

    static FictionDetailActivity openDetail(int worksId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FictionDetailActivity.FictionDetailBundle bundle = new FictionDetailActivity.FictionDetailBundle();
        bundle.worksId = worksId;
        // worksType is 1 here and 3 in NovelReaderTest's copy of this helper; the rest of the
        // helper is the same.
        bundle.worksType = 1;
        FictionDetailActivity detail = Robolectric.buildActivity(FictionDetailActivity.class,
                new Intent(app, FictionDetailActivity.class).putExtra("bundleKey", bundle)).setup().get();
        // Start read is pressed only after the detail screen has set its worksCoverPage field,
        // which happens after the screen is built.
        TestBackend.await(() -> ReflectionHelpers.getField(detail, "worksCoverPage") != null);
        return detail;
    }

    static ActivityController<ComicRecyclerReaderActivity> startRead(FictionDetailActivity detail) {
        detail.findViewById(R.id.btn_start_read).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so a second call
        // would see the next intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ComicRecyclerReaderActivity.class.getName(), next.getComponent().getClassName());
        // windowFocusChanged(true) follows setup, as a window that is shown on a device would
        // receive it.
        return Robolectric.buildActivity(ComicRecyclerReaderActivity.class, next).setup().windowFocusChanged(true);
    }
}
