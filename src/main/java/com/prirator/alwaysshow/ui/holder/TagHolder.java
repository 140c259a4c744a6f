/*
 * Keeps the tag flow layout of a list row, looked up once from the item layout when the holder is
 * created.
 */
package com.prirator.alwaysshow.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prirator.alwaysshow.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TagHolder extends RecyclerView.ViewHolder
{
    public TagFlowLayout tagLayout;

    public TagHolder(View itemView)
    {
        super(itemView);
        findViews();
    }

    private void findViews()
    {
        tagLayout = (TagFlowLayout) itemView.findViewById(R.id.id_flowlayout);
    }
}
