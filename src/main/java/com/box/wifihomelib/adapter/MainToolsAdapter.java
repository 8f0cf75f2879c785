/*
 * Extends MainEntryAdapter with four tool rows. It adds count and loading state for the row at
 * QQ_ROW, and every setter here refreshes only that row.
 */
package com.box.wifihomelib.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.MainEntryBean;

import java.util.Arrays;

/**
 * 首页工具：应用管理、网络优化、QQ清理、小组件；QQ清理行显示收到的文件数和扫描状态
 */
public class MainToolsAdapter extends MainEntryAdapter {
    /**
     * Index 2 is the key_main_tools_qq entry in the constructor's list, so reordering that list
     * means changing this index.
     */
    private static final int QQ_ROW = 2;
    public int count;
    public boolean loading;

    public MainToolsAdapter(Context context, int layout) {
        super(context, layout, Arrays.asList(
                new MainEntryBean("key_main_tools_app", R.string.main_app_title),
                new MainEntryBean("key_main_tools_network", R.string.main_network_title),
                new MainEntryBean("key_main_tools_qq", R.string.main_qq_cleaner_title),
                new MainEntryBean("key_main_tools_widget", R.string.main_widget_title)));
    }

    public void setCount(int count) {
        this.count = count;
        notifyItemChanged(QQ_ROW);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyItemChanged(QQ_ROW);
    }

    public void updateQqEntry(String value) {
        entries.get(QQ_ROW).value = value;
        notifyItemChanged(QQ_ROW);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (position == QQ_ROW) {
            String files = context.getString(R.string.main_file_count, count);
            // Overrides the text set by the super bind. With count 5 and value "12 MB", it shows
            // the formatted count string, " · ", then 12 MB. A null value shows the count only.
            holder.tvValue.setText(entries.get(QQ_ROW).value == null ? files : files + " · " + entries.get(QQ_ROW).value);
        }
        // Set for every row so recycled holders hide the bar again; the layout must contain
        // pb_tool_loading or this throws NullPointerException.
        holder.itemView.findViewById(R.id.pb_tool_loading).setVisibility(position == QQ_ROW && loading ? View.VISIBLE : View.GONE);
    }
}
