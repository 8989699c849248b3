/*
 * Callback reporting a progress bar's current value against its total.
 */
package com.easy.view.numberprogress;

/**
 * 在progressbar中添加进度改变的回调接口
 */
public interface ProgressChangeListener {
    void onProgressChange(int current, int total);
}
