/*
 * Shows the signed-in user's profile (name, credits, rank and avatar) and sends taps on its rows
 * to other screens, QR scanning, WeChat sharing, logout and avatar change. Profile data comes two
 * ways: UserInfoPresenter calls back into responseUserInfo after requests made in loadDatas and
 * each time the fragment is shown again, and UserInfo objects posted on EventBus reach onUserGrade
 * on the main thread between onStart and onDestroy. Changing the avatar is a chain of callbacks:
 * permission grant, album pick, square uCrop crop into the cache directory, decode and re-save to
 * external storage, upload, then setUserPhoto, then the User singleton is updated. Logout ends in
 * responseLoginOut, which clears and saves User before opening the login route.
 */
package com.example.module.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.signature.ObjectKey;
import com.example.module.common.Loading.TipDialog;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.base.BaseFragment;
import com.example.module.common.bean.User;
import com.example.module.common.bean.UserInfo;
import com.example.module.common.event.EventChangeFragmnet;
import com.example.module.common.glide.GlideApp;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.MacUtil;
import com.example.module.common.utils.TimeUtil;
import com.example.module.common.utils.ToastUtils;
import com.example.module.me.activity.BranchListActivity;
import com.example.module.me.activity.ChangeUserInfoActivity;
import com.example.module.me.activity.ContractActivity;
import com.example.module.me.activity.FeedbackActivity;
import com.example.module.me.activity.MyClassActivity;
import com.example.module.me.activity.MyCourseActivity;
import com.example.module.me.activity.MyCreditsActivity;
import com.example.module.me.activity.SetActivity;
import com.example.module.me.bean.PortalList;
import com.example.module.me.bean.UserInfoBean;
import com.example.module.me.contract.ChangeAvatarCallback;
import com.example.module.me.contract.UserInfoInterface;
import com.example.module.me.presenter.ChangeUserAvatarPresenter;
import com.example.module.me.presenter.UserInfoPresenter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 我的界面
 */


public class MeFragment extends BaseFragment implements View.OnClickListener, UserInfoInterface, ChangeAvatarCallback {
    private ImageView messageIv;
    private ImageView myAvatarIv;
    private LinearLayout personalDownLL;
    private LinearLayout CallmeTVLL;
    private TextView personalNeedCreditTv;
    private TextView personalTotalCreditTv;
    private TextView personalScoreRankTv;
    private TextView personalShareTv;
    private LinearLayout personalStudyScoreLL;
    private LinearLayout personalCourseLL;
    private LinearLayout personalClassLL;
    private LinearLayout GrowthindexLL;
    private LinearLayout BranchTVLL;
    private LinearLayout personalExamLL;
    private LinearLayout personalGuideLL;
    private LinearLayout personalFeedbackLL;
    private LinearLayout personalSetLL;
    private LinearLayout personalShareLL;
    private TextView personalUserNameTv;
    private Button quitBtn;
    private ImageView scanloginIv;
    private LinearLayout noLoginLat;
    private TextView personalDownTV;
    private TextView CallmeTV;
    private TextView personalStudyScoreTV;
    private TextView personalCourseTV;
    private TextView personalClassTV;
    private TextView GrowthindexTV;
    private TextView BranchTV;
    private TextView personalExamTV;
    private TextView personalGuideTV;
    private TextView personalFeedbackTV;
    private TextView personalSetTV;

    private TipDialog tipDialog;
    private UserInfoPresenter userInfoPresenter;
    private ChangeUserAvatarPresenter changeUserAvatarPresenter;
    private static final int ALBUM_REQUEST_CODE = 1;
    private static final int CROP_REQUEST_CODE = 3;
    AlertDialog alertDialog;

    /**
     * Passed with the holding activity to ARouter, so the scan screen is started by that activity
     * rather than by this fragment.
     */
    private final int REQUEST_SCAN_CODE = 100;//打开扫码界面请求码

