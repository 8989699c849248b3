/*
 * Abstract base activity that fixes the startup and teardown order for subclasses. onCreate locks
 * portrait, sets the layout from getLayoutId, binds ButterKnife views and registers a weak
 * reference with the application's activity manager. It then calls the subclass hooks in a fixed
 * order and sets up the status bar last. onDestroy undoes this: releaseResources, unbinding,
 * removal from the manager and destroying the immersion bar. dispatchTouchEvent hides the soft
 * keyboard when a touch lands outside the focused EditText. When a subclass enables swipe-back, it
 * also passes touches to a SwipeBackHelper first.
 */
package com.easy.mvp.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.easy.app.LogUtils;
import com.easy.app.ToastUtils;
import com.easy.mvp.base.app.BaseApplication;
import com.easy.mvp.view.swipbackview.SwipeBackHelper;
import com.gyf.barlibrary.ImmersionBar;

import java.lang.ref.WeakReference;

/**
 * 所有activity抽象类
 */

public abstract class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and unbound in onDestroy, so onDestroy depends on onCreate having
     * completed the bind.
     */
    private Unbinder unbinder;//用于绑定注解
    /**
     * Computed once at construction from the runtime subclass, then logged on every onResume.
     */
    private String activityName = this.getClass().getSimpleName();
    /**
     * The same reference object is passed to addActivity and to removeActivity, so the manager
     * receives the identical instance both times.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Stays null unless isImmersionBarEnabled returns true, so getImmersionBar may return null.
     */
    private ImmersionBar immersionBar;
    /**
     * Created lazily on the first touch while swipe-back is enabled, then reused for later events.
     */
    private SwipeBackHelper swipeBackHelper;


    //初始化状态栏
    private void initStatusBar() {
        initImmersionBar();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down event can dismiss the keyboard; move and up events skip the check.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // isShouldHideInput returns false for a null or non-EditText view, so clearFocus is
            // only reached with a focused EditText.
            if (isShouldHideInput(view, ev)) {
                view.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        //右滑返回处理
        if (this.isSwipeBackEnabled()) {
            if (swipeBackHelper == null) {
                swipeBackHelper = new SwipeBackHelper(this.getWindow());
            }
            // When the helper consumes the event, true is returned and the view hierarchy never
            // receives that touch.
            if (swipeBackHelper.processTouchEvent(ev)) {
                return true;
            }
            return super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }

    }

    @Override
    public void finish() {
        super.finish();
    }


    public ImmersionBar getImmersionBar() {
        return immersionBar;
    }

    /**
     * Returns true only when v is an EditText and the touch falls outside its window rectangle.
     * Example: a box at (100,200) sized 300x80 spans x 100..400 and y 200..280, so a touch at
     * (50,240) gives true. The comparisons are strict, so a touch exactly on an edge counts as
     * outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean flag = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (!(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom)) {
                // 点击的不是输入框区域，需要隐藏键盘
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 是否启用沉浸式状态栏
     */
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    /**
     * Protected so subclasses can replace it; runs last in onCreate through initStatusBar.
     */
    protected void initImmersionBar() {
        //在BaseActivity里初始化
        if (this.isImmersionBarEnabled()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.init();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置布局内容
        setContentView(getLayoutId());
        activityRef = new WeakReference<Activity>(this);
        unbinder = ButterKnife.bind(this);//绑定到butterknife
        BaseApplication.getAppManager().addActivity(activityRef);
        //初始化参数
        initParams();
        //初始化控件
        initView();
        //初始化事件监听器
        initListener();
        //初始化presenter
        initPresenter();
        //初始化数据
        initData();
        //初始化状态栏
        initStatusBar();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
        unbinder.unbind();//解除绑定
        // Called on every activity's destruction, not only the last one.
        ToastUtils.destory();
        //从栈中移除该Activity
        BaseApplication.getAppManager().removeActivity(activityRef);
        // The null check is needed because the bar exists only when immersion was enabled.
        if (immersionBar != null) {
            immersionBar.destroy();
        }

    }

    /**
     * 释放资源
     */
    protected abstract void releaseResources();

    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.eLine();
        LogUtils.e("Showing Activity Name:", activityName);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 获取布局id
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化事件监听器
     */
    protected abstract void initListener();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化参数
     */
    protected abstract void initParams();

    /**
     * 初始化布局控件
     */
    protected abstract void initView();

    /**
     * 初始化presenter
     */
    protected abstract void initPresenter();

    /**
     * 是否开启右滑返回
     *
     * @return
     */
    protected boolean isSwipeBackEnabled() {
        return false;
    }

}
