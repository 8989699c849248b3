/*
 * Text view that counts down once a second using a Handler created with the constructing thread's
 * looper. While counting it is disabled and shows the remaining seconds followed by a suffix; at
 * zero, or when stop is called, it is enabled again and shows the initial label. start resets the
 * count to the configured start value each time.
 */
package com.easy.he.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.easy.app.LogUtils;
import com.easy.he.R;

/**
 * <p>
 * 类描述：按钮倒计时
 */

public class CountDownView extends AppCompatTextView {

    private String mInitName;

    private static final long DELAY_TIME = 1000L;  //计时频率1000ms
    private String mCountDownContent;
    private Handler mHandler = new Handler();

    /**
     * mStartTime is the live counter decremented by each tick; startTime is the configured value
     * it is reset to by start.
     */
    private int mStartTime;  // 正在计时的剩余秒数
    private int startTime; //初始计时起始时间

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initView();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
            mInitName = typedArray.getString(R.styleable.CountDownView_countDownInitName);
            // With the default 59, the view shows 59 down to 1, one per second, and the next tick
            // at 0 restores the label. Without attributes both values stay 0, so start restores
            // the label on the first tick.
            mStartTime = typedArray.getInt(R.styleable.CountDownView_countDownStartTime, 59);
            mCountDownContent = typedArray.getString(R.styleable.CountDownView_countDownContent);
            typedArray.recycle();
        }

        //校验数据
        if (TextUtils.isEmpty(mCountDownContent)){
            // Suffix appended to the number when none is configured.
            mCountDownContent = "s";
        }
    }

    private void initView() {
        startTime = mStartTime;
        setText(mInitName);
    }

    public void setOnBtnClickListener(View.OnClickListener onSendClickListener) {
        setOnClickListener(onSendClickListener);
    }

    /**
     * Posts the first tick without delay, so the first number appears at once.
     */
    public void start(){
        LogUtils.e("count down start");
        mStartTime = startTime;
        mHandler.post(countDownTask);
    }

    /**
     * Removes any pending tick and restores the enabled state and the initial label.
     */
    public void stop(){
        LogUtils.e("count down stop");
        mHandler.removeCallbacks(countDownTask);
        setEnabled(true);
        setText(mInitName);
    }

    //计时器任务
    Runnable countDownTask = new Runnable() {
        // At 0 it restores the view and stops; otherwise it shows the current value, decrements it
        // and schedules the next tick one second later.
        @Override
        public void run() {
            if(mStartTime == 0){
                setEnabled(true);
                setText(mInitName);
                stop();
            }else{
                setEnabled(false);
                // The suffix is joined into the format string itself, so with 5 and "s" the text
                // is "5s", and a '%' in the suffix would be read as part of the format.
                setText(String.format("%s" + mCountDownContent, String.valueOf(mStartTime)));
                mStartTime--;
                mHandler.postDelayed(this,DELAY_TIME);
            }
        }
    };
}
