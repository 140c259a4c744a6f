/*
 * Tests chapter publishing from the author's work manager page: adding a hidden chapter, adding a
 * scheduled chapter, editing text, and the back-press guard. setUp starts the app, creates an
 * author and a work with the chapter "One", and keeps the work's name and id for the tests. Each
 * result is checked against the server through chapter(), which looks up a chapter by name in the
 * work's server-side list. openManagerRow opens the manager and taps the edit icon of "One", so
 * the caller can follow into EditChapterActivity.
 */
package com.prirator.alwaysshow.publish;

import android.text.format.DateFormat;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.server.model.WorksChapterViewModel;
import com.prirator.alwaysshow.server.type.EnumChapterDisplayStatus;
import com.prirator.alwaysshow.ui.activity.contribute.AddNewChapterActivity;
import com.prirator.alwaysshow.ui.activity.contribute.EditChapterActivity;
import com.prirator.alwaysshow.ui.activity.contribute.MyWorkManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Calendar;
import java.util.List;

import static com.prirator.alwaysshow.publish.Publish.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J55 and J56: new chapters from the manager page (hidden or scheduled), and editing a chapter's text. */
@RunWith(RobolectricTestRunner.class)
public class ChapterTest {
    /**
     * The manager page's work is found by this name, and server lookups use workId.
     */
    private String name;
    private int workId;

    @Before
    public void setUp() throws Exception {
        startApp();
        newAuthor();
        // The nanoTime suffix makes a repeated name unlikely; for example, nanoTime ending in
        // 12345678 gives "Quiet Harbour 45678", since 12345678 % 100000 is 45678.
        name = "Quiet Harbour " + System.nanoTime() % 100000;
        // Creates the work on the server with a first chapter named "One" and returns its id,
        // which chapter() uses later.
        workId = newWork(name, "One");
    }

    @Test
    public void hiddenNewChapterAppearsInTheManagerAndStaysHiddenWhenEdited() throws Exception {
        MyWorkManagerActivity manager = openManager(name);
        tap(manager, R.id.textView_add_new_chapter);
        AddNewChapterActivity add = follow(manager, AddNewChapterActivity.class);
        assertTrue("a new chapter starts Public", ((RadioButton) add.findViewById(R.id.radioButton_visible)).isChecked());
        assertFalse("no publish date under Public", add.findViewById(R.id.textView_publish_date).isShown());
        // Send stays disabled until the screen has both a chapter name and text; the next two
        // checks cover the name-only case.
        assertFalse(add.findViewById(R.id.textView_send).isEnabled());
        type(add, R.id.et_chapter_name, "Two");
        assertFalse("no text yet", add.findViewById(R.id.textView_send).isEnabled());
        type(add, R.id.et_chapter_description, "The boats came back at noon.");
        tap(add, R.id.radioButton_invisible);
        tap(add, R.id.textView_send);
        // The screen finishes only after a successful send, so waiting for isFinishing waits for
        // the save.
        TestBackend.await(add::isFinishing);

        TestBackend.await(() -> chapterRows(manager).contains("Two"));
        // The hidden choice is checked in the server's display status, not only in the manager's
        // row.
        assertEquals(EnumChapterDisplayStatus.Private.value(), chapter(workId, "Two").getDisplayStatus());

        // a text fix of the hidden chapter leaves it hidden
        chapterRow(manager, "Two").findViewById(R.id.imageView_edit).performClick();
        // Lets the work queued by the click run before follow looks for the launched edit screen.
        idle();
        EditChapterActivity edit = follow(manager, EditChapterActivity.class);
        assertTrue(((RadioButton) edit.findViewById(R.id.radioButton_invisible)).isChecked());
        TestBackend.await(() -> text(edit, R.id.et_chapter_description).equals("The boats came back at noon."));
        type(edit, R.id.et_chapter_description, "The boats came back at dusk.");
        tap(edit, R.id.textView_send);
        TestBackend.await(edit::isFinishing);
        assertEquals(EnumChapterDisplayStatus.Private.value(), chapter(workId, "Two").getDisplayStatus());
    }

