// Stand-in for XTabLayout (com.androidkun.xtablayout), not served by any registry: a horizontally scrolling
// strip of tabs (text or a custom layout) with an underline under the selected text tab; bound to a ViewPager
// it takes one tab per page title and keeps the selected tab and the current page in step both ways.
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    private static final int COLOR_TEXT = 0xFF999999;
    private static final int COLOR_TEXT_SELECTED = 0xFF333333;

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private Tab selectedTab;
    private OnTabSelectedListener onTabSelectedListener;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position >= 0 && position < tabs.size() && tabs.get(position) != selectedTab) selectTab(tabs.get(position));
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs go to the superclass, but this stub reads no xTab attribute: text colours are
     * fixed, and the underline is 2dp high in the theme's colorAccent. The library sets these from
     * its layout attributes.
     */
    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        indicatorPaint.setColor(a.getColor(0, COLOR_TEXT_SELECTED));
        a.recycle();
        setWillNotDraw(false);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /** Adds the tab at the end; the first tab added becomes the selected one. */
    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        if (selectedTab == null) selectTab(tab);
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    /** Replaces the tabs with one per page of the pager's adapter, titled by getPageTitle. */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageChangeListener);
        // Unbound while the tabs are rebuilt, so selecting the first new tab does not move the pager.
        viewPager = null;
        tabs.clear();
        strip.removeAllViews();
        selectedTab = null;
        if (pager == null) return;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)));
            }
            Tab current = getTabAt(pager.getCurrentItem());
            if (current != null && current != selectedTab) selectTab(current);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageChangeListener);
    }

    void selectTab(Tab tab) {
        if (tab == selectedTab) {
            if (tab != null && onTabSelectedListener != null) onTabSelectedListener.onTabReselected(tab);
            return;
        }
        Tab old = selectedTab;
        selectedTab = tab;
        if (old != null) old.updateView(false);
        tab.updateView(true);
        if (viewPager != null && viewPager.getCurrentItem() != tab.position) viewPager.setCurrentItem(tab.position);
        if (onTabSelectedListener != null) {
            if (old != null) onTabSelectedListener.onTabUnselected(old);
            onTabSelectedListener.onTabSelected(tab);
        }
        final View v = tab.view;
        post(() -> smoothScrollTo(v.getLeft() - (getWidth() - v.getWidth()) / 2, 0));
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // In this stub a selected tab that shows a custom view gets no underline, and the
        // underline jumps to the new tab instead of sliding. The library draws the indicator under
        // any selected tab and animates it.
        if (selectedTab != null && selectedTab.customView == null && selectedTab.view.getParent() == strip) {
            View v = selectedTab.view;
            int left = strip.getLeft() + v.getLeft();
            canvas.drawRect(left, getHeight() - indicatorHeight, left + v.getWidth(), getHeight(), indicatorPaint);
        }
    }

    public static class Tab {
        private final XTabLayout parent;
        private final FrameLayout view;
        private final TextView textView;
        private View customView;
        private int position = -1;

        Tab(XTabLayout parent) {
            this.parent = parent;
            Context context = parent.getContext();
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            view = new FrameLayout(context);
            view.setPadding(padding, 0, padding, 0);
            view.setOnClickListener(v -> parent.selectTab(this));
            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTextColor(COLOR_TEXT);
            textView.setSingleLine(true);
            view.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        public Tab setText(CharSequence text) {
            textView.setText(text);
            return this;
        }

        /** Shows the inflated layout in place of the title. */
        public Tab setCustomView(int layoutResId) {
            View custom = LayoutInflater.from(parent.getContext()).inflate(layoutResId, view, false);
            view.removeAllViews();
            customView = custom;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(custom.getLayoutParams());
            lp.gravity = Gravity.CENTER;
            view.addView(custom, lp);
            parent.invalidate();
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public int getPosition() {
            return position;
        }

        /** Selects this tab, as a tap on it does. */
        public void select() {
            parent.selectTab(this);
        }

        void updateView(boolean selected) {
            textView.setTextColor(selected ? COLOR_TEXT_SELECTED : COLOR_TEXT);
            view.setSelected(selected);
        }
    }
}
