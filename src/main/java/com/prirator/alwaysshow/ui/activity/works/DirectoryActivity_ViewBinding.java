/*
 * Binds DirectoryActivity's chapter list, chapter total and order button, and routes taps on the
 * order button to its onClick through a debouncing listener. unbind clears those three fields,
 * removes the listener and drops the activity reference. A second call to unbind throws
 * IllegalStateException.
 */
package com.prirator.alwaysshow.ui.activity.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirator.alwaysshow.R;

public class DirectoryActivity_ViewBinding implements Unbinder {
    private DirectoryActivity target;

    private View orderButtonView;

    @UiThread
    public DirectoryActivity_ViewBinding(DirectoryActivity target) {
        // The one-argument form looks the views up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DirectoryActivity_ViewBinding(final DirectoryActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type, and names the
        // field in the message.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        target.mTvDirectoryTotal = Utils.findRequiredViewAsType(source, R.id.tv_directory_total, "field 'mTvDirectoryTotal'", TextView.class);
        View view;
        // The order button serves as both a field and a click target. It is found once, cast to
        // ImageButton for the field, and kept so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.ib_directory_order, "field 'mIbDirectoryOrder' and method 'onClick'");
        target.mIbDirectoryOrder = Utils.castView(view, R.id.ib_directory_order, "field 'mIbDirectoryOrder'", ImageButton.class);
        orderButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DirectoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
        target.mTvDirectoryTotal = null;
        target.mIbDirectoryOrder = null;

        // Removing the listener stops taps from reaching onClick after unbinding.
        orderButtonView.setOnClickListener(null);
        orderButtonView = null;
    }
}
