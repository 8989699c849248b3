/*
 * Soft keyboard helpers: show, toggle or hide the input method for a window or an EditText,
 * measure the keyboard height from the gap between the root view and the visible display frame,
 * and watch global layout passes to report keyboard show and hide changes to a listener.
 */
package com.easy.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    public static void clickBlankArea2HideSoftInput0() {
    }

    public static void clickBlankArea2HideSoftInput1() {
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getWindow().peekDecorView();
        // peekDecorView returns null before the window's decor exists; there is then no window
        // token to hide the keyboard from.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    //获取底部导航栏高度
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static int getNavigationBarHeight(Activity activity) {
        //通过WindowManager获取
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // getMetrics gives the height apps can use and getRealMetrics the full panel; the
        // difference is the navigation bar, e.g. 2340 real minus 2208 usable gives 132.
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        //下面两个相等表示手机无底部虚拟导航栏，则返回0
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    //获取软键盘高度
    public static int getKeyBoardHeight(Activity activity) {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
//获取屏幕的高度
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        // Root view height minus the visible frame's bottom is the area covered below it, e.g.
        // 2340 minus 1500 gives 840.
        int keyBoardHeight = screenHeight - r.bottom;
        // From API 20 the navigation bar is taken out of that gap, so 840 minus a 132 bar yields
        // 708; getRealMetrics is available at that level.
        if (android.os.Build.VERSION.SDK_INT >= 20) {
            // 需要减去底部导航栏高度
            keyBoardHeight = keyBoardHeight - getNavigationBarHeight(activity);
        }
        return keyBoardHeight;
    }

    //监听键盘弹出/隐藏
    public static void observeSoftKeyboard(Activity activity, final com.fyj.easylinkingutils.listener.a listener) {
        final View decorView = activity.getWindow()
                .getDecorView();
        decorView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            // Fields of this anonymous listener keep their values between layout
                            // passes for this registration.
                            int previousKeyboardHeight = -1;

                            @Override
                            public void onGlobalLayout() {
                                Rect visibleDisplayFrame = new Rect();
                                decorView
                                        .getWindowVisibleDisplayFrame(visibleDisplayFrame);
                                int visibleDisplayHeight = visibleDisplayFrame.bottom - visibleDisplayFrame.top;
                                int height = decorView.getHeight();
                                int keyboardHeight = height - visibleDisplayHeight;
                                if (previousKeyboardHeight != keyboardHeight) {
                                    // The keyboard counts as hidden while more than 80% of the
                                    // decor height is visible, e.g. 1400 of 2340 is about 0.6, so
                                    // it is treated as shown.
                                    boolean hide = (double) visibleDisplayHeight / height > 0.8;
                                    if (hide != isKeyboardShown) {

                                        listener.onSoftKeyBoardChange(keyboardHeight, !hide);

                                        isKeyboardShown = hide;
                                    }
                                }
                                previousKeyboardHeight = height;
                            }

                            boolean isKeyboardShown;

                        });

    }

    public static void showSoftInput(Context context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // The EditText must be focusable and focused before showSoftInput, which acts only on the
        // view that has input focus.
        editText.requestFocus();
        InputMethodManager imManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imManager.showSoftInput(editText, 0);
    }

    public static void toggleSoftInput(Context context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggling hides the keyboard if it is shown and otherwise shows it, and SHOW_FORCED keeps
        // it up until it is hidden explicitly.
        imManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void hideSoftInput(Context context, EditText editText) {
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(),
                0);
    }
}
