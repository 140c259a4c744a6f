/*
 * Builds flow-layout tag chips that open a search when tapped. Each chip shows the tag shortened
 * to 20 characters, and a tap launches a works-tag search using the full tag and the search type
 * fixed at construction.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.server.type.EnumSearchWorksType;
import com.prirator.base.app.BaseApplication;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class DiscoverTagAdapter extends TagAdapter<String> {

    private Context context;
    private int searchType;

    public DiscoverTagAdapter(Context context, List<String> datas, int searchType) {
        super(datas);
        this.context = context;
        this.searchType = searchType;
    }

    @Override
    public View getView(FlowLayout parent, int position, String tagString) {

        // Inflated with the application context; the stored context is used only to launch the
        // search.
        View view = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.item_discover_tag_layout, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_tag);

        // Tags longer than 20 characters keep their first 20 plus "...": a 25-character tag shows
        // 20 characters and the ellipsis, while a tag of exactly 20 is shown whole.
        String displayText = tagString.length() > 20 ? tagString.substring(0, 20) + "..." : tagString;
        tv.setText(displayText);
        tv.setOnClickListener((v) -> {
            // Searches with the untruncated tag, not the displayed text.
            ASApplication.openSearch(context, tagString, EnumSearchWorksType.WorksTag.value(), searchType);
        });
        return view;
    }

}
