package com.prirator.alwaysshow.detail;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.prirator.alwaysshow.Finger;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.server.model.WorksMessageViewModel;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.works.CommentListActivity;
import com.prirator.alwaysshow.ui.activity.works.FictionDetailActivity;
import com.prirator.alwaysshow.ui.adapter.CommentListAdapter;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Drives a work's comment list (J25) as its user does. */
final class Comments {
    private Comments() {
    }

    /** From the app's start: logs in, opens the work's detail from the home list, then its comments. */
    static CommentListActivity open(String user, String password, String work) throws Exception {
        MainActivity main = Flow.home();
        Flow.login(user, password);
        return open(Flow.openDetail(main, work));
    }

    static CommentListActivity open(FictionDetailActivity detail) throws Exception {
        Flow.click(detail.findViewById(R.id.tv_comment));
        CommentListActivity list = Flow.follow(CommentListActivity.class);
        TestBackend.await(() -> !items(list).isEmpty());
        return list;
    }

    static List<WorksMessageViewModel> items(CommentListActivity list) {
        RecyclerView view = list.findViewById(R.id.swipe_target);
        return ((CommentListAdapter) view.getAdapter()).getObjects();
    }

    /** Opens the input from the comment or reply screen's bar, types the text and taps send, as a finger does. */
    static void post(Activity screen, String text) throws Exception {
        Finger.tap(screen.findViewById(R.id.ll_comment_bar));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment)).setText(text);
        Finger.tap(input.findViewById(R.id.iv_send));
    }

    /** Opens the item menu of the row at that position. */
    static void menu(CommentListActivity list, int position) throws Exception {
        RecyclerView view = list.findViewById(R.id.swipe_target);
        view.scrollToPosition(position);
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        Flow.click(view.findViewHolderForAdapterPosition(position).itemView);
    }

    static int indexOf(CommentListActivity list, String message) {
        List<WorksMessageViewModel> items = items(list);
        for (int i = 0; i < items.size(); i++) if (items.get(i).getMessage().equals(message)) return i;
        return -1;
    }
}
