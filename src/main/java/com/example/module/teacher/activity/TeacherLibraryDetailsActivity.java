/*
 * Shows one teacher's detail screen. onCreate reads the teacher id from the intent, binds the
 * views, creates a TeacherPresenter with this activity as its view, and asks it for the details;
 * the presenter answers through loadTeacherDetailsSuccess or loadTeacherDetailsError. On success
 * the screen fills the avatar, name, rating, position, introduction and a horizontal course list,
 * and wires the play button to open the course matching the details' courseId. The refresh
 * callbacks and the other contract callbacks do nothing here.
 */
package com.example.module.teacher.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.glide.GlideApp;
import com.example.module.common.refresh.OnRefreshLoadMoreListener;
import com.example.module.common.refresh.RefreshLoadLayout;
import com.example.module.common.utils.ActivityManager;
import com.example.module.common.utils.CourseTypeShowUtils;
import com.example.module.common.utils.DialogShowUtils;
import com.example.module.common.utils.ToastUtils;
import com.example.module.teacher.R;
import com.example.module.teacher.adapter.TeacherCourseAdapter;
import com.example.module.teacher.bean.CaseBaseBean;
import com.example.module.teacher.bean.CasecategoryBean;
import com.example.module.teacher.bean.TeacherDetailsBean;
import com.example.module.teacher.bean.TeacherListBean;
import com.example.module.teacher.contract.TeacherContract;
import com.example.module.teacher.presenter.TeacherPresenter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页师资库详情信息
 */
@Route(path = "/teacher/TeacherLibraryDetailsActivity")
public class TeacherLibraryDetailsActivity extends BaseActivity implements OnRefreshLoadMoreListener, TeacherContract.View {

    /**
     * Set once in onCreate from the "TeacherId" extra and sent to the presenter as a decimal
     * string.
     */
    private int teacherId;
    RelativeLayout BackRl;
    RecyclerView teacher_course_list;
    /**
     * Replaced by a new adapter on each successful details load, not updated in place.
     */
    private TeacherCourseAdapter teacherCourseAdapter;
    private VideoView partyVideoView;
    private ImageView coverImageView;
    private ImageView playImageView;
    private ProgressBar progressBar;
    private boolean isPlay = false;

    private TeacherPresenter mPresenter;

    ImageView iv_teacher_head;
    TextView tv_teacher_name;

