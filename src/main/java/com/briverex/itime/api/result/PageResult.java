/*
 * Holds one page's items. data starts empty, so getData returns null only after setData(null).
 */
package com.briverex.itime.api.result;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a paged list.
 */
public class PageResult<T> {
    private List<T> data = new ArrayList<>();

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
