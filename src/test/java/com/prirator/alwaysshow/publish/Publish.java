package com.prirator.alwaysshow.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.androidkun.xtablayout.XTabLayout;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.model.GetManageWorksCoverViewModel;
import com.prirator.alwaysshow.server.model.WorksInfoToApi;
import com.prirator.alwaysshow.server.type.EnumChapterVisableStatus;
import com.prirator.alwaysshow.server.type.EnumWorksAttribute;
import com.prirator.alwaysshow.server.type.EnumWorksForm;
import com.prirator.alwaysshow.server.type.EnumWorksPublish;
import com.prirator.alwaysshow.server.type.EnumWorksType;
import com.prirator.alwaysshow.ui.activity.contribute.MyWorkListManagerActivity;
import com.prirator.alwaysshow.ui.activity.contribute.MyWorkManagerActivity;

import java.util.ArrayList;
import java.util.List;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.localdb.entity.UserInfoViewModel;
import com.prirator.alwaysshow.server.AccountModule;
import com.prirator.alwaysshow.server.type.EnumGenderType;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the publishing tests: start-up, accounts, screens, dialogs. */
final class Publish {
    private static int users;
    private static Object backend;

    private Publish() {
    }

    /** The start-up the splash runs (local store, servers, stored account), without the splash screen. */
    static void startApp() throws Exception {
        backend = TestBackend.start();
        AppManager.initialize(RuntimeEnvironment.getApplication());
    }

    /** Logs in as the login screen does: Account/Login, Account/UserInfo, then the token is kept. */
    static void login(String userName, String password) throws Exception {
        boolean[] done = {false};
        AccountModule account = AppManager.getLoggedInServer().getModule(AccountModule.class);
        account.Login(userName, password, "", login -> account.UserInfo(user -> {
            AppManager.promoteTempLoginToken();
            done[0] = true;
        }, null), null);
        TestBackend.await(() -> done[0]);
    }

    /** Registers a new reader (so that the seed users stay as they are for other tests) and logs in. */
    static String newUser() throws Exception {
        String name = "writer" + System.currentTimeMillis() % 100000 + "x" + (++users);
        boolean[] done = {false};
        AppManager.getLoggedInServer().getModule(AccountModule.class).Register(name, name + "@example.com", "secret123",
                "secret123", EnumGenderType.values()[0], null, null, r -> done[0] = true, null);
        TestBackend.await(() -> done[0]);
        login(name, "secret123");
        return name;
    }

    /** Registers a new user who becomes an author through Account/ToBeAuthor. */
    static String newAuthor() throws Exception {
        String name = newUser();
        boolean[] done = {false};
        AppManager.getLoggedInServer().getModule(AccountModule.class).ToBeAuthor(name + "@example.com", r -> {
            AppManager.getDownloadManager().markAsAuthor();
            done[0] = true;
        }, null);
        TestBackend.await(() -> done[0]);
        return name;
    }

    /** The user as the server now sees it (Account/UserInfo). */
    static UserInfoViewModel serverUser() throws Exception {
        UserInfoViewModel[] user = {null};
        AppManager.getLoggedInServer().getModule(AccountModule.class).UserInfo(u -> user[0] = u, null);
        TestBackend.await(() -> user[0] != null);
        return user[0];
    }

