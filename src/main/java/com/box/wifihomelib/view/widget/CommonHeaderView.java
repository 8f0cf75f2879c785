/*
 * Header bar that inflates itself with a back icon and a title taken from the header_title XML
 * attribute. Clicks on the icon go to a single listener that can be replaced.
 */
package com.box.wifihomelib.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.box.wifihomelib.R;

/**
 * 标题栏：返回图标和标题
 */
public class CommonHeaderView extends LinearLayout {
    private OnIconClickListener listener;

    public abstract static class OnIconClickListener {
        public abstract void onIconClick(View v);
    }

    public CommonHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_common_header_cxw, this, true);
        // The styled attributes are recycled after reading, and a missing header_title gives a
        // null title.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonHeaderView);
        ((TextView) findViewById(R.id.tv_header_title)).setText(a.getString(R.styleable.CommonHeaderView_header_title));
        a.recycle();
        findViewById(R.id.tv_header_back).setOnClickListener(v -> {
            // Clicks before a listener is set do nothing, and setting a new listener replaces the
            // old one.
            if (listener != null) listener.onIconClick(v);
        });
    }

    public void setOnIconClickListener(OnIconClickListener listener) {
        this.listener = listener;
    }
}
