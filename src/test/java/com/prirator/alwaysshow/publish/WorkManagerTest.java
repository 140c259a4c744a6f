/*
 * Robolectric tests of one work's manager page at 360dp. setUp registers an author and creates a
 * work with chapters "One", "Two", "Three"; both tests then open that work's manager page through
 * the Mine tab. One test reorders chapters in sort mode, saves and deletes a chapter, checking the
 * rows shown and the server's order after each step. The other sets a rejected state with a reason
 * in the backend and checks that the reason shows in a popup.
 */
package com.prirator.alwaysshow.publish;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirator.alwaysshow.Finger;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.server.model.WorksChapterViewModel;
import com.prirator.alwaysshow.ui.activity.contribute.MyWorkManagerActivity;
import com.prirator.alwaysshow.ui.adapter.MyWorkChapterManagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.prirator.alwaysshow.publish.Publish.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J53: the manager page of one work shows its state, reorders chapters and deletes one (at 360dp, tapped as a finger does). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WorkManagerTest {
    /**
     * Shared by setUp and the tests; a fresh work is made for each test.
     */
    private String name;
    private int workId;

    @Before
    public void setUp() throws Exception {
        startApp();
        newAuthor();
        // The suffix keeps the name from matching a work left by another run, since openManager()
        // looks the row up by exact text.
        name = "Lantern Road " + System.nanoTime() % 100000;
        // Chapters are added in this order, which the first assertion expects back.
        workId = newWork(name, "One", "Two", "Three");
    }

    @Test
    public void reorderThenDeleteChapters() throws Exception {
        MyWorkManagerActivity manager = openManager(name);
        assertEquals(Arrays.asList("One", "Two", "Three"), chapterRows(manager));
        String[] visible = manager.getResources().getStringArray(R.array.contribute_work_visible);
        // An accepted work's state line begins with the first entry of contribute_work_visible.
        assertTrue(text(manager, R.id.textView_reject_message).startsWith(visible[0]));
        assertTrue(manager.findViewById(R.id.textView_reject_message).isShown());

        // sort mode: the user drags "One" below "Three" by its handle, then saves
        Finger.tap(manager.findViewById(R.id.textView_sort_chapter));
        // The save line appears only in sort mode.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.view_sort_btn_line).getVisibility());
        MyWorkChapterManagerAdapter adapter = ReflectionHelpers.getField(manager, "chapterAdapter");
        // Stands in for the drag: moving position 0 to 2 turns One, Two, Three into Two, Three,
        // One.
        adapter.onMoveItem(0, 2);
        Finger.tap(manager.findViewById(R.id.textView_update_sort));
        // The save line hides again once the server has taken the new order; waiting for it keeps
        // the server read below from racing the save.
        TestBackend.await(() -> manager.findViewById(R.id.view_sort_btn_line).getVisibility() == View.GONE);
        assertEquals(Arrays.asList("Two", "Three", "One"), names(serverWork(workId).getWorksChapterList()));
        // Leaving sort mode must bring back both of these buttons.
        assertTrue("add chapter stays", manager.findViewById(R.id.textView_add_new_chapter).isShown());
        assertTrue("sort stays", manager.findViewById(R.id.textView_sort_chapter).isShown());

        // Deleting asks for confirmation first, so the dialog must be confirmed before the row can
        // go.
        chapterRow(manager, "Three").findViewById(R.id.imageView_delete).performClick();
        idle();
        tapInDialog(string(R.string.btn_confirm));
        // The list reloads asynchronously, so its row count is awaited before the order is
        // compared.
        TestBackend.await(() -> chapterRows(manager).size() == 2);
        assertEquals(Arrays.asList("Two", "One"), chapterRows(manager));
        assertEquals(Arrays.asList("Two", "One"), names(serverWork(workId).getWorksChapterList()));
    }

    @Test
    public void rejectedWorkShowsTheReasonOnTap() throws Exception {
        // Status 23 with a reason is written straight into the backend store, which the page is
        // expected to show as rejected.
        review(workId, 23, "The cover is blurred.");
        MyWorkManagerActivity manager = openManager(name);
        assertEquals(string(R.string.work_status_reject), text(manager, R.id.textView_reject_message));
        assertEquals(View.VISIBLE, manager.findViewById(R.id.textView_reject_reason_icon).getVisibility());

        Finger.tap(manager.findViewById(R.id.textView_reject_reason_icon));
        // The popup is read by reflection from the activity's field, because it has no view id to
        // find.
        PopupWindow popup = ReflectionHelpers.getField(manager, "refusePopup");
        assertTrue(popup.isShowing());
        String shown = ((TextView) popup.getContentView().findViewById(R.id.textView_reason)).getText().toString();
        assertTrue(shown, shown.contains("The cover is blurred."));
    }

    /**
     * Keeps the server's chapter order so it can be compared with an expected list.
     */
    static List<String> names(List<WorksChapterViewModel> chapters) {
        List<String> names = new ArrayList<>();
        for (WorksChapterViewModel c : chapters) names.add(c.getChapterName());
        return names;
    }
}
