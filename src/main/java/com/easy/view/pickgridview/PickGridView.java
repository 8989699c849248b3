/*
 * Grid widget that shows picked images plus a trailing '+' cell used to ask for more, up to a
 * maximum count. All cells come from one list, mItems, which the inner adapter shares by
 * reference. addItems, addSelectItems, removeSpot and clean each edit that list, drop and
 * re-append the '+' cell, then notify the adapter. Rendering follows the display mode and each
 * item's flag, and taps are passed to an ItemSelectCallback for adding and selecting, or after a
 * delete. The adapter is attached only when showView is called, so callers must call it after
 * construction for anything to appear.
 */
package com.easy.view.pickgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.easy.app.ImageLoader;
import com.easy.app.StringUtils;
import com.easy.view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择控件(自带加号)
 */
public class PickGridView extends GridView {
    /**
     * 最多能选择的个数
     */
    private int ITEM_COUNT = 9;
    /**
     * Created in init around mItems; attached to the grid only by showView.
     */
    private ItemGridAdapter mAdapter;
    /**
     * Optional; when null, cell taps do nothing, but the delete icon still removes its item.
     */
    private ItemSelectCallback mOnItemSelectCallback;

    /**
     * 图片路径条目
     */
    private List<SelectedItem> mItems;

    /**
     * Every constructor ends with init, so the list already holds one '+' cell before any caller
     * can add items.
     */
    public PickGridView(Context context) {
        super(context);
        init();
    }

