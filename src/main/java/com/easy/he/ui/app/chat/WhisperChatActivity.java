/*
 * Shows one private chat tied to a post and keeps it in sync with the server through a
 * ChatPresenterBase, which reports each request's result back through the ChatView callbacks at
 * the bottom of the file. The chat is opened either by chat id or, the first time, by post id,
 * with the real chatId filled in by getWhisperSuccess. Text is sent directly, while images and
 * files are uploaded first and then sent as messages. Burn-after-reading messages are counted down
 * by a self-rescheduling Runnable on the main Handler. While the screen is resumed, a local
 * "refresh_chatList" broadcast triggers reloads of the chat header and the message list.
 */
package com.easy.he.ui.app.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.easy.app.R;
import com.easy.he.adapter.ChatMsgAdapter;
import com.easy.he.base.BaseCActivity;
import com.easy.he.bean.ChatBean;
import com.easy.he.bean.ChatMsgBean;
import com.easy.app.ToastUtils;
import com.easy.he.global.HeGlobal;
import com.easy.he.global.UrlConfig;
import com.easy.app.ChatPresenterBase;
import com.easy.app.FileOpener;
import com.easy.app.ChatView;
import com.easy.app.UriPathUtil;
import com.easy.app.FileUtil2;
import com.easy.app.ChatPresenter3;
import com.easy.app.PermissionConstants;
import com.easy.app.PictureSelectorUtils;
import com.easy.app.StringUtils;
import com.easy.app.LogUtils;
import com.easy.he.util.upload.UpLoadRespBean;
import com.easy.he.util.upload.UploadTask;
import com.easy.he.view.BottomInputView;
import com.easy.he.view.ExcessiveDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 密谈界面
 */
public class WhisperChatActivity extends BaseCActivity implements ChatView {
    //话题消息的一些状态信息
    @BindView(R.id.tv_cancel) TextView tvCancel;//取消话题密谈
    /**
     * Only the publisher can press this; for a responder getWhisperSuccess keeps it disabled and
     * uses its text as a status label.
     */
    @BindView(R.id.tv_cooperation) TextView tvCooperation;//与话题发布者合作
    @BindView(R.id.tv_open) TextView tvOpen;//公开身份

