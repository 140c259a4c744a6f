/*
 * Skeleton for a sectioned RecyclerView adapter with no groups, no children and no footers, so it
 * shows nothing until a subclass overrides the counts. Header and child creation are routed to the
 * createHeaderViewHolder and createChildViewHolder hooks, which return null here. A subclass that
 * reports any rows must therefore override them. The bind overrides narrow the generic holder to
 * FirstRecommendHolder or ArticleHolder before calling the typed bind hooks.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.prirator.alwaysshow.ui.holder.ArticleHolder;
import com.prirator.alwaysshow.ui.holder.FirstRecommendHolder;
import com.prirator.alwaysshow.widget.SectionedRecyclerAdapter;

public class BaseSectionAdapter
        extends SectionedRecyclerAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder, RecyclerView.ViewHolder> {

    public BaseSectionAdapter() {

    }

    @Override
    protected int getGroupCount() {
        // Zero groups keeps every other callback unreached unless a subclass raises the count.
        return 0;
    }

    @Override
    protected int getChildCount(int groupPosition) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // Footers are turned off by hasFooterInGroup below, so no footer holder is built here.
        return null;
    }

    @Override
    protected boolean hasFooterInGroup(int groupPosition) {
        return false;
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {

    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int positon) {
        // The cast throws ClassCastException unless createHeaderViewHolder produced a
        // FirstRecommendHolder, so overrides of the two hooks must agree on the type.
        FirstRecommendHolder h = (FirstRecommendHolder) holder;
        bindHeaderViewHolder(h, positon);
    }

    @Override
    protected void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        // Same contract for children: the holder must come from createChildViewHolder as an
        // ArticleHolder.
        ArticleHolder h = (ArticleHolder) holder;
        bindChildViewHolder(h, groupPosition, childPosition);
    }

    protected FirstRecommendHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected ArticleHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected void bindHeaderViewHolder(FirstRecommendHolder holder, int position) {

    }

    protected void bindChildViewHolder(ArticleHolder holder, int groupPosition, int childPosition) {

    }

}
