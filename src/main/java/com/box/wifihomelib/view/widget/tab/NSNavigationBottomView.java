/*
 * Bottom bar that builds one equal-width text tab per title and keeps at most one of them
 * selected. Selecting a tab updates every child's selected state, then passes the index to the
 * listener. initTabs selects the first tab, so the listener must be set first for that selection
 * to reach it.
 */
package com.box.wifihomelib.view.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.box.wifihomelib.R;

/**
 * 主页底部导航：WiFi、工具两个tab
 */
public class NSNavigationBottomView extends LinearLayout {
    private static final int[] TITLES = {R.string.tab_wifi, R.string.tab_tools};
    private OnTabSelectedListener listener;

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public NSNavigationBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TITLES.length; i++) {
            final int position = i;
            TextView tab = new TextView(context);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(16);
            tab.setTextColor(getResources().getColorStateList(R.color.tab_text, null));
            // The index is copied to a final local so each click listener keeps its own position.
            tab.setOnClickListener(v -> select(position));
            // Zero width with weight 1 splits the bar evenly, so with two tabs each takes half.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void initTabs() {
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (listener != null) {
            listener.onTabSelected(position);
        }
    }
}