    public PickGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PickGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 删除一条条目
     */
    private void removeSpot(int position) {
        // Removes the cell at position, then rebuilds the trailing '+'. If a '+' is still in the
        // list, the last element is dropped, and a new '+' is appended when fewer than ITEM_COUNT
        // photos remain. Example with ITEM_COUNT 9: nine photos and no '+'; deleting index 3
        // leaves eight photos, no '+' is found, so one is appended.
        boolean isRemoved = false;
        mItems.remove(position);
        for (SelectedItem selectedItem : mItems) {
            if (selectedItem.isAddBean()) {
                isRemoved = true;
            }
        }
        // The other mutators always append '+' at the end, so the last element is taken to be it.
        if (isRemoved) {
            mItems.remove(mItems.size() - 1);
        }

        // Together these branches append '+' whenever the photo count is below ITEM_COUNT, and
        // also for an empty list even if ITEM_COUNT is zero or less.
        if (getItemCount() == 0) {
            mItems.add(SelectedItem.getAddBean());
        } else if (getItemCount() > 0 && getItemCount() < ITEM_COUNT) {
            mItems.add(SelectedItem.getAddBean());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps each path in a new photo item with an empty flag, keeping the input order; perId and
     * perName stay unset.
     */
    private List<SelectedItem> warpList(List<String> lst) {
        List<SelectedItem> tmp = new ArrayList<SelectedItem>();
        for (String path : lst) {
            SelectedItem item = SelectedItem.getItemBean();
            item.setImgUrl(path);
            item.setFlag("");
            tmp.add(item);
        }
        return tmp;
    }

    /**
     * The default loader can be replaced with setImageLoader. The adapter keeps this same list
     * object, so later edits to mItems show after notifyDataSetChanged.
     */
    private void init() {
        mImageLoader = new ImageLoader();
        mItems = new ArrayList<SelectedItem>();
        mItems.add(SelectedItem.getAddBean());
        mAdapter = new ItemGridAdapter(getContext(), mItems);
    }

    /**
     * 新增一条条目
     */
    public void addItems(List<String> lst) {
        // Removes any trailing '+', appends the new paths, then re-adds '+' only if room remains.
        // Nothing caps the list here: with ITEM_COUNT 9 and 8 photos, adding 3 leaves 11 photos
        // and no '+'.
        boolean isRemoved = false;
        for (SelectedItem selectedItem : mItems) {
            if (selectedItem.isAddBean()) {
                isRemoved = true;
            }
        }
        if (isRemoved) {
            mItems.remove(mItems.size() - 1);
        }

        mItems.addAll(warpList(lst));
        if (getItemCount() == 0) {
            mItems.add(SelectedItem.getAddBean());
        } else if (getItemCount() > 0 && getItemCount() < ITEM_COUNT) {
            mItems.add(SelectedItem.getAddBean());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Same flow as addItems, but appends the given items as they are, keeping their flags and
     * fields.
     */
    public void addSelectItems(List<SelectedItem> selectedItems) {
        boolean isRemoved = false;
        for (SelectedItem selectedItem : mItems) {
            if (selectedItem.isAddBean()) {
                isRemoved = true;
            }
        }
        if (isRemoved) {
            mItems.remove(mItems.size() - 1);
        }

        mItems.addAll(selectedItems);
        if (getItemCount() == 0) {
            mItems.add(SelectedItem.getAddBean());
        } else if (getItemCount() > 0 && getItemCount() < ITEM_COUNT) {
            mItems.add(SelectedItem.getAddBean());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 使gridview回到原始状态
     */
    public void clean() {
        // After clear the count is zero, so exactly one '+' cell is left.
        mItems.clear();
        if (getItemCount() == 0) {
            mItems.add(SelectedItem.getAddBean());
        } else if (getItemCount() > 0 && getItemCount() < ITEM_COUNT) {
            mItems.add(SelectedItem.getAddBean());
        }
        mAdapter.notifyDataSetChanged();
    }

    public List<SelectedItem> getAllItem() {
        // Returns only photo items (empty flag), in grid order, in a new list; the items
        // themselves are shared with the grid.
        List<SelectedItem> tmp = new ArrayList<SelectedItem>();
        for (SelectedItem selectedItem : mItems) {
            if (selectedItem.isItemBean()) {
                tmp.add(selectedItem);
            }
        }
        return tmp;
    }

    /**
     * 获取当前选择了多少张
     */
    public int getItemCount() {
        // Counts photo items only, so the '+' cell never counts toward the maximum.
        int count = 0;
        for (SelectedItem selectedItem : mItems) {
            if (selectedItem.isItemBean()) {
                count++;
            }
        }
        return count;
    }

    public List<String> getItemIds() {
        List<String> tmp = new ArrayList<String>();
        for (SelectedItem selectedItem : mItems) {
            // The empty-flag test matches isItemBean, so this yields the perId of each photo,
            // which is null for items built from paths.
            if (StringUtils.isEmpty(selectedItem.getFlag())) {
                tmp.add(selectedItem.getPerId());
            }
        }
        return tmp;
    }

    public List<String> getItemImgs() {
        // Image paths of photo items, in grid order.
        List<String> tmp = new ArrayList<String>();
        for (SelectedItem selectedItem : mItems) {
            if (selectedItem.isItemBean()) {
                tmp.add(selectedItem.getImgUrl());
            }
        }
        return tmp;
    }

    public int getItemMaxCounts() {
        return ITEM_COUNT;
    }

    /**
     * 获取设置的选择监听器
     */
    public ItemSelectCallback getOnPicSelectCallback() {
        return mOnItemSelectCallback;
    }

    /**
     * 高度按内容全部展开, 以显示所有条目
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two to
        // fit. AT_MOST with this huge bound lets the grid take its full content height instead of
        // scrolling, as a scrolling parent needs.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /**
     * 设置图片加载器
     */
    public void setImageLoader(ImageLoader imageLoader) {
        // Passing null stops image loading: getView then leaves photo cells without a picture.
        mImageLoader = imageLoader;
    }

    /**
     * 设置item的最大个数
     */
    public void setItemCount(int num) {
        // Takes effect for the tap limit at once, but the '+' cell is only re-evaluated on the
        // next add, remove or clean.
        ITEM_COUNT = num;
    }

    /**
     * 设置选中子项时的相关回调
     */
    public void setOnItemSelectCallback(ItemSelectCallback onItemSelectCallback) {
        mOnItemSelectCallback = onItemSelectCallback;
    }

    public void setShowMedia(boolean p) {
        // False leaves the current mode unchanged.
        if (p) {
            mItemShowType = ItemShowType.MEDIA;
        }
    }

    public void setShowOnlyPic(boolean p) {
        // False selects PIC_AND_NAME, which shows each item's perName under the picture.
        if (p) {
            mItemShowType = ItemShowType.ONLY_PIC;
        } else {
            mItemShowType = ItemShowType.PIC_AND_NAME;
        }
    }

    public void showView() {
        // Must be called after construction; until then the grid has no adapter and shows nothing.
        setAdapter(mAdapter);
    }

    /**
     * Renders the shared list; getItemId is just the position.
     */
    private class ItemGridAdapter extends BaseAdapter {
        private Context context;
        private List<SelectedItem> items;

        ItemGridAdapter(Context context, List<SelectedItem> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public SelectedItem getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * 按条目的标记显示加号、减号或图片
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a fresh view every time instead of reusing convertView, so no visibility
            // set for an earlier item carries over.
            convertView = LayoutInflater.from(context).inflate(R.layout.pick_grid_view_item, parent,
                    false);
            final SelectedItem item = getItem(position);

            ImageView ivPic = convertView.findViewById(R.id.iv_pic);
            TextView tvName = convertView.findViewById(R.id.tv_name);
            ImageView ivDelete = convertView.findViewById(R.id.iv_delet);
            ImageView ivMedia = convertView.findViewById(R.id.iv_media);
            // In MEDIA mode the media icon shows only on photo cells; that case runs on into
            // default, which only breaks.
            switch (mItemShowType) {
            case ONLY_PIC:
                tvName.setVisibility(View.GONE);
                ivMedia.setVisibility(View.GONE);
                break;

            case PIC_AND_NAME:
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(item.getPerName());
                ivMedia.setVisibility(View.GONE);
                break;

            case MEDIA:
                tvName.setVisibility(View.GONE);
                if (item.isItemBean()) {
                    ivMedia.setVisibility(View.VISIBLE);
                }

            default:
                break;
            }

            // Any exception in this block, such as a null flag in the switch or a null image path
            // reaching startsWith, is printed and skips the delete-icon step below, leaving the
            // cell as inflated.
            try {
                switch (item.getFlag()) {
                case "+":
                    ivPic.setImageResource(R.drawable.pick_grid_view_icon_item_plus);
                    break;

                case "-":
                    ivPic.setImageResource(R.drawable.pick_grid_view_icon_item_remove);
                    break;

                default:
                    // Both branches hand the path to the same display call, so local and http
                    // paths load alike.
                    if (mImageLoader != null) {
                        if (!item.getImgUrl().startsWith("http")) {
                            mImageLoader.display(item.getImgUrl(), ivPic);
                        } else {
                            mImageLoader.display(item.getImgUrl(), ivPic);
                        }
                    }
                    break;
                }

                // Only photo cells get a delete icon; '+' and '-' cells keep the layout's default.
                if (item.isItemBean()) {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a callback, taps are ignored, including the limit toast.
                    if (mOnItemSelectCallback == null) {
                        return;
                    }

                    // The item is read again at tap time from the shared list, using the captured
                    // position.
                    if (mAdapter.getItem(position).isAddBean()) {
                        // Covers a '+' still shown after the limit is reached, e.g. when
                        // setItemCount lowered it after the last edit; the user gets a toast
                        // instead of onAddCall.
                        if (getItemCount() >= ITEM_COUNT) {
                            Toast.makeText(context, "您只能选择" + ITEM_COUNT + "个", Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }

                        // 需要新增的时候执行
                        mOnItemSelectCallback.onAddCall();
                    } else {
                        // Only photo cells report a selection; a '-' cell is ignored. Because
                        // photos come before the trailing '+', the position also indexes the list
                        // from getAllItem.
                        if (StringUtils.isEmpty(mAdapter.getItem(position).getFlag())) {
                            // 子项被点击的时候执行
                            mOnItemSelectCallback.onSelectCall(position, getAllItem());
                        }
                    }
                }
            });

            ivDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is removed before the callback runs, so onDeleteCall sees the
                    // updated list and count.
                    removeSpot(position);
                    if (mOnItemSelectCallback != null) {
                        mOnItemSelectCallback.onDeleteCall();
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Set by setShowOnlyPic and setShowMedia and read in getView.
     */
    private enum ItemShowType {
        ONLY_PIC, PIC_AND_NAME, MEDIA
    }

    private ImageLoader mImageLoader;
    /**
     * The default mode hides names and media icons.
     */
    private ItemShowType mItemShowType = ItemShowType.ONLY_PIC;
}
