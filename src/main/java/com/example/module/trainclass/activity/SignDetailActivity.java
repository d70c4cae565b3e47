/*
 * Shows a paged list of one training class's sign records and lets the user sign in by taking a
 * single location fix and then scanning a QR code. onCreate builds the location client, reads
 * PXB_ID from the intent, creates the presenter, finds the views and requests page 1. The
 * presenter answers through loadSignInfoSuccess, onSignSuccess and onError. A tap on the scan icon
 * starts location; the listener stores latitude, longitude and address, then opens the scanner for
 * a result. onActivityResult sends the sign request with those stored values. The page field is
 * shared by refresh, load-more and the list callback, which clears the adapter only when page is
 * 1.
 */
package com.example.module.trainclass.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.easyrecycleview.EasyRecyclerView;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.AlertDialogUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.trainclass.R;
import com.example.module.trainclass.adapter.NewSignInfoAdapter;
import com.example.module.trainclass.bean.PxbInfo;
import com.example.module.trainclass.bean.SignData;
import com.example.module.trainclass.contract.PxbDetailContract;
import com.example.module.trainclass.presenter.PxbDetailPresenter;

import java.util.List;

public class SignDetailActivity extends BaseActivity implements PxbDetailContract.View,RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{
    private RelativeLayout backRat;
    private ImageView scannerIV;//扫码签到按钮
    private ImageView noDataIv;//无数据提示图
    private EasyRecyclerView noticeErv;//签到记录列表
    private NewSignInfoAdapter adapter;//签到记录列表适配器
    private PxbDetailPresenter presenter;
    /**
     * Stays -1 when the intent has no "PXB_ID" extra, and is passed to the presenter unchanged
     * either way.
     */
    private int PXB_ID = -1;
    /**
     * The page number is 1-based. onRefresh sets it back to 1 and onLoadMore raises it before each
     * request; loadSignInfoSuccess reads it to choose between replacing and appending rows.
     */
    private int page = 1;
    private int ROWS = 10;
    private Context mContext;
    AlertDialog alertDialog;
    private MyAMapLocationListener mAMapLocationListener;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Passed to the scan screen's navigation and matched again in onActivityResult.
     */
    private final int REQUEST_SCAN_CODE = 100;
    private String address;
    /**
     * Both stay 0.0 until a location fix succeeds, and the sign request sends whatever values are
     * stored at that moment.
     */
    private double latitude = 0.0f;
    private double longitude = 0.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signdetail);
        // Order matters: initDatas must set mContext and the presenter before initViews builds the
        // adapter and loadData sends a request. initListener also needs the views that initViews
        // finds.
        initLocation();
        initDatas();
        initViews();
        initListener();
        loadData();
    }

    private void initDatas() {
        mContext = this;
        PXB_ID = getIntent().getIntExtra("PXB_ID",-1);
        presenter = new PxbDetailPresenter(this);
    }

    private void initViews() {
        backRat = (RelativeLayout) findViewById(R.id.backRat);
        scannerIV = (ImageView) findViewById(R.id.scannerIV);
        noDataIv = (ImageView) findViewById(R.id.noDataIv);
        //签到记录列表
        noticeErv = (EasyRecyclerView) findViewById(R.id.noticeErv);
        noticeErv.setRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        noticeErv.setLayoutManager(linearLayoutManager);
        adapter = new NewSignInfoAdapter(mContext);
        adapter.setNoMore(R.layout.layout_load_no_more);
        noticeErv.setAdapter(adapter);
        // Reaching the end of the list calls onLoadMore; the layout set with setNoMore is shown
        // once the adapter is told there is no more data.
        noticeErv.setOnLoadMoreListener(R.layout.layout_load_more_common,adapter, this);
    }

    private void initListener() {
        backRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              finish();
            }
        });

        scannerIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only starts a one-shot fix. The scan screen is opened later, from
                // MyAMapLocationListener, and only if the fix succeeds.
                mLocationClient.startLocation();
            }
        });
    }

    private void loadData() {
        // The same arguments are used by onRefresh and onLoadMore, with only page changing.
        presenter.getSignListInfo(PXB_ID,false,page,ROWS);
    }

    private void initLocation() {
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        }catch (Exception e){ }
        //创建定位回调监听
        mAMapLocationListener = new MyAMapLocationListener();

        //设置定位监听
        mLocationClient.setLocationListener(mAMapLocationListener);

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置单次定位
        mLocationOption.setOnceLocation(true);
        // With single-fix mode the client delivers one result; the listener also calls
        // stopLocation on every callback.
        mLocationOption.setOnceLocationLatest(true);
        //设置是否需要显示地址信息
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    @Override
    public void loadDetailsInfoSuccess(PxbInfo data) {

    }

    @Override
    public void onSignSuccess() {
        ToastUtils.showLongToast("签到成功");
    }

    @Override
    public void loadSignInfoSuccess(List<SignData> data) {
        // A null result shows the placeholder image and hides the list, and it leaves the
        // adapter's rows untouched.
        if (data == null) {
            noDataIv.setVisibility(View.VISIBLE);
            noticeErv.setVisibility(View.GONE);
        } else {
            noDataIv.setVisibility(View.GONE);
            noticeErv.setVisibility(View.VISIBLE);
            // The first page replaces the rows, and an empty first page shows the placeholder. A
            // later page is only appended. For example, a refresh that returns 3 records clears
            // the list and adds 3; a following page 2 with 0 records adds nothing and keeps those
            // 3.
            if(page==1){
                adapter.clear();
                if (data.size() == 0) {
                    noDataIv.setVisibility(View.VISIBLE);
                    noticeErv.setVisibility(View.GONE);
                }
            }
            adapter.addAll(data);
        }
    }

    @Override
    public void onStudentUpSuccess() {

    }

    @Override
    public void onStudentDownSuccess() {

    }

    @Override
    public void onError(int errorCode, String message) {
        // A 401 code goes to the shared dialog helper; any other code shows the message as a short
        // toast.
        if (errorCode == 401) {
            AlertDialogUtils.show401Dialog(alertDialog, this, true);
        } else {
            ToastUtils.showShortToast(message);
        }
    }

    @Override
    public void setPresenter(PxbDetailContract.Presenter presenter) {

    }
    @Override
    public void onRefresh() {
        page = 1;
        presenter.getSignListInfo(PXB_ID,false,page,ROWS);
    }
    @Override
    public void onLoadMore() {
        page ++;
        presenter.getSignListInfo(PXB_ID,false,page,ROWS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as leaving the scanner without scanning, is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SCAN_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    ToastUtils.showShortToast("解析二维码失败,请扫描正确的二维码");
                    return;
                }
                // A result_type of 1 sends the sign request with "Other" and the coordinates and
                // address saved by the location listener. A result_type of 0 shows the
                // parse-failure toast, and other values do nothing.
                if (bundle.getInt("result_type") == 1) {
                    bundle.getString("result_string");
                    presenter.onSign(PXB_ID,"Other",latitude,longitude,address);
                } else if (bundle.getInt("result_type") == 0) {
                    ToastUtils.showShortToast("解析二维码失败,请扫描正确的二维码");
                }

            }
            return;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and the location client destroyed here, so that neither outlives
        // the activity.
        if (null != alertDialog && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }

    class MyAMapLocationListener  implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // The client is stopped on every callback, failures included, so a retry needs another
            // tap on the scan icon.
            mLocationClient.stopLocation();
            if (aMapLocation != null) {
                // An error code of 0 is success. The fix is stored first, because the scan result
                // arrives later in onActivityResult and reads these fields. The cast holds because
                // initDatas set mContext to this activity.
                if (aMapLocation.getErrorCode() == 0) {
                    aMapLocation.getLocationType();
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                    aMapLocation.getAccuracy();
                    address = aMapLocation.getAddress();
                    ARouter.getInstance().build("/scan/CaptureActivity")
                            .navigation((Activity) mContext, REQUEST_SCAN_CODE);
                } else {
                    //定位失败
                    ToastUtils.showShortToast("定位失败,请重新扫描二维码");
                }
            }
        }


    }
}
