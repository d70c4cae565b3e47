/*
 * Shows the signed-in user's learning credits and profile fields, which it fetches through
 * UserInfoPresenter. initViews binds the text views and starts the swipe layout's spinner as a
 * loading indicator. Each onStart builds a new presenter and requests user info, so the data
 * reloads whenever the screen becomes visible. responseUserInfo stops the spinner, blocks further
 * pulls and fills the views, padding whole-number credit values with .0.
 */
package com.example.module.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module.common.base.BaseActivity;
import com.example.module.me.R;
import com.example.module.me.bean.UserInfoBean;
import com.example.module.me.contract.UserInfoInterface;
import com.example.module.me.presenter.UserInfoPresenter;

public class MyCreditsActivity extends BaseActivity implements UserInfoInterface {
    private TextView nameTV, personalScoreGTV, zwTV, totalScoreTV, needMustTotalTV;
    private TextView getTotalScoreTV, getMustTotalScoreTV, getNoTotalScoreTV, courseNumberTV, rankTV;
    /**
     * Package-private and replaced on every onStart.
     */
    UserInfoPresenter userInfoPresenter;
    private RelativeLayout myCreditBackIv;
    /**
     * Serves only as a loading indicator: no refresh listener is attached, and it is disabled
     * after the first response.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView xxxsTv, bxxsTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycredits);
        initViews();
    }

    public void initViews() {
        myCreditBackIv = (RelativeLayout) findViewById(R.id.myCreditBackIv);
        //下拉刷新
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        //这里用于设置下拉刷新的圈圈颜色
        swipeRefreshLayout.setColorSchemeColors(Color.BLACK);
        // The spinner runs from here until responseUserInfo turns it off.
        swipeRefreshLayout.setRefreshing(true);

        nameTV = (TextView) findViewById(R.id.personalScoreNameTV);
        personalScoreGTV = (TextView) findViewById(R.id.personalScoreGTV);
        zwTV = (TextView) findViewById(R.id.personalScoreZWTV);
        needMustTotalTV = (TextView) findViewById(R.id.personalScoreNeedMustScoreTV);
        totalScoreTV = (TextView) findViewById(R.id.personalScoreTotalScoreTV);
        getTotalScoreTV = (TextView) findViewById(R.id.personalScoreGetScoreTV);
        getMustTotalScoreTV = (TextView) findViewById(R.id.personalScoreGetMustScoreTV);
        getNoTotalScoreTV = (TextView) findViewById(R.id.personalScoreNotMustScoreTV);
        courseNumberTV = (TextView) findViewById(R.id.personalScoreCourseNumberTV);
        rankTV = (TextView) findViewById(R.id.personalScorerankTV);

        xxxsTv = findViewById(R.id.xxxsTv);
        bxxsTv = findViewById(R.id.bxxsTv);

        myCreditBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCreditsActivity.this.finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart follows onCreate, so the views are bound before the request can answer.
        userInfoPresenter = new UserInfoPresenter(MyCreditsActivity.this, this);
        userInfoPresenter.getUserInfoRequest();
    }

    @Override
    public void responseUserInfo(UserInfoBean userInfoBean) {
        // Disabled so the user cannot pull it again; the data reloads only through the next
        // onStart.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setRefreshing(false);

        // With a null bean the spinner still stops, but the views keep their layout defaults.
        if (userInfoBean != null) {
            //显示名字
            nameTV.setText("" + userInfoBean.getUsername());
            //显示所对应的工种信息
            personalScoreGTV.setText("" + userInfoBean.getGroupName());
            //显示所对应的职务信息
            zwTV.setText("" + userInfoBean.getUserZW());
            //显示应修的学分总分
            if (userInfoBean.getNeedCredit().contains(".")) {
                // A credit string with no decimal point gets .0 appended, so 12 shows as 12.0
                // while 12.5 stays as is; the four credit fields below follow the same rule.
                totalScoreTV.setText("应修学时:  " + userInfoBean.getNeedCredit());
            } else {
                // For example, a needed credit of 30 is shown after the label as 30.0.
                totalScoreTV.setText("应修学时:  " + userInfoBean.getNeedCredit() + ".0");
            }
            //应修的必修学分
            if (userInfoBean.getNeedRequiredCredit().contains(".")) {
                needMustTotalTV.setText("应修必修学时: " + userInfoBean.getNeedRequiredCredit());
            } else {
                needMustTotalTV.setText("应修必修学时: " + userInfoBean.getNeedRequiredCredit() + ".0");
            }
            ///已修学分总分数
            if (userInfoBean.getTotalCredit().contains(".")) {
                getTotalScoreTV.setText("" + userInfoBean.getTotalCredit());
            } else {
                getTotalScoreTV.setText(userInfoBean.getTotalCredit() + ".0");
            }
            //已修必修课学分
            if (userInfoBean.getRequiredCredit().contains(".")) {
                getMustTotalScoreTV.setText("" + userInfoBean.getRequiredCredit());
            } else {
                getMustTotalScoreTV.setText(userInfoBean.getRequiredCredit() + ".0");
            }
            //已修选修课学分
            if (userInfoBean.getElectiveCredit().contains(".")) {
                getNoTotalScoreTV.setText(userInfoBean.getElectiveCredit());
            } else {
                getNoTotalScoreTV.setText(userInfoBean.getElectiveCredit() + ".0");
            }
            //选修课数目
            if (userInfoBean.getLearncount() != null && !"".equals(userInfoBean.getLearncount())) {
                courseNumberTV.setText("选课数量:  " + userInfoBean.getLearncount());
            } else {
                // A null or empty learn count falls back to the text 0.
                courseNumberTV.setText("选课数量:  " + "0");
            }
            //工学点排名
            rankTV.setText("" + userInfoBean.getScoreRank());
        }
    }

    /**
     * Left empty; the code on this screen never requests logout.
     */
    @Override
    public void responseLoginOut() {

    }

}
