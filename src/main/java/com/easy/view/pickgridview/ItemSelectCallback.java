package com.easy.view.pickgridview;

import java.util.List;

/**
 * 选择子项的时候的回调接口
 * 
 */
public interface ItemSelectCallback {

    /**
     * 需要新增的时候执行
     */
    void onAddCall();

    /**
     * Runs after the item has already been removed from the grid by its delete icon.
     */
    void onDeleteCall();

    /**
     * 子项被点击的时候执行
     * 
     * @param position
     * @param beans
     */
    void onSelectCall(int position, List<SelectedItem> beans);
}
