/*
 * Robolectric tests for the search screen, opened from the Discover tab's search bar or from one
 * of its tags. openDiscover must run first, because it sets main, which openSearch reads. A test
 * types a keyword into the search view's EditText and fires the IME search action, then reads one
 * result tab's page through results, or the history page through history. Several tests destroy a
 * SearchActivity and open a new one, to show that the history or a follow outlives that activity.
 * Tests that change backend data, or need more than one page of matches, run against a
 * PrivateBackend.
 */
package com.prirator.alwaysshow.browse;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.account.LoginActivity;
import com.prirator.alwaysshow.ui.activity.discover.SearchActivity;
import com.prirator.alwaysshow.ui.fragment.BaseSearchResultFragment;
import com.prirator.alwaysshow.ui.fragment.DiscoverFragment;
import com.prirator.alwaysshow.ui.fragment.SearchRecordFragment;
import com.prirator.alwaysshow.ui.fragment.SearchResultFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J11: searching works or authors by keyword or tag, the search history, following an author from the results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SearchTest {

    /**
     * Assigned only by openDiscover. openSearch and the tag test both read it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private void openDiscover() throws Exception {
        main = Screens.home();
        Screens.tapHomeTab(main, 2);
    }

    /** Taps the Discover tab's search bar and opens the search screen it starts. */
    private ActivityController<SearchActivity> openSearch() throws Exception {
        // Re-armed before every tap on the search bar, since openSearch runs several times within
        // one test.
        Screens.enableClicks();
        Screens.fragment(main, DiscoverFragment.class, 0).getView().findViewById(R.id.rl_search).performClick();
        // nextStarted takes the intent off Robolectric's queue of started activities, so a later
        // call sees the next one. If nothing was started it returns null, and the getComponent
        // call below throws.
        Intent intent = Screens.nextStarted();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, intent).setup();
    }

    private static void submit(SearchActivity search, String text) {
        // The search view wraps its text field, so the first visible EditText under it is used.
        EditText field = (EditText) Screens.first(search.findViewById(R.id.search_view), EditText.class);
        field.setText(text);
        // Simulates the keyboard's search key, which is what submits the query.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The result page of the given tab (0 novels, 1 comics, 2 illustrations, 3 users). */
    private static View results(SearchActivity search, int tab) throws Exception {
        // Waits until at least tab+1 result pages exist. The order comes from the depth-first walk
        // over fragment managers in Screens.fragment.
        TestBackend.await(() -> Screens.fragment(search, BaseSearchResultFragment.class, tab) != null);
        SearchResultFragment result = Screens.fragment(search, SearchResultFragment.class, 0);
        // Tab 0 is already selected, so only the other tabs need a tap.
        if (tab != 0) Screens.tapTab(result.getView().findViewById(R.id.tab_layout), tab);
        return Screens.fragment(search, BaseSearchResultFragment.class, tab).getView();
    }

    private static View history(SearchActivity search) {
        return Screens.fragment(search, SearchRecordFragment.class, 0).getView();
    }

    @Test
    public void keywordSearchListsTheMatchesAndTheKeywordStaysInHistory() throws Exception {
        openDiscover();
        ActivityController<SearchActivity> first = openSearch();
        submit(first.get(), "Sea");
        View novels = results(first.get(), 0);
        TestBackend.await(() -> Screens.shows(novels, "The Lighthouse Keeper"));
        assertFalse(Screens.shows(novels, "Paper Cranes"));
        // Destroying the first screen before opening a new one shows that the keyword outlives
        // that activity.
        first.pause().stop().destroy();

        SearchActivity again = openSearch().get();
        TestBackend.await(() -> Screens.shows(history(again), "Sea"));
    }

    @Test
    public void loadMorePastTheLastPageKeepsEveryMatch() throws Exception {
        // 19 copies of "The Lighthouse Keeper" (tagged Sea): 20 matches, two full pages
        try (PrivateBackend backend = new PrivateBackend(PrivateBackend.copies("Works", 1, 100, 19))) {
            openDiscover();
            SearchActivity search = openSearch().get();
            submit(search, "Sea");
            View novels = results(search, 0);
            RecyclerView list = novels.findViewById(R.id.swipe_target);
            SwipeToLoadLayout layout = novels.findViewById(R.id.swipeToLoadLayout);
            // The first page holds 10 of the 20 matches.
            TestBackend.await(() -> list.getAdapter().getItemCount() == 10);

            for (int pull = 0; pull < 3; pull++) { // the second page, the empty one, then once more
                // The list is scrolled to its end and waits until it cannot scroll further down,
                // so the upward drag reaches the load-more edge instead of scrolling the list.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                TestBackend.await(() -> !list.canScrollVertically(1));
                Screens.pull(layout, false);
                // Each load finishes before the next pull starts, so the three pulls are seen one
                // at a time.
                TestBackend.await(() -> !layout.isLoadingMore());
            }
            // 10 from the first page plus 10 from the second. The empty third page and the extra
            // pull neither add nor remove rows.
            assertEquals(20, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void tagWithoutWorksShowsTheEmptyState() throws Exception {
        openDiscover();
        View discover = Screens.fragment(main, DiscoverFragment.class, 0).getView();
        TestBackend.await(() -> Screens.shows(discover, "Mystery"));
        Screens.viewWithText(discover, "Mystery").performClick();
        // A tag tap starts SearchActivity directly with its own intent, without going through the
        // search bar.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, Screens.nextStarted()).setup().get();
        // The empty-state text is read from the resource, so the check does not depend on its
        // wording.
        String empty = search.getString(R.string.search_result_empty);
        TestBackend.await(() -> Screens.shows(search.findViewById(R.id.fl_container), empty));
    }

    @Test
    public void emptyKeywordReturnsToHistoryAndClearingEmptiesIt() throws Exception {
        openDiscover();
        ActivityController<SearchActivity> first = openSearch();
        submit(first.get(), "Cats");
        first.pause().stop().destroy();

        ActivityController<SearchActivity> second = openSearch();
        SearchActivity search = second.get();
        TestBackend.await(() -> Screens.shows(history(search), "Cats"));
        submit(search, "Robot");
        // Checks both that the result fragment exists and that it is visible, since it can exist
        // while hidden.
        TestBackend.await(() -> Screens.fragment(search, SearchResultFragment.class, 0) != null
                && Screens.fragment(search, SearchResultFragment.class, 0).isVisible());
        // A keyword of only spaces counts as empty and should bring the history page back.
        submit(search, "   ");
        TestBackend.await(() -> history(search).isShown());

        search.findViewById(R.id.tv_clear_record).performClick();
        // The clear button opens a confirmation dialog, and Robolectric's ShadowDialog hands back
        // the latest one shown.
        Dialog confirm = ShadowDialog.getLatestDialog();
        Screens.viewWithText(confirm.getWindow().getDecorView(), search.getString(R.string.btn_confirm)).performClick();
        assertFalse(Screens.shows(history(search), "Cats"));
        second.pause().stop().destroy();

        SearchActivity again = openSearch().get();
        assertFalse(Screens.shows(history(again), "Cats"));
        // "Robot" was added to history before the clear, so it must be gone as well.
        assertFalse(Screens.shows(history(again), "Robot"));
    }

    @Test
    public void followingAnAuthorFromTheUsersTabAsksForLoginThenFollows() throws Exception {
        // a backend of its own: the follow would change what other tests see
        try (PrivateBackend backend = new PrivateBackend(s -> { })) {
            openDiscover();
            ActivityController<SearchActivity> first = openSearch();
            submit(first.get(), "Amy");
            // Tab 3 is the users tab.
            View users = results(first.get(), 3);
            TestBackend.await(() -> Screens.shows(users, "Author Amy"));
            String follow = first.get().getString(R.string.attention_other);
            // Tapped while logged out, the follow button starts LoginActivity instead of
            // following.
            Screens.viewWithText(users, follow).performClick();

            Intent login = Screens.nextStarted();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
            ((EditText) loginScreen.findViewById(R.id.login_account)).setText("painter");
            ((EditText) loginScreen.findViewById(R.id.login_password)).setText("painter123");
            loginScreen.findViewById(R.id.login_button_sendlogin).performClick();
            // The login screen finishing is taken as the sign that the login went through.
            TestBackend.await(loginScreen::isFinishing);

            // The same button, tapped again now that a user is logged in, should switch to the
            // followed label.
            Screens.viewWithText(users, follow).performClick();
            String following = first.get().getString(R.string.had_attention_other);
            TestBackend.await(() -> Screens.shows(users, following));
            first.pause().stop().destroy();

            // the backend keeps it: a new search shows the author as followed
            SearchActivity again = openSearch().get();
            submit(again, "Amy");
            View usersAgain = results(again, 3);
            TestBackend.await(() -> Screens.shows(usersAgain, "Author Amy"));
            assertTrue(Screens.shows(usersAgain, following));
        }
    }
}
