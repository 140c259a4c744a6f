/*
 * Checks the path from the home list to a work's detail page, then to its chapter directory and
 * the reader. The first test reads a home row's title and author before tapping it, then waits for
 * the detail page to show the same values and for recommendations to load. The second opens a
 * comic by id and checks that each recommendation is a comic. The third flips the directory order
 * and checks that the reader intent carries the tapped chapter. rowText and chapterName read the
 * directory rows and the cover-page model passed to the reader.
 */
package com.prirator.alwaysshow.detail;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.Finger;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.reader.Novel2ReaderActivity;
import com.prirator.alwaysshow.reader.ReaderActivity;
import com.prirator.alwaysshow.server.model.GetWorksCoverPageViewModel;
import com.prirator.alwaysshow.server.model.WorksChapterViewModel;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.server.type.EnumWorksType;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.works.DirectoryActivity;
import com.prirator.alwaysshow.ui.activity.works.FictionDetailActivity;
import com.prirator.alwaysshow.ui.adapter.RecommendAdapter;
import com.prirator.alwaysshow.ui.holder.ArticleHolder;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13/J14: a work tapped on the home list opens its detail page; its directory lists the chapters. */
@RunWith(RobolectricTestRunner.class)
public class WorkDetailTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @Test
    public void homeWorkOpensItsDetailWithTitleAuthorAndRecommendations() throws Exception {
        MainActivity main = Flow.home();
        // Title and author are read from the row itself, so the later checks hold for whichever
        // row this call returns.
        ArticleHolder row = Flow.articleNamed(main, null);
        String title = row.title.getText().toString();
        String author = row.authorName.getText().toString();
        Flow.click(row.container);

        FictionDetailActivity detail = Flow.follow(FictionDetailActivity.class);
        // Detail data arrives from the backend after the page opens, so the title is awaited
        // rather than asserted at once. The author is checked only after the title has appeared.
        TestBackend.await(() -> title.equals(Flow.text(detail, R.id.tv_title)));
        assertEquals(author, Flow.text(detail, R.id.tv_author_title));
        RecyclerView recommended = detail.findViewById(R.id.recycle_view);
        // Recommendations load separately, so the test waits for the adapter to hold at least one
        // item.
        TestBackend.await(() -> recommended.getAdapter().getItemCount() > 0);
    }

    /** A comic's detail page recommends comics, which open as comics. */
    @Test
    public void comicDetailRecommendsComics() throws Exception {
        // Opened directly with id 5 and the comic type value, not through a home row.
        ASApplication.openFictionDetail(Flow.home(), 5, EnumWorksType.Comic.value());   // Cat Cafe Days
        FictionDetailActivity detail = Flow.follow(FictionDetailActivity.class);
        RecyclerView recommended = detail.findViewById(R.id.recycle_view);
        TestBackend.await(() -> recommended.getAdapter().getItemCount() > 0);
        List<?> works = ((RecommendAdapter) recommended.getAdapter()).getObjects();
        // The first recommendation is fixed by the seed data. The loop then requires every
        // recommended work to carry the comic type value.
        assertEquals("Robot Garden", ((WorksInfoToApi) works.get(0)).getWorksName());
        for (Object work : works) assertEquals(EnumWorksType.Comic.value(), ((WorksInfoToApi) work).getWorksType());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void directoryListsChaptersFlipsTheirOrderAndOpensTheTappedOne() throws Exception {
        FictionDetailActivity detail = Flow.openDetail(Flow.home(), "The Lighthouse Keeper");
        Flow.click(detail.findViewById(R.id.tv_directory));
        DirectoryActivity directory = Flow.follow(DirectoryActivity.class);
        RecyclerView list = directory.findViewById(R.id.recycle_view);
        // The seed work has two chapters. The expected text is built from the same string resource
        // with a count of 2, so it follows any change to the wording.
        assertEquals(directory.getString(R.string.total_chapter_count, 2), Flow.text(directory, R.id.tv_directory_total));
        assertEquals("Chapter 1: The Lamp", rowText(list, 0));

        // Tapping the order button selects it and reverses the list, which moves chapter 2 to
        // position 0.
        Finger.tap(directory.findViewById(R.id.ib_directory_order));
        assertTrue(directory.findViewById(R.id.ib_directory_order).isSelected());
        assertEquals("Chapter 2: The Storm", rowText(list, 0));

        // Taps row 0 after the flip, which is chapter 2. The started intent is then inspected
        // without building the reader.
        Finger.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_directory));
        Intent reader = Flow.parcelled(shadowOf(Flow.app()).getNextStartedActivity());
        assertEquals(Novel2ReaderActivity.class.getName(), reader.getComponent().getClassName());
        ReaderActivity.BundleData data = reader.getParcelableExtra("bundleKey");
        // The reader receives the whole cover-page model plus a chapter id, so the name is
        // resolved through chapterName.
        assertEquals("Chapter 2: The Storm", chapterName(data.model, data.currentChapterID));
    }

    private static String rowText(RecyclerView list, int position) {
        // Runs pending main-thread work first, so the holder at this position reflects the
        // adapter's latest state and not the text from before the flip.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_directory)).getText().toString();
    }

    /**
     * Linear search by id over the model's chapters. It returns null when nothing matches, so a
     * wrong id fails the equality assertion instead of throwing.
     */
    private static String chapterName(GetWorksCoverPageViewModel model, int chapterId) {
        for (WorksChapterViewModel chapter : model.getWorksChapterList()) {
            if (chapter.getChapterId() == chapterId) return chapter.getChapterName();
        }
        return null;
    }
}
