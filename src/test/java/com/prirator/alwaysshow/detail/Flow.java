package com.prirator.alwaysshow.detail;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.server.AccountModule;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.WelcomeActivity;
import com.prirator.alwaysshow.ui.activity.works.DrawingDetailActivity;
import com.prirator.alwaysshow.ui.activity.works.FictionDetailActivity;
import com.prirator.alwaysshow.ui.fragment.DrawingFragment;
import com.prirator.alwaysshow.ui.fragment.InsetFragment;
import com.prirator.alwaysshow.ui.holder.ArticleHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app the way a user reaches the detail screens: splash, home list, a tapped work. */
final class Flow {
    private Flow() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the splash's start-up and opens the home screen with its works listed. */
    static MainActivity home() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        TestBackend.await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> articleNamed(main, null) != null);
        return main;
    }

    /** The home list's row of the work with that title (any row when title is null). */
    static ArticleHolder articleNamed(MainActivity main, String title) {
        RecyclerView list = main.findViewById(R.id.swipe_target);
        if (list == null) return null;
        list.scrollToPosition(0);
        list.scrollBy(0, -100000);
        while (true) {
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof ArticleHolder && (title == null
                        || title.contentEquals(((ArticleHolder) holder).title.getText()))) return (ArticleHolder) holder;
            }
            if (!list.canScrollVertically(1)) return null;
            list.scrollBy(0, Math.max(100, list.getHeight() / 2));
        }
    }

    /** Taps the home row of the work with that title and waits for its detail page to load. */
    static FictionDetailActivity openDetail(MainActivity main, String title) throws Exception {
        click(articleNamed(main, title).container);
        FictionDetailActivity detail = follow(FictionDetailActivity.class);
        TestBackend.await(() -> title.equals(text(detail, R.id.tv_title)));
        return detail;
    }

    /** Opens the home screen's Drawing tab, its illustration feed, and taps the card of that work. */
    static DrawingDetailActivity openDrawing(MainActivity main, String title) throws Exception {
        ViewGroup bottomTabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.view_pager).getParent()).getChildAt(1);
        click(((ViewGroup) bottomTabs.getChildAt(0)).getChildAt(1));
        Fragment drawing = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DrawingFragment).findFirst().get();
        click(((ViewGroup) ((ViewGroup) drawing.getView().findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1));
        Fragment feed = drawing.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InsetFragment).findFirst().get();
        RecyclerView grid = feed.getView().findViewById(R.id.swipe_target);
        TestBackend.await(() -> rowShowing(grid, title) != null);
        click(rowShowing(grid, title));
        DrawingDetailActivity detail = follow(DrawingDetailActivity.class);
        TestBackend.await(() -> title.equals(text(detail, R.id.tv_drawing_title)));
        return detail;
    }

    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** Logs in through the app's own account module, as the login screen does. */
    static void login(String user, String password) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        AppManager.getLoggedInServer().getModule(AccountModule.class).Login(user, password, "",
                r -> AppManager.getLoggedInServer().getModule(AccountModule.class).UserInfo(i -> {
                    AppManager.promoteTempLoginToken();
                    done.set(true);
                }, null), null);
        TestBackend.await(done::get);
    }

    /** The intent as the started activity receives it on a device: written to a Parcel and read back. */
    static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(Flow.class.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /** Starts the activity that the app last asked for, checking which one it is. */
    static <T extends Activity> T follow(Class<T> type) throws Exception {
        TestBackend.await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, parcelled(next)).setup().get();
    }

    /** Taps the button labelled so in the dialog or action sheet shown last. */
    static void choose(String label) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = find(dialog.getWindow().getDecorView(), label);
        if (button == null) throw new AssertionError("no \"" + label + "\" in the dialog shown last");
        click(button);
    }

    static boolean hasText(Dialog dialog, String label) {
        return find(dialog.getWindow().getDecorView(), label) != null;
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the item of the screen's toolbar menu. */
    static void menuItem(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title the screen's toolbar shows. */
    static String title(Activity activity) {
        TextView custom = activity.findViewById(R.id.textView_toolbar_title);
        if (custom != null) return custom.getText().toString();
        return String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    /** The text of the app's own toast (BaseActivity.showSingleToast) shown last. */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        TextView message = toast.getView() == null ? null : toast.getView().findViewById(R.id.textView_msg);
        return message == null ? null : message.getText().toString(); // null: not the app's own toast
    }

    /**
     * Taps a view without running the main looper, where every server reply is delivered: what
     * the screen shows right after comes from the app alone, with no reply possible.
     */
    static void tapBeforeAnyReply(View view) throws Exception {
        TestBackend.rearmTaps();
        view.performClick();
        TestBackend.rearmTaps(); // its re-arming runnable waits in the looper; later tests must not find taps off
    }

    /** Taps a view (at a person's pace: ButterKnife's debounce re-armed), then runs what the tap posted. */
    static void click(View view) throws Exception {
        TestBackend.rearmTaps();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
