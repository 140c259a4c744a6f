package com.prirator.alwaysshow.browse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.fragment.BaseFictionFragment;
import com.prirator.alwaysshow.ui.fragment.FictionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J5–J7: the home areas, a group's "read more" and the all-works list of an area. */
@RunWith(RobolectricTestRunner.class)
public class HomeAreasTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private static View page(MainActivity main, int position) {
        for (int i = 0; ; i++) {
            BaseFictionFragment f = Screens.fragment(main, BaseFictionFragment.class, i);
            if (f.getArguments().getInt("Position") == position) return f.getView();
        }
    }

    @Test
    public void fictionSubTabListsThatAreasGroupsAndWorks() throws Exception {
        MainActivity main = Screens.home();
        TestBackend.await(() -> Screens.shows(page(main, 0), "The Lighthouse Keeper"));
        assertTrue(Screens.shows(page(main, 0), "Editor's picks"));

        FictionFragment fiction = Screens.fragment(main, FictionFragment.class, 0);
        Screens.tapTab(fiction.getView().findViewById(R.id.tab_layout), 1);
        TestBackend.await(() -> Screens.shows(page(main, 1), "Two Swords"));
        assertFalse(Screens.shows(page(main, 1), "The Lighthouse Keeper"));
    }
}
