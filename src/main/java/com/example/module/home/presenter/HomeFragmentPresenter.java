/*
 * Drives the home screen by forwarding each content request to a remote HomeDataSource and
 * relaying every result to the matching View method without transforming it. The constructor
 * stores the view, creates the data source and registers itself with the view. start then issues
 * the requests for the sections loaded on entry. Each request method builds a one-off anonymous
 * callback whose success, failure and error branches map one-to-one onto the View's trio for that
 * section. getTabChannelList alone calls the network directly and parses the JSON itself.
 */
package com.example.module.home.presenter;

import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.home.data.bean.ArticleInfo;
import com.example.module.home.data.bean.ConcentricTreeRoomInfo;
import com.example.module.home.data.bean.LinkListBean;
import com.example.module.home.data.bean.NoticeInfo;
import com.example.module.home.data.bean.RobotBean;
import com.example.module.home.data.bean.SpecialListBean;
import com.example.module.home.data.source.HomeDataSource;
import com.example.module.home.data.source.RemoteHomeDataSource;
import com.example.module.teacher.bean.TeacherListBean;
import com.example.module_ebook.bean.BookInfo;
import com.example.module_video.bean.CourseChannelBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragmentPresenter implements HomeFragmentContract.Presenter {

    /**
     * Assigned only in the constructor, as a RemoteHomeDataSource, so all section requests share
     * it.
     */
    private HomeDataSource mHomeDataSource;
    /**
     * Target of every callback in this class; it is set once in the constructor.
     */
    private HomeFragmentContract.View mView;

    public HomeFragmentPresenter(HomeFragmentContract.View view) {
        mView = view;
        mHomeDataSource = new RemoteHomeDataSource();
        // setPresenter comes after both fields are assigned, so a view that reacts to it
        // immediately, for example by calling start, finds mView and mHomeDataSource ready.
        mView.setPresenter(this);
    }

    /**
     * Issues seven section requests one after another without checking any result; base list,
     * robot, book list and tab channels are not among them and load only when called separately.
     */
    @Override
    public void start() {
        //首页轮播
        getRollListRequest();
        //公告列表
        getNoticeListRequest();
        //推荐课程
        getRecommendCourseListRequest();
        //最新课程
        getTeacherCourseListRequest();

        //云课堂师资
        getTeacherListRequest();
        //专题讲座
        getSpecialListRequest();

        //和平圈
        getPeaceWorldRequest();
    }

    /**
     * 获取选项卡频道列表
     */
    public void getTabChannelList() {
        // Not part of HomeFragmentContract.Presenter, so it is reachable only through this
        // concrete class. ParentId 0 and an empty ParentCode are fixed values, and no ASPXAUTH
        // header is added, unlike the comment and message requests.
        String url = "http://server.example/api/mobile/GetChannelOneList";
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("ParentId","0");
        mapParams.put("ParentCode","");
        OkHttpUtil.Builder().build(this).doPostAsync(
            HttpInfo.Builder().setUrl(url).addParams(mapParams).build(),
            new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws Exception {
                    JSONObject jsonObject = new JSONObject(info.getRetDetail());
                    // optInt yields 0 when Type is missing or not numeric, so only an explicit 1
                    // leads to parsing; for Type 0 the view is not told anything.
                    if(jsonObject.optInt("Type")==1) {
                        JSONObject jsonData = jsonObject.getJSONObject("Data");
                        JSONArray jsonArray = jsonData.getJSONArray("List");
                        //转成List
                        List<CourseChannelBean> list = JsonUitl.stringToList(jsonArray.toString(), CourseChannelBean.class);
                        // A null parsed list is dropped, while an empty one still reaches
                        // showTabChannelList.
                        if(list!=null) {
                            mView.showTabChannelList(list);
                        }
                    }
                }

                // Network failure leaves this body empty, so the view receives no callback for the
                // request.
                @Override
                public void onFailure(HttpInfo info) throws IOException {

                }
            });
    }

    /**
     * 轮播图列表
     */
    public void getRollListRequest() {
        // Success passes the LinkListBean straight to the view; failure keeps the Type code and
        // message, and error keeps only the message.
        mHomeDataSource.requestRollList(new HomeDataSource.RollCallback() {

            @Override
            public void onGetRollSuccess(LinkListBean linkListBean) {
                mView.showRollList(linkListBean);
            }

            @Override
            public void onGetRollFailure(int Type, String message) {
                mView.showRollListFail(Type, message);
            }

            @Override
            public void onGetRollError(String message) {
                mView.showRollListError(message);
            }
        });
    }

    /**
     * 推荐课程列表
     */
    public void getRecommendCourseListRequest() {
        mHomeDataSource.requestRecommendCourse(new HomeDataSource.RecommendCourseCallback() {

            @Override
            public void onGetRecommendCourseSuccess(List<CourseInfoBean> courseInfoBeanList) {
                mView.showRecommendCourseList(courseInfoBeanList);
            }

            @Override
            public void onGetRecommendCourseFailure(int Type, String message) {
                mView.showRecommendCourseListFail(Type, message);
            }

            @Override
            public void onGetRecommendCourseError(String message) {
                mView.showRecommendCourseListError(message);
            }
        });
    }

    /**
     * 最新课程列表
     */
    public void getTeacherCourseListRequest() {
        // This data source reports TeacherListBean items, which go to the view's teacher course
        // methods, not to showTeacherList.
        mHomeDataSource.requestTeacherNew(new HomeDataSource.TeacherNewCallback() {
            @Override
            public void onGetTeacherSuccess(List<TeacherListBean> articleInfoList) {
                mView.showTeacherCourseList(articleInfoList);
            }

            @Override
            public void onGetTeacherFailure(int Type, String message) {
                mView.showTeacherCourseListFail(Type, message);
            }

            @Override
            public void onGetTeacherError(String message) {
                mView.showTeacherCourseListError(message);
            }
        });
    }


    /**
     * 首页公告列表
     */
    public void getNoticeListRequest() {
        mHomeDataSource.requestNoticeList(new HomeDataSource.NoticeCallback() {
            @Override
            public void onGetNoticeSuccess(List<NoticeInfo> noticeInfoList) {
                mView.showNoticeList(noticeInfoList);
            }

            @Override
            public void onGetNoticeFailure(int Type, String message) {
                mView.showNoticeListFail(Type, message);
            }

            @Override
            public void onGetNoticeError(String message) {
                mView.showNoticeListError(message);
            }
        });

    }

    /**
     * 云课堂师资列表
     */
    public void getTeacherListRequest() {
        // Despite the shared onGetTeacher method names, this callback carries ArticleInfo items
        // and feeds showTeacherList.
        mHomeDataSource.requestTeacherList(new HomeDataSource.TeacherCallback() {
            @Override
            public void onGetTeacherSuccess(List<ArticleInfo> articleInfoList) {
                mView.showTeacherList(articleInfoList);
            }

            @Override
            public void onGetTeacherFailure(int Type, String message) {
                mView.showTeacherListFail(Type, message);
            }

            @Override
            public void onGetTeacherError(String message) {
                mView.showTeacherListError(message);
            }
        });

    }

    /**
     * 网信动态列表
     */
    public void getBaseListRequest() {
        mHomeDataSource.requestBaseList(new HomeDataSource.BaseCallback() {
            @Override
            public void onGetBaseSuccess(List<ArticleInfo> articleInfoList) {
                mView.showBaseList(articleInfoList);
            }

            @Override
            public void onGetBaseFailure(int Type, String message) {
                mView.showBaseListFail(Type, message);
            }

            @Override
            public void onGetBaseError(String message) {
                mView.showBaseListError(message);
            }
        });
    }

    /**
     * 专题讲座，列表信息
     */
    @Override
    public void getSpecialListRequest() {
        // The first argument is always the fixed string "1"; the callback's methods share the
        // View's names and forward to them one-to-one.
        mHomeDataSource.requestSpecialList("1", new HomeDataSource.SpecialListCallBack() {

            @Override
            public void showSpecialList(List<SpecialListBean> list) {
                mView.showSpecialList(list);
            }

            @Override
            public void showSpecialListFail(int Type, String message) {
                mView.showSpecialListFail(Type, message);
            }

            @Override
            public void showSpecialListError(String message) {
                mView.showSpecialListError(message);
            }
        });
    }

    /**
     * 和平圈列表
     */
    @Override
    public void getPeaceWorldRequest() {
        // The data-source method shares this method's name but is a separate call on
        // mHomeDataSource.
        mHomeDataSource.getPeaceWorldRequest(new HomeDataSource.PeaceWorldListCallBack() {
            @Override
            public void showPeaceWorldList(List<ConcentricTreeRoomInfo> peaceWorldInfoList) {
                mView.showPeaceWorldList(peaceWorldInfoList);
            }

            @Override
            public void showPeaceWorldListFail(int Type, String message) {
                mView.showPeaceWorldListFail(Type, message);
            }

            @Override
            public void showPeaceWorldListError(String message) {
                mView.showPeaceWorldListError(message);
            }
        });

    }

    @Override
    public void getRobotRequest() {
        // The robot callbacks carry no detail, so the view can tell failure from error only by
        // which method is called.
        mHomeDataSource.requestRobot(new HomeDataSource.RobotCallBack() {
            @Override
            public void onGetRobotSuccess(RobotBean sign) {
                mView.showRobot(sign);
            }

            @Override
            public void onGetRobotFailure() {
                mView.showRobotFail();
            }

            @Override
            public void onGetRobotError() {
                mView.showRobotError();
            }
        });
    }

    @Override
    public void getBookList(int currentPage,int bookTypeId) {
        // currentPage and bookTypeId reach the data source unchanged; the onGeBookList names are
        // identical in the data-source callback and the View, and the type code and message pass
        // through as received.
        mHomeDataSource.getBookList(currentPage,bookTypeId, new HomeDataSource.BookListCallBack() {
            @Override
            public void onGetBookListSuccess(List<BookInfo> bookLists) {
                mView.onGetBookListSuccess(bookLists);
            }

            @Override
            public void onGeBookListFail(int type, String message) {
                mView.onGeBookListFail(type,message);
            }

            @Override
            public void onGeBookListError(String detailmessage) {
                mView.onGeBookListError(detailmessage);
            }
        });
    }

}
