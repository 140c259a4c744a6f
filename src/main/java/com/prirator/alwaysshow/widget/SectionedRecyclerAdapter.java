package com.prirator.alwaysshow.widget;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * RecyclerView adapter over groups: each group shows a header, then its children, then a footer
 * when hasFooterInGroup says so. Adapter positions are mapped to (group, child) each time the
 * item count is asked for.
 *
 * @param <H>  header holder
 * @param <VH> child holder
 * @param <F>  footer holder
 */
public abstract class SectionedRecyclerAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_HEADER = -1;
    protected static final int TYPE_FOOTER = -2;
    protected static final int TYPE_CHILD = -3;

    /** Per adapter position: the group, and the child index (-1 header, -2 footer). */
    private int[] groupForPosition;
    private int[] childForPosition;
    private int count = 0;

    public SectionedRecyclerAdapter() {
        super();
    }

    private void setupPositions() {
        int total = 0;
        int groups = getGroupCount();
        for (int g = 0; g < groups; g++) {
            total += 1 + getChildCount(g) + (hasFooterInGroup(g) ? 1 : 0);
        }
        groupForPosition = new int[total];
        childForPosition = new int[total];
        int position = 0;
        for (int g = 0; g < groups; g++) {
            groupForPosition[position] = g;
            childForPosition[position++] = -1;
            int children = getChildCount(g);
            for (int c = 0; c < children; c++) {
                groupForPosition[position] = g;
                childForPosition[position++] = c;
            }
            if (hasFooterInGroup(g)) {
                groupForPosition[position] = g;
                childForPosition[position++] = -2;
            }
        }
        count = total;
    }

    @Override
    public int getItemCount() {
        // Recounted on every call, so the mapping follows the groups as they are now.
        setupPositions();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (groupForPosition == null) {
            setupPositions();
        }
        int group = groupForPosition[position];
        int child = childForPosition[position];
        if (child == -1) {
            return getHeaderViewType(group);
        } else if (child == -2) {
            return getFooterViewType(group);
        }
        return getChildViewType(group, child);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderViewType(viewType)) {
            return onCreateHeaderViewHolder(parent, viewType);
        } else if (isFooterViewType(viewType)) {
            return onCreateFooterViewHolder(parent, viewType);
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int group = groupForPosition[position];
        int child = childForPosition[position];
        if (child == -1) {
            onBindHeaderViewHolder((H) holder, group);
        } else if (child == -2) {
            onBindFooterViewHolder((F) holder, group);
        } else {
            onBindChildViewHolder((VH) holder, group, child);
        }
    }

    protected int getHeaderViewType(int groupPosition) {
        return TYPE_HEADER;
    }

    protected int getFooterViewType(int groupPosition) {
        return TYPE_FOOTER;
    }

    protected int getChildViewType(int groupPosition, int childPosition) {
        return TYPE_CHILD;
    }

    protected boolean isHeaderViewType(int viewType) {
        return viewType == TYPE_HEADER;
    }

    protected boolean isFooterViewType(int viewType) {
        return viewType == TYPE_FOOTER;
    }

    protected abstract int getGroupCount();

    protected abstract int getChildCount(int groupPosition);

    protected abstract boolean hasFooterInGroup(int groupPosition);

    protected abstract H onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateChildViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHeaderViewHolder(H holder, int groupPosition);

    protected abstract void onBindChildViewHolder(VH holder, int groupPosition, int childPosition);

    protected abstract void onBindFooterViewHolder(F holder, int groupPosition);
}
