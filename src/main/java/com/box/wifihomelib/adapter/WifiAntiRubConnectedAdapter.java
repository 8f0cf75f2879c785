/*
 * Lists HostBean devices, one row per host showing its IP and MAC, inflated from
 * item_connected_device_cxw.
 */
package com.box.wifihomelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.box.wifihomelib.R;

import java.util.List;

import app.base.core.util.network.model.HostBean;

/**
 * 已连接设备列表
 */
public class WifiAntiRubConnectedAdapter extends RecyclerView.Adapter<WifiAntiRubConnectedAdapter.Holder> {
    private final Context context;
    /**
     * Must not be null, because getItemCount calls size on it; the caller's list is stored, not
     * copied.
     */
    private List<HostBean> data;

    public WifiAntiRubConnectedAdapter(Context context, List<HostBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<HostBean> data) {
        // Only swaps the reference; rows on screen change once the adapter is notified, for
        // example with notifyDataSetChanged.
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_connected_device_cxw, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The position indexes the current list, so the list must not shrink before the adapter is
        // notified, or get throws IndexOutOfBoundsException.
        holder.tvIp.setText(data.get(position).ip);
        holder.tvMac.setText(data.get(position).mac);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvIp;
        final TextView tvMac;

        Holder(View itemView) {
            super(itemView);
            tvIp = itemView.findViewById(R.id.tv_ip);
            tvMac = itemView.findViewById(R.id.tv_mac);
        }
    }
}
