/*
 * Drives the comment panel of a course: a RecyclerView of paged comments inside a supplied view,
 * with a header row that shows a rating bar and opens a comment dialog when tapped.
 * Pull-to-refresh reloads page 1, and stopping a scroll on the last adapter row requests the next
 * page; both go through getCourseCommentList, which posts to the server and puts page 1 through
 * AddHeaderItem and later pages through AddFooterItem. The dialog collects text and a score for
 * AddCourseComment, which reloads page 1 after a successful post. currentPage, lastVisibleItem and
 * ratingscore are shared between the listeners and the network callbacks.
 */
package com.example.module_video.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module.common.bean.User;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.DialogShowUtils;
import com.example.module_video.R;
import com.example.module_video.adapter.PlayVideoCommentAdapter;
import com.example.module_video.bean.CourseCommentBean;
import com.example.module_video.utils.ToastUtil;
import com.example.module_video.widget.MyRatingBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayVideoCommentController {

    private RecyclerView evaluate_rcylv;
    private List<com.example.module_video.bean.CourseCommentBean> CommentList=new ArrayList<>();
    private PlayVideoCommentAdapter playVideoCommentAdapter;
    private View header;
    /**
     * Score sent with a new comment; stays 5 unless the dialog's rating bar is changed.
     */
    private int ratingscore = 5;
    private TextView comment_evalute,comment_count;
    private LinearLayout comment_layout;
    private MyRatingBar commenthead_RatingBar;
    private SwipeRefreshLayout evaluate_Srlt;
    private ImageView ivNoData;
    private View headview;
    /**
     * Written by onScrolled and read by onScrollStateChanged to decide whether the end of the list
     * was reached.
     */
    private int lastVisibleItem;
    private String courseId;
    /**
     * Page most recently requested by refresh or load-more; rolled back by one when a later page
     * fails.
     */
    private int currentPage = 1;
    private Context mContext;
    private View view;

    public PlayVideoCommentController(Context context, View view, String courseId) {
        this.mContext = context;
        this.courseId = courseId;
        this.view = view;
        // initView must run first: the request started by initData touches the adapter, refresh
        // layout and no-data image in its callbacks.
        initView();
        initData();
    }

    private void initView() {
        evaluate_rcylv =  view.findViewById(R.id.evaluate_rcylv);
        evaluate_rcylv.setLayoutManager(new LinearLayoutManager(mContext));
        ivNoData = (ImageView) view.findViewById(R.id.ivNoData);
        evaluate_Srlt = view.findViewById(R.id.evaluate_Srlt);
        playVideoCommentAdapter = new PlayVideoCommentAdapter(mContext,CommentList);
        evaluate_rcylv.setAdapter(playVideoCommentAdapter);
        // Inflated with attachToRoot false so the adapter, not the RecyclerView, places it as the
        // header row.
        header = LayoutInflater.from(mContext).inflate(R.layout.playcomment_head, evaluate_rcylv, false);
        playVideoCommentAdapter.setHeaderView(header);
        comment_evalute = (TextView) header.findViewById(R.id.commenthead_evalute);
        comment_count = (TextView) header.findViewById(R.id.comment_count);
        comment_layout = (LinearLayout) header.findViewById(R.id.comment_layout);
        commenthead_RatingBar = (MyRatingBar) header.findViewById(R.id.commenthead_RatingBar);
        comment_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog();
            }
        });

        /*下拉监听*/
        evaluate_Srlt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next load-more continue from page 2 after a refresh.
                currentPage = 1;
                getCourseCommentList(courseId, "", currentPage, 10);
            }
        });
        /*上拉监听*/
        evaluate_rcylv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == playVideoCommentAdapter.getItemCount()) {
                    // Skipped while a refresh runs so a later page is not loaded alongside the
                    // page-1 reload.
                    if (!evaluate_Srlt.isRefreshing()) {
                        playVideoCommentAdapter.changeMoreStatus(0);
                        // currentPage is advanced before the request; onFailure moves it back if
                        // this page fails.
                        currentPage = currentPage + 1;
                        getCourseCommentList(courseId, "", currentPage, 10);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

    }

    private void initData() {
        getCourseCommentList(courseId, "", 1, 10);
    }

    /**
     * Page is final so the callbacks can tell which page this response answers. The sign is joined
     * with an empty string, so a null sign is sent as the text null.
     */
    public void getCourseCommentList(String courseId,String Keyword,final int Page,int Rows){
        String url="https://courses.example/api/mobile/getCourseCommentList";
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("Keyword", Keyword);
        params.put("Page", String.valueOf(Page));
        params.put("Rows", String.valueOf(Rows));
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", User.getInstance().getSign()+"");
        HttpInfo info = HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).setRequestType(HttpInfo.POST).build();

        OkHttpUtil.getDefault(this).doAsync(info, new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                String retDetail = info.getRetDetail();
                // Rolls back only if no newer request has changed currentPage since; e.g. page 3
                // fails while currentPage is still 3, so it becomes 2 and the next load-more asks
                // for 3 again, but a refresh that already set it to 1 is left alone.
                if (Page > 1 && currentPage == Page) {
                    currentPage = Page - 1;
                }
                evaluate_Srlt.setRefreshing(false);
                playVideoCommentAdapter.changeMoreStatus(2);
            }

            @Override
            public void onSuccess(HttpInfo info) throws IOException, JSONException {
                String result = info.getRetDetail();
                 JSONObject jsonObject = new JSONObject(result);
                String type = jsonObject.optString("Type");
                // Type 401 shows the logged-out dialog and leaves the list untouched.
                if ("401".equals(type)) {
                    DialogShowUtils.showLoginOutDialog(mContext);
                } else {
                    // Data is required: getJSONObject throws JSONException when it is absent,
                    // while TotalCount and List are read with the lenient opt methods.
                    JSONObject object = jsonObject.getJSONObject("Data");

                    String totalCount = object.optString("TotalCount");
                    JSONArray jsonArray = object.optJSONArray("List");
                    List<CourseCommentBean> list = JsonUitl.<CourseCommentBean>stringToList(jsonArray.toString(), CourseCommentBean.class);
                    // Page 1 goes through AddHeaderItem and later pages through AddFooterItem, so
                    // a refresh and a load-more use different adapter entry points.
                    if (Page == 1) {
                        playVideoCommentAdapter.AddHeaderItem(list);
                    } else {
                        playVideoCommentAdapter.AddFooterItem(list);
                    }
                    playVideoCommentAdapter.notifyDataSetChanged();
                    evaluate_Srlt.setRefreshing(false);
                    playVideoCommentAdapter.changeMoreStatus(2);
                    // Two adapter rows are subtracted before the empty check; e.g. an adapter
                    // count of 2 yields 0 and shows the no-data image.
                    setEmptyNoData(evaluate_rcylv, ivNoData, playVideoCommentAdapter.getItemCount() - 2);
                }
            }
        });
    }

    /**
     * With Count above zero the list is shown and the image hidden; otherwise only the image is
     * made visible and the list keeps its current visibility.
     */
    public void setEmptyNoData(RecyclerView recycler, ImageView ivNoData, int Count) {
        if (Count > 0) {
            recycler.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.GONE);
        } else {
            ivNoData.setVisibility(View.VISIBLE);
        }

    }
    /**
     * courseId is final so the success callback can reload page 1 of the same course.
     */
    public void AddCourseComment(final String courseId, String Content, int Score) {
        String url = "https://courses.example/api/mobile/AddCourseComment";
        Map<String, String> params = new HashMap<>();
        params.put("CourseId", courseId);
        params.put("Content", Content);
        params.put("Score", String.valueOf(Score));
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH",  User.getInstance().getSign()+"");
        HttpInfo info = HttpInfo.Builder().setUrl(url).addParams(params).addHeads(map).setRequestType(HttpInfo.POST).build();
        OkHttpUtil.getDefault(this).doAsync(info, new Callback() {
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                String retDetail = info.getRetDetail();
                ToastUtil.showToast("提交失败," + retDetail);
            }
            @Override
            public void onSuccess(HttpInfo info) throws IOException, JSONException {
                String result = info.getRetDetail();
                JSONObject jsonObject = new JSONObject(result);
                String type1 = jsonObject.optString("Type");
                // Type is read twice: optString first, to catch 401 without throwing, then
                // getString, which like Message must be present; values other than 1 and 0 produce
                // no toast.
                if ("401".equals(type1)) {
                    DialogShowUtils.showLoginOutDialog(mContext);
                } else {
                    String type = jsonObject.getString("Type");
                    String Message = jsonObject.getString("Message");
                    if ("1".equals(type)) {
                        ToastUtil.showToast("评论提交成功");
                        // A successful post reloads page 1, which reaches the adapter through
                        // AddHeaderItem.
                        getCourseCommentList(courseId, "", 1, 10);
                    } else if ("0".equals(type)) {
                        ToastUtil.showToast("提交失败," + Message);
                    }
                }
            }
        });
    }

    private void showCommentDialog() {
        final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(mContext).create();
        alertDialog.setCanceledOnTouchOutside(true);
        // The custom layout is set on the dialog's window after show(), so the views below are
        // looked up on the window rather than on a separately inflated view.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_comment);
        WindowManager.LayoutParams params = window.getAttributes();
        //获取屏幕的宽度
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        //设置dialog的宽度为屏幕宽度的80%
        params.width = (int) (width * 0.80);
        window.setAttributes(params);
        // Clearing these flags lets the EditText in the custom content take focus and open the
        // soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The keyboard starts hidden; when it opens, the window resizes instead of being covered.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final MyRatingBar ratingBar = (MyRatingBar) window.findViewById(R.id.dialog_comment_RatingBar);
        final TextView comment_recommend = (TextView) window.findViewById(R.id.comment_recommend);
        final EditText comment_et = (EditText) window.findViewById(R.id.dialog_comment_et);
        comment_et.requestFocus();
        Button comment_commit = (Button) window.findViewById(R.id.dialog_comment_commit);
        ratingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingi) {
                // The cast drops fractions, e.g. 3.5 becomes 3; the label changes only on exact
                // whole values 1 to 5, so a half value keeps the previous label. ratingscore is a
                // controller field, so the last chosen value also applies to later dialogs.
                ratingscore = (int) ratingi;
                if (ratingi == 5) {
                    comment_recommend.setText("极佳");
                }
                if (ratingi == 4) {
                    comment_recommend.setText("推荐");
                }
                if (ratingi == 3) {
                    comment_recommend.setText("良好");
                }
                if (ratingi == 2) {
                    comment_recommend.setText("一般");
                }
                if (ratingi == 1) {
                    comment_recommend.setText("较差");
                }
            }
        });
        comment_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only an exactly empty text is rejected; whitespace-only text is sent.
                if (comment_et.getText().toString().equals("")) {
                    ToastUtil.showToast("内容不能为空");
                } else {
                    // The dialog closes before the request, so a failed post is reported only by a
                    // toast.
                    alertDialog.dismiss();
                    String comment_content = comment_et.getText().toString();
                    AddCourseComment(courseId, comment_content, ratingscore);
                }
            }
        });


    }
}
