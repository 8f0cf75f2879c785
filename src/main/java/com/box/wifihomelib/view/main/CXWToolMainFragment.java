/*
 * Supplies a fixed layout through the base fragment's layout hook and adds no behaviour of its own
 * after view creation.
 */
package com.box.wifihomelib.view.main;

import android.view.View;

import com.box.wifihomelib.R;
import com.box.wifihomelib.base.CXWBaseBKFragment;

/*
 * 主页-工具
 */
public class CXWToolMainFragment extends CXWBaseBKFragment {


    @Override
    public int setLayoutId() {
        return R.layout.fragment_tool_main_cxw;
    }
    @Override
    public void doViewCreated(View root) {
        super.doViewCreated(root);
    }
    }
