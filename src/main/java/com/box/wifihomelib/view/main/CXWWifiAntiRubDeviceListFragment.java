/*
 * Lists the devices held by the activity-scoped WifiAntiRubVM in a vertical list under a header
 * whose icon closes the screen. doViewCreated sets up the header, starts with an empty adapter and
 * observes the view model's host list, and each list it sends replaces the adapter's data.
 * PageUtils.onPageCreated in doViewCreated is paired with onPageDestroyed in onDestroy.
 */
package com.box.wifihomelib.view.main;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.base.core.util.PageUtils;
import app.base.core.util.network.model.HostBean;

import com.box.wifihomelib.R;
import com.box.wifihomelib.R2;
import com.box.wifihomelib.adapter.WifiAntiRubConnectedAdapter;
import com.box.wifihomelib.base.CXWBaseBKFragment;
import com.box.wifihomelib.view.widget.CommonHeaderView;
import com.box.wifihomelib.viewmodel.WifiAntiRubVM;

import java.util.ArrayList;
import java.util.List;

public class CXWWifiAntiRubDeviceListFragment extends CXWBaseBKFragment {

    @BindView(R2.id.tool_bar)
    public CommonHeaderView      mHeaderView;
    @BindView(R2.id.recycler_view)
    public RecyclerView          mRecyclerView;

    public WifiAntiRubConnectedAdapter wifiAntiRubConnectedAdapter;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_connected_devices_list_cxw;
    }

    @Override
    public void doViewCreated(View root) {
        super.doViewCreated(root);

        PageUtils.setupHeader(getContext(), mHeaderView);
        PageUtils.onPageCreated(getActivity());
        // Starts empty; rows appear only when the observer delivers a list.
        wifiAntiRubConnectedAdapter = new WifiAntiRubConnectedAdapter(getActivity(), new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(wifiAntiRubConnectedAdapter);
        // Uses the activity as owner, so the host list is shared with any other code that reads
        // WifiAntiRubVM from the same activity.
        WifiAntiRubVM wifiAntiRubVM = new ViewModelProvider(getActivity()).get(WifiAntiRubVM.class);
        // The observer is tied to the view's lifecycle, so a recreated view holds only one. On
        // becoming active it receives the latest stored list.
        wifiAntiRubVM.hostBeanMutableLiveData.observe(getViewLifecycleOwner(), new WifiHostObserver());

        mHeaderView.setOnIconClickListener(new HeaderIconClickListener());
    }
    @Override
    public void onDestroy() {
        PageUtils.onPageDestroyed(getActivity());
        super.onDestroy();
    }
    public class HeaderIconClickListener extends CommonHeaderView.OnIconClickListener {

        @Override
        public void onIconClick(View v) {
            // Closing goes through the activity's back handling rather than removing this fragment
            // directly.
            dismiss();
        }
    }

    public class WifiHostObserver implements Observer<List<HostBean>> {

        @Override
        public void onChanged(List<HostBean> hostBeans) {
            wifiAntiRubConnectedAdapter.setData(hostBeans);
            // notifyDataSetChanged redraws every row, because the whole list is replaced at once.
            wifiAntiRubConnectedAdapter.notifyDataSetChanged();
        }
    }

    public void dismiss() {
        // getActivity is null once the fragment is detached, and then the back press is skipped.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
