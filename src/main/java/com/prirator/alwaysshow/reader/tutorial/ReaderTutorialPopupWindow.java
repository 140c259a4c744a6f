package com.prirator.alwaysshow.reader.tutorial;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.service.AppManager;

/**
 * Full-screen overlay showing the reader's touch areas: left turns back, right turns forward, the
 * middle opens the menu. Any tap closes it.
 */
public class ReaderTutorialPopupWindow extends PopupWindow {

    /**
     * The tutorial type ReaderActivity checks with checkIsNeedTutorial.
     */
    private static final int TUTORIAL_READER = 1;

    public ReaderTutorialPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.reader_tutorial, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Shows the tutorial over parent and records it as seen, so it is shown only once.
     */
    public void show(ViewGroup parent) {
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        AppManager.getLocalDataManager().saveTutorial(TUTORIAL_READER);
    }
}
