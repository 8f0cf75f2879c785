/*
 * Shows file groups as rows. Each row has a day heading from the group's first file and a
 * three-column grid of its files. Cell taps go to a CleanDetailItemClickListener built with this
 * adapter, the row position and the activity. Check-icon taps go to CleanVideoClickListener.
 * onPreviewItemClick opens a file through FileOpenItemClickListener, and onFileItemClick flips a
 * file's selected flag and icon.
 */
package com.box.wifihomelib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wifi.base.listener.OnItemClickListener;
import com.app.wifi.util.DateUtils;
import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.CleanFileInfo;

import java.io.File;
import java.util.List;

import app.clean.listeners.CleanDetailItemClickListener;
import app.clean.listeners.CleanVideoClickListener;
import app.clean.listeners.FileOpenItemClickListener;

/**
 * 每组一行：日期和文件网格
 */
public class CleanDetailVideoImageAdapter extends RecyclerView.Adapter<CleanDetailVideoImageAdapter.Holder> {
    private final FragmentActivity activity;
    /**
     * Null until setGroups is called, and getItemCount reports 0 meanwhile. Each group must hold
     * at least one file.
     */
    private List<List<CleanFileInfo>> groups;

    public CleanDetailVideoImageAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setGroups(List<List<CleanFileInfo>> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_clean_group_cxw, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        List<CleanFileInfo> group = groups.get(position);
        // The heading uses the first file's time in milliseconds. An empty group throws
        // IndexOutOfBoundsException here.
        holder.tvDate.setText(DateUtils.getDay(group.get(0).time));
        // A new layout manager and inner adapter are set on every bind, so a recycled row never
        // keeps another group's files.
        holder.rvFiles.setLayoutManager(new GridLayoutManager(activity, 3));
        holder.rvFiles.setAdapter(new FileGridAdapter(group, new CleanDetailItemClickListener(this, position, activity)));
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    /**
     * 点击文件：用其他应用打开
     */
    public void onPreviewItemClick(int position, FragmentActivity activity, int index, Object item) {
        // Forwards index and item to a new FileOpenItemClickListener built on the given activity.
        new FileOpenItemClickListener(activity).onItemClick(index, item);
    }

    /**
     * 点击勾选框：切换选中
     */
    public void onFileItemClick(CleanFileInfo fileInfo, ImageView imageView, View view) {
        fileInfo.selected = !fileInfo.selected;
        // Changes only this icon without notifying; the grid reads the same flag again on its next
        // bind.
        imageView.setImageResource(fileInfo.selected ? R.drawable.ic_check_on_cxw : R.drawable.ic_check_off_cxw);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvDate;
        final RecyclerView rvFiles;

        Holder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_group_date);
            rvFiles = itemView.findViewById(R.id.rv_group_files);
        }
    }

    /**
     * An inner class rather than a static one, so it can inflate with the outer activity and hand
     * the outer adapter to CleanVideoClickListener.
     */
    class FileGridAdapter extends RecyclerView.Adapter<FileGridAdapter.FileHolder> {
        private final List<CleanFileInfo> files;
        private final OnItemClickListener<Object> itemClickListener;

        FileGridAdapter(List<CleanFileInfo> files, OnItemClickListener<Object> itemClickListener) {
            this.files = files;
            this.itemClickListener = itemClickListener;
        }

        @NonNull
        @Override
        public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FileHolder(LayoutInflater.from(activity).inflate(R.layout.item_clean_file_cxw, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FileHolder holder, int position) {
            CleanFileInfo file = files.get(position);
            // Shows only the last path segment; for example, a path ending in /video/a.mp4 shows
            // a.mp4.
            holder.tvName.setText(new File(file.path).getName());
            holder.ivCheck.setImageResource(file.selected ? R.drawable.ic_check_on_cxw : R.drawable.ic_check_off_cxw);
            // The position is read at click time, and RecyclerView gives NO_POSITION (-1) if the
            // holder was removed in the meantime.
            holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(holder.getAdapterPosition(), file));
            // A new listener on every bind ties a recycled cell to the file it now shows.
            holder.ivCheck.setOnClickListener(new CleanVideoClickListener(CleanDetailVideoImageAdapter.this, file, holder.ivCheck));
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        class FileHolder extends RecyclerView.ViewHolder {
            final TextView tvName;
            final ImageView ivCheck;

            FileHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_file_name);
                ivCheck = itemView.findViewById(R.id.iv_file_check);
            }
        }
    }
}