    /**
     * The pull-to-refresh spinner also serves as the busy indicator for new-message requests;
     * refreshSuccess, refreshFail, requestNewMsgSuccess and requestNewMsgFail are what turn it
     * off.
     */
    @BindView(R.id.srl) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_content) RecyclerView rvContent;
    @BindView(R.id.biv_input) BottomInputView bivInput;//底部输入视图

    /**
     * Its data list runs oldest first: refreshSuccess inserts older history at index 0, while
     * sends and new-message results append at the end, and destroyTimer edits and removes items in
     * place.
     */
    private ChatMsgAdapter chatMsgAdapter;//聊天内容列表适配器
    /**
     * Created in initAdapter; every dialog callback, listener and delayed fetch calls through it,
     * so they only work once initAdapter has run.
     */
    private ChatPresenterBase presenter;//和服务器交互，拿到数据并处理的presenter
    /**
     * Kept after the send click so sendImgSuccess can send the trailing text with the same burn
     * flag as the image that preceded it.
     */
    private boolean isLeftSend;//本次发送是否为阅后即焚消息（左侧发送按钮）
    /**
     * Written in onDestroyMsgClick and read only in openDestroyMsgSuccess, so if a second message
     * is clicked before the first reply arrives, the reply is applied to the later position.
     */
    private int destroyMsgPosition;//开启阅后即焚的那条消息，会通过改变这个消息的状态，来标识它阅后即焚已经开启

    //文件存放目录
    private String downloadDir;
    /**
     * Built in initRecyclerView and shown at once by initViews, so initRecyclerView must run
     * before initViews.
     */
    private ExcessiveDialog loadingDialog;//通用等待弹窗，用于文件、文字、图片的上传发送状态
    /**
     * Holds only the latest upload; starting a new upload replaces the reference, and
     * releaseResources cancels whatever it points to.
     */
    private UploadTask uploadTask;//文件上传task

    private MaterialDialog openIdentityDialog;//确认自己公开身份的弹窗

    private MaterialDialog cancelChatDialog;//确认取消密谈的弹窗

    private MaterialDialog cooperationDialog;//确认与话题发布者合作的弹窗

    /**
     * The four dialogs are built lazily on first use and then reused for the life of the activity.
     */
    private MaterialDialog downloadDialog;//文件下载状态弹窗
    /**
     * 启动方式
     * 0=按密谈id进入
     * 1=首次进入，按帖子id获取密谈，isOpen为是否公开身份
     */
    private int startType = 0;

    /**
     * Starts empty for a first entry by post id and is replaced with the server's id in
     * getWhisperSuccess; the refresh receiver and every presenter call depend on it.
     */
    private String chatId = "";//密谈的chatId
    private String postId = "";//帖子的话题id
    private boolean isOpen = false;//是否公开身份

    //处理阅后即焚的倒计时timer
    private Handler handler;

    /**
     * Obtained in onResume; it stays null until then, which is why onStop and onNewIntent check it
     * before unregistering.
     */
    private LocalBroadcastManager broadcastHelper;

    /**
     * 创建取消密谈弹窗
     */
    private MaterialDialog buildCancelChatDialog() {
        // The button label is read only when the dialog is first built, so a label that
        // getWhisperSuccess changes later does not reach a dialog that already exists.
        if (cancelChatDialog == null) {
            String cancel = tvCancel.getText().toString().trim();
            // The destructive action sits on the negative button labelled with the chosen action,
            // while the positive "再想想" button has no callback and just closes the dialog.
            cancelChatDialog = new MaterialDialog.Builder(getActivity()).title("提示")
                    .content(cancel + "后，所有的密谈消息都将被销毁，是否继续？")
                    .negativeText(cancel).positiveText("再想想")
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            //调接口取消密谈
                            presenter.cancelChat(chatId, HeGlobal.getLoginBean().getUser().getUserId());
                        }
                    }).build();
        }
        return cancelChatDialog;
    }

    /**
     * 创建与发布者合作弹窗
     */
    private MaterialDialog buildCooperationDialog() {
        if (cooperationDialog == null) {
            String cooperation = tvCooperation.getText().toString().trim();
            // Built the same way as the cancel dialog: the negative button carries the action, and
            // the label is captured on first build.
            cooperationDialog = new MaterialDialog.Builder(getActivity()).title("提示")
                    .content("确认要" + cooperation + "吗？")
                    .negativeText(cooperation).positiveText("再想想")
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            presenter.confirmCooperation(chatId, HeGlobal.getLoginBean().getUser().getUserId());
                        }
                    }).build();
        }
        return cooperationDialog;
    }

    /**
     * 创建文件下载弹窗
     */
    private MaterialDialog buildDownloadDialog() {
        if (downloadDialog == null) {
            // It cannot be dismissed by back or by touching outside, so it closes only through the
            // 取消 button or the dismiss calls in the download callbacks.
            downloadDialog = new MaterialDialog.Builder(getActivity()).cancelable(false).canceledOnTouchOutside(false)
                    .progress(true, 0).content("文件正在下载，请稍候...")
                    .positiveText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Aborts any request tagged "tag_file_download", which is the tag the
                            // file-click download sets.
                            OkGo.getInstance().cancelTag("tag_file_download");
                        }
                    }).build();
        }
        return downloadDialog;
    }

    /**
     * 创建公开身份弹窗
     */
    private MaterialDialog buildOpenIdentityDialog() {
        if (openIdentityDialog == null) {
            String open = tvOpen.getText().toString().trim();
            // Once the user confirms, presenter.openIdentity runs, and openIdentitySuccess then
            // disables the button and reloads the whole list.
            openIdentityDialog = new MaterialDialog.Builder(getActivity()).title("提示")
                    .content(open + "后，不能再改变身份，是否继续？")
                    .negativeText(open).positiveText("再想想").onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            presenter.openIdentity(chatId, HeGlobal.getLoginBean().getUser().getUserId());
                        }
                    }).build();
        }
        return openIdentityDialog;
    }

    /**
     * 判断触摸点是否在控件外
     * @param view 底部输入控件
     * @param event 当前触摸事件
     */
    private boolean isOutsideView(View view, MotionEvent event) {
        // Returns false for a null view, so a missing input view never counts as an outside tap.
        boolean flag = false;
        if (view != null) {
            int[] location = {0, 0};
            // getLocationInWindow gives the view's top-left corner in window coordinates, which is
            // the same frame as the event coordinates seen by the activity's dispatchTouchEvent.
            view.getLocationInWindow(location);
            int left = location[0], top = location[1], right = left + view.getWidth(), bootm = top + view.getHeight();
            //判断触摸点是否在view范围内
            if (event.getX() <= left || event.getX() >= right || event.getY() <= top || event.getY() >= bootm) {
                flag = true;
            }
        }
        return flag;
    }

    //用于处理数据的构造方法，方便管理值的传递
    /**
     * @param startType   //0=按密谈id进入，1=首次进入，按帖子id获取密谈
     * @param postId      //帖子id
     * @param chatId      //密谈id
     * @param isOpen      //是否公开身份
     */
    private static Intent buildIntent(Context context, int startType, String postId, String chatId, boolean isOpen) {
        // All four extras are always written, with "" for whichever id the start type does not
        // use, so initParams never reads a missing key.
        Intent intent = new Intent(context, WhisperChatActivity.class);
        // With CLEAR_TOP, activities above an existing instance are removed; whether that instance
        // is recreated or receives onNewIntent depends on its launch mode.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//如果要打开的Activity存在于当前Task中，则直接弹到栈顶，并对Intent进行处理
        intent.putExtra("bundle_key_start_type", startType);
        intent.putExtra("bundle_key_chat_id", chatId);
        intent.putExtra("bundle_key_post_id", postId);
        intent.putExtra("bundle_key_is_open", isOpen);
        return intent;
    }

    /**
     * Start type 1 carries no chat id; getWhisperSuccess fills it in later and also sets RESULT_OK
     * for the caller.
     */
    public static Intent newIntentByFirst(Context context, String postId, boolean isOpen) {
        return buildIntent(context, 1, postId, "", isOpen);
    }

    /**
     * Produces exactly the same intent as newIntentByResponse: start type 0 with only the chat id
     * set.
     */
    public static Intent newIntentByNotify(Context context, String chatId) {
        return buildIntent(context, 0, "", chatId, false);
    }


    public static Intent newIntentByResponse(Context context, String chatId) {
        return buildIntent(context, 0, "", chatId, false);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_whisper_chat;
    }

    @Override
    protected void initParams() {
        // Each getter falls back to the field's current value, or to null for strings, when an
        // extra is absent, so calling this again from onNewIntent re-reads everything from the new
        // intent.
        if (getIntent() != null) {
            //0=按密谈id进入，1=首次进入，按帖子id获取密谈
            startType = getIntent().getIntExtra("bundle_key_start_type", startType);
            chatId = getIntent().getStringExtra("bundle_key_chat_id");
            postId = getIntent().getStringExtra("bundle_key_post_id");
            isOpen = getIntent().getBooleanExtra("bundle_key_is_open", isOpen);
        }
    }

    @Override
    protected void initViews() {
        // The loading dialog is closed by getWhisperSuccess or getWhisperFail, which both start
        // types request.
        loadingDialog.show();
        // The fetch runs 500 ms after the view is posted, and it reads startType, postId and
        // chatId only at that moment.
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (startType == 1) {//还没有密谈信息，按帖子id从服务器获取
                    presenter.firstGetWhisper(postId, HeGlobal.getLoginBean().getUser().getUserId(), isOpen);
                } else {//已有密谈id，更新密谈信息和消息
                    // The chat header and the message list are requested in parallel; passing 0 as
                    // the time asks for the full list, as the receiver's full-refresh branch also
                    // does.
                    presenter.getWhisper(chatId, HeGlobal.getLoginBean().getUser().getUserId());
                    swipeRefreshLayout.setRefreshing(true);
                    presenter.requestNewMsg(chatId, HeGlobal.getLoginBean().getUser().getUserId(), 0);
                }
            }
        }, 500);
    }

    @Override
    protected void initListener() {
        /**
         * 输入区域的操作事件
         */
        bivInput.setOnBtnClickListener(new BottomInputView.ButtonClickListener() {
            @Override
            public void onAlbumClick(View view) {//相册
                // The picked images come back through onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelectorUtils.selectPic(getActivity(), 1, false);
            }

            @Override
            public void onFileClick(View view) {//文件选择
                // Below Android M, storage permission is granted at install time, so the picker
                // opens directly without a runtime request.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    pickFile();
                } else {
                    AndPermission.with(getActivity()).runtime().permission("android.permission.READ_EXTERNAL_STORAGE").onGranted(
                            new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    pickFile();
                                }
                            }).onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            // A plain denial does nothing more; only a permanent denial offers a
                            // dialog leading to the system settings page.
                            if (AndPermission.hasAlwaysDeniedPermission(getActivity(), permissions)) {
                                //将授权失败的权限转化为权限组名称
                                List<String> permissionNames = PermissionConstants.transformText(getActivity(),
                                        permissions);
                                new QMUIDialog.MessageDialogBuilder(getActivity()).setCanceledOnTouchOutside(false)
                                        .setMessage("请在设置页授权" + permissionNames).addAction("取消",
                                        new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                            }
                                        }).addAction("去授权", new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                        // The settings page returns with request code 11, which
                                        // onActivityResult sends to its default branch.
                                        AndPermission.with(getActivity()).runtime().setting().start(11);
                                    }
                                }).show();
                            }
                        }
                    }).start();
                }
            }

            @Override
            public void onPhotographClick(View view) {//拍照
                PictureSelectorUtils.takePic(getActivity());
            }

            @Override
            public void onLeftSendClick(View view, String message, String imgUrl) {//发送阅后即焚消息
                // The flag is set before sendMessage so that sendImgSuccess, which runs later,
                // still knows which button sent the image.
                isLeftSend = true;
                sendMessage(message, imgUrl, true);
            }

            @Override
            public void onRightSendClick(View view, String message, String imgUrl) {//发送普通消息
                isLeftSend = false;
                sendMessage(message, imgUrl, false);
            }
        });
        /**
         * 主体内容区域的操作事件
         */
        //设置文本消息的点击事件
        chatMsgAdapter.setOnChatMsgClickListener(new ChatMsgAdapter.ChatMsgClickListener() {
            @Override
            public void onDestroyMsgClick(int position, ChatMsgBean chatMsgBean) {//点击了阅后即焚设置
                //当前点击的消息数据的在列表的位置
                destroyMsgPosition = position;
                //开启阅后即焚
                presenter.openDestroyMessage(chatMsgBean.getMgsId(), HeGlobal.getLoginBean().getUser().getUserId());
            }

            @Override
            public void onFileClick(final ChatMsgBean chatMsgBean) {//点击了文件资料
                final String fileName = chatMsgBean.getFileNames();
                // Rejects a name that would resolve outside downloadDir, such as one containing
                // "../".
                if (!isInDownloadDir(fileName)) {
                    ToastUtils.makeText("文件下载失败");
                    return;
                }
                //判断文件是否下载过
                if (!FileUtil2.isFileExists(downloadDir, fileName)) {
                    buildDownloadDialog().show();//显示下载状态对话框
                    //下载该资料
                    GetRequest<File> fileGetRequest = OkGo.<File>get(UrlConfig.ObsUrls.obsBaseUrl + chatMsgBean.getContent())
                            .tag("tag_file_download");
                    // FileCallback writes the response body to downloadDir/fileName, the same path
                    // the existence check and the error cleanup use.
                    fileGetRequest.execute(new FileCallback(downloadDir, fileName) {
                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            LogUtils.e(">>>onError");
                            buildDownloadDialog().dismiss();//隐藏下载状态对话框
                            ToastUtils.makeText("文件下载失败");
                            //下载失败则删除文件
                            try {
                                // Removes any partial file so that the existence check above does
                                // not later mistake it for a finished download.
                                File file = new File(downloadDir + "/" + fileName);
                                if (file.exists()) {
                                    FileUtil2.delete(file);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        //下载的文件路径在response.body()里面
                        @Override
                        public void onSuccess(Response<File> response) {
                            // Opens the file before closing the dialog, using the path
                            // FileCallback actually wrote.
                            LogUtils.e(">>>onSuccess>>>file's path = " + response.body().getAbsoluteFile());
                            openFile(response.body().getAbsoluteFile());//打开该资料
                            buildDownloadDialog().dismiss();//隐藏下载状态对话框
                        }
                    });
                } else {
                    //之前下载过，则直接打开文件
                    File aimFile = new File(downloadDir + "/" + fileName);
                    openFile(aimFile);//打开该资料
                }
            }
        });
        /**
         * 下拉刷新
         */
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Zero is sent when the list is empty; otherwise the oldest loaded message's time
                // is the cutoff for fetching older history.
                long timeMills = 0;
                //取列表中第一条（最早）消息的时间
                List<ChatMsgBean> chatMsgBeans = chatMsgAdapter.getData();
                if (chatMsgBeans.size() > 0) {
                    timeMills = chatMsgBeans.get(0).getCreatedAt();
                }
                // The result arrives in refreshSuccess or refreshFail, both of which stop the
                // spinner.
                presenter.loadHistory(chatId, HeGlobal.getLoginBean().getUser().getUserId(), timeMills);
            }
        });
        /**
         * 点击话题操作事件
         */
        //取消话题密谈
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildCancelChatDialog().show();//取消密谈确认对话框
            }
        });
        //选择身份公开
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildOpenIdentityDialog().show();//公开身份确认对话框
            }
        });
        //选择与对方合作
        tvCooperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildCooperationDialog().show();//与对方合作确认对话框
            }
        });
    }

    @Override
    protected void initAdapter() {
        //设置presenter对应的视图
        presenter = new ChatPresenter3();
        // Attaching this activity as the view is what lets the presenter deliver results to the
        // ChatView callbacks below.
        presenter.attach(this);

        // getExternalFilesDir returns null when shared storage is unavailable, in which case
        // downloadDir stays null.
        File externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (externalFilesDir != null) {
            downloadDir = FileUtil2.createFile(externalFilesDir.getAbsolutePath(), "").getAbsolutePath();
        }
        // Created on the main thread, so destroyTimer runs on the UI thread and can touch the
        // adapter directly.
        handler = new Handler();
        //添加消息列表
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setHasFixedSize(true);
        // Starts with no data; rows are added only by the presenter callbacks.
        chatMsgAdapter = new ChatMsgAdapter(getActivity(), null);
        rvContent.setAdapter(chatMsgAdapter);
    }

    @Override
    protected void initRecyclerView() {
        loadingDialog = new ExcessiveDialog(getActivity());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //取新intent中的密谈id，intent为null时使用空值
        String newChatId = "";
        if (intent != null) {
            newChatId = intent.getStringExtra("bundle_key_chat_id");
        }
        //判断是否进入了新的聊天
        if (!newChatId.equals(StringUtils.removeEmpty(chatId))) {
            chatId = newChatId;
            // The start type, post id and open flag of the new chat come from the new intent too.
            setIntent(intent);
            initParams();
            chatMsgAdapter.replaceData(new ArrayList<ChatMsgBean>());
            initViews();
        } else {//进入的还是同一个聊天界面
            chatId = newChatId;
        }

        //取消监听
        if (broadcastHelper != null) {
            broadcastHelper.unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered in onResume and removed in onStop, so refresh broadcasts sent
        // while the screen is stopped are not received. A pause without a stop keeps it
        // registered, so it is removed first rather than held twice.
        broadcastHelper = LocalBroadcastManager.getInstance(getActivity());
        // Unregistering a receiver that LocalBroadcastManager does not hold is harmless, so this
        // is safe on the first resume.
        broadcastHelper.unregisterReceiver(refreshReceiver);
        broadcastHelper.registerReceiver(refreshReceiver, new IntentFilter("refresh_chatList"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        //取消监听
        if (broadcastHelper != null) {
            broadcastHelper.unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and settings returns arrive with other result codes and are ignored
        // here.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request code 17 is the one pickFile uses for the system file chooser.
            case 17:
                Uri uri = data.getData();
                if (uri == null) {
                    ToastUtils.makeText("文件路径有误，请重新选择");
                    return;
                }
                // The content Uri is turned into a file path because the upload works from a path;
                // an empty result is treated as a bad selection.
                final String filePath = UriPathUtil.getPath(this, uri);
                if (StringUtils.isEmpty(filePath)) {
                    ToastUtils.makeText("文件路径有误，请重新选择");
                    return;
                }
                LogUtils.e(">>>selected filePath = " + filePath);
                //获取真实路径后确认发送
                new QMUIDialog.MessageDialogBuilder(this).setTitle("发送文件")
                        .setMessage(filePath.substring(filePath.lastIndexOf("/") + 1)).addAction("取消",
                        new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }).addAction("阅后即焚", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        uploadFile(filePath, true);
                    }
                }).addAction("发送", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        uploadFile(filePath, false);
                    }
                }).show();
                break;
            // Results from PictureSelectorUtils.selectPic or takePic are assumed to arrive under
            // this request code.
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) {
                    ToastUtils.makeText("操作失败，请重试");
                    return;
                }
                String originUrl, picUrl = "";
                LocalMedia localMedia;
                for (int i = 0; i < selectList.size(); i++) {
                    localMedia = selectList.get(i);
                    originUrl = localMedia.getPath();
                    // picUrl is declared outside the loop and set only for compressed items,
                    // starting from "".
                    if (localMedia.isCompressed()) {
                        picUrl = localMedia.getCompressPath();
                    }
                    //展示选择的图片到发送输入框
                    bivInput.showPicture(originUrl, picUrl);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, so dragging or scrolling does not collapse the input
        // view again, and the event is always passed on to the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isOutsideView(bivInput, ev)) {//点击了区域外部，则收起底部输入架
                bivInput.shrinkView();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void releaseResources() {
        // Stops every in-flight OkGo request, including file downloads, before detaching the
        // presenter so that no callback reaches a finished screen.
        OkGo.getInstance().cancelAll();
        if (presenter != null) {
            presenter.detach();
        }
        if (uploadTask != null) {
            uploadTask.cancel();
        }
        stopDestroyTimer();
    }

    //关闭计时器
    private void stopDestroyTimer() {
        // handler is null until initAdapter runs, so this is safe to call earlier.
        if (handler != null) {
            handler.removeCallbacks(destroyTimer);
        }
    }

    //处理阅后即焚的倒计时timer
    private Runnable destroyTimer = new Runnable() {
        @Override
        public void run() {
            // Items with an interval of 0 are skipped; every other item advances its server clock
            // by one second per tick and recomputes its remaining time.
            for (int x = 0; x < chatMsgAdapter.getData().size(); x++) {
                ChatMsgBean item = chatMsgAdapter.getData().get(x);
                if (item.getDestroyInterval() != 0) {//为0表示为不阅后即焚，不为0表示阅后即焚
                    //服务器当前时间，每次加1秒
                    item.setServerNowTime(item.getServerNowTime() + 1000);
                    //消息销毁时间
                    long destroyTime = item.getDestroyInterval() * 60 * 1000;
                    //剩余时间
                    long leftTime = destroyTime - (item.getServerNowTime() - item.getBeginDestroyTime());
                    //显示剩余时间
                    item.setCountDownTime(leftTime);
                    // With an interval of 1, beginDestroyTime 10000 and serverNowTime 69000 before
                    // the tick (70000 after), leftTime is 60000 - 60000 = 0, so the item is
                    // removed; items whose countdown has not begun are never removed.
                    if (item.getBeginDestroyTime() > 0 && leftTime <= 1000) {
                        //倒计时结束自动删除
                        chatMsgAdapter.getData().remove(x);
                        // Stepping back keeps the loop from skipping the element that moved into
                        // the removed slot.
                        x--;
                    }
                }
            }
            // The list is redrawn once per tick, and the task reposts itself every second until
            // stopDestroyTimer removes it.
            chatMsgAdapter.notifyDataSetChanged();
            //1s更新一次消息界面
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * 接收刷新密谈的本地广播
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored before any extra is read.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if ("refresh_chatList".equals(action)) {//刷新当前密谈的数据
                String chatId = intent.getStringExtra("chatId");
                String refreshChat = intent.getStringExtra("refreshChat");
                String refreshMessage = intent.getStringExtra("refreshMessage");
                // Broadcasts for other chats are ignored; the comparison uses the current field,
                // so it follows chat switches made by onNewIntent.
                if (!chatId.equals(StringUtils.removeEmpty(WhisperChatActivity.this.chatId))) {//不是当前密谈的通知
                    return;
                }
                //刷新聊天界面数据
                if ("1".equals(refreshChat)) {
                    presenter.getWhisper(WhisperChatActivity.this.chatId,
                            HeGlobal.getLoginBean().getUser().getUserId());
                }
                //刷新消息列表，增量获取或全量获取
                if ("1".equals(refreshMessage)) {
                    swipeRefreshLayout.setRefreshing(true);
                    //拿到时间
                    List<ChatMsgBean> chatMsgBeans = chatMsgAdapter.getData();
                    if (chatMsgBeans.size() > 0) {
                        // The last item in the list is the newest, so its creation time is the
                        // lower bound for the incremental fetch.
                        ChatMsgBean topItem = chatMsgAdapter.getItem(chatMsgBeans.size() - 1);
                        if (topItem != null) {
                            presenter.requestNewMsg(WhisperChatActivity.this.chatId,
                                    HeGlobal.getLoginBean().getUser().getUserId(), topItem.getCreatedAt());
                        } else {
                            presenter.requestNewMsg(WhisperChatActivity.this.chatId,
                                    HeGlobal.getLoginBean().getUser().getUserId(), 0);
                        }
                    } else {
                        presenter.requestNewMsg(WhisperChatActivity.this.chatId,
                                HeGlobal.getLoginBean().getUser().getUserId(), 0);
                    }
                    //全量更新
                } else if ("2".equals(refreshMessage)) {
                    chatMsgAdapter.replaceData(new ArrayList<ChatMsgBean>());
                    presenter.requestNewMsg(WhisperChatActivity.this.chatId,
                            HeGlobal.getLoginBean().getUser().getUserId(), 0);
                }
            }
        }
    };

    /**
     * 调起文件选择器
     */
    private void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is accepted, but only content that can be opened as a stream is offered.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 17);
    }

    /**
     * 判断文件名对应的路径是否位于下载目录内
     */
    private boolean isInDownloadDir(String fileName) {
        // A null name passes this check.
        if (fileName == null) {
            return true;
        }
        try {
            // Canonical paths resolve ".." and symbolic links; a null downloadDir falls back to
            // "".
            File base = new File(downloadDir == null ? "" : downloadDir).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            // Requires the target to lie strictly below the base; for example, with base /d,
            // "a.pdf" gives /d/a.pdf and passes, "../x" gives /x and fails, and "" resolves to /d
            // itself and fails.
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside the directory.
            return false;
        }
    }

    /**
     * 文件打开
     */
    private void openFile(File localFile) {
        FileOpener.openFile(getActivity(), localFile);
    }

    /**
     * 文件上传
     * @param filePath 文件的本地路径
     */
    private void uploadFile(String filePath, final boolean isBurnRead) {
        // The loading dialog is shown in onStart here, whereas sendMessage shows it before the
        // upload starts.
        uploadTask = new UploadTask().setItem(true, filePath)
                .setUpLoadRespListener(new UploadTask.UploadListener() {
                    @Override
                    public void onStart() {
                        loadingDialog.show();
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onFinish(UploadTask task, List<UpLoadRespBean> uplodImages) {
                        // Only the first returned item is sent; sendFileSuccess or sendMsgFail
                        // then closes the loading dialog.
                        if (uplodImages != null && uplodImages.size() > 0) {
                            UpLoadRespBean model = uplodImages.get(0);
                            //发送文件
                            presenter.sendFileMsg(chatId, HeGlobal.getLoginBean().getUser().getUserId(),
                                    model.getImgUrl(), isBurnRead);
                        }
                    }

                    @Override
                    public void onError(UploadTask task, String errorMsg) {
                        loadingDialog.dismiss();
                        ToastUtils.makeText(errorMsg);
                    }
                }).start();
    }

    /**
     * 向服务器发送信息
     *     有图片则先上传图片再发送图片消息，否则直接发送文字消息
     *     @param message 输入的消息
     *     @param imgUrl  待上传的图片路径
     *     @param isLeft  是否为阅后即焚消息
     */
    private void sendMessage(final String message, String imgUrl, final boolean isLeft) {
        // A message is rejected only when both the text and the image are empty; text with an
        // image is sent as an image first, and sendImgSuccess then sends the text.
        if (StringUtils.isEmpty(message) && StringUtils.isEmpty(imgUrl)) {
            ToastUtils.makeText("发送内容不能为空");
            return;
        }
        //开始请求上传
        loadingDialog.show();
        //如果内容中有图片，则要先上传图片到服务器拿取图片的在线地址
        if (!StringUtils.isEmpty(imgUrl)) {
            //上传图片到服务器
            uploadTask = new UploadTask().setItem(false, imgUrl)
                    .setUpLoadRespListener(new UploadTask.UploadListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onFinish(UploadTask task, List<UpLoadRespBean> uplodImages) {
                            // Only the first uploaded URL is used; the text still in the input box
                            // is sent later by sendImgSuccess.
                            if (uplodImages != null && uplodImages.size() > 0) {
                                UpLoadRespBean model = uplodImages.get(0);
                                //发送图片消息
                                presenter.sendImgMsg(chatId, HeGlobal.getLoginBean().getUser().getUserId(),
                                        model.getImgUrl(), isLeft);
                            }
                        }

                        @Override
                        public void onError(UploadTask task, String errorMsg) {
                            // An upload error closes the loading dialog here because no presenter
                            // callback will follow.
                            loadingDialog.dismiss();
                            ToastUtils.makeText(errorMsg);
                        }
                    }).start();
        } else {
            // A text-only send calls the presenter directly; sendTextSuccess or sendMsgFail closes
            // the loading dialog shown above.
            presenter.sendTextMsg(chatId, HeGlobal.getLoginBean().getUser().getUserId(), // userId
                    message, isLeft);
        }
    }

    /**
     * 设置返回结果为RESULT_OK
     */
    private void finishWithResult() {
        // Sets the result without finishing; only cancelChatSuccess also calls finish().
        setResult(RESULT_OK);
    }

    @Override
    public void getWhisperSuccess(ChatBean chat) {
        // This is where a first entry by post id gets its real chat id, which every later
        // presenter call and the refresh receiver depend on.
        this.chatId = chat.getChatId();
        // The publisher gets 取消密谈 and a usable cooperation button; a responder gets 撤销响应 and a
        // disabled button that only shows the cooperation status.
        boolean isCaller = chat.getIsPublisher() == 1;
        if (isCaller) {//发布者
            tvCancel.setText("取消密谈");
            tvOpen.setEnabled(chat.getPublisherOpen() == 0);
            tvCooperation.setEnabled(chat.getIsCooperated() == 0);
            tvCooperation.setText(chat.getIsCooperated() == 0 ? "确认合作" : "已确认合作");
        } else {//响应者
            tvCancel.setText("撤销响应");
            tvOpen.setEnabled(chat.getResportOpen() == 0);
            tvCooperation.setEnabled(false);
            tvCooperation.setText(chat.getIsCooperated() == 0 ? "待确认合作..." : "已确认合作");
        }
        // For a first entry, RESULT_OK tells the opening screen that a chat now exists.
        if (startType == 1) {
            finishWithResult();
        }
        loadingDialog.dismiss();
    }

    @Override
    public void getWhisperFail(String eMsg) {
        loadingDialog.dismiss();
        ToastUtils.makeText(eMsg);
    }

    @Override
    public void sendMsgFail(String eMsg) {
        // A failed send also sets RESULT_OK, as the success paths for a first entry and for
        // cancellation do.
        loadingDialog.dismiss();
        ToastUtils.makeText(eMsg);
        finishWithResult();
    }

    @Override
    public void sendFileSuccess(ChatMsgBean model) {
        chatMsgAdapter.addData(model);
        // Scrolls to the last index, which is the message just appended.
        rvContent.smoothScrollToPosition(chatMsgAdapter.getData().size() - 1);
        bivInput.clearData();
        bivInput.shrinkView();
        loadingDialog.dismiss();
    }

    @Override
    public void sendImgSuccess(ChatMsgBean model) {
        chatMsgAdapter.addData(model);
        rvContent.smoothScrollToPosition(chatMsgAdapter.getData().size() - 1);
        String text = bivInput.getEditTextContent();
        // When text remains in the input box, the loading dialog stays open and the text goes out
        // with the same burn flag; sendTextSuccess then clears the input and closes the dialog.
        if (!StringUtils.isEmpty(text)) {
            presenter.sendTextMsg(chatId, HeGlobal.getLoginBean().getUser().getUserId(),
                    bivInput.getEditTextContent(), isLeftSend);
        } else {
            bivInput.clearData();
            bivInput.shrinkView();
            loadingDialog.dismiss();
        }
    }

    @Override
    public void sendTextSuccess(ChatMsgBean model) {
        chatMsgAdapter.addData(model);
        rvContent.smoothScrollToPosition(chatMsgAdapter.getData().size() - 1);
        bivInput.clearData();
        bivInput.shrinkView();
        loadingDialog.dismiss();
    }

    @Override
    public void refreshSuccess(List<ChatMsgBean> data) {
        swipeRefreshLayout.setRefreshing(false);
        if (data == null || data.size() == 0) {
            ToastUtils.makeText("没有更多数据啦...");
            return;
        }
        // The batch is reversed and put ahead of the current oldest message; for example, a batch
        // of [c, b, a] becomes [a, b, c] at the top.
        Collections.reverse(data);
        chatMsgAdapter.addData(0, data);
    }

    @Override
    public void refreshFail(String eMsg) {
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.makeText(eMsg);
    }

    @Override
    public void requestNewMsgSuccess(List<ChatMsgBean> data) {
        // New messages are reversed the same way and appended, so the newest ends up last.
        Collections.reverse(data);
        chatMsgAdapter.addData(data);
        swipeRefreshLayout.setRefreshing(false);
        for (ChatMsgBean item : data) {
            // Any message whose countdown has begun restarts destroyTimer, and it is stopped first
            // so that only one copy of the Runnable is ever queued.
            if (item.getBeginDestroyTime() > 0) {
                stopDestroyTimer();
                handler.post(destroyTimer);
                break;
            }
        }
        // Skips the scroll when the list is empty, since the last index would then be -1.
        if (chatMsgAdapter.getData().size() > 0) {
            rvContent.smoothScrollToPosition(chatMsgAdapter.getData().size() - 1);
        }
    }

    @Override
    public void requestNewMsgFail(String eMsg) {
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.makeText(eMsg);
    }

    @Override
    public void openDestroyMsgSuccess(ChatMsgBean model) {
        // Applies the server's updated message at the saved position, then restarts the timer so
        // the new countdown starts ticking.
        chatMsgAdapter.openDestroyMsg(destroyMsgPosition, model);
        //重新开启阅后即焚定时器
        stopDestroyTimer();
        handler.post(destroyTimer);
    }

    @Override
    public void openDestroyMsgFail(String eMsg) {
        ToastUtils.makeText(eMsg);
    }

    @Override
    public void openIdentitySuccess(ChatMsgBean model) {
        // After the identity is made public, the whole list is cleared and reloaded from 0, so
        // every message is fetched again.
        tvOpen.setEnabled(false);
        swipeRefreshLayout.setRefreshing(true);
        chatMsgAdapter.replaceData(new ArrayList<ChatMsgBean>());
        presenter.requestNewMsg(chatId, HeGlobal.getLoginBean().getUser().getUserId(), 0);
    }

    @Override
    public void openIdentityFail(String eMsg) {
        ToastUtils.makeText(eMsg);
    }

    @Override
    public void cancelChatSuccess() {
        // RESULT_OK is set before finish() so the caller receives it.
        finishWithResult();
        finish();
    }

    @Override
    public void cancelChatFail(String eMsg) {
        ToastUtils.makeText(eMsg);
    }

    @Override
    public void confirmCooperationSuccess(ChatMsgBean model) {
        // The button is disabled and relabelled to match what getWhisperSuccess shows once the
        // server reports the cooperation, and the returned message is appended to the list.
        tvCooperation.setEnabled(false);
        tvCooperation.setText("已确认合作");
        chatMsgAdapter.addData(model);
    }

    @Override
    public void confirmCooperationFail(String eMsg) {
        ToastUtils.makeText(eMsg);
    }
}
