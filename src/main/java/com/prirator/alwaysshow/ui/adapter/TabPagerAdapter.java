/*
 * Pager adapter that serves a fixed, pre-built list of fragments with optional tab titles. Page
 * count is the fragment list size.
 */
package com.prirator.alwaysshow.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prirator.alwaysshow.ui.activity.base.BaseFragment;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private List<BaseFragment> fragments;
    private String[] titles;

    public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the pre-made fragment; FragmentPagerAdapter calls getItem only when it has no
        // fragment stored for that position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles array every tab title is null.
        if (titles == null) {
            return null;
        } else {
            // titles needs at least as many entries as fragments, or this throws
            // ArrayIndexOutOfBoundsException.
            return titles[position];
        }
    }

}
