/*
 * Orders AppItem entries by ascending order value, e.g. 1 before 3; equal values compare as 0.
 */
package com.minenia.utlib.android;

import java.util.Comparator;

class AppListComparator implements Comparator<AppItem> {
    @Override
    public int compare(AppItem lhs, AppItem rhs) {
        return (lhs.order == rhs.order) ? 0 : ((lhs.order > rhs.order) ? 1 : -1);
    }
}
