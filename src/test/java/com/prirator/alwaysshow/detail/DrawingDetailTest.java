/*
 * Tests of an illustration's detail page, opened from the Drawing tab's feed through
 * Flow.openDrawing: its pictures, the preview pager, reporting from the toolbar menu, collecting
 * and giving pollen. The class-wide 8000dp-tall screen matters because Flow.openDrawing looks for
 * the card only among the feed's attached children and never scrolls. Each test starts a fresh
 * TestBackend and a fresh home screen.
 */
package com.prirator.alwaysshow.detail;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.ui.activity.mine.ReportActivity;
import com.prirator.alwaysshow.ui.activity.works.DrawingDetailActivity;
import com.prirator.alwaysshow.ui.activity.works.IllustrationPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J17: an illustration opened from the Drawing tab's feed, its pictures previewed; J27 reporting it; J21/J22 on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h8000dp")
public class DrawingDetailTest {
    private static final String WORK = "Autumn Sketches"; // two pictures, by "painter"

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @Test
    public void illustrationShowsItsPicturesAndThePreviewPagesThroughThem() throws Exception {
        DrawingDetailActivity detail = Flow.openDrawing(Flow.home(), WORK);
        assertEquals("Painter Ben", Flow.text(detail, R.id.tv_author_title));
        RecyclerView pictures = detail.findViewById(R.id.recycle_view);
        // Pictures arrive from the server after the detail page has loaded, so the count is
        // awaited.
        TestBackend.await(() -> pictures.getAdapter().getItemCount() == 2);

        // Measuring and laying out the list makes it create a holder for position 1 before that
        // holder is looked up.
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1000, 4000);
        Flow.click(pictures.findViewHolderForAdapterPosition(1).itemView);
        IllustrationPreviewActivity preview = Flow.follow(IllustrationPreviewActivity.class);
        // The preview opens on the tapped picture, shown one-based over the total: position 1 of 2
        // reads "2/2".
        assertEquals("2/2", Flow.text(preview, R.id.tv_page_index));
        ((ViewPager) preview.findViewById(R.id.viewpager)).setCurrentItem(0);
        // Paging back to item 0 updates the index label to "1/2".
        assertEquals("1/2", Flow.text(preview, R.id.tv_page_index));
    }

    @Test
    public void illustrationIsReportedFromItsMenu() throws Exception {
        com.prirator.alwaysshow.ui.activity.MainActivity main = Flow.home();
        Flow.login("newbie", "newbie123");
        DrawingDetailActivity detail = Flow.openDrawing(main, WORK);
        RecyclerView pictures = detail.findViewById(R.id.recycle_view);
        TestBackend.await(() -> pictures.getAdapter().getItemCount() == 2);

        Flow.menuItem(detail, R.id.action_report);
        ReportActivity report = Flow.follow(ReportActivity.class);
        Flow.click(report.findViewById(R.id.tv_report_type));
        // Picks a report type from the action sheet opened by the type row.
        Flow.choose("Privacy");
        Flow.click(report.findViewById(R.id.textView_feedback_sub));
        // The report screen finishes only after the server accepts, so the toast is checked after
        // that.
        TestBackend.await(report::isFinishing);
        assertEquals(report.getString(R.string.report_success), Flow.lastToast());
    }

    @Test
    public void illustrationIsCollectedAndGivenPollenFromItsPage() throws Exception {
        com.prirator.alwaysshow.ui.activity.MainActivity main = Flow.home();
        Flow.login("newbie", "newbie123");
        DrawingDetailActivity detail = Flow.openDrawing(main, "Harbor at Dusk");
        Flow.click(detail.findViewById(R.id.tv_collect));
        TestBackend.await(() -> detail.findViewById(R.id.tv_collect).isSelected());
        assertEquals(detail.getString(R.string.alert_had_collect), Flow.lastToast());
        Flow.click(detail.findViewById(R.id.tv_love));
        TestBackend.await(() -> detail.findViewById(R.id.tv_love).isSelected());

        // A new detail page loads its state from the server, so both marks show the stored gifts.
        DrawingDetailActivity again = Flow.openDrawing(main, "Harbor at Dusk");
        assertTrue(again.findViewById(R.id.tv_collect).isSelected());
        assertTrue(again.findViewById(R.id.tv_love).isSelected());
        Flow.click(again.findViewById(R.id.tv_collect));
        // A second tap on collect undoes it, which the server confirms by clearing the mark.
        TestBackend.await(() -> !again.findViewById(R.id.tv_collect).isSelected());
    }
}
