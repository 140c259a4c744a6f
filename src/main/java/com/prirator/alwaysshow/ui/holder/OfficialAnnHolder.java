/*
 * Renders an official announcement row as its title and its effective time relative to now,
 * leaving the icon untouched.
 */
package com.prirator.alwaysshow.ui.holder;

import android.view.View;

import com.prirator.alwaysshow.server.model.OfficialAnnModel;
import com.prirator.alwaysshow.utils.RelativeTimeFormatter;

import java.util.Date;

public class OfficialAnnHolder extends NoticeHolder<OfficialAnnModel>
{
    public OfficialAnnHolder(View itemView)
    {
        super(itemView);
    }

    @Override
    public void onDraw()
    {
        message.setText(getParams().getTitle());
        // Uses the effective time, not the creation time that the other notice rows show.
        Date date2 = getParams().getEffectiveTime();
        date.setText(RelativeTimeFormatter.formatTimeAgo(getContext(), date2, new Date()));
    }
}
