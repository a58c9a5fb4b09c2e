/*
 * Fragment base class that inflates getLayoutId, binds ButterKnife views and calls initView on
 * every onCreateView. lazyInit runs only the first time a view is created for this instance. It
 * handles request code 1025, EventBus unregistration and dialog cleanup like BaseActivity, though
 * its tip and loading dialog fields are only cleaned up here.
 */
package hair.camera.teight.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：Fragment的基类
 */

public abstract class BaseFragment extends QMUIFragment {
    protected Context context;
    protected FragmentActivity activity;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;
    /**
     * Cleared after the first lazyInit, so recreating the view does not run it again for the same
     * fragment instance.
     */
    private boolean needInit = true;

    @Override
    protected View onCreateView() {
        activity = getActivity();
        context = getContext();
        // Inflated with no parent view, so layout parameters on the root element are not applied
        // from a parent.
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        // initView runs on every view creation, after binding, unlike lazyInit.
        initView();
        return view;
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        if(needInit){
            lazyInit();
            needInit = false;
        }
    }


    /**
     * 设置布局文件
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 功能：LazyInit
     * 只在第一次回调时执行一次
     */
    protected void lazyInit() {}

    protected void initView(){}

    protected void onPermissionReturned() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1025 triggers the onPermissionReturned hook, as in BaseActivity.
        if (requestCode == 1025) {
            onPermissionReturned();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only if a subclass registered, so the fragment is not left as an EventBus
        // subscriber.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (tipDialog != null){
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null){
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
