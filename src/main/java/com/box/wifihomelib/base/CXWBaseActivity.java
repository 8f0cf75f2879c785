/*
 * Base activity: each subclass names a layout, and onCreate sets it as the content view before
 * calling the afterSetContentView hook.
 */
package com.box.wifihomelib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import lib.common.core.util.statusbar.ImmersiveBar;

/**
 * Activity基类：设置布局后回调afterSetContentView
 */
public abstract class CXWBaseActivity extends AppCompatActivity {

    public abstract int setLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        // Runs after setContentView, so overrides can find views here.
        afterSetContentView(savedInstanceState);
    }

    public void afterSetContentView(@Nullable Bundle savedInstanceState) {
    }

    public void setStatusBarImmerse() {
        // The base class never calls this; subclasses call it to get an immersive status bar with
        // dark text.
        ImmersiveBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }
}
