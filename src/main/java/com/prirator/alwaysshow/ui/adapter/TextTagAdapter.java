/*
 * Builds a clickable text chip for each tag in a flow layout; clicking a chip opens a works-tag
 * search for that tag with the source type given at construction.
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

public class TextTagAdapter extends TagAdapter<String>
{
    private Context context;
    private int sourceType;

    public TextTagAdapter(Context context, List<String> list, int sourceType)
    {
        super(list);
        this.context = context;
        this.sourceType = sourceType;
    }

    @Override
    public View getView(FlowLayout parent, int position, String model)
    {
        View view;
        LayoutInflater mInflater = LayoutInflater.from(BaseApplication
                .getAppContext());


        view = mInflater.inflate(R.layout.item_tag_layout, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_tag);
        // Tags over 20 characters are cut to their first 20 plus "...", so a 25-character tag
        // shows 23 characters.
        tv.setText(model.length() > 20 ? model.substring(0, 20) + "..." : model);

        // The search receives the full tag, not the shortened label.
        tv.setOnClickListener(view1 -> ASApplication.openSearch(context, model,
                EnumSearchWorksType.WorksTag.value(), sourceType));
        return view;
    }
}
