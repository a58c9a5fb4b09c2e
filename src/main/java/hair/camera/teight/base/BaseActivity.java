/*
 * Activity base class that fixes the setup order in onCreate: it sets the status bar, stores
 * context references, applies the enter animation, calls preInit, sets the layout, binds
 * ButterKnife views and then calls initData. It tracks one tip dialog, which closes itself after
 * 1000 ms, and one loading dialog. onDestroy unregisters from EventBus if registered and cancels
 * both dialogs. Result code 1025 leads to the onPermissionReturned hook, and finish plays the back
 * animation.
 */
package hair.camera.teight.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import mobile.audio.music.editing.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：Activity的统一封装
 */

public abstract class BaseActivity extends QMUIActivity {
    /**
     * Both references point to this instance and are assigned in onCreate before preInit runs.
     */
    protected Context context;
    protected BaseActivity activity;
    /**
     * Only the newest success or fail tip is held here.
     */
    private QMUITipDialog tipDialog;
    /**
     * Only the most recent showLoading dialog is held. It is closed by dismissLoadingDialog or
     * cancelled in onDestroy.
     */
    private QMUITipDialog loadingDialog;

    /**
     * 设置布局文件
     * @return
     */
    protected abstract int getLayoutId();
    /**
     * 功能：加载数据，也可以是初始化操作(EventBus/栏目初始化等等)
     *
     */
    protected abstract void initData();

    /**
     * 预加载
     * 功能：其他操作必须在ContentView之前加载使用
     *
     */
    protected void preInit(){}

    public boolean isImmersive(){
        return false;
    }

    //隐藏提示框
    private void dismissTipDialog(){
        if (tipDialog != null && tipDialog.isShowing()){
            tipDialog.dismiss();
        }
    }

    //隐藏加载框
    protected void dismissLoadingDialog(){
        // Dismisses the dialog without checking whether it is showing and keeps the reference.
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    protected void showSuccessTip(View view,String msg){
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        builder.setTipWord(msg);
        dismissTipDialog();
        tipDialog = builder.create();
        tipDialog.show();
        // Only one tip is tracked. Showing another within 1000 ms dismisses the earlier one first,
        // and the earlier delayed dismissal acts on the newer dialog.
        view.postDelayed(this::dismissTipDialog,1000);
    }


    /**
     * Call dismissLoadingDialog before showing a new loading dialog. The new one replaces the
     * reference, so an earlier dialog still on screen would no longer be tracked.
     */
    protected void showLoading(String doingMsg){
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(doingMsg);
        loadingDialog = null;
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    protected void showFailTip(View view,String errMsg){
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(errMsg);
        dismissTipDialog();
        tipDialog = builder.create();
        tipDialog.show();
        // Behaves like showSuccessTip, including the 1000 ms delayed dismissal that acts on
        // whichever tip is current.
        view.postDelayed(this::dismissTipDialog,1000);
    }

    /**
     * Runs when onActivityResult receives request code 1025. Subclasses override it to check
     * permissions again.
     */
    protected void onPermissionReturned() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so every activity exit uses the back_enter/back_exit animation.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            onPermissionReturned();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmersive()) {
            QMUIStatusBarHelper.translucent(this);
        }else{
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        preInit();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Subclasses may register with EventBus. The isRegistered check keeps unregister from
        // being called on a subscriber that never registered.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // The dialogs are cancelled and cleared after super.onDestroy so neither stays attached to
        // the finished activity.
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
