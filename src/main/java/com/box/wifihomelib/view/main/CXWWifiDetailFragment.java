package com.box.wifihomelib.view.main;

import com.box.wifihomelib.base.CXWBaseBKFragment;

/**
 * 显示在详情容器中的页面，返回键关闭
 */
public abstract class CXWWifiDetailFragment extends CXWBaseBKFragment {
}
