/*
 * Feeds comic pages to a list widget. Each row shows its index and a page image loaded through
 * AppManager's reading records. Each row is sized from ViewHelper.computeHeightForWidth and the
 * screen width. A single HD flag chooses which of the item's two content URLs is loaded, and
 * setIsHD changes it and rebinds every visible row.
 */
package com.prirator.alwaysshow.reader.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.model.WorksContentViewModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.utils.ViewHelper;

public class ComicAdapter extends ArrayAdapter<WorksContentViewModel> {
    /**
     * Off by default, so rows first load the getContentUrl_lower image until setIsHD(true) is
     * called.
     */
    private boolean mIsHD = false;

    public ComicAdapter(@NonNull Context context) {
        // Resource id 0 is passed because getView inflates item_comic_reader itself and never uses
        // the ArrayAdapter default row layout.
        super(context, 0);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are inflated and looked up only for a new row; a recycled row reuses the holder
        // kept in its tag, so both fields must be filled before setTag.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.item_comic_reader, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.txtTitle = convertView.findViewById(R.id.textView_index);
            viewHolder.imageView = convertView.findViewById(R.id.imageView_page);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The label is the zero-based position, so the first page shows 0, the second 1.
        viewHolder.txtTitle.setText(String.valueOf(position));
        WorksContentViewModel viewModel = getItem(position);
        // Both branches replace the row's layout params on every bind, so a recycled row never
        // keeps the size of the page it showed before.
        if(mIsHD) {
            AppManager.getReadingRecords().loadImage(viewHolder.imageView, viewModel.getContentUrl());
            PointF out = ViewHelper.computeHeightForWidth(viewModel.getContentUrl_lower(), ASApplication.getInstance().getScreenWidth());
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(Math.round(out.x), Math.round(out.y), 3);
            convertView.setLayoutParams(params);
        }else{
            AppManager.getReadingRecords().loadImage(viewHolder.imageView, viewModel.getContentUrl_lower());
            PointF out = ViewHelper.computeHeightForWidth(viewModel.getContentUrl(), ASApplication.getInstance().getScreenWidth());
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(Math.round(out.x), Math.round(out.y), 3);
            convertView.setLayoutParams(params);
        }
        return convertView;
    }


    class ViewHolder {
        TextView txtTitle;
        ImageView imageView;
    }

    /**
     * notifyDataSetChanged makes the list call getView again for visible rows, so they reload with
     * the URL the new flag selects.
     */
    public void setIsHD(boolean isHD){
        this.mIsHD = isHD;
        notifyDataSetChanged();
    }
}
