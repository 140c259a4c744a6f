/*
 * Robolectric tests of MainActivity's Discover tab against TestBackend's seed data, run on a very
 * tall screen so the whole tab lays out at once. openDiscover switches to the tab and waits for a
 * known hot tag. The tests then tap tags, banner pages and ranking entries and inspect the Intent
 * each tap started, building the target activity only where its content is checked. tapBannerPage
 * and ranking hold the steps shared by several tests.
 */
package com.prirator.alwaysshow.browse;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.prirator.alwaysshow.Finger;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.WebActivity;
import com.prirator.alwaysshow.ui.activity.discover.ActivityAreaActivity;
import com.prirator.alwaysshow.ui.activity.discover.DiscoverActivity;
import com.prirator.alwaysshow.ui.activity.discover.SearchActivity;
import com.prirator.alwaysshow.ui.activity.works.FictionDetailActivity;
import com.prirator.alwaysshow.ui.activity.works.SelectedTopicsActivity;
import com.prirator.alwaysshow.ui.activity.works.SelectedTopicsDetailActivity;
import com.prirator.alwaysshow.ui.fragment.BaseSearchResultFragment;
import com.prirator.alwaysshow.ui.fragment.DiscoverFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J9, J10, J12: the Discover tab's hot tags and ad banner, its rankings, and opening an ad. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class DiscoverTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private static View openDiscover(MainActivity main) throws Exception {
        // Home tab index 2 is Discover. Waiting for the Mystery tag means the tab's data has
        // arrived before any test reads the banner or rows.
        Screens.tapHomeTab(main, 2);
        View discover = Screens.fragment(main, DiscoverFragment.class, 0).getView();
        TestBackend.await(() -> Screens.shows(discover, "Mystery"));
        return discover;
    }

    @Test
    public void discoverTabShowsHotTagsAndTheAdBannerAndATagOpensItsSearch() throws Exception {
        View discover = openDiscover(Screens.home());
        assertTrue(Screens.shows(discover, "Action"));
        assertTrue(Screens.shows(discover, "Portrait"));
        BGABanner banner = discover.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The seed has three ads. The banner height is derived from its width at 15/31, so a width
        // of 620 gives round(620*15/31) = 300.
        assertEquals(3, banner.getItemCount());
        assertEquals("the Discover banner is 15/31 as high as wide",
                Math.round(banner.getLayoutParams().width * 15 / 31f), banner.getLayoutParams().height);

        Screens.viewWithText(discover, "Mystery").performClick();
        // Tapping a tag starts SearchActivity with the tag's text in the SearchKey extra. Only the
        // intent is checked, and the activity is not built.
        Intent search = Screens.nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Mystery", search.getStringExtra("SearchKey"));
    }

    @Test
    public void eachAdOpensItsTarget() throws Exception {
        BGABanner banner = openDiscover(Screens.home()).findViewById(R.id.banner);

        // The three pages open three kinds of target, in order: a selected topic with id 1, a work
        // with id 5, and a web page whose URL ends in /pages/ann/2.
        tapBannerPage(banner, 0);
        Intent topic = Screens.nextStarted();
        assertEquals(SelectedTopicsDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(1, topic.getIntExtra("bundleKey", 0));

        tapBannerPage(banner, 1);
        Intent work = Screens.nextStarted();
        assertEquals(FictionDetailActivity.class.getName(), work.getComponent().getClassName());
        FictionDetailActivity.FictionDetailBundle detail = (FictionDetailActivity.FictionDetailBundle) work.getSerializableExtra("bundleKey");
        assertEquals(5, detail.worksId);

        tapBannerPage(banner, 2);
        Intent web = Screens.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(((WebActivity.WebParams) web.getSerializableExtra("bundleKey")).url.endsWith("/pages/ann/2"));
    }

    /** At 360dp every entry of the Discover row shows and takes a tap; a ranking's label names the list it opens. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void everyEntryTakesATapAndNamesWhatItOpens() throws Exception {
        View discover = openDiscover(Screens.home());
        // All three ranking entries start DiscoverActivity, and each one's args title must equal
        // the entry's own text.
        for (int id : new int[]{R.id.tv_new, R.id.tv_hot, R.id.tv_end}) {
            Finger.tap(discover.findViewById(id));
            DiscoverActivity.DiscoverArgs ranking = (DiscoverActivity.DiscoverArgs) Screens.nextStarted().getSerializableExtra("bundleKey");
            assertEquals(((TextView) discover.findViewById(id)).getText().toString(), ranking.title);
        }
        Finger.tap(discover.findViewById(R.id.tv_activity));
        assertEquals(ActivityAreaActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        Finger.tap(discover.findViewById(R.id.tv_selected_topics));
        assertEquals(SelectedTopicsActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /** Swipes the banner to the page and taps it. */
    private static void tapBannerPage(BGABanner banner, int page) throws Exception {
        // The banner's first child is used as its ViewPager, and the page is set without
        // animation.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.setCurrentItem(page, false);
        TestBackend.await(() -> true);
        // The pager keeps neighbouring pages as children too. Only the child whose left edge
        // equals the pager's horizontal scroll is the visible page, so only that one is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        }
    }

    /**
     * Clicks the given ranking entry on Discover, builds the started DiscoverActivity from that
     * intent, and waits until its first result fragment shows Two Swords. It returns that list's
     * texts, and callers compare positions with indexOf.
     */
    private static List<String> ranking(MainActivity main, int button) throws Exception {
        openDiscover(main).findViewById(button).performClick();
        DiscoverActivity ranking = Robolectric.buildActivity(DiscoverActivity.class, Screens.nextStarted()).setup().get();
        View novels = Screens.fragment(ranking, BaseSearchResultFragment.class, 0).getView();
        TestBackend.await(() -> Screens.shows(novels, "Two Swords"));
        return Screens.texts(novels);
    }

    @Test
    public void rankingsListNovelsByTheChosenOrder() throws Exception {
        // the seed's data as it is (other tests change the shared backend's counts)
        try (PrivateBackend backend = new PrivateBackend(s -> { })) {
            MainActivity main = Screens.home();
            List<String> newest = ranking(main, R.id.tv_new);
            // Only relative order is checked, so other works listed between these titles do not
            // matter.
            assertTrue(newest.indexOf("Starlight Academy: After Class") < newest.indexOf("Two Swords"));
            assertTrue(newest.indexOf("Two Swords") < newest.indexOf("The Lighthouse Keeper"));

            List<String> hottest = ranking(main, R.id.tv_hot);
            // The hottest ranking orders the same seed works differently from the newest one.
            assertTrue(hottest.indexOf("The Lighthouse Keeper") < hottest.indexOf("Paper Cranes"));
            assertTrue(hottest.indexOf("Paper Cranes") < hottest.indexOf("Two Swords"));
        }
    }
}
