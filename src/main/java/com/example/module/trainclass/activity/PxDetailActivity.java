/*
 * Shows the details of one training class, chosen by the int extra "PXB_ID", and lets the user
 * enroll in it, cancel, and sign in. onCreate builds the location client, views, listeners and
 * presenter in that order. Each onResume asks the presenter for the class details, which come back
 * in loadDetailsInfoSuccess and are drawn by loadViews. The shared status field (0 not enrolled, 1
 * enrolled, 2 under review) decides what the enroll button does and which taps are allowed.
 * Signing in runs as a chain: a one-shot location fix, then a scanner screen, then
 * onActivityResult sends the sign request with the coordinates it stored.
 */
package com.example.module.trainclass.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.glide.GlideApp;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.trainclass.R;
import com.example.module.trainclass.adapter.SignItemAdapter;
import com.example.module.trainclass.bean.PxbInfo;
import com.example.module.trainclass.bean.SignData;
import com.example.module.trainclass.contract.PxbDetailContract;
import com.example.module.trainclass.presenter.PxbDetailPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Registered under this route path so other modules can open it through ARouter; the caller must
 * supply the class id as the int extra "PXB_ID".
 */
@Route(path = "/trainclass/PxDetailActivity")
public class PxDetailActivity extends BaseActivity implements PxbDetailContract.View {

    ImageView pxDetailIv;
    TextView pxObjTv, descriptionTv, pxTimeTv, pxPlanTv, pxDateTv, pxAddressTv;
    RelativeLayout scannerRat, backRat;
    Button signBtn;
    ListView signLv;
    LinearLayout signDetailLat;
    LinearLayout llScore;

    AlertDialog alertDialog;

    private TextView px_NameTv;

    private TextView px_RequiredScoreTv, px_RequiredCreditTv, px_MustScoreTv, pxksTv, px_FinishRequiredCreditTv;
    private TextView pxScoreTv, kkTv;

    private LinearLayout ksLL, plLL;




    private PxbDetailPresenter presenter;
    private SignItemAdapter signItemAdapter;

