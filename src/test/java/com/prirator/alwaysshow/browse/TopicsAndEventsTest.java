/*
 * Robolectric tests for the screens the Discover tab opens: the selected-topics list, a topic's
 * detail, and the events (announcement) list. fromDiscover launches a fresh home screen, taps one
 * Discover button and returns the intent that tap started. Each test builds that activity from the
 * intent and checks its RecyclerView. Page-size and empty-list cases use a PrivateBackend with the
 * Announcements list extended or filtered.
 */
package com.prirator.alwaysshow.browse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.WebActivity;
import com.prirator.alwaysshow.ui.activity.discover.ActivityAreaActivity;
import com.prirator.alwaysshow.ui.activity.works.FictionDetailActivity;
import com.prirator.alwaysshow.ui.activity.works.SelectedTopicsActivity;
import com.prirator.alwaysshow.ui.activity.works.SelectedTopicsDetailActivity;
import com.prirator.alwaysshow.ui.fragment.DiscoverFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J15, J16: the selected topics (list and detail) and the event announcements, opened from the Discover tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class TopicsAndEventsTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /** Opens the home screen's Discover tab, taps the button and returns the intent it starts. */
    private static Intent fromDiscover(int button) throws Exception {
        // Each call starts from a new home screen, so every test begins from the same point.
        MainActivity main = Screens.home();
        Screens.tapHomeTab(main, 2);
        Screens.fragment(main, DiscoverFragment.class, 0).getView().findViewById(button).performClick();
        return Screens.nextStarted();
    }

    @Test
    public void topicListOpensATopicWhoseWorksOpenTheirDetail() throws Exception {
        SelectedTopicsActivity topics = Robolectric.buildActivity(SelectedTopicsActivity.class,
                fromDiscover(R.id.tv_selected_topics)).setup().get();
        View list = topics.findViewById(R.id.swipe_target);
        TestBackend.await(() -> Screens.shows(list, "Comedy corner"));
        assertTrue(Screens.shows(list, "Stories of the sea"));
        assertTrue(Screens.shows(list, "Completed works"));
        // For example, a banner 380 px wide must be round(380 × 9 / 19) = 180 px high.
        View banner = Screens.rowWithText(list, "Comedy corner").findViewById(R.id.iv_selected);
        assertEquals("a topic's banner is 9/19 as high as wide",
                Math.round(banner.getLayoutParams().width * 9 / 19f), banner.getLayoutParams().height);

        Screens.rowWithText(list, "Comedy corner").performClick();
        Intent intent = Screens.nextStarted();
        assertEquals(SelectedTopicsDetailActivity.class.getName(), intent.getComponent().getClassName());
        SelectedTopicsDetailActivity detail = Robolectric.buildActivity(SelectedTopicsDetailActivity.class, intent).setup().get();
        View works = detail.findViewById(R.id.swipe_target);
        TestBackend.await(() -> Screens.shows(works, "Cat Cafe Days"));
        assertTrue(Screens.shows(works, "Starlight Academy: After Class"));
        // A work from outside this topic must not appear in its list.
        assertFalse(Screens.shows(works, "The Lighthouse Keeper"));

        // The tap goes to the row's rl_all child, not to the row itself.
        Screens.rowWithText(works, "Cat Cafe Days").findViewById(R.id.rl_all).performClick();
        Intent work = Screens.nextStarted();
        assertEquals(FictionDetailActivity.class.getName(), work.getComponent().getClassName());
        // The work id travels in the FictionDetailBundle stored under "bundleKey". The topic's
        // "Cat Cafe Days" entry carries id 5.
        assertEquals(5, ((FictionDetailActivity.FictionDetailBundle) work.getSerializableExtra("bundleKey")).worksId);
    }

    @Test
    public void eventAnnouncementOpensItsWebPage() throws Exception {
        ActivityAreaActivity events = Robolectric.buildActivity(ActivityAreaActivity.class,
                fromDiscover(R.id.tv_activity)).setup().get();
        // rows counts adapter items, while getChildCount counts the views laid out. Both being 2
        // means the two events are bound and on screen.
        RecyclerView list = events.findViewById(R.id.swipe_target);
        // the seed's two events (the other announcements are system notices), newest first, each an image
        TestBackend.await(() -> rows(list) == 2 && list.getChildCount() == 2);

        // Row 0 is the newest event, and its image carries the click that opens the web page.
        list.getChildAt(0).findViewById(R.id.iv_inset_icon).performClick();
        Intent web = Screens.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The WebParams URL must end with the newest event's announcement page path.
        assertTrue(((WebActivity.WebParams) web.getSerializableExtra("bundleKey")).url.endsWith("/pages/ann/4"));
    }

    private static int rows(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    @Test
    public void eventsPageOnFromTheLastOneAndAnEmptyLastPageKeepsTheList() throws Exception {
        // 2 seed events + 8 copies: one full page, then an empty one
        try (PrivateBackend backend = new PrivateBackend(PrivateBackend.copies("Announcements", 2, 100, 8))) {
            ActivityAreaActivity events = Robolectric.buildActivity(ActivityAreaActivity.class,
                    fromDiscover(R.id.tv_activity)).setup().get();
            View list = events.findViewById(R.id.swipe_target);
            // 2 seed events plus 8 copies make 10 rows, the one full page.
            TestBackend.await(() -> rows(list) == 10);

            Screens.pull(events.findViewById(R.id.swipeToLoadLayout), false);
            TestBackend.await(() -> !((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) events.findViewById(R.id.swipeToLoadLayout)).isLoadingMore());
            // The empty second page must keep the first page's 10 rows rather than clearing them.
            assertEquals(10, rows(list));
            // The list is not empty, so the empty view stays GONE.
            assertEquals(View.GONE, events.findViewById(R.id.view_empty).getVisibility());
        }
    }

    @Test
    public void noEventsShowsTheEmptyState() throws Exception {
        // the backend without the seed's events (announcements of kind 1)
        try (PrivateBackend backend = new PrivateBackend(s -> {
            JsonArray kept = new JsonArray();
            for (JsonElement a : s.getAsJsonArray("Announcements")) {
                // Keeps every announcement whose Kind is not 1. The filtered array then replaces
                // the original list.
                if (a.getAsJsonObject().get("Kind").getAsInt() != 1) kept.add(a);
            }
            s.add("Announcements", kept);
        })) {
            ActivityAreaActivity events = Robolectric.buildActivity(ActivityAreaActivity.class,
                    fromDiscover(R.id.tv_activity)).setup().get();
            // With no events left, the empty view becomes visible, and its text is the
            // message_empty resource.
            TestBackend.await(() -> events.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
            assertTrue(Screens.shows(events.findViewById(R.id.view_empty), events.getString(R.string.message_empty)));
        }
    }
}
