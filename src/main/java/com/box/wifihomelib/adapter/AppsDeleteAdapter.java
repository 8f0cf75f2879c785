/*
 * Binds AppDeleteBean rows that show an icon, a name, a formatted size and a check icon. Taps on
 * the check icon go to an AppDeleteClickListener built with this adapter, the bean and the icon.
 * onDeleteItemClick flips a bean's selected flag and its icon. Selection lives on the beans, so
 * the chosen apps are read from the public data list.
 */
package com.box.wifihomelib.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.AppDeleteBean;

import java.util.ArrayList;
import java.util.List;

import app.clean.listeners.AppDeleteClickListener;

/**
 * 应用卸载列表
 */
public class AppsDeleteAdapter extends RecyclerView.Adapter<AppsDeleteAdapter.Holder> {
    private final Context context;
    /**
     * Starts empty so getItemCount works before setData. setData stores the caller's list itself,
     * so later changes to that list show up here.
     */
    public List<AppDeleteBean> data = new ArrayList<>();

    public AppsDeleteAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AppDeleteBean> data) {
        this.data = data;
        // Rebinds every row because the whole list may differ.
        notifyDataSetChanged();
    }

    /**
     * 点击勾选框：切换选中
     */
    public void onDeleteItemClick(AppDeleteBean bean, ImageView imageView, View view) {
        bean.selected = !bean.selected;
        // Sets the icon directly instead of notifying, so only this image changes; a later rebind
        // reads the same flag and shows the same icon.
        imageView.setImageResource(bean.selected ? R.drawable.ic_check_on_cxw : R.drawable.ic_check_off_cxw);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_app_delete_cxw, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AppDeleteBean bean = data.get(position);
        holder.ivIcon.setImageDrawable(bean.icon);
        holder.tvName.setText(bean.appName);
        holder.tvSize.setText(Formatter.formatFileSize(context, bean.size));
        // Set on every bind because holders are recycled and may still show another bean's icon.
        holder.ivCheck.setImageResource(bean.selected ? R.drawable.ic_check_on_cxw : R.drawable.ic_check_off_cxw);
        // A new listener on every bind ties the tap to the bean this holder now shows.
        holder.ivCheck.setOnClickListener(new AppDeleteClickListener(this, bean, holder.ivCheck));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Finds the child views once per inflated row.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final TextView tvSize;
        final ImageView ivCheck;

        Holder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_app_icon);
            tvName = itemView.findViewById(R.id.tv_app_name);
            tvSize = itemView.findViewById(R.id.tv_app_size);
            ivCheck = itemView.findViewById(R.id.iv_app_check);
        }
    }
}
