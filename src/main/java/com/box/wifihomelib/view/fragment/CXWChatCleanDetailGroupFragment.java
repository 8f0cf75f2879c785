/*
 * Turns a flat file list into day groups and feeds them to the grouped adapter. setFiles can be
 * called before the view exists: it always rebuilds groups, and it pushes them to the adapter only
 * once doViewCreated has created one. doViewCreated in turn shows whatever groups already holds.
 * The order inside each group comes from the position argument set in newInstance.
 */
package com.box.wifihomelib.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wifi.util.DateUtils;
import com.box.wifihomelib.R;
import com.box.wifihomelib.adapter.CleanDetailVideoImageAdapter;
import com.box.wifihomelib.base.CXWBaseBKFragment;
import com.box.wifihomelib.entity.CleanFileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.clean.listeners.CleanFileInfoComparator;

/**
 * 按天分组显示文件，position决定组内排序：0 最新在前，其他 最大在前
 */
public class CXWChatCleanDetailGroupFragment extends CXWBaseBKFragment {
    public List<List<CleanFileInfo>> groups = new ArrayList<>();
    private CleanDetailVideoImageAdapter adapter;

    public static CXWChatCleanDetailGroupFragment newInstance(int position) {
        CXWChatCleanDetailGroupFragment fragment = new CXWChatCleanDetailGroupFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Position 0 orders by newer time first, and any other value by larger size first; for
     * example, sizes 5 and 9 with position 1 put 9 first.
     */
    public static int compareFiles(int position, CleanFileInfo a, CleanFileInfo b) {
        return position == 0 ? Long.compare(b.time, a.time) : Long.compare(b.size, a.size);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_clean_detail_group_cxw;
    }

    @Override
    public void doViewCreated(View root) {
        super.doViewCreated(root);
        adapter = new CleanDetailVideoImageAdapter(requireActivity());
        RecyclerView recyclerView = root.findViewById(R.id.rv_clean_groups);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        adapter.setGroups(groups);
    }

    @SuppressWarnings("unchecked")
    public void setFiles(List<CleanFileInfo> files) {
        // Keys sort in reverse string order, and each distinct day string becomes one group.
        Map<String, List<CleanFileInfo>> byDay = new TreeMap<>(Collections.reverseOrder());
        for (CleanFileInfo file : files) {
            String day = DateUtils.getDay(file.time);
            if (!byDay.containsKey(day)) byDay.put(day, new ArrayList<>());
            byDay.get(day).add(file);
        }
        // A new list is built on every call, so empty input clears the old groups.
        groups = new ArrayList<>();
        for (List<CleanFileInfo> group : byDay.values()) {
            // Each group is sorted with a comparator built from the position argument;
            // getArguments relies on the fragment having been created through newInstance.
            Collections.sort(group, new CleanFileInfoComparator(getArguments().getInt("position")));
            groups.add(group);
        }
        if (adapter != null) adapter.setGroups(groups);
    }
}
