/*
 * Binds applicant entries into item_trick_info_view rows and lets the host toggle the user's
 * booking on a row. convert draws avatar, name, graduation info, booked time, interviewer count
 * and hiring status. It also registers child clicks on tv_employ and tv_interviewer, which reach
 * the adapter's child-click listener. changeAppointState only changes the in-memory item and
 * rebinds that row.
 */
package com.easy.he.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.ImageLoader2;
import com.easy.app.R;
import com.easy.app.TimeUtils;
import com.easy.he.bean.TrickInfoBean;

public class TrickInfoListAdapter extends BaseQuickAdapter<TrickInfoBean, BaseViewHolder> {


    public TrickInfoListAdapter() {
        super(R.layout.item_trick_info_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrickInfoBean item) {
        //加载头像
        ImageLoader2.loadImageHead(
                mContext,
                item.getHeadImg(),
                (ImageView) helper.getView(R.id.iv_head_img),
                item.getApplicantSex() == 0 ? R.mipmap.icon_default_head_male :R.mipmap.icon_default_head_female);

      // An appointTime of 0 shows the unbooked text. An isEmploy of 0 or 1 shows the status icon,
      // and 2 shows the booking button. Null hides both; setVisible makes a view invisible but
      // keeps its space.
      helper.addOnClickListener(R.id.tv_employ)
              .addOnClickListener(R.id.tv_interviewer)
              .setText(R.id.tv_name,item.getApplicantName())
             .setText(R.id.tv_trick_title,item.getGraduationInformation())
             .setText(R.id.tv_time,
                     (String.format("预约时间：%s",item.getAppointTime() == 0L ? "未预约" : TimeUtils.milliseconds2String(item.getAppointTime(),TimeUtils.DEFAULT_FORMAT))))
             .setText(R.id.tv_interviewer, String.format("%s人",item.getInterviewerNum()))
             .setText(R.id.tv_employ,item.getIsJoin() == 0 ? "加入预约" : "取消预约")
             .setVisible(R.id.iv_is_employ,(item.getIsEmploy() != null && (item.getIsEmploy() == 1 || item.getIsEmploy() == 0)))
             .setVisible(R.id.tv_employ,(item.getIsEmploy() != null && item.getIsEmploy() == 2));

        Integer isEmploy = item.getIsEmploy();
        // An isEmploy of 0 picks the unemployed icon. Any other non-null value picks the employed
        // icon, though for 2 the icon view is invisible.
        if(isEmploy != null){
            ImageView employView =   helper.getView(R.id.iv_is_employ);
            if(isEmploy == 0){
                employView.setImageResource(R.mipmap.icon_trick_info_unemployed);
            }else{
                employView.setImageResource(R.mipmap.icon_trick_info_employed);
            }
        }
    }

    /**
     * 改变预约状态
     */
    public void changeAppointState(int position){
        // The null check covers only null entries; a position outside the data list throws from
        // get.
        TrickInfoBean item = getData().get(position);
        if(item == null)return;
        // The join flag is flipped first, then the count moves with it. For example, isJoin 0 with
        // 3 interviewers becomes isJoin 1 with 4, and toggling again returns 3.
        item.setIsJoin(item.getIsJoin() == 0 ? 1 : 0);
        int interviewerNum = item.getInterviewerNum();
        item.setInterviewerNum(item.getIsJoin() == 0 ? interviewerNum - 1 : interviewerNum + 1);

        // Rebinding reruns convert, so the button label and count text reflect the new values.
        notifyItemChanged(position);
    }
}