    private RelativeLayout rlHaveCredit;
    private RelativeLayout rlHaveRank;
    /**
     * Name of the file that saveImage wrote for the current upload; onUploadUserPhotoSuc uses it
     * to delete that file from the external storage root.
     */
    private String uploadPhotoName;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public void initViews() {

        messageIv = getView().findViewById(R.id.messageIv);
        personalDownTV = getView().findViewById(R.id.personalDownTV);
        myAvatarIv = getView().findViewById(R.id.myAvatarIv);
        personalDownLL = getView().findViewById(R.id.personalDownLL);
        CallmeTVLL = getView().findViewById(R.id.CallmeTVLL);
        personalNeedCreditTv = getView().findViewById(R.id.personalNeedCreditTv);
        personalTotalCreditTv = getView().findViewById(R.id.personalTotalCreditTv);
        personalScoreRankTv = getView().findViewById(R.id.personalScoreRankTv);
        personalStudyScoreLL = getView().findViewById(R.id.personalStudyScoreLL);
        personalCourseLL = getView().findViewById(R.id.personalCourseLL);
        personalClassLL = getView().findViewById(R.id.personalClassLL);
        GrowthindexLL = getView().findViewById(R.id.GrowthindexLL);
        BranchTVLL = getView().findViewById(R.id.BranchTVLL);
        personalExamLL = getView().findViewById(R.id.personalExamLL);
        personalGuideLL = getView().findViewById(R.id.personalGuideLL);
        personalFeedbackLL = getView().findViewById(R.id.personalFeedbackLL);
        personalSetLL = getView().findViewById(R.id.personalSetLL);
        personalUserNameTv = getView().findViewById(R.id.personalUserNameTv);
        quitBtn = getView().findViewById(R.id.quitBtn);
        scanloginIv = getView().findViewById(R.id.scanloginIv);
        personalStudyScoreTV = getView().findViewById(R.id.personalStudyScoreTV);
        personalCourseTV = getView().findViewById(R.id.personalCourseTV);
        personalClassTV = getView().findViewById(R.id.personalClassTV);
        GrowthindexTV = getView().findViewById(R.id.GrowthindexTV);
        BranchTV = getView().findViewById(R.id.BranchTV);
        personalExamTV = getView().findViewById(R.id.personalExamTV);
        personalGuideTV = getView().findViewById(R.id.personalGuideTV);
        personalFeedbackTV = getView().findViewById(R.id.personalFeedbackTV);
        CallmeTV = getView().findViewById(R.id.CallmeTV);
        personalSetTV = getView().findViewById(R.id.personalSetTV);
        noLoginLat = getView().findViewById(R.id.noLoginLat);
        personalShareLL = getView().findViewById(R.id.personalShareLL);
        personalShareTv = getView().findViewById(R.id.personalShareTv);

        rlHaveCredit = getView().findViewById(R.id.rlHaveCredit);
        rlHaveRank = getView().findViewById(R.id.rlHaveRank);


        // Each call also sets the font on quitBtn, so quitBtn must already be assigned above
        // before the first of these calls.
        setTextFace(personalStudyScoreTV);
        setTextFace(personalCourseTV);
        setTextFace(personalClassTV);
        setTextFace(GrowthindexTV);
        setTextFace(BranchTV);
        setTextFace(personalExamTV);
        setTextFace(personalGuideTV);
        setTextFace(personalDownTV);
        setTextFace(personalFeedbackTV);
        setTextFace(CallmeTV);
        setTextFace(personalSetTV);
        setTextFace(personalShareTv);


        personalDownLL.setOnClickListener(this);
        CallmeTVLL.setOnClickListener(this);
        scanloginIv.setOnClickListener(this);
        myAvatarIv.setOnClickListener(this);
        personalStudyScoreLL.setOnClickListener(this);
        personalCourseLL.setOnClickListener(this);
        personalClassLL.setOnClickListener(this);
        GrowthindexLL.setOnClickListener(this);
        BranchTVLL.setOnClickListener(this);
        personalExamLL.setOnClickListener(this);
        personalGuideLL.setOnClickListener(this);
        personalFeedbackLL.setOnClickListener(this);
        personalSetLL.setOnClickListener(this);
        messageIv.setOnClickListener(this);
        quitBtn.setOnClickListener(this);
        personalShareLL.setOnClickListener(this);
        noLoginLat.setOnClickListener(this);

        // The fragment is the yes listener, so the dialog's confirm click comes back through
        // onClick like the other views.
        tipDialog = new TipDialog.Builder(getContext()).setYesClickListener(this)
                .setStrContent("是否退出")
                .create();
        rlHaveCredit.setOnClickListener(this);
        rlHaveRank.setOnClickListener(this);

    }