    /** Creates a novel for the logged-in author (Works/AddWorksCover) with open chapters; returns its id. */
    static int newWork(String name, String... chapters) throws Exception {
        java.io.File cover = java.io.File.createTempFile("cover", ".png");
        java.nio.file.Files.write(cover.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        WorksModule works = AppManager.getLoggedInServer().getModule(WorksModule.class);
        boolean[] done = {false};
        works.AddWorksCover(name, EnumWorksType.Novel, "About " + name, cover, EnumWorksAttribute.None, EnumWorksPublish.Author,
                EnumWorksForm.Original, null, null, null, java.util.Arrays.asList("Sea", "Fantasy"), r -> done[0] = true, null);
        TestBackend.await(() -> done[0]);
        int[] id = {0};
        works.WorkManagementList(0, list -> {
            for (WorksInfoToApi w : list) if (w.getWorksName().equals(name)) id[0] = w.getId();
        }, null);
        TestBackend.await(() -> id[0] != 0);
        for (String chapter : chapters) {
            boolean[] added = {false};
            works.AddWorksChapterNovel(id[0], chapter, EnumChapterVisableStatus.Open, null, "Text of " + chapter,
                    r -> added[0] = true, null);
            TestBackend.await(() -> added[0]);
        }
        return id[0];
    }

    /** The work as its author's manager page gets it from the server (Works/GetWorksCoverByManage). */
    static GetManageWorksCoverViewModel serverWork(int workId) throws Exception {
        GetManageWorksCoverViewModel[] work = {null};
        AppManager.getLoggedInServer().getModule(WorksModule.class).GetWorksCoverByManage(workId, w -> work[0] = w, null);
        TestBackend.await(() -> work[0] != null);
        return work[0];
    }

    /** Opens the manager page of a work the way the user does: Mine → my works → the work's edit button. */
    static MyWorkManagerActivity openManager(String workName) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        XTabLayout tabs = org.robolectric.util.ReflectionHelpers.getField(main, "mTabLayout");   // not a fragment's bar
        TestBackend.await(() -> tabs.getTabAt(3) != null);
        ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();   // the Mine tab
        TestBackend.await(() -> main.findViewById(R.id.rl_work) != null);
        tap(main, R.id.rl_work);
        MyWorkListManagerActivity works = follow(main, MyWorkListManagerActivity.class);
        TestBackend.await(() -> shows(works, R.id.swipe_target, workName));
        RecyclerView list = works.findViewById(R.id.swipe_target);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (find(row, workName) != null) row.findViewById(R.id.tv_edit).performClick();
        }
        idle();
        MyWorkManagerActivity manager = follow(works, MyWorkManagerActivity.class);
        TestBackend.await(() -> shows(manager, R.id.textView_work_name, workName));
        return manager;
    }

    /** The chapter names the manager page's list shows, top to bottom. */
    static List<String> chapterRows(Activity manager) {
        shows(manager, R.id.swipe_target, "");
        RecyclerView list = manager.findViewById(R.id.swipe_target);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.textView_chapter_name)).getText().toString());
        }
        return names;
    }

    /** The row of the manager page's chapter list that shows this chapter name. */
    static View chapterRow(Activity manager, String chapter) {
        shows(manager, R.id.swipe_target, "");
        RecyclerView list = manager.findViewById(R.id.swipe_target);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), chapter) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row for " + chapter);
    }

    /** Sets a work's review state in the replacement backend (what its reviewers would do). */
    static void review(int workId, int status, String reason) throws Exception {
        Object store = field(backend, "store");
        for (Object work : (List<?>) field(field(store, "s"), "Works")) {
            if ((int) field(work, "Id") == workId) {
                setField(work, "Status", status);
                setField(work, "RefuseReason", reason);
            }
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static void setField(Object owner, String name, Object value) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }

    /** Taps a tag's cross (its right end). */
    static void tapTagCross(TagContainerLayout tags, int position) {
        TagView tag = tags.getTagView(position);
        if (tag.getWidth() == 0) {
            tag.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            tag.layout(0, 0, tag.getMeasuredWidth(), tag.getMeasuredHeight());
        }
        tag.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, tag.getWidth() - 1, 1, 0));
        tag.performClick();
        idle();
    }

    /** Opens the home screen (its first tab is Fiction) and taps the Fiction tab's floating button. */
    static MainActivity tapFictionButton() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.semi_transparent).performClick();
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app asked to start last, created and shown. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, next(from, expected)).setup().get();
    }

    /** The intent of the activity the app asked to start last, which must be of the given class. */
    static Intent next(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the screen a result-awaiting click asked for, lets run() act on it, and hands its result back. */
    static <T extends Activity> void forResult(Activity from, Class<T> expected, ScreenAction<T> run) throws Exception {
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), request.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, request).setup().get();
        run.on(screen);
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    interface ScreenAction<T> {
        void on(T screen) throws Exception;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The text of the app's last toast (its own view_toast layout), or null. */
    static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        return view == null ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(R.id.textView_msg)).getText().toString();
    }

    /** The dialog shown last, which must be showing. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    /** Taps the button with this label in the dialog shown last (an AlertView sheet or alert). */
    static void tapInDialog(String label) {
        View button = find(dialog().getWindow().getDecorView(), label);
        assertNotNull("no '" + label + "' in the dialog", button);
        button.performClick();
        idle();
    }

    /** Whether the dialog shown last is showing and has this text. */
    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Whether a view of the activity (e.g. a list row) shows this text. */
    static boolean shows(Activity activity, int id, String text) {
        View root = activity.findViewById(id);
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(root.getLeft(), root.getTop(), root.getLeft() + 720, root.getTop() + root.getMeasuredHeight());
        return find(root, text) != null;
    }

    /** The first view of this type in the tree (the first of a dialog's wheels, say). */
    static <T extends View> T findOf(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
