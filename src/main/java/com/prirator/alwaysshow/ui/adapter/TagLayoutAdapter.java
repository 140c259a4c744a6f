/*
 * Builds display-only flow-layout tag chips, shortening long tags and marking as selected any tag
 * that contains the current keyword.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prirator.alwaysshow.R;
import com.prirator.base.app.BaseApplication;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagLayoutAdapter extends TagAdapter<String> {

    private Context context;
    private int tagLimit;
    private String keyword;

    public TagLayoutAdapter(Context context, List<String> datas, int tagLimit, String keyword) {
        super(datas);
        this.context = context;
        this.tagLimit = tagLimit;
        this.keyword = keyword;
    }

    @Override
    public View getView(FlowLayout parent, int position, String tagString) {

        View view = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.item_tag_layout, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_tag);

        // Over 20 characters keeps the first 20 plus "..."; exactly 20 is shown whole.
        String displayText = tagString.length() > 20 ? tagString.substring(0, 20) + "..." : tagString;
        tv.setText(displayText);
        // Selected only for a non-empty keyword that appears in the full tag, case-sensitively.
        // Keyword "cat" selects "catgirl" but not "Cat", and a match past character 20 still
        // selects although that part is hidden.
        tv.setSelected(!TextUtils.isEmpty(keyword) && tagString.contains(keyword));
        return view;
    }
}
