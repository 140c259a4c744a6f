/*
 * Keeps the name text and icon of a discover group row, found once in the item layout when the
 * holder is created.
 */
package com.prirator.alwaysshow.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirator.alwaysshow.R;

public class GroupHolder extends RecyclerView.ViewHolder
{
    public TextView groupName;
    public ImageView groupIcon;
    public GroupHolder(View itemView)
    {
        super(itemView);
        findViews();
    }

    private void findViews()
    {
        groupName = (TextView) itemView.findViewById(R.id.tv_discover_group_name);
        groupIcon  = (ImageView) itemView.findViewById(R.id.iv_discover_group_icon);
    }
}
