/*
 * Order in the lifecycle: onCreateView inflates setLayoutId, then onViewCreated binds ButterKnife
 * and calls doViewCreated. onDestroyView clears every subscription added through addDisposable,
 * then unbinds.
 */
package com.box.wifihomelib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Fragment基类：加载布局、ButterKnife绑定，销毁视图时解绑并取消订阅
 */
public abstract class CXWBaseBKFragment extends Fragment {
    private Unbinder unbinder;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public abstract int setLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(setLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding, so bound fields are ready inside doViewCreated.
        doViewCreated(view);
    }

    public void doViewCreated(View root) {
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, unlike dispose, leaves the container usable, so subscriptions added after the
        // view is recreated still work.
        disposables.clear();
        // Releases the bound view references so they do not outlive the destroyed view.
        unbinder.unbind();
    }
}
