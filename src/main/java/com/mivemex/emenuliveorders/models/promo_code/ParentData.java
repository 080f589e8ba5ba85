/*
 * Groups ChildData rows under one title for a thoughtbot expandable list, passing both straight to
 * ExpandableGroup.
 */
package com.mivemex.emenuliveorders.models.promo_code;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class ParentData extends ExpandableGroup<ChildData> {


    public ParentData(String title, List<ChildData> items) {
        super(title, items);
    }
}
