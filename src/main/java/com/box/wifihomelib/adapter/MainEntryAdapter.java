/*
 * Shows home entries from a list of MainEntryBean rows, each with a title resource and a value
 * text, inflated from a layout chosen by the caller. Values change through updateEntry, which
 * applies a MainEntryEvent such as the one ApkCleaner posts after a scan. Taps go to an optional
 * item listener. MainToolsAdapter reuses this class with its own rows.
 */
package com.box.wifihomelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wifi.base.listener.OnItemClickListener;
import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.MainEntryBean;

import java.util.Arrays;
import java.util.List;

import app.base.core.event.MainEntryEvent;

/**
 * 首页入口：加速、微信、QQ、短视频、降温、深度清理
 */
public class MainEntryAdapter extends RecyclerView.Adapter<MainEntryAdapter.Holder> {
    protected final Context context;
    private final int layout;
    /**
     * Arrays.asList gives a fixed-size list, so entries can be changed in place, but adding or
     * removing throws UnsupportedOperationException.
     */
    public final List<MainEntryBean> entries;
    private OnItemClickListener<MainEntryBean> itemClickListener;

    public MainEntryAdapter(Context context, int layout) {
        // List order is row order, so a key's row is its index; for example, the deep clean entry
        // is row 5.
        this(context, layout, Arrays.asList(
                new MainEntryBean("key_main_entry_speedup", R.string.main_entry_speedup),
                new MainEntryBean("key_main_entry_we_chat", R.string.main_entry_we_chat),
                new MainEntryBean("key_main_entry_qq", R.string.main_entry_qq),
                new MainEntryBean("key_main_entry_short_video", R.string.main_entry_short_video),
                new MainEntryBean("key_main_entry_cooling", R.string.main_entry_cooling),
                new MainEntryBean("key_main_entry_deep_clean", R.string.main_entry_deep_clean)));
    }

    protected MainEntryAdapter(Context context, int layout, List<MainEntryBean> entries) {
        this.context = context;
        this.layout = layout;
        this.entries = entries;
    }

    public void setItemClickListener(OnItemClickListener<MainEntryBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 更新该key入口的数值
     */
    public void updateEntry(MainEntryEvent event) {
        for (int i = 0; i < entries.size(); i++) {
            // Every entry with a matching key is updated, and only its row is redrawn; an unknown
            // key changes nothing. Example: key_main_entry_deep_clean with value "1.2 GB" sets the
            // value of row 5 and refreshes row 5.
            if (entries.get(i).key.equals(event.key)) {
                entries.get(i).value = event.value;
                notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout must contain tv_entry_title and tv_entry_value, which Holder looks up.
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MainEntryBean bean = entries.get(position);
        holder.tvTitle.setText(bean.titleRes);
        holder.tvValue.setText(bean.value);
        holder.itemView.setOnClickListener(v -> {
            // Taps do nothing while no listener is set. The position is read at click time and may
            // be NO_POSITION if the row was removed.
            if (itemClickListener != null) itemClickListener.onItemClick(holder.getAdapterPosition(), bean);
        });
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView tvTitle;
        public final TextView tvValue;

        Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_entry_title);
            tvValue = itemView.findViewById(R.id.tv_entry_value);
        }
    }
}
