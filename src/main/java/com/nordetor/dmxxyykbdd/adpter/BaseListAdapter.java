package com.nordetor.dmxxyykbdd.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list and grid adapters: holds the rows in datas; subclasses give getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context context;
    public List<T> datas;
    public LayoutInflater layoutInflater;

    /**
     * The list is kept, not copied; later changes to it show after notifyDataSetChanged.
     */
    public BaseListAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem has no such check and needs datas non-null and
        // position in range.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }
}