    /** A scheduled chapter starts at the next full hour and cannot be set beyond a year after it. */
    @Test
    public void scheduledChapterTimeStaysWithinItsBounds() throws Exception {
        MyWorkManagerActivity manager = openManager(name);
        tap(manager, R.id.textView_add_new_chapter);
        AddNewChapterActivity add = follow(manager, AddNewChapterActivity.class);
        type(add, R.id.et_chapter_name, "Later");
        type(add, R.id.et_chapter_description, "Not yet.");
        tap(add, R.id.radioButton_reservation);

        // Builds the expected first time slot: for example, 14:37:12 plus one hour is 15:37:12,
        // and zeroing minutes, seconds and milliseconds gives 15:00. Calendar.add carries the time
        // over midnight into the next day.
        Calendar first = Calendar.getInstance();
        first.add(Calendar.HOUR_OF_DAY, 1);
        first.set(Calendar.MINUTE, 0);
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        assertEquals(DateFormat.format("yyyy-MM-dd HH:mm", first).toString(), text(add, R.id.textView_publish_date));

        // the user turns the year wheel as far as it goes: the date stops a year after the first hour
        tap(add, R.id.textView_publish_date);
        // The picker the test finds in the date dialog is the year wheel, and its maximum must be
        // one year past the first slot's year.
        NumberPicker year = findOf(dialog().getWindow().getDecorView(), NumberPicker.class);
        assertEquals(first.get(Calendar.YEAR) + 1, year.getMaxValue());
        Calendar last = (Calendar) first.clone();
        last.add(Calendar.YEAR, 1);
        // NumberPicker.setValue does not notify listeners, so the internal setter is called with
        // notify set to true, as a user's fling would be.
        ReflectionHelpers.callInstanceMethod(year, "setValueInternal",   // as a fling of the wheel does
                ClassParameter.from(int.class, year.getMaxValue()), ClassParameter.from(boolean.class, true));
        tapInDialog(add.getString(android.R.string.ok));
        // The result must be exactly one year after the first slot, at the same hour and minute,
        // and not later.
        assertEquals(DateFormat.format("yyyy-MM-dd HH:mm", last).toString(), text(add, R.id.textView_publish_date));

        tap(add, R.id.textView_send);
        TestBackend.await(add::isFinishing);
        WorksChapterViewModel later = chapter(workId, "Later");
        // Both times are divided by 60000 to compare whole minutes, because the shown format has
        // no seconds.
        assertEquals(last.getTimeInMillis() / 60000, later.getReservationTime().getTime() / 60000);
    }

    @Test
    public void editedChapterTextIsServed() throws Exception {
        MyWorkManagerActivity manager = openManager(name);
        chapterRow(manager, "One").findViewById(R.id.imageView_edit).performClick();
        idle();
        EditChapterActivity edit = follow(manager, EditChapterActivity.class);
        TestBackend.await(() -> text(edit, R.id.et_chapter_description).equals("Text of One"));
        // Send stays disabled until the text differs from what was loaded.
        assertFalse("nothing changed yet", edit.findViewById(R.id.textView_send).isEnabled());

        type(edit, R.id.et_chapter_description, "Text of One, revised.");
        tap(edit, R.id.textView_send);
        TestBackend.await(edit::isFinishing);

        // opening the chapter again downloads the new text
        EditChapterActivity again = follow(openManagerRow(), EditChapterActivity.class);
        // The edit screen is opened again to load the chapter text again, so the new text must
        // come back from the server.
        TestBackend.await(() -> text(again, R.id.et_chapter_description).equals("Text of One, revised."));
    }

    /** The server reports a chapter under three days old as New: hiding it and going back still asks first. */
    @Test
    public void leavingAfterHidingANewChapterAsksFirst() throws Exception {
        // A precondition: the server must report the fresh chapter "One" as New before it is
        // hidden.
        assertEquals(EnumChapterDisplayStatus.New.value(), chapter(workId, "One").getDisplayStatus());
        EditChapterActivity edit = follow(openManagerRow(), EditChapterActivity.class);
        TestBackend.await(() -> text(edit, R.id.et_chapter_description).equals("Text of One"));
        tap(edit, R.id.radioButton_invisible);

        // Pressing back with an unsaved visibility change must show the alert and keep the screen
        // open.
        edit.onBackPressed();
        idle();
        assertTrue(dialogShows(string(R.string.add_chapter_back_alert_message)));
        assertFalse("the change is not dropped unasked", edit.isFinishing());
    }

    /**
     * Returns the manager, not the edit screen, because follow finds the launched activity from
     * the screen that started it.
     */
    private MyWorkManagerActivity openManagerRow() throws Exception {
        MyWorkManagerActivity manager = openManager(name);
        chapterRow(manager, "One").findViewById(R.id.imageView_edit).performClick();
        idle();
        return manager;
    }

    /**
     * Searches the work's server-side chapter list and returns the first chapter with that name.
     * If none matches, it throws AssertionError so the test fails with the name. It is static and
     * package-private, so other tests in this package can call it.
     */
    static WorksChapterViewModel chapter(int workId, String name) throws Exception {
        List<WorksChapterViewModel> chapters = serverWork(workId).getWorksChapterList();
        for (WorksChapterViewModel c : chapters) if (c.getChapterName().equals(name)) return c;
        throw new AssertionError("no chapter " + name + " on the server");
    }
}