    /**
     * Stays -1 when the extra is missing, and is then passed to the presenter and to the launched
     * screens as is.
     */
    private int PXB_ID = -1;
    private int page = 1, ROWS = 1;
    private boolean isToday = true;
    /**
     * Set from the server status in loadViews and changed locally by the enroll and cancel
     * callbacks; every click handler below checks it.
     */
    private int status = 0;
    private Context mContext;
    PxbInfo pxbInfo;


    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private MyAMapLocationListener mAMapLocationListener;
    /**
     * These hold 0.0 until the listener gets a successful fix, and are read later when the scan
     * result comes back.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    private String address;
    /**
     * Ties the scanner launch in the location listener to the check in onActivityResult.
     */
    private final int REQUEST_SCAN_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pxdetail);
        // Must be set before initLocation, which passes it to the map SDK's privacy calls.
        mContext = this;
        initLocation();
        initDatas();
        initViews();
        initListener();
        // The presenter is created last; onResume runs after onCreate and is the first to use it.
        loadDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so status and hour counts are current again after coming back
        // from the sign, exam or course screens.
        presenter.getPxbDetailInfo(PXB_ID);
    }

    public void initDatas() {
        PXB_ID = getIntent().getIntExtra("PXB_ID", -1);
    }

    public void loadDatas() {
        presenter = new PxbDetailPresenter(this);
    }

    public void initViews() {
        llScore = (LinearLayout) findViewById(R.id.llScore);

        backRat = (RelativeLayout) findViewById(R.id.backRat);
        pxDetailIv = (ImageView) findViewById(R.id.pxDetailIv);
        scannerRat = (RelativeLayout) findViewById(R.id.scannerRat);
        // The scanner entry starts hidden; its click handler is what starts the location-then-scan
        // sign-in chain.
        scannerRat.setVisibility(View.GONE);
        signBtn = (Button) findViewById(R.id.signBtn);

        pxObjTv = (TextView) findViewById(R.id.px_ObjTv);
        descriptionTv = (TextView) findViewById(R.id.px_descriptionTv);
        pxTimeTv = (TextView) findViewById(R.id.pxTimeTv);
        pxPlanTv = (TextView) findViewById(R.id.px_PlanTv);
        pxDateTv = (TextView) findViewById(R.id.px_DateTv);
        px_RequiredScoreTv = (TextView) findViewById(R.id.px_RequiredScoreTv);
        px_RequiredCreditTv = (TextView) findViewById(R.id.px_RequiredCreditTv);
        px_MustScoreTv = (TextView) findViewById(R.id.px_MustScoreTv);
        pxScoreTv = (TextView) findViewById(R.id.pxScoreTv);
        pxksTv = (TextView) findViewById(R.id.pxksTv);
        px_FinishRequiredCreditTv = (TextView) findViewById(R.id.px_FinishRequiredCreditTv);
        pxAddressTv = (TextView) findViewById(R.id.px_AddressTv);
        signLv = (ListView) findViewById(R.id.signLv);
        signDetailLat = (LinearLayout) findViewById(R.id.signDetailLat);
        signDetailLat.setVisibility(View.GONE);
        plLL = (LinearLayout) findViewById(R.id.plLL);
        ksLL = (LinearLayout) findViewById(R.id.ksLL);
        findViewById(R.id.kkLL);

        px_NameTv = (TextView) findViewById(R.id.px_NameTv);
        kkTv = (TextView) findViewById(R.id.kkTv);

        signLv.setFocusable(false);
        signLv.setClickable(false);
    }

    public void initListener() {
        backRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        scannerRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same status checks guard the sign list and the sign detail area, so users
                // not enrolled or still under review cannot open them.
                if (status == 2) {
                    showToast("当前培训班报名审核中，暂不能签到或签退");
                } else if (status == 0) {
                    showToast("请先报名");
                } else {
                    // Starts a single location fix; MyAMapLocationListener carries the flow on
                    // from there.
                    mLocationClient.startLocation();
                }
            }
        });

        signLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (status == 0) {
                    showToast("请先报名");
                } else if (status == 2) {
                    showToast("当前培训班报名审核中，暂不能签到或签退");
                } else {
                    Intent intent = new Intent(PxDetailActivity.this, SignDetailActivity.class);
                    intent.putExtra("PXB_ID", PXB_ID);
                    startActivity(intent);
                }
            }
        });

        signDetailLat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status == 0) {
                    showToast("请先报名");
                } else if (status == 2) {
                    showToast("当前培训班报名审核中，暂不能签到或签退");
                } else {
                    Intent intent = new Intent(PxDetailActivity.this, SignDetailActivity.class);
                    intent.putExtra("PXB_ID", PXB_ID);
                    startActivity(intent);
                }
            }
        });

        plLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exam screens get the id as a String extra, while the course screen below
                // gets it as an int under a different key.
                ARouter.getInstance()
                        .build("/exam/TrainAssessListActivity").withString("TRAIN_ID", PXB_ID + "").navigation();
            }
        });

        pxksTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/exam/TrainExamListActivity").withString("TRAIN_ID", PXB_ID + "").navigation();
            }
        });

        kkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/trainclass/PxbCourseActivity").withInt("TrainingId", PXB_ID).navigation();
            }
        });

        signBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled until onStudentUpSuccess, onStudentDownSuccess or onError enables it
                // again, so a second tap cannot send a second request while one is pending.
                signBtn.setEnabled(false);
                // Only status 0 enrolls; both 1 and 2 send a cancel, so an application still under
                // review can be withdrawn.
                if (status == 0) {
                    presenter.onStudentUp(PXB_ID);
                } else if (status == 1) {
                    presenter.onStudentDown(PXB_ID);
                } else {
                    presenter.onStudentDown(PXB_ID);
                }

            }
        });
    }


    private void loadViews() {
        // Any status string other than "Join" or "UnJoin", such as "UnAudit" set after enrolling,
        // is treated as under review.
        if (pxbInfo.getStatus().equals("Join")) {//0未报名，1已报名，2审核中
            status = 1;
            signBtn.setText("取消报名");
        } else if (pxbInfo.getStatus().equals("UnJoin")) {
            status = 0;
            signBtn.setText("报名");
        } else {
            signBtn.setText("取消报名");
            status = 2;
        }

        /** Glide加载图片 **/
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        // The image request carries a Referer header; the background drawable is shown while
        // loading and if loading fails.
        GlideUrl gliderUrl = new GlideUrl(pxbInfo.getImg(), builder.addHeader("Referer", "https://www.elearning.example").build());
        GlideApp.with(this)
                .load(gliderUrl)
                .error(R.mipmap.pic_banji_bg)
                .placeholder(R.mipmap.pic_banji_bg)
                .into(pxDetailIv);
        //时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // Server dates come as "yyyy-MM-dd HH:mm:ss" and are shown as day-only dotted dates joined
        // by " - ".
        Date dateStartTime = getDateWithDateString(pxbInfo.getStartDate());
        Date dateEndTime = getDateWithDateString(pxbInfo.getEndDate());
        pxDateTv.setText(sdf.format(dateStartTime) + " - " + sdf.format(dateEndTime));

        //地点
        pxAddressTv.setText(pxbInfo.getAddress());
        //培训对象
        pxObjTv.setText(pxbInfo.getTrainingObject() + "");
        //教学计划
        pxPlanTv.setText(pxbInfo.getTeachingPlan());

        px_NameTv.setText(pxbInfo.getName());
        px_RequiredScoreTv.setText(pxbInfo.getElectiveCourseTime() + "学时");
        px_MustScoreTv.setText(pxbInfo.getRequiredCourseTime() + "学时");

        // The score row is shown only when the base type id is 1.
        if(pxbInfo.getTrainingBaseTypeId()==1){
            llScore.setVisibility(View.VISIBLE);
            pxScoreTv.setText(pxbInfo.getScore()+"");
        }else {
            llScore.setVisibility(View.GONE);
        }

        // The total is the sum of both hour strings parsed as ints; for example, required "12" and
        // elective "8" give "20学时". If either string is empty, the total shown is "0学时".
        if (!TextUtils.isEmpty( pxbInfo.getElectiveCourseTime())&&!TextUtils.isEmpty( pxbInfo.getRequiredCourseTime())) {
            int sum = Integer.parseInt(pxbInfo.getRequiredCourseTime()) + Integer.parseInt(pxbInfo.getElectiveCourseTime());
            px_RequiredCreditTv.setText(sum + "学时");
        } else {
            px_RequiredCreditTv.setText("0学时");
        }

        px_FinishRequiredCreditTv.setText(pxbInfo.getFinishRequiredCredit() + "学时");

        Log.e("sx", "descriptionTv=1=" + pxbInfo.getDescription());
        // A null or empty description shows "无"; otherwise the text is indented with six spaces.
        if (pxbInfo.getDescription() == null || "".equals(pxbInfo.getDescription())) {
            descriptionTv.setText("无");
        } else {
            descriptionTv.setText("      " + pxbInfo.getDescription());
        }
    }

    /**
     * Returns null when the string does not match the pattern; the ParseException is only printed.
     */
    private Date getDateWithDateString(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 设置listview的数据
     */
    public void setDateAdapter(List<SignData> signDataList) {
        // The adapter is made and attached on the first call only; later calls reuse it and just
        // swap in the new list.
        if (signItemAdapter == null) {
            signItemAdapter = new SignItemAdapter(PxDetailActivity.this, signDataList, false);
            signLv.setAdapter(signItemAdapter);
        }
        signItemAdapter.changeDataAdapter(signDataList);
    }

    @Override
    public void setPresenter(PxbDetailContract.Presenter presenter) {

    }

    @Override
    public void loadDetailsInfoSuccess(PxbInfo pxbInfo) {
        // A null result is ignored, so the views keep their previous values.
        if (pxbInfo == null) return;
        this.pxbInfo = pxbInfo;
        Log.e("sx", "descriptionTv==" + pxbInfo.getDescription());
        loadViews();
    }

    @Override
    public void loadSignInfoSuccess(List<SignData> signDataList) {

    }

    @Override
    public void onSignSuccess() {
        ToastUtils.showLongToast("签到成功");
    }

    @Override
    public void onStudentUpSuccess() {
        // After enrolling, the local state moves to under review without a refetch; the next
        // onResume replaces it with the server's status.
        ToastUtils.showShortToast("报名成功，请等待审核");
        signBtn.setEnabled(true);
        signBtn.setText("取消报名");
        status = 2;
        pxbInfo.setStatus("UnAudit");
    }


    @Override
    public void onStudentDownSuccess() {
        // After cancelling, the local state goes back to not enrolled, so the button enrolls again
        // on the next tap.
        ToastUtils.showShortToast("取消成功");
        signBtn.setEnabled(true);
        signBtn.setText("报名");
        status = 0;
        pxbInfo.setStatus("UnJoin");
    }

    @Override
    public void onError(int code, String msg) {
        //请求失败后恢复报名按钮
        signBtn.setEnabled(true);
        // A 401 opens the shared login dialog; any other error shows the server message.
        if (code == 401) {
            AlertDialogUtils.show401Dialog(alertDialog, this, true);
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog and frees the location client, so neither outlives the activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or any other non-OK result, is dropped quietly.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SCAN_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    ToastUtils.showShortToast("解析二维码失败,请扫描正确的二维码");
                    return;
                }

                // A result_type of 1 means the code was read; the sign request then sends the
                // class id, the type "Other", and the coordinates and address stored before the
                // scan. A result_type of 0 shows a parse-failure toast.
                if (bundle.getInt("result_type") == 1) {
                    //扫描的结果
                    bundle.getString("result_string");

                    presenter.onSign(PXB_ID, "Other", latitude, longitude, this.address);

                } else if (bundle.getInt("result_type") == 0) {
                    ToastUtils.showShortToast("解析二维码失败,请扫描正确的二维码");
                }
            }
        }
    }


    /**
     * The privacy show and agree calls are made before the client is built, since the SDK does not
     * assume consent.
     */
    private void initLocation() {
        //隐私政策合规：设置高德隐私政策是否显示，是否包含，是否同意（SDK不会默认同意）
        AMapLocationClient.updatePrivacyShow(mContext, true, true);
        //隐私政策合规：设置高德隐私政策是否同意 （SDK不会默认同意）
        AMapLocationClient.updatePrivacyAgree(mContext, true);
        //初始化定位
        try {
            // A failure here is only logged.
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            Log.e("高德", "" + e);
        }
        //设置定位监听
        mAMapLocationListener = new MyAMapLocationListener();
        mLocationClient.setLocationListener(mAMapLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        // Set up as a single fresh fix with an address, which the listener stores in the address
        // field.
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

    }

    /**
     * Handles the result of the fix started from the scanner entry, and on success opens the
     * scanner.
     */
    class MyAMapLocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Stops the client first, so the session ends whatever the outcome.
            mLocationClient.stopLocation();
            if (amapLocation != null) {
                // Error code 0 means success; the values are stored and the scanner opens for a
                // result. Any other code shows a toast, and a null location does nothing.
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    amapLocation.getLocationType();//获取当前定位结果来源
                    latitude = amapLocation.getLatitude();//获取纬度
                    longitude = amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    address = amapLocation.getAddress();

                    //跳转至扫描界面
                    ARouter.getInstance().build("/scan/CaptureActivity").navigation(PxDetailActivity.this, REQUEST_SCAN_CODE);
                } else {
                    //定位失败
                    ToastUtils.showShortToast("定位失败,请重新扫描二维码");
                }
            }
        }
    }
}
