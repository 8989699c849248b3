/*
 * Base activity whose onCreate locks portrait, sets getLayoutId's layout, binds views and
 * registers a weak reference with the app manager. It then calls initParams, initAdapter,
 * initRecyclerView, initViews, initListener and the immersion bar setup in that fixed order.
 * onDestroy undoes this: subclass releaseResources, view unbind, toast cleanup, unregistering, and
 * destroying the bar. dispatchTouchEvent hides the soft keyboard when a press lands outside the
 * focused EditText, and lets SwipeBackHelper consume touches when isSwipeBackEnabled returns true.
 */
package com.easy.he.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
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
import com.gyf.barlibrary.OSUtils;
import com.luck.picture.lib.R;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.lang.ref.WeakReference;

/**
 * 应用所需自定义的Activity的基类，提供如下功能： 1、软键盘事件处理：点击空白区域隐藏软键盘 2、屏幕滑动返回功能：继承此Activity需重写isSwipeBackEnabled()
 */
public abstract class BaseCActivity extends AppCompatActivity {
  /**
   * The same WeakReference is passed to both addActivity and removeActivity.
   */
  private WeakReference<Activity> mActivityRef;
  /**
   * 当前Activity的名字
   */
  private String mActivityName = getClass().getSimpleName();
  private ImmersionBar mImmersionBar;
  private Unbinder mUnbinder;
  private QMUITipDialog mTipDialog;
  private SwipeBackHelper mSwipeBackHelper;

  protected abstract void initAdapter();

  /**
   * 初始化界面控件的监听函数
   */
  protected abstract void initListener();

  protected abstract int getLayoutId();

  /**
   * 子类应重写此函数以支持滑动返回界面
   * 
   * @return 整个界面是否支持滑动返回
   */
  protected boolean isSwipeBackEnabled() {
    return false;
  }

  /**
   * 处理子类逻辑前，应先调用此BaseActivity的改方法
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Only the initial press is checked, so moves and releases never hide the keyboard.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      View v = getCurrentFocus();
      if (isShouldHideInput(v, ev)) {
        // v is non-null here because isShouldHideInput returns false for null.
        v.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(
            Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
          imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
      }
    }
    if (isSwipeBackEnabled()) {
      // Created lazily on the first touch once swipe-back is enabled.
      if (mSwipeBackHelper == null) {
        mSwipeBackHelper = new SwipeBackHelper(getWindow());
      }
      // An event the helper consumes never reaches the view tree.
      if (mSwipeBackHelper.processTouchEvent(ev)) {
        return true;
      } else {
        return super.dispatchTouchEvent(ev);
      }
    } else {
      return super.dispatchTouchEvent(ev);
    }
  }

  protected QMUITipDialog createLoadingDialog() {
    // Built once, so repeated calls return the same dialog.
    if (mTipDialog == null) {
      mTipDialog = new QMUITipDialog.Builder(this)
          .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
          .setTipWord("请稍候...").create();
    }
    return mTipDialog;
  }

  @Override
  public void finish() {
    super.finish();
  }

  protected Activity getActivity() {
    return this;
  }

  public ImmersionBar getImmersionBar() {
    return this.mImmersionBar;
  }

  protected abstract void initParams();

  protected abstract void initRecyclerView();

  protected abstract void initViews();

  /**
   * 判断当前点击的View是否需要隐藏软键盘 如果当前见面点击的是个EditText；判断点击的是否是EditText本身；不是的情况下隐藏软键盘；是的情况下不需要处理
   * 如果当前获得焦点的不是EditText，不隐藏软键盘
   *
   * @param v
   *          当前界面中获得焦点的View
   * @param event
   *          手指点击事件
   * @return true的情况下，点击空白界面需要隐藏键盘
   */
  public boolean isShouldHideInput(View v, MotionEvent event) {
    if (v != null && (v instanceof EditText)) {
      // Example: an EditText at window position (40, 300) sized 200x50 covers x 40 to 240 and y
      // 300 to 350. A press at (100, 320) keeps the keyboard, while one at (100, 400) hides it.
      // Presses exactly on the border count as outside.
      int[] leftTop = { 0, 0 };
      // 获取输入框当前的location位置
      v.getLocationInWindow(leftTop);
      int left = leftTop[0];
      int top = leftTop[1];
      int bottom = top + v.getHeight();
      int right = left + v.getWidth();
      if (event.getX() > left && event.getX() < right
          && event.getY() > top && event.getY() < bottom) {
        // 点击的是输入框区域，不需要隐藏软键盘
        return false;
      }
      return true;
    }
    // If no view has focus, or the focused view is not an EditText, the keyboard is left alone.
    return false;
  }

  protected boolean isImmersionSupported() {
    // If none of these checks pass, mImmersionBar stays null, so getImmersionBar can return null.
    return OSUtils.isMIUI6Later() || OSUtils.isFlymeOS4Later()
        || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
  }

  protected void setupImmersionBar() {
    if (isImmersionSupported()) {
      mImmersionBar = ImmersionBar.with(this).statusBarColor(R.color.white)
          .fitsSystemWindows(true);
      mImmersionBar.statusBarDarkFont(true);
      mImmersionBar.init();
    }
  }

  private void initImmersionBar() {
    setupImmersionBar();
  }

  /**
   * Activity开始创建，该函数中将会做一下部分工作： 1、设置界面的layoutId 2、将Activity async到BaseApp容器中
   * 3、初始化界面的控件
   *
   * @param savedInstanceState
   *          上一个Activity被回收时所携带的数据
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView(getLayoutId());
    mActivityRef = new WeakReference<>(this);
    // Binding must follow setContentView so the bound views exist for the init hooks below.
    mUnbinder = ButterKnife.bind(this);

    // 将该Activity加入Appmanager管理容器
    BaseApplication.getAppManager().addActivity(mActivityRef);
    // The adapter is created before initRecyclerView and initListener, which use it.
    initParams();
    initAdapter();
    initRecyclerView();
    initViews();
    initListener();
    initImmersionBar();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Subclass cleanup runs before unbinding, so it can still reach bound fields.
    releaseResources();
    mUnbinder.unbind();
    ToastUtils.destory();
    BaseApplication.getAppManager().removeActivity(mActivityRef);
    // The null check is needed because the bar exists only when isImmersionSupported was true.
    if (null != mImmersionBar) {
      mImmersionBar.destroy();
    }
  }

  /**
   * 释放资源，子类需要重写该函数编写释放资源的逻辑
   */
  protected abstract void releaseResources();

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    LogUtils.eLine();
    LogUtils.e("Showing Activity Name:", mActivityName);
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

}