    RatingBar rating_bar;
    TextView tv_teacher_position;
    TextView tv_teacher_introduce;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the shared ActivityManager.
        ActivityManager.getActivityManager().pushActivity(this);
        setContentView(R.layout.activity_teacher_detail_new);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.theme_title)
                .init();
        // A missing extra yields 0, which is then requested as "0".
        teacherId = getIntent().getIntExtra("TeacherId", 0);
        // Views must be bound before loadDatas, because the success callback writes straight into
        // them.
        initViews();
        // The presenter must exist before loadDatas, which calls it unguarded.
        initPresenter();
        this.loadDatas();
    }

    private void initPresenter() {
        mPresenter = new TeacherPresenter(this);
    }

    public void initViews() {
        BackRl = (RelativeLayout) findViewById(R.id.BackRl);
        iv_teacher_head = (ImageView) findViewById(R.id.iv_teacher_head);
        tv_teacher_name = (TextView) findViewById(R.id.tv_teacher_name);

        rating_bar = (RatingBar) findViewById(R.id.rating_bar);
        tv_teacher_position = (TextView) findViewById(R.id.tv_teacher_position);
        partyVideoView = (VideoView) findViewById(R.id.partyVideoView);
        coverImageView = (ImageView) findViewById(R.id.coverImageView);
        playImageView = (ImageView) findViewById(R.id.playImageView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tv_teacher_introduce = (TextView) findViewById(R.id.tv_teacher_introduce);

        teacher_course_list = (RecyclerView) findViewById(R.id.teacher_course_list);
        // Horizontal, non-reversed layout, so related courses scroll sideways.
        teacher_course_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        BackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void loadDatas() {
        // Concatenation turns the int into a string, e.g. 15 becomes "15".
        mPresenter.getTeacherDetails(teacherId + "");
    }

    /**
     * The refresh listener is implemented, but loading more does nothing on this screen.
     */
    @Override
    public void onLoadMore(RefreshLoadLayout refreshLoadLayout) {

    }

    @Override
    public void onRefresh(RefreshLoadLayout refreshLoadLayout) {


    }

    @Override
    public void loadTeacherDetailsSuccess(TeacherDetailsBean info) {
        // A null bean leaves every view as the layout set it.
        if (info != null) {
            Log.e("sx", "师资库详情=" + info.getTeacherName());
            // An empty image URL gives a null model, so Glide shows the teacher_tx error image
            // instead of requesting anything. Otherwise the request carries a Referer header of
            // the school site.
            GlideUrl gliderUrl = TextUtils.isEmpty(info.getImg()) ? null : new GlideUrl(info.getImg(),
                    new LazyHeaders.Builder()
                            .addHeader("Referer", "https://www.sample-school.example")
                            .build());
            GlideApp.with(this)
                    .load(gliderUrl)
                    .error(R.mipmap.teacher_tx)
                    .centerCrop()
                    .placeholder(R.mipmap.teacher_tx)
                    .into(iv_teacher_head);
            tv_teacher_name.setText("" + info.getTeacherName());
            rating_bar.setRating(info.getStar());
            // Work group and business are joined with two spaces, e.g. "A  B".
            tv_teacher_position.setText(info.getWorkGroup() + "  " + info.getBusiness());
            tv_teacher_introduce.setText(info.getTeachingExp());
            // A null course list is swapped for an empty one, so the adapter's getItemCount and
            // binding never see null.
            teacherCourseAdapter = new TeacherCourseAdapter(this, info.getTeacherCourseList() == null ? new ArrayList<CourseInfoBean>() : info.getTeacherCourseList());
            teacher_course_list.setAdapter(teacherCourseAdapter);
            // Logs the course count; a null course list is logged as 0.
            Log.e("sx", "师资库详情==" + (info.getTeacherCourseList() == null ? 0 : info.getTeacherCourseList().size()));
            // Copied into locals so the click listener below can capture them; the listener uses
            // the values from this load.
            int courseId = info.getCourseId();
            List<CourseInfoBean> teacherCourseList = info.getTeacherCourseList();

            playImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty list shows a toast instead of opening anything.
                    if (teacherCourseList != null && teacherCourseList.size() != 0) {
                        // The loop does not stop at the first match, so each entry whose id equals
                        // courseId is opened in turn.
                        for (int i = 0; i < teacherCourseList.size(); i++) {
                            // Course ids are strings and are parsed as decimal ints for the
                            // comparison, e.g. "42" matches courseId 42.
                            if (Integer.parseInt(teacherCourseList.get(i).getCourseId()) == courseId) {
                                Log.e("sx", "courseId==" + (Integer.parseInt(teacherCourseList.get(i).getCourseId())) + "==courseId=" + courseId);
                                CourseInfoBean courseInfoBean = info.getTeacherCourseList().get(i);
                                CourseTypeShowUtils.showTypeGoto(courseInfoBean);
                            }
                        }
                    } else {
                        ToastUtils.showLongToast("暂无播放数据");
                    }
                }
            });

        }

    }

    @Override
    public void loadTeacherDetailsError(int errorCode, String msg) {
        // A 401 code first opens the logged-out dialog; the message toast is shown in every case.
        if (errorCode == 401) {
            DialogShowUtils.showLoginOutDialog(this);
        }
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void loadTeacherListSuccess(List<TeacherListBean> info) {

    }

    @Override
    public void loadTeacherListError(int errorCode, String msg) {

    }

    @Override
    public void loadCourseLibraryListSuccess(List<CourseInfoBean> info) {

    }

    @Override
    public void loadCourseLibraryListError(int errorCode, String msg) {

    }

    /**
     * The presenter passed in is ignored; this activity uses the one it builds in initPresenter.
     */
    @Override
    public void setPresenter(TeacherContract.Presenter presenter) {

    }

    @Override
    public void loadCasecategorySuccess(List<CasecategoryBean> info) {

    }

    @Override
    public void loadCasecategoryError(int code, String errorMsg) {

    }

    @Override
    public void loadCaseBaseListSuccess(List<CaseBaseBean> info) {

    }

    @Override
    public void loadCaseBaseListError(int code, String errorMsg) {

    }
}
