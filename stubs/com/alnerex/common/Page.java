package com.alnerex.common;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台分页对象的替身（stubs/）：平台包不在公共仓库中，这里只保留项目调用的成员。
 */
public class Page<T> {
    private int start;
    private int size;
    private List<T> items = new ArrayList<T>();
    private int totalCount;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
