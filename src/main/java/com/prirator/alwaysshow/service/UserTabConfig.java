package com.prirator.alwaysshow.service;

import android.content.Context;

import com.prirator.alwaysshow.server.type.EnumWorksType;

import java.util.ArrayList;
import java.util.List;

/**
 * The works tabs of a user's page (UserActivity): novels, comics and illustrations, in the order
 * the collect and history screens use. Titles are read by the same index as the types.
 */
public class UserTabConfig {

    private static final EnumWorksType[] TAB_TYPES = {
            EnumWorksType.Novel, EnumWorksType.Comic, EnumWorksType.Illustration};

    public static List<Integer> getTabTypes(Context context) {
        List<Integer> types = new ArrayList<>();
        for (EnumWorksType type : TAB_TYPES) {
            types.add(type.value());
        }
        return types;
    }

    public static List<String> getTabTitles(Context context) {
        List<String> titles = new ArrayList<>();
        for (EnumWorksType type : TAB_TYPES) {
            titles.add(EnumWorksType.getName(type.value()));
        }
        return titles;
    }
}
