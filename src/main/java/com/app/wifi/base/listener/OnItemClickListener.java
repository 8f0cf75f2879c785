/*
 * Callback that receives the tapped row's adapter position and its bound item.
 */
package com.app.wifi.base.listener;

/**
 * 列表项点击
 */
public interface OnItemClickListener<T> {
    void onItemClick(int position, T item);
}