    /**
     * Builds a new Typeface from the asset on every call, so the twelve calls in initViews load
     * the font file twelve times.
     */
    private void setTextFace(TextView tv) {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "FZSSJW_0.TTF");
        tv.setTypeface(tf);
        quitBtn.setTypeface(tf);

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment starts, but unregister happens only in onDestroy;
        // without this check a second start would register again, and EventBus throws on a
        // duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fetches the profile again each time the fragment is shown, so credits and rank stay
        // current after tab switches. This needs loadDatas to have run first, because
        // userInfoPresenter is created there.
        if (!hidden) {
            userInfoPresenter.getUserInfoRequest();
        }
    }

    @Override
    public void loadDatas() {
        // Both presenters get this fragment as their callback view, so their results come back
        // through the response and onUpload/onSet methods below.
        userInfoPresenter = new UserInfoPresenter(this, getHoldingActivity());
        userInfoPresenter.getUserInfoRequest();
        changeUserAvatarPresenter = new ChangeUserAvatarPresenter(this, getHoldingActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Any UserInfo posted on the default bus updates the header, whichever component posts it. An
     * empty photo URL leaves the current image in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserGrade(UserInfo userInfo) {
        personalUserNameTv.setText(userInfo.getUsername());
        personalNeedCreditTv.setText(userInfo.getNeedCredit());
        personalScoreRankTv.setText(userInfo.getScoreRank());
        personalTotalCreditTv.setText(userInfo.getTotalCredit());

        if (!TextUtils.isEmpty(userInfo.getUserPhoto())) {
            GlideUrl gliderUrl = new GlideUrl(userInfo.getUserPhoto(), new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.academy.example")
                    .build());
            // A random UUID signature gives each load a new cache key, so Glide never reuses a
            // cached avatar and a new photo at the same URL always shows.
            GlideApp.with(getActivity())
                    .load(gliderUrl)
                    .signature(new ObjectKey(UUID.randomUUID().toString()))
                    .dontAnimate()
                    .error(R.mipmap.icon_photo)
                    .into(myAvatarIv);
        }

    }

    @Override
    public void onClick(View view) {
        // Picks the action by comparing the clicked view's id against each known id in turn; an id
        // that matches no branch does nothing.
        int viewId = view.getId();
        if (viewId == R.id.rlHaveRank) {
            ARouter.getInstance().build("/module_me/RankingActivity").navigation();
        } else if (viewId == R.id.rlHaveCredit) {
            Intent intent_credit = new Intent(getContext(), MyCreditsActivity.class);
            getContext().startActivity(intent_credit);

        } else if (viewId == R.id.personalStudyScoreLL) {    //学习积分
            Intent intent_credit2 = new Intent(getContext(), MyCreditsActivity.class);
            getContext().startActivity(intent_credit2);
        } else if (viewId == R.id.personalCourseLL) {    //我的课程
            Intent intent_mycourse = new Intent(getContext(), MyCourseActivity.class);
            getContext().startActivity(intent_mycourse);
        } else if (viewId == R.id.personalClassLL) {    //我的班级
            Intent intent_mycourse2 = new Intent(getContext(), MyClassActivity.class);
            getContext().startActivity(intent_mycourse2);

        } else if (viewId == R.id.GrowthindexLL) {    //成长指数
            Intent intent1 = new Intent(getActivity(), WebActivity.class);
            // The user's sign is appended as the token query value exactly as stored, with no
            // encoding.
            intent1.putExtra("URL", "http://h5.example/wechat/#/myGrowthIndex?token=" + User.getInstance().getSign() + "&source=android");
            intent1.putExtra("type", "成长指数");
            getContext().startActivity(intent1);

        } else if (viewId == R.id.BranchTVLL) {   //深化分支
            Intent intent_Branch = new Intent(getContext(), BranchListActivity.class);
            getContext().startActivity(intent_Branch);
        } else if (viewId == R.id.personalExamLL) {    //我的考试

            // Changes no screen here; it posts a fragment index for a subscriber elsewhere to act
            // on (2 here, 3 for the download row).
            EventBus.getDefault().post(new EventChangeFragmnet(2));

        } else if (viewId == R.id.personalFeedbackLL) {    //我的反馈
            Intent intent_feedback = new Intent(getContext(), FeedbackActivity.class);
            getContext().startActivity(intent_feedback);

        } else if (viewId == R.id.personalSetLL) {    //设置
            Intent intent_set = new Intent(getContext(), SetActivity.class);
            getContext().startActivity(intent_set);

        } else if (viewId == R.id.quitBtn) {    //退出登录
            // Only shows the confirmation; the actual logout request is sent from the tv_yes
            // branch.
            AlertDialogUtils.showExitLogin(alertDialog, getContext());
        } else if (viewId == R.id.tv_yes) {
            // Sends the device MAC address and the current sign; the result arrives in
            // responseLoginOut.
            userInfoPresenter.loginOut(MacUtil.getAdresseMAC(getHoldingActivity()), User.getInstance().getSign());

        } else if (viewId == R.id.myAvatarIv) {

            // A tap on the avatar does nothing when the user is not logged in.
            if (User.getInstance().isLogin()) {
                //打开相册
                XXPermissions.with(getActivity())   //调用相机和文件管理权限
                        .permission("android.permission.CAMERA")  //权限名
                        .permission("android.permission.READ_EXTERNAL_STORAGE")
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // all is true only when every requested permission was granted; a
                                // partial grant gets the same refusal toast as a denial.
                                if (all){
                                    getPicFromAlbm();
                                }else {
                                    ToastUtils.showLongToast("你已拒绝相机权限或文件管理权限，无法使用头像更换识别功能，如需开启，请前往手机设置界面打开相机权限或文件管理权限");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtils.showLongToast("你已拒绝相机权限和文件管理权限，无法使用头像更换识别功能，如需开启，请前往手机设置界面打开相机权限或文件管理权限");
                            }
                        });
            }

        } else if (viewId == R.id.scanloginIv) {
            //点击扫码登录，开启相机扫码界面
            if (User.getInstance().isLogin()) {
                goToScanner();

            } else {
                // Users who are not logged in are sent to login instead of to the scanner.
                ARouter.getInstance().build("/main/LoginActivity").navigation();
            }

        } else if (viewId == R.id.noLoginLat) {    //未登录显示界面
            Intent intent = new Intent(getHoldingActivity(), ChangeUserInfoActivity.class);
            getActivity().startActivity(intent);
        } else if (viewId == R.id.personalDownLL) {
            EventBus.getDefault().post(new EventChangeFragmnet(3));

        } else if (viewId == R.id.CallmeTVLL) {
            Intent intent4 = new Intent(getHoldingActivity(), ContractActivity.class);
            getActivity().startActivity(intent4);

        } else if (viewId == R.id.messageIv) {
            //跳转到消息界面
            ARouter.getInstance().build("/home/MessageActivity").navigation();
        } else if (viewId == R.id.personalShareLL) {
            //调用友盟分享

            String description = "示例网络学院";
            String title = "示例网络学院";
            String img = "";//图片地址
            UMWeb web = new UMWeb("http://download.example:8080/update/app/downhtml/download.html");
            web.setDescription(description);
            web.setTitle(title);
            web.setThumb(new UMImage(getActivity(), img));


            // The share panel lists only WeChat chat and Moments; the callbacks only log each
            // outcome.
            new ShareAction(getActivity())
                    .withMedia(web)

                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            Log.e("UMshare", "onStart: ");
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            Log.e("UMshare", "onResult: ");
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            Log.e("UMshare", "onError: " + throwable.toString());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            Log.e("UMshare", "onCancel: ");
                        }
                    })
                    .open();

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // alertDialog is dismissed here so it is not left showing after the fragment is gone.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // Pairs with the registration in onStart so the bus keeps no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);

    }

    /**
     * 跳转到扫一扫界面
     */
    private void goToScanner() {
        //调用相机权限
        XXPermissions.with(this)
                .permission("android.permission.CAMERA")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Runs only after the camera permission is granted; a denial shows the
                        // toast below instead.
                        ARouter.getInstance().build("/scan/ScsnnerQrActivity").navigation(getHoldingActivity(), REQUEST_SCAN_CODE);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.showLongToast("你已拒绝相机权限，无法使用该功能，如需开启，请前往手机设置界面打开相机权限");
                    }
                });
    }

    @Override
    public void responseUserInfo(UserInfoBean userInfoBean) {
        // Applies the same field mapping and avatar load as onUserGrade, so a change to one path
        // should be made in the other as well.
        personalUserNameTv.setText(userInfoBean.getUsername());
        personalNeedCreditTv.setText(userInfoBean.getNeedCredit());
        personalScoreRankTv.setText(userInfoBean.getScoreRank());
        personalTotalCreditTv.setText(userInfoBean.getTotalCredit());
        if (!TextUtils.isEmpty(userInfoBean.getUserPhoto())) {
            GlideUrl gliderUrl = new GlideUrl(userInfoBean.getUserPhoto(), new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.academy.example")
                    .build());
            GlideApp.with(getActivity())
                    .load(gliderUrl)
                    .signature(new ObjectKey(UUID.randomUUID().toString()))
                    .dontAnimate()
                    .error(R.mipmap.icon_photo)
                    .into(myAvatarIv);
        }


    }

    //退出登录
    @Override
    public void responseLoginOut() {
        // Clearing and then saving writes the logged-out state before the login screen opens and
        // the host activity finishes.
        User.getInstance().reset();
        User.getInstance().save();
        ARouter.getInstance().build("/main/LoginActivity").navigation();
        getHoldingActivity().finish();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }


    @Override
    public void onUploadUserPhotoSuc(String photoUrl) {
        // The upload returns a URL that still has to be set on the profile, so setUserPhoto is the
        // next step. The local file is deleted right away, whatever setUserPhoto later returns.
        Log.e("photoUrl", photoUrl);
        changeUserAvatarPresenter.setUserPhoto(photoUrl);
        deletePhotoFile(uploadPhotoName);
    }

    @Override
    public void onUploadUserPhotoFail(int type, String message) {
        // Type 401 shows the shared 401 dialog; every other type just toasts the message.
        if (type == 401) {
            AlertDialogUtils.show401Dialog(alertDialog, getContext(), true);
        } else {
            ToastUtils.showShortToast(message);
        }

    }

    @Override
    public void onSetUserPhotoSuc(String photoUrl) {
        ToastUtils.showShortToast("头像修改成功");
        // This only logs a composed path; the value stored and loaded below is photoUrl itself.
        Log.e("onSetUserPhotoSuc", "http://h5.example/Content/Upload/Image/User/" + photoUrl);
        // Saving the URL to User here keeps the new avatar for later screens and sessions.
        User.getInstance().setUserPhoto(photoUrl);
        User.getInstance().save();
        GlideUrl gliderUrl = new GlideUrl(photoUrl, new LazyHeaders.Builder()
                .addHeader("Referer", "https://www.academy.example")
                .build());
        GlideApp.with(getHoldingActivity())
                .load(gliderUrl)
                .into(myAvatarIv);
    }

    @Override
    public void onSetUserPhotoFail(int type, String message) {
        ToastUtils.showShortToast(message);

    }

    @Override
    public void onSetUserPhotoError(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void onPortalListSuc(List<PortalList> portalLists) {

    }

    @Override
    public void onPortalListFail(int type, String message) {

    }

    @Override
    public void onPortalListError(String message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        switch (requestCode) {
            case ALBUM_REQUEST_CODE:
                // The album result is used only when the picker returns RESULT_OK; a cancelled
                // pick stops the chain here.
                if (resultCode == Activity.RESULT_OK) {
                    // 相册选图后进入裁剪
                    Uri uri = intent.getData();
                    cropPhoto(uri);
                }
                break;
            case UCrop.REQUEST_CROP:
                // The crop branch checks for a result intent and an output URI rather than
                // resultCode; with either one missing nothing is uploaded.
                if (intent != null) {
                    Uri uri = UCrop.getOutput(intent);

                    if (uri != null) {

                        try {
                            // Decodes the whole cropped image, then writes it again under a
                            // millisecond-timestamp name; for example, a value of 12345 gives
                            // 12345.jpg.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uri);
                            String path = saveImage("" + System.currentTimeMillis(), bitmap);
                            // saveImage returns null when the write fails; then nothing is
                            // uploaded and no message is shown.
                            if (path != null) {
                                File file = new File(path);
                                // Stored so the file can be deleted once the upload succeeds.
                                uploadPhotoName = file.getName();
                                changeUserAvatarPresenter.uploadUserPhoto(file, "ImageUser");
                            }


                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast("头像读取失败");
                        }
                    }
                }
                break;
        }
    }

    private void getPicFromAlbm() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // with ALBUM_REQUEST_CODE.
        startActivityForResult(photoPickerIntent, ALBUM_REQUEST_CODE);
    }


    private void cropPhoto(Uri uri) {

        UCrop.Options options = new UCrop.Options();

        // The name is "crop_cache" plus the formatted current time; two crops that get the same
        // formatted time write to the same cache file.
        String newPhotoFileName = "crop_cache" + TimeUtil.getNowTime("yyyyMMddhhmmss");

        Uri cropPhotoUri = Uri.fromFile(new File(getContext().getCacheDir(), newPhotoFileName + ".jpg"));
        UCrop uCrop = UCrop.of(uri, cropPhotoUri);
        //设置是否让选择一个比例
        options.withAspectRatio(1, 1);
        options.setToolbarTitle("裁剪");
        options.setMaxScaleMultiplier(3);
        options.setHideBottomControls(true);
        options.setToolbarColor(Color.parseColor("#B2000C"));
        options.setStatusBarColor(Color.parseColor("#B2000C"));
        uCrop.withOptions(options);
        // Passing the fragment makes uCrop return its result here under UCrop.REQUEST_CROP.
        uCrop.start(getContext(), this);
    }

    public String saveImage(String name, Bitmap bmp) {
        // Writes straight into the external storage root; the mkdir runs only if that directory
        // does not exist.
        File appDir = new File(Environment.getExternalStorageDirectory().getPath());
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = name + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // The bytes are PNG-encoded even though the name ends in .jpg; PNG encoding ignores
            // the quality value of 100.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // Returns the absolute path on success and null after any IOException.
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除图片
     */
    public static void deletePhotoFile(String fileName) {
        try {
            // Resolves the name against the same external storage root that saveImage writes to,
            // so the name from uploadPhotoName points at that file. The boolean result of delete
            // is ignored.
            File file = new File(Environment.getExternalStorageDirectory(), fileName);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
