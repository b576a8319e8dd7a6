// Stand-in for base-rvadapter's CommonAdapter: one row layout for every item, filled by convert().
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Here convert is reached through bind, not through the library's item view delegate.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    private final int layoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        this.layoutId = layoutId;
    }

    @Override
    View createRow(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    @Override
    void bind(ViewHolder holder, T item, int position) {
        convert(holder, item, position);
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
