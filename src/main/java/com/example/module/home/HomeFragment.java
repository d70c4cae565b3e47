/*
 * Builds and drives the app's home screen. It looks up every widget of the home layout, fills
 * fixed menus and grids from hard-coded entries, and routes taps to other screens through ARouter
 * paths or explicit intents. For most entries, users who are not logged in are sent to the login
 * route instead. Remote content arrives through the presenter: loadDatas creates a
 * HomeFragmentPresenter and starts it, and the contract callbacks copy each result into the lists
 * behind the adapters and end the pull-to-refresh spinner. A popup of course channels shares the
 * windowVisibility flag with a translucent overlay wrapped around the content area. Banner
 * auto-play and marquee flipping follow the fragment's resume, stop and hidden state.
 */
package com.example.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.base.BaseFragment;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.bean.User;
import com.example.module.common.glide.GlideApp;
import com.example.module.common.utils.ScreenUtil;
import com.example.module.common.utils.ToastUtils;
import com.example.module.common.widget.FlowLayout;
import com.example.module.common.widget.NoScrollGridView;
import com.example.module.common.widget.NoScrollLiistView;
import com.example.module.home.activity.JSXSActivity;
import com.example.module.home.activity.MinGePartyActivity;
import com.example.module.home.activity.MinGongPartyActivity;
import com.example.module.home.activity.MinJianPartyDetailActivity;
import com.example.module.home.activity.PartyDemocraticLeagueActivity;
import com.example.module.home.activity.PartyDetailActivity;
import com.example.module.home.activity.PartyInterestActivity;
import com.example.module.home.activity.TaiwanLeagueActivity;
import com.example.module.home.adapter.ClassifyAdapter;
import com.example.module.home.adapter.CourseTabChannelAdapter;
import com.example.module.home.adapter.HomeBookSpecialAdapter;
import com.example.module.home.adapter.HomeEntranceAdapter;
import com.example.module.home.adapter.HomeEspeciallyAdapter;
import com.example.module.home.adapter.HomeLiveAdapter;
import com.example.module.home.adapter.HomePartyAdapter;
import com.example.module.home.adapter.HomeSpecialAdapter;
import com.example.module.home.adapter.HomeTeacherAdapter;
import com.example.module.home.adapter.HomeWebBannerAdapter;
import com.example.module.home.adapter.HotCourseListAdapter;
import com.example.module.home.adapter.NoticeTimelineAdapter;
import com.example.module.home.adapter.PartyAdapter;
import com.example.module.home.adapter.PeaceWorldListAdapter;
import com.example.module.home.adapter.TeacherListAdapter;
import com.example.module.home.adapter.TeacherNewListAdapter;
import com.example.module.home.data.bean.ArticleInfo;
import com.example.module.home.data.bean.ConcentricTreeRoomInfo;
import com.example.module.home.data.bean.FamilyBean;
import com.example.module.home.data.bean.HomeEntrance;
import com.example.module.home.data.bean.LinkBean;
import com.example.module.home.data.bean.LinkListBean;
import com.example.module.home.data.bean.LiveInfo;
import com.example.module.home.data.bean.NoticeInfo;
import com.example.module.home.data.bean.PxBean;
import com.example.module.home.data.bean.RobotBean;
import com.example.module.home.data.bean.SpecialListBean;
import com.example.module.home.presenter.HomeFragmentContract;
import com.example.module.home.presenter.HomeFragmentPresenter;
import com.example.module.home.view.SpecialViewPager;
import com.example.module.teacher.bean.TeacherListBean;
import com.example.module_ebook.bean.BookInfo;
import com.example.module_video.bean.CourseChannelBean;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.sunfusheng.marqueeview.MarqueeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements HomeFragmentContract.View, HomeEntranceAdapter.HomeEntranceListener,HomePartyAdapter.HomeFamilyListener,HomeEspeciallyAdapter.HomeEspeciallyListener {

    /**
     * 轮播适配器
     **/
    private HomeWebBannerAdapter bannerAdapter;
    /**
     * 轮播
     **/
    private XBanner homeBanner;
    /**
     * The first grid shows the six study-category entries and the second shows the eight special
     * entries. Both grids use this fragment as their click listener.
     */
    private NoScrollGridView homeNSGv,homeNSGv_Esp;
    /**
     * Reassigned on every banner page bind in initBanner, so it holds the image view of the page
     * bound most recently.
     */
    ImageView imageView;
    /**
     * 轮播数据
     **/
    private List<LinkBean> linkBeanList;
    /**
     * 页面下拉刷新
     **/
    private SwipeRefreshLayout homeSRl;

    /**
     * searchLl is looked up with the same view id as home_head_history in initViews, so both
     * fields refer to one image view, which opens search history.
     */
    private ImageView searchLl, feedback;

    /**
     * moreChannelTv and moreChannelIv show the expand or collapse label and arrow of the channel
     * popup. maskLightOn and maskLightOff keep them in step with the popup.
     */
    private TextView moreChannelTv, NoticeTV, NewsTv;
    private ImageView moreChannelIv;
    /**
     * Tab row of course channels in a four-column grid. It is made invisible while the channel
     * popup is open.
     */
    private RecyclerView channelTabRv;
    /**
     * contentLat is the area that setMask wraps with the dimming overlay.
     */
    private LinearLayout moreChannelLat, contentLat;
    /**
     * The "more" links of the home sections. Each one opens the full list of its section in
     * initListener. Five of the six sit behind a login check; the link section does not.
     */
    private TextView homeCourseMoreTv, homeLinkMoreTv, homespecialMoreTv, hometeacherMoreTv, homebookspecialMoreTv, homePxMoreTv;
    /**
     * Image tiles that open fixed course channels or article lists, wired in initListener.
     */
    private ImageView dsztIv, yunketang, aliyun, zhongyiyao;
    /**
     * 滚动公告与新闻
     **/
    private MarqueeView marqueeView, NewsView;

    /**
     * 热门课程列表
     **/
    private NoScrollLiistView hotCourseListView, linkListView, homePxListView;
    private NoScrollGridView partyGridView;
    private RelativeLayout characterRat;
    /**
     * Header icons and library tiles. The four library tiles open web pages whose address carries
     * the user's sign as a token.
     */
    private ImageView home_head_message,home_head_history,niceTeacher, niceClass, niceCase,niceLiveTeacher;
    private PartyAdapter partyView;
    /**
     * 教师数据
     **/
    private TeacherListAdapter teacherListAdapter;
    private TeacherNewListAdapter teacherNewListAdapter;
    private NoScrollLiistView teacherListView;
    /**
     * Pagers of specials, teachers and books. Swiping on the teacher and special pagers depends on
     * how many items arrive. The book pager's swiping is turned off once in initViews.
     */
    private SpecialViewPager specialVP, teacherVP, bookspecialVP;
    private NoScrollGridView familyVP;
    private HomeEntranceAdapter homeEntranceAdapter;
    private HomeEspeciallyAdapter homeEspeciallyAdapter;
    /**
     * Entry lists fixed in initHomeEntrance and initHomeEspecially. The click callbacks look items
     * up by the same position the switch uses, so the order of additions must match the case order
     * there.
     */
    private List<HomeEntrance> homeEntranceList;
    private List<HomeEntrance> homeEspeciallyList;
    private HomeSpecialAdapter specialAdapter;
    private HomeTeacherAdapter teacherAdapter;
    private HomeBookSpecialAdapter bookSpecialAdapter;
    private PeaceWorldListAdapter peaceWorldListAdapter;
    private NoticeTimelineAdapter noticeTimelineAdapter;
    /**
     * Presenter
     **/
    private HomeFragmentContract.Presenter homeFragmentPresenter;
    /**
     * Fragment是否活跃
     **/
    private boolean mActive;
    /**
     * These are the data lists the adapters were created over. The callbacks clear and refill
     * these same list objects and then notify the adapter built on them, rather than assigning new
     * lists.
     */
    private List<CourseInfoBean> courseList = new ArrayList<>();
    private List<CourseInfoBean> teacherCourseList = new ArrayList<>();
    private List<TeacherListBean> teacherNewList = new ArrayList<>();
    private List<PxBean> partyList = new ArrayList<>();
    /**
     * Filled with eight icons by addfamily. onHomeFamilyItemClick maps each position to its own
     * screen.
     */
    private List<FamilyBean> familyBeans = new ArrayList<>();
    private List<ArticleInfo> teacherList = new ArrayList<>();
    private List<SpecialListBean> specialList = new ArrayList<>();
    private List<BookInfo> bookInfos = new ArrayList<>();
    private List<ConcentricTreeRoomInfo> peaceWorldList = new ArrayList<>();

    private HotCourseListAdapter hotCourseListAdapter;
    private RecyclerView noticeRv;

    private FlowLayout partyFl;
    /**
     * Created lazily on the first tap of moreChannelLat and kept for reuse afterwards.
     */
    private PopupWindow classifyWindow;
    private RecyclerView classifyRecycler;
    private ClassifyAdapter classifyAdapter;
    private CourseTabChannelAdapter courseTabChannelAdapter;
    /**
     * True while the channel popup is showing. createClassifyWindow, the popup channel click
     * handler and MaskFrameLayout read and clear it, and each dismisses the popup and restores the
     * tab row when it is set.
     */
    private boolean windowVisibility = false;
    /**
     * maskContainer is the FrameLayout that takes contentLat's place in its parent. It holds
     * contentLat with maskFrameLayout stacked above it.
     */
    private FrameLayout maskContainer;
    private MaskFrameLayout maskFrameLayout;
    //首页公告信息
    List<NoticeInfo> messagesList;

    //首页红头文件信息
    List<ArticleInfo> NewsList;





    /**
     * @return a new Instance of HomeFragment
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mActive is set here and cleared in onDestroyView, so it marks the span in which the view
        // hierarchy exists.
        mActive = true;

    }

    /**
     * 初始化控件
     */
    @Override
    public void initViews() {
        // Every lookup goes through getView(), so initViews needs the layout inflated in
        // onCreateView to exist already.
        homeSRl = getView().findViewById(R.id.homeSRl);
        homeSRl.setColorSchemeColors(Color.RED);

        // The banner height is half the screen width, which gives a 2:1 page. For example, on a
        // 1080-pixel-wide screen the banner is 540 pixels tall. These params replace whatever
        // height the layout file set.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(getActivity()) / 2);
        home_head_history = (ImageView) getView().findViewById(R.id.home_head_history);
        home_head_message = (ImageView) getView().findViewById(R.id.home_head_message);

        homeBanner = (XBanner) getView().findViewById(R.id.homeBanner);

        homeBanner.setLayoutParams(layoutParams);
        homeBanner.setPageTransformer(Transformer.Default);

        homeNSGv = (NoScrollGridView) getView().findViewById(R.id.homeNSGv);
        feedback = (ImageView) getView().findViewById(R.id.Feedback_image);
        NoticeTV = (TextView) getView().findViewById(R.id.NoticeTV);
        NewsTv = (TextView) getView().findViewById(R.id.NewsTv);
        homeNSGv_Esp = (NoScrollGridView) getView().findViewById(R.id.homeNSGv_Especially);

        searchLl = (ImageView) getView().findViewById(R.id.home_head_history);
        moreChannelTv = (TextView) getView().findViewById(R.id.moreChannelTv);
        moreChannelIv = (ImageView) getView().findViewById(R.id.moreChannelIv);
        channelTabRv = (RecyclerView) getView().findViewById(R.id.channelTabRv);
        moreChannelLat = (LinearLayout) getView().findViewById(R.id.moreChannelLat);

        homeCourseMoreTv = (TextView) getView().findViewById(R.id.homeCourseMoreTv);
        homeLinkMoreTv = (TextView) getView().findViewById(R.id.homeLinkMoreTv);
        homespecialMoreTv = (TextView) getView().findViewById(R.id.homespecialMoreTv);
        homebookspecialMoreTv = (TextView) getView().findViewById(R.id.homebookspecialMoreTv);
        hometeacherMoreTv = (TextView) getView().findViewById(R.id.hometeacherMoreTv);
        homePxMoreTv = (TextView) getView().findViewById(R.id.homePxMoreTv);
        hotCourseListView = (NoScrollLiistView) getView().findViewById(R.id.hotCourseListView);
        linkListView = (NoScrollLiistView) getView().findViewById(R.id.linkListView);
        homePxListView = (NoScrollLiistView) getView().findViewById(R.id.homePxListView);
        partyGridView = (NoScrollGridView) getView().findViewById(R.id.partyGridView);
        dsztIv = (ImageView) getView().findViewById(R.id.dsztIv);

        marqueeView = (MarqueeView) getView().findViewById(R.id.marqueeView);
        NewsView = (MarqueeView) getView().findViewById(R.id.NewsView);
        yunketang = (ImageView) getView().findViewById(R.id.yunketang);
        aliyun = (ImageView) getView().findViewById(R.id.aliyun);
        zhongyiyao = (ImageView) getView().findViewById(R.id.zhongyiyao);
        characterRat = (RelativeLayout) getView().findViewById(R.id.characterRat);

        niceTeacher = (ImageView) getView().findViewById(R.id.niceTeacher);
        niceClass = (ImageView) getView().findViewById(R.id.niceClass);
        niceCase = (ImageView) getView().findViewById(R.id.niceCase);
        niceLiveTeacher = (ImageView) getView().findViewById(R.id.niceLiveTeacher);
        noticeRv = (RecyclerView) getView().findViewById(R.id.noticeRv);

        // The list, grid and pager adapters are constructed over the empty field lists. The first
        // draw shows them empty until the presenter callbacks fill the lists and notify.
        peaceWorldListAdapter = new PeaceWorldListAdapter(getContext(),peaceWorldList);
        linkListView.setAdapter(peaceWorldListAdapter);

        partyView = new PartyAdapter(getContext());
        partyView.setDatas(partyList);
        partyGridView.setAdapter(partyView);
        specialVP = (SpecialViewPager) getView().findViewById(R.id.specialVP);
        specialAdapter = new HomeSpecialAdapter(getContext(), specialList);
        // Asks each card pager to keep three off-screen pages, so neighbouring cards are already
        // bound while swiping.
        specialVP.setOffscreenPageLimit(3);
        specialVP.setAdapter(specialAdapter);

        teacherVP = (SpecialViewPager) getView().findViewById(R.id.teacherVP);
        teacherAdapter = new HomeTeacherAdapter(getContext(), teacherNewList);
        teacherVP.setOffscreenPageLimit(3);
        teacherVP.setAdapter(teacherAdapter);

        bookspecialVP = (SpecialViewPager) getView().findViewById(R.id.bookspecialVP);
        bookSpecialAdapter = new HomeBookSpecialAdapter(getContext(), bookInfos);
        bookspecialVP.setOffscreenPageLimit(3);
        bookspecialVP.setAdapter(bookSpecialAdapter);
        bookspecialVP.setPagerEnabled(false);

        familyVP = (NoScrollGridView) getView().findViewById(R.id.familyVP);
        // addfamily sets its adapter on familyVP, so familyVP must be looked up first.
        addfamily();

        partyFl = (FlowLayout) getView().findViewById(R.id.partyFl);
        contentLat = (LinearLayout) getView().findViewById(R.id.contentLat);
        hotCourseListAdapter = new HotCourseListAdapter(getContext(), courseList);
        hotCourseListView.setAdapter(hotCourseListAdapter);

        noticeTimelineAdapter = new NoticeTimelineAdapter(getActivity());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        noticeRv.setLayoutManager(layoutManager);
        noticeRv.setAdapter(noticeTimelineAdapter);

        partyFl.setAlignByCenter(1);
        // The FlowLayout binds partyList with an item callback that leaves each inflated item as
        // the item layout defines it.
        partyFl.setAdapter(partyList, R.layout.item_home_party_list, new FlowLayout.ItemView<PxBean>() {
            @Override
            public void getCover(PxBean item, FlowLayout.ViewHolder holder, View inflate, int position) {
            }
        });

        // The tab row starts with five local placeholder tabs from addTabChannel.
        // showTabChannelList later replaces them with the channels the presenter loads.
        courseTabChannelAdapter = new CourseTabChannelAdapter(getActivity());
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 4);
        channelTabRv.setLayoutManager(mGridLayoutManager);
        channelTabRv.setAdapter(courseTabChannelAdapter);
        addTabChannel();

        // Created here, ahead of the popup, so showTabChannelList can fill it whether or not the
        // popup has been opened yet. createClassifyWindow attaches it to the popup's grid later.
        classifyAdapter = new ClassifyAdapter(getActivity());
        characterRat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the PeaceWorld list with a fixed type code and title, with no login check.
                ARouter.getInstance().build("/article/PeaceWorldActivity").
                        withString("Title", "中共党史公开课").withString("Type", "ZGDSZTJZ").navigation();

            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Feedback needs a logged-in user. Anyone else is routed to login instead.
                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/me/FeedbackActivity").navigation();
                } else {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                }
            }
        });
        //红头文件跳转<主页下面的>
        NewsView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Clicks index NewsList by the marquee position, so NewsList must be the same list
                // passed to startWithList in showTeacherList. Clicks made before it is filled do
                // nothing.
                if (NewsList!=null&&NewsList.size()>0){
                    if (User.getInstance().isLogin()){
                        String url;
                        // Content containing http, which also covers https, is treated as a full
                        // address and opened as-is. Otherwise it is taken as a path and appended
                        // to the portal API prefix. For example, content a/b.html opens that
                        // prefix followed by a/b.html.
                        if (NewsList.get(position).getArticleContent().contains("http")||NewsList.get(position).getArticleContent().contains("https")){
                            url = NewsList.get(position).getArticleContent();
                        }else {
                            url = "http://portal.example/api/"+NewsList.get(position).getArticleContent();

                        }

                        // The page opens in WebActivity with a fixed details title and sharing
                        // switched off.
                        startActivity(new Intent(getActivity(), WebActivity.class).putExtra("URL",url).putExtra("Title", "详情").
                                putExtra("isShare", false));
                    }else {
                        ARouter.getInstance().build("/main/LoginActivity").navigation();
                    }

                }
            }
        });

        NoticeTV.setOnClickListener(new View.OnClickListener() {//公告
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/article/NoticeListActivity").navigation();
            }
        });
        NewsTv.setOnClickListener(new View.OnClickListener() {//新闻
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/article/ChannelArticleActivity")
                        .withString("CategoryId", "0").withString("CategoryCode", "").navigation();
            }
        });
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {//无线滚动的跳转，公告等
            @Override
            public void onItemClick(int position, TextView textView) {
                // Same URL rule as the news marquee, but reading messagesList. While messagesList
                // is null or empty, the click is ignored.
                if (messagesList!=null&&messagesList.size()>0) {
                    if (User.getInstance().isLogin()) {
                        String url;
                        if (messagesList.get(position).getNoticeContent().contains("http")||messagesList.get(position).getNoticeContent().contains("https")){
                            url = messagesList.get(position).getNoticeContent();
                        }else {
                            url = "http://portal.example/api/"+messagesList.get(position).getNoticeContent();

                        }
                        startActivity(new Intent(getActivity(), WebActivity.class).putExtra("URL",url).putExtra("Title", "公告详情").
                                putExtra("isShare", false));
                    } else {
                        ARouter.getInstance().build("/main/LoginActivity").navigation();
                    }
                }
            }
        });

        courseTabChannelAdapter.setOnCourseChannelClickListener(new CourseTabChannelAdapter.OnCourseChannelListener() {
            @Override
            public void onClickCourseChannel(int position) {
                // Tabs are dispatched by position only. Positions 1, 2 and 3 open their screens,
                // while 0, 4 and any later index do nothing for a logged-in user. Because
                // showTabChannelList swaps in loaded channels, whatever channel lands at an index
                // inherits that index's target.
                if (User.getInstance().isLogin()) {
                    switch (position) {
                        case 1:
                            ARouter.getInstance().build("/video/NewIntelligenceLearnActivity").navigation(getHoldingActivity());
                            break;
                        case 2:
                            ARouter.getInstance().build("/exam/ExamListActivity")
                                    .withString("EXAM_TITLE", "考试中心").withString("EXAM_TYPE", "").navigation();
                            break;
                        case 3:
                            // The user's sign goes into the token query parameter of the resource
                            // library page, which opens without sharing.
                            String token = User.getInstance().getSign();
                            String url = "http://portal.example/wechat#/teacherLibrary?token=" + token;

                            startActivity(new Intent(getActivity(), WebActivity.class).putExtra("URL", url).putExtra("Title", "资源库").
                                    putExtra("isShare", false));
                            break;
                        default:
                            break;
                    }
                } else {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                }

            }
        });

        // initBanner only installs the page binder. Banner items are supplied later by
        // showRollList through setBannerData.
        initBanner();

        initHomeEntrance();

        initHomeEspecially();

        // initListener attaches listeners directly to the views found above, so it must run after
        // all the lookups.
        initListener();

        // setMask must run after contentLat is found and while it is still attached to its parent,
        // because it moves contentLat into a new container inside that parent.
        setMask(contentLat);

        moreChannelLat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createClassifyWindow();

            }
        });

        classifyAdapter.setMoreClickListener(new ClassifyAdapter.SetMoreChannelPopListener() {
            @Override
            public void onClickChannel(CourseChannelBean courseChannelBean) {
                // Acts only while the popup is showing. It closes the popup, restores the tab row
                // and overlay, then opens the chosen channel, or the login screen for guests. The
                // channel id is turned into a string by concatenating it with an empty string, so
                // id 12 is passed as "12".
                if (windowVisibility) {
                    classifyWindow.dismiss();
                    windowVisibility = false;
                    maskLightOn();
                    if (User.getInstance().isLogin()) {
                        ARouter.getInstance().build("/courses/ChannalCourseActivity")
                                .withString("TITLE", courseChannelBean.getChannelName())
                                .withString("CHANNELID", "" + courseChannelBean.getChannelId())
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/main/LoginActivity").navigation();
                    }
                }

            }
        });
    }

    //添加课程Tab分类
    private void addTabChannel() {
        // These five local tabs are shown until showTabChannelList replaces them. Only their names
        // are set here.
        List<CourseChannelBean> channelBeanList = new ArrayList<>();
        channelBeanList.add(new CourseChannelBean("推荐"));
        channelBeanList.add(new CourseChannelBean("智能导学"));
        channelBeanList.add(new CourseChannelBean("阅读"));
        channelBeanList.add(new CourseChannelBean("在线考试"));
        channelBeanList.add(new CourseChannelBean("资源库"));
        courseTabChannelAdapter.setDatas(channelBeanList);
    }

    private void addLive() {
        List<LiveInfo> liveInfoList = new ArrayList<>();
        liveInfoList.add(new LiveInfo("应急指挥部工作", "王明", "中共中央党校（国家行政学院） 应急培训管理中心教研部教授", "", "2020.4.1", 0));
        liveInfoList.add(new LiveInfo("夺取战“疫”胜利：做好维护社会稳定工作是重要保障", "王明", "中共中央党校（国家行政学院） 研究生院原副院长", "", "2020.4.1", 0));
        HomeLiveAdapter homeLiveAdapter = new HomeLiveAdapter(getContext(), liveInfoList);

    }

    /**
     * 初始化轮播图
     */
    public void initBanner() {
        // XBanner calls this binder for each page with the model taken from the list given to
        // setBannerData. The model is either a LinkBean or the null placeholder added by
        // showRollList.
        homeBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                final LinkBean linkBean = (LinkBean) model;
                imageView = (ImageView) view.findViewById(R.id.bannerIv);
                TextView bannerContentTv = (TextView) view.findViewById(R.id.bannerContentTv);
                TextView bannerDayTv = (TextView) view.findViewById(R.id.bannerDayTv);
                TextView bannerYearMonthTv = (TextView) view.findViewById(R.id.bannerYearMonthTv);
                LinearLayout bannerDateLl = (LinearLayout) view.findViewById(R.id.bannerDateLl);
                RelativeLayout bannerBgRat = (RelativeLayout) view.findViewById(R.id.bannerBgRat);
                // The null placeholder hides both date texts and shows img_study as both
                // placeholder and error image.
                if (linkBean == null) {
                    bannerYearMonthTv.setVisibility(View.GONE);
                    bannerDayTv.setVisibility(View.GONE);
                    GlideApp.with(getActivity()).load("").
                            placeholder(R.mipmap.img_study).
                            error(R.mipmap.img_study).into(imageView);
                } else {
                    // NATIVE entries show the bundled fenmiao image instead of a downloaded icon
                    // and hide the date row and background. For this type, the banner click
                    // handler plays a fixed video.
                    if ("NATIVE".equals(linkBean.getType())) {
                        bannerDateLl.setVisibility(View.GONE);
                        imageView.setImageResource(R.mipmap.fenmiao);
                        bannerBgRat.setVisibility(View.GONE);
                    } else {
                        bannerBgRat.setVisibility(View.GONE);
                        bannerDateLl.setVisibility(View.VISIBLE);
                        // The icon request carries a fixed Referer header, built through GlideUrl
                        // and LazyHeaders. It falls back to img_study while loading or on failure,
                        // and the link's name fills the caption.
                        GlideUrl gliderUrl = new GlideUrl(linkBean.getIcon(), new LazyHeaders.Builder()
                                .addHeader("Referer", "https://www.referer.example")
                                .build());
                        GlideApp.with(getActivity()).load(gliderUrl).
                                placeholder(R.mipmap.img_study).
                                error(R.mipmap.img_study).into(imageView);
                        bannerContentTv.setText(linkBean.getName());
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");//设置日期格式
                        SimpleDateFormat df1 = new SimpleDateFormat("dd");//设置日期格式
                    }
                }

            }
        });

    }

    /**
     * 初始化进入导航
     */
    public void initHomeEntrance() {
        // linkBeanList is created here so that showRollList and the banner click handler have a
        // list to work on. initHomeEspecially assigns a fresh empty list to it again.
        linkBeanList = new ArrayList<>();
        homeEntranceList = new ArrayList<>();
        // Order matters: onHomeEntranceItemClick maps position 0 to the first entry, and so on up
        // to position 5.
        homeEntranceList.add(new HomeEntrance("政治理论", R.mipmap.ic_zz));
        homeEntranceList.add(new HomeEntrance("党性教育", R.mipmap.ic_tz));
        homeEntranceList.add(new HomeEntrance("政策法规", R.mipmap.ic_zhili));
        homeEntranceList.add(new HomeEntrance("专业知识", R.mipmap.icon_jineng));
        homeEntranceList.add(new HomeEntrance("人文素养", R.mipmap.ic_lishi));
        homeEntranceList.add(new HomeEntrance("党史教育", R.mipmap.ic_zs));
        homeEntranceAdapter = new HomeEntranceAdapter(getActivity(), homeEntranceList);
        homeEntranceAdapter.setOnHomeEntranceItemClickListner(this);
        homeNSGv.setAdapter(homeEntranceAdapter);
    }

    public void initHomeEspecially() {
        linkBeanList = new ArrayList<>();
        homeEspeciallyList = new ArrayList<>();
        // Eight entries, whose positions 0 to 7 match the cases in onHomeEspeciallyItemClick.
        homeEspeciallyList.add(new HomeEntrance("习总书记论统战", R.mipmap.btn_tongzhan));
        homeEspeciallyList.add(new HomeEntrance("统战政策", R.mipmap.btn_tiaoli));
        homeEspeciallyList.add(new HomeEntrance("统战创新案例", R.mipmap.btn_weike));
        homeEspeciallyList.add(new HomeEntrance("统战理论微课", R.mipmap.btn_tongxinshu));
        homeEspeciallyList.add(new HomeEntrance("同心树", R.mipmap.icon_tongxin));
        homeEspeciallyList.add(new HomeEntrance("和合天下", R.mipmap.btn_tianxia));
        homeEspeciallyList.add(new HomeEntrance("教学基地", R.mipmap.btn_jidi));
        homeEspeciallyList.add(new HomeEntrance("体会分享", R.mipmap.btn_fenxiang));
        homeEspeciallyAdapter = new HomeEspeciallyAdapter(getActivity(), homeEspeciallyList);
        homeEspeciallyAdapter.setOnHomeEspeciallyItemClickListner(this);
        homeNSGv_Esp.setAdapter(homeEspeciallyAdapter);
    }

    private void addfamily() {
        // The list is cleared first so that a second call does not double the icons. The eight
        // positions match the cases in onHomeFamilyItemClick.
        familyBeans.clear();
        familyBeans.add(new FamilyBean(R.mipmap.ic_mg));
        familyBeans.add(new FamilyBean(R.mipmap.ic_mm));
        familyBeans.add(new FamilyBean(R.mipmap.ic_mj));
        familyBeans.add(new FamilyBean(R.mipmap.ic_mjin));
        familyBeans.add(new FamilyBean(R.mipmap.ic_ngd));
        familyBeans.add(new FamilyBean(R.mipmap.ic_zgd));
        familyBeans.add(new FamilyBean(R.mipmap.ic_jsxs));
        familyBeans.add(new FamilyBean(R.mipmap.ic_tm));
        HomePartyAdapter homeStateAdapter = new HomePartyAdapter(getContext(), familyBeans);
        homeStateAdapter.setOnHomefamilyItemClickListner(this);
        familyVP.setAdapter(homeStateAdapter);
    }

    /**
     * 初始化监听
     */
    public void initListener() {
        //师资库
        niceTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each library tile builds a page address from a fixed path plus the user's sign
                // as token, then opens it in WebActivity with sharing off. None of these four
                // tiles checks login.
                String token = User.getInstance().getSign();
                String url = "http://portal.example/wechat#/teacherLibrary?token=" + token;

                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("URL", url).putExtra("Title", "师资库").
                        putExtra("isShare", false));
            }
        });
        //class课程库
        niceClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = User.getInstance().getSign();
                String url = "http://portal.example/wechat#/courseLibrary?token=" + token;

                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("URL", url).putExtra("Title", "课程库").
                        putExtra("isShare", false));

            }
        });
        //live基地库
        niceLiveTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = User.getInstance().getSign();
                String url = "http://portal.example/wechat#/baseLibrary?token=" + token;

                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("URL", url).putExtra("Title", "基地库").
                        putExtra("isShare", false));
            }
        });
        //案例库
        niceCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = User.getInstance().getSign();
                String url = "http://portal.example/wechat#/caseLibrary?token=" + token;

                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("URL", url).putExtra("Title", "案例库").
                        putExtra("isShare", false));

            }
        });
        //轮播图的跳转
        homeBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // position indexes linkBeanList, the same list given to setBannerData in
                // showRollList, so pages and entries stay aligned. The null placeholder returns
                // early.
                LinkBean link = linkBeanList.get(position);
                //占位条目或类型为空时不处理
                if (link == null || TextUtils.isEmpty(link.getType())) {
                    return;
                }
                // Types not listed in this switch fall out of it, and the tap does nothing.
                switch (link.getType()) {
                    case "NATIVE":
                        // NATIVE ignores the link's own url and plays one fixed video address.
                        Log.e("BannerVideoPlayActivity","BannerVideoPlayActivity");
                        ARouter.getInstance().build("/video/BannerVideoPlayActivity")
                                .withCharSequence("URL","http://media.example:8080/update/fenmiaoanquan/fenmiao.mp4").navigation();

                        break;
                    // This type, and the book, topic and exam types below, only show the
                    // under-construction toast.
                    case "Common":
                        //自定义链接
                        ToastUtils.showShortToast("建设中");
                        break;
                    case "Article":
                        //资讯内容
                        Intent intentInfo = new Intent(getContext(), WebActivity.class);
                        intentInfo.putExtra("URL", "http://portal.example/api//mobile/GetArticleDetail?id=" + link.getUrl());
                        intentInfo.putExtra("Title", "详情");
                        intentInfo.putExtra("shareTitle", "" + link.getName());
                        intentInfo.putExtra("shareContent", "" + link.getName());
                        intentInfo.putExtra("shareImg", "" + link.getIcon());
                        intentInfo.putExtra("isShare", true);
                        intentInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intentInfo);
                        break;
                    case "ArticleList":
                        //资讯列表
                        ARouter.getInstance().build("/article/ChannelArticleActivity").
                                withString("Title", link.getName()).withString("CategoryId", link.getUrl()).navigation();
                        break;
                    case "Course":
                        // Course and CourseList require login. The early return leaves both the
                        // switch and the handler.
                        if (!User.getInstance().isLogin()) {
                            ARouter.getInstance().build("/main/LoginActivity").navigation();
                            return;
                        }
                        //视频课程
                        if ("JYScorm".equals(link.getOtherData()) || "JYAicc".equals(link.getOtherData()) || "Mp4".equals(link.getOtherData()) || "Mp3".equals(link.getOtherData())) {
                            ARouter.getInstance().build("/video/PlayVideoActivity").withCharSequence("COURSE_ID", link.getUrl()).navigation();
                        } else if ("H5".equals(link.getOtherData())) {
                            //本地H5图文
                            ARouter.getInstance().build("/video/H5CourseActivity").withCharSequence("COURSE_ID", link.getUrl()).navigation();
                        } else if ("H5RichCourse".equals(link.getOtherData()) || "VR".equals(link.getOtherData())) {
                            //多媒体
                            ARouter.getInstance().build("/video/RichMediaActivity").withCharSequence("COURSE_ID", link.getUrl()).navigation();
                        } else if ("Office".equals(link.getOtherData())) {
                            //PDF
                            ARouter.getInstance().build("/video/PlayPdfActivity").withCharSequence("COURSE_ID", link.getUrl()).navigation();
                        } else if ("NativeRichCourse".equals(link.getOtherData())) {
                            //NativeRichCourse 本地课程
                            ARouter.getInstance().build("/video/NewPlayCourseActivity").withInt("COURSE_ID", Integer.valueOf(link.getUrl())).navigation();
                        }
                        break;
                    case "CourseList":
                        if (!User.getInstance().isLogin()) {
                            ARouter.getInstance().build("/main/LoginActivity").navigation();
                            return;
                        }
                        //课程列表
                        ARouter.getInstance().build("/courses/ChannalCourseActivity")
                                .withString("TITLE", link.getName())
                                .withString("COURSETYPE", "")
                                .withString("CHANNELID", link.getUrl())
                                .withInt("STATE", 0)
                                .navigation();
                        break;
                    case "Book":
                        //电子书
                        ToastUtils.showShortToast("建设中");
                        break;
                    case "BookList":
                        //列表
                        ToastUtils.showShortToast("建设中");
                        break;
                    case "Topic":
                        //专题
                        ToastUtils.showShortToast("建设中");
                        break;
                    case "TopicList":
                        //列表
                        ToastUtils.showShortToast("建设中");
                        break;
                    case "Exam":
                        //考试
                        ToastUtils.showShortToast("建设中");
                        break;
                    case "ExamList":
                        //列表
                        ToastUtils.showShortToast("建设中");
                        break;
                    case "ArticleLink":
                        if (!User.getInstance().isLogin()) {
                            ARouter.getInstance().build("/main/LoginActivity").navigation();
                            return;
                        }
                        //文章链接
                        String url = "";
                        if (link.getOtherData() != null) {
                            url = link.getOtherData();
                        }
                        Intent intentarticlelink = new Intent(getContext(), WebActivity.class);
                        intentarticlelink.putExtra("URL", url);
                        intentarticlelink.putExtra("Title", "详情");
                        intentarticlelink.putExtra("shareTitle", "" + link.getName());
                        intentarticlelink.putExtra("shareContent", "" + link.getName());
                        intentarticlelink.putExtra("shareImg", "" + link.getIcon());
                        intentarticlelink.putExtra("isShare", true);
                        intentarticlelink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intentarticlelink);
                        break;
                }

            }
        });

        // Pull-to-refresh reloads every section through loadDatas, which builds a new presenter.
        homeSRl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDatas();
            }
        });

        searchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.getInstance().isLogin()) {
                    // Search history needs both storage permissions. If onGranted reports only
                    // some of them granted, nothing happens; onDenied shows the long explanation
                    // toast.
                    XXPermissions.with(getActivity())
                            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                            .permission("android.permission.READ_EXTERNAL_STORAGE")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        ARouter.getInstance().build("/article/SearchHisActivity").navigation();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    ToastUtils.showLongToast("你已拒绝文件管理权限，无法使用个性搜索功能，如需开启，请前往手机设置界面打开文件管理权限");
                                }
                            });
                } else {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                }
            }
        });

        //首页课程更多点击跳转
        homeCourseMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/courses/ChannalCourseActivity")
                            .withString("TITLE", "最新课程")
                            .withString("COURSETYPE", "")
                            .withString("CHANNELID", "-3")
                            .withInt("STATE", 0)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                }

            }
        });

        //首页精彩链接更多点击跳转
        homeLinkMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link section opens without a login check, unlike the other "more" links.
                ARouter.getInstance().build("/article/PeaceWorldActivity")
                        .withString("Type", "JCLJ")
                        .withString("Title", "精彩链接")
                        .navigation();
            }
        });

        //首页专题更多点击跳转
        homespecialMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/courses/SpecialListActivity").navigation(getHoldingActivity());
                } else {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                }
            }
        });

        //首页好书更多点击跳转
        homebookspecialMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/ebook/BookListActivity").navigation();
                } else {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                }
            }
        });

        //首页师资更多点击跳转
        hometeacherMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/teacher/TeacherMainActivity")
                            .withString("EXAM_TITLE", "考试中心").withString("EXAM_TYPE", "").navigation();
                } else {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                }

            }
        });
        //首页培训班更多点击跳转
        homePxMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/trainclass/PxActivity").navigation();
                } else {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                }

            }
        });

        //点击进入消息中心
        home_head_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                } else {
                    ARouter.getInstance().build("/home/MessageActivity").navigation();
                }
            }
        });

        //点击党史学习教育专栏
        dsztIv.setOnClickListener(new View.OnClickListener() {
            // This tile and the three below open fixed destinations behind the login check: course
            // channels by id, or a PeaceWorld list by type code.
            @Override
            public void onClick(View view) {
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                } else {
                    ARouter.getInstance().build("/courses/ChannalCourseActivity")
                            .withString("TITLE", "党史学习教育专栏")
                            .withString("CHANNELID", "411")
                            .navigation();
                }
            }
        });

        //云课堂
        yunketang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                } else {
                    ARouter.getInstance().build("/article/PeaceWorldActivity").
                            withString("Type", "GSYKT").
                            withString("Title", "共识云课堂").navigation();
                }
            }
        });

        aliyun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                } else {
                    ARouter.getInstance().build("/courses/ChannalCourseActivity")
                            .withString("TITLE", "阿里研究院“数字化推动公共卫生应急管理创新”")
                            .withString("CHANNELID", "409")
                            .navigation();
                }
            }
        });

        zhongyiyao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                } else {
                    ARouter.getInstance().build("/courses/ChannalCourseActivity")
                            .withString("TITLE", "浙江中华文化网络学院中医药与抗疫保健系列专题")
                            .withString("CHANNELID", "410")
                            .navigation();
                }
            }
        });

    }

    /*****************************  fragment生命周期  *****************************/
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding the fragment, as when switching tabs with hide and show, stops both marquees so
        // they do not keep animating off screen. Showing it again restarts them. The null checks
        // cover a call that arrives before initViews has looked the marquees up.
        super.onHiddenChanged(hidden);
        if (marqueeView != null) {
            if (hidden) {
                marqueeView.stopFlipping();
            } else {
                marqueeView.startFlipping();
            }
        }
        if (NewsView != null) {
            if (hidden) {
                NewsView.stopFlipping();
            } else {
                NewsView.startFlipping();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Auto-play is stopped here and restarted in onResume, so the banner only turns pages
        // while the fragment is in the foreground.
        homeBanner.stopAutoPlay();

    }

    @Override
    public void onResume() {
        super.onResume();
        homeBanner.startAutoPlay();

    }


    /**
     * 加载页面数据
     */
    @Override
    public void loadDatas() {
        // A fresh presenter is built and started on every load, including each pull-to-refresh.
        // Its results reach this fragment through the contract callbacks below.
        homeFragmentPresenter = new HomeFragmentPresenter(this);
        homeFragmentPresenter.start();
    }

    @Override
    public void onHomeEntranceItemClick(int position) {
        // The entry is read only for its title; the channel id is chosen by position. Positions 0
        // to 5 open channels 385, 386, 392, 388, 391 and 390, in that order.
        HomeEntrance homeEntrance = homeEntranceList.get(position);
        switch (position) {
            case 0:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                } else {
                    ARouter.getInstance().build("/courses/ChannalCourseActivity")
                            .withString("TITLE", homeEntrance.getTitle())
                            .withString("CHANNELID", "385")
                            .navigation();
                }
                break;
            case 1:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                } else {
                    ARouter.getInstance().build("/courses/ChannalCourseActivity")
                            .withString("TITLE", homeEntrance.getTitle())
                            .withString("CHANNELID", "386")
                            .navigation();
                }
                break;
            case 2:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                } else {
                    ARouter.getInstance().build("/courses/ChannalCourseActivity")
                            .withString("TITLE", homeEntrance.getTitle())
                            .withString("CHANNELID", "392")
                            .navigation();
                }
                break;
            case 3:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                } else {
                    ARouter.getInstance().build("/courses/ChannalCourseActivity")
                            .withString("TITLE", homeEntrance.getTitle())
                            .withString("CHANNELID", "388")
                            .navigation();
                }
                break;
            case 4:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                } else {
                    ARouter.getInstance().build("/courses/ChannalCourseActivity")
                            .withString("TITLE", homeEntrance.getTitle())
                            .withString("CHANNELID", "391")
                            .navigation();
                }
                break;
            case 5:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                } else {
                    ARouter.getInstance().build("/courses/ChannalCourseActivity")
                            .withString("TITLE", homeEntrance.getTitle())
                            .withString("CHANNELID", "390")
                            .navigation();
                }
                break;
            default:
                ToastUtils.showShortToast("建设中");
                break;
        }

    }
    @Override
    public void onHomeEspeciallyItemClick(int position) {
        // Positions 3 and 6 require login, and the others open without it. Positions 0, 1 and 6
        // open article categories, and 2, 5 and 7 open PeaceWorld lists by type code. Position 3
        // opens a course channel and position 4 opens a fixed web page.
        HomeEntrance homeEntrance = homeEspeciallyList.get(position);
        switch (position) {
            case 0:
                ARouter.getInstance().build("/article/ChannelArticleActivity")
                        .withString("Type", "特色板块")
                        .withString("Title", "习总书记论统战")
                        .withString("CategoryId", "1129")
                        .withString("CategoryCode", "").navigation();
                break;
            case 1:
                ARouter.getInstance().build("/article/ChannelArticleActivity")
                        .withString("Type", "特色板块")
                        .withString("Title", "统战政策")
                        .withString("CategoryId", "1130")
                        .withString("CategoryCode", "").navigation();
                break;
            case 2:
                ARouter.getInstance().build("/article/PeaceWorldActivity").withString("Type", "TZCXAL").
                        withString("Title", "统战创新案例").navigation();
                break;
            case 3:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                } else {
                    ARouter.getInstance().build("/courses/ChannalCourseActivity")
                            .withString("TITLE", "统战理论微课")
                            .withString("CHANNELID", "404")
                            .navigation();
                }
                break;
            case 4:
                Intent intentInfo = new Intent(getContext(), WebActivity.class);
                intentInfo.putExtra("URL", "https://mp.weixin.qq.com/mp/homepage?__biz=MzUzODc2Mjg1Ng==&hid=19&sn=cae26ce59905b0ae9bf04ccb219e35d2&scene=1&devicetype=iOS13.3.1&version=17000b24&lang=zh_CN&nettype=WIFI&ascene=1&session_us=gh_867e80559c00&fontScale=100&wx_header=1&from=singlemessage&isappinstalled=0");
                intentInfo.putExtra("Title", "同心树");
                intentInfo.putExtra("isShare", false);
                intentInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intentInfo);
                break;
            case 5:
                ARouter.getInstance().build("/article/PeaceWorldActivity").
                        withString("Type", "HHTX").
                        withString("Title", "和合天下").navigation();
                break;
            case 6:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                } else {
                    ARouter.getInstance().build("/article/ChannelArticleActivity")
                            .withString("Type", "特色板块")
                            .withString("Title", "教学基地")
                            .withString("CategoryId", "1132")
                            .withString("CategoryCode", "").navigation();
                }
                break;
            case 7:
                ARouter.getInstance().build("/article/PeaceWorldActivity").withString("Type", "THFX").
                        withString("Title", "体会分享").navigation();
                break;
            default:
                ToastUtils.showShortToast("建设中");
                break;
        }

    }

    @Override
    public void onHomeFamilyItemClick(int position) {
        // Each of the eight family icons opens its own detail activity by position, in the order
        // addfamily adds them. None of these require login.
        FamilyBean homefamily = familyBeans.get(position);
        switch (position) {
            case 0:
                Intent MinGeintent = new Intent(getActivity(), MinGePartyActivity.class);
                startActivity(MinGeintent);
                break;
            case 1:
                Intent democraticleagueintent = new Intent(getActivity(), PartyDemocraticLeagueActivity.class);
                startActivity(democraticleagueintent);
                break;
            case 2:
                Intent intentMinJian = new Intent(getActivity(), MinJianPartyDetailActivity.class);
                startActivity(intentMinJian);
                break;
            case 3:
                Intent intent = new Intent(getActivity(), PartyDetailActivity.class);
                startActivity(intent);
                break;
            case 4:
                Intent MinGongintent = new Intent(getActivity(), MinGongPartyActivity.class);
                startActivity(MinGongintent);
                break;
            case 5:
                Intent partyInterestIntent = new Intent(getActivity(), PartyInterestActivity.class);
                startActivity(partyInterestIntent);
                break;
            case 6:
                Intent intentJs = new Intent(getActivity(), JSXSActivity.class);
                startActivity(intentJs);
                break;
            case 7:
                Intent taiwanLeagueIntent = new Intent(getActivity(), TaiwanLeagueActivity.class);
                startActivity(taiwanLeagueIntent);
                break;
            default:
                break;
        }

    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void showRollList(LinkListBean info) {
        Log.e("sx", "图片：" + info.getData().toString() + "  ==  " + info.getData().size());
        // linkBeanList is cleared and refilled in place. The banner click handler reads this same
        // list by position, so it sees the same items as the banner.
        linkBeanList.clear();
        linkBeanList.addAll(info.getData());
        // An empty result becomes a single null entry. The banner still shows one page, drawn by
        // the null branch in initBanner and ignored on click.
        if (linkBeanList == null || linkBeanList.size() == 0) {
            // 无数据时放一个占位条目
            linkBeanList.add(null);
        }
        bannerAdapter = new HomeWebBannerAdapter(getContext(), linkBeanList);

        // Auto-play is turned on only when there is more than one page. Three links rotate, while
        // a single link or the placeholder stays still.
        homeBanner.setAutoPlayAble(linkBeanList.size() > 1);
        homeBanner.setIsClipChildrenMode(true);//显示隐藏条目
        // item_banner_adapter must contain the view ids that the binder in initBanner looks up,
        // such as bannerIv and bannerDateLl.
        homeBanner.setBannerData(R.layout.item_banner_adapter, linkBeanList);
    }

    @Override
    public void showRollListFail(int Type, String message) {
        // Banner failures only show the message. The banner keeps whatever items it had before.
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showRollListError(String message) {
        ToastUtils.showShortToast(message);
    }

    /**
     * 好案例返回
     */
    @Override
    public void showRobot(RobotBean robotBean) {
        // The address is built by appending sign, account and sourceType=APP as query parameters.
        // For example, a url of /case with sign S and account A becomes
        // /case?sign=S&account=A&sourceType=APP. The url must have no query part of its own,
        // because a question mark is appended directly.
        if (robotBean != null) {
            String oldurl = robotBean.getData().getUrl();
            String sign = robotBean.getData().getSign();
            String url = oldurl + "?sign=" + sign + "&account=" + User.getInstance().getUserAccount() + "&sourceType=APP";
            startActivity(new Intent(getActivity(), WebActivity.class).putExtra("URL", url).putExtra("Title", "好案例").
                    putExtra("isShare", false));
        }

    }

    @Override
    public void showRobotFail() {

    }

    @Override
    public void showRobotError() {

    }

    @Override
    public void showRecommendCourseList(List<CourseInfoBean> courseInfoBeanList) {
        // Every list callback, success or failure, ends the pull-to-refresh spinner. A refresh
        // stops spinning as soon as the first of them returns.
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
        // A null or empty result keeps the courses already shown rather than clearing them.
        if (null != courseInfoBeanList && courseInfoBeanList.size() > 0) {
            courseList.clear();
            courseList.addAll(courseInfoBeanList);
            hotCourseListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRecommendCourseListFail(int Type, String message) {
        // Course failures stop the spinner without showing a message.
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
    }

    @Override
    public void showRecommendCourseListError(String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
    }

    /**
     * 教师列表
     */
    @Override
    public void showTeacherCourseList(List<TeacherListBean> courseInfoBeanList) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }

        if (null != courseInfoBeanList && courseInfoBeanList.size() > 0) {
            teacherNewList.clear();
            teacherNewList.addAll(courseInfoBeanList);
            // Swiping is enabled only with three or more teachers. With two, the pager is locked.
            if (teacherNewList.size() < 3) {
                teacherVP.setPagerEnabled(false);
            } else {
                teacherVP.setPagerEnabled(true);
            }
            teacherAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTeacherCourseListFail(int Type, String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
        // Teacher failures show the message to the user, unlike course failures.
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showTeacherCourseListError(String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
        ToastUtils.showShortToast(message);
    }

    /**
     * 公告列表
     */
    @Override
    public void showNoticeList(List<NoticeInfo> noticeInfoList) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }

        if (null != noticeInfoList && !noticeInfoList.isEmpty()) {
            // The notice timeline is handed the list through setDatas. An empty result leaves the
            // previous notices in place.
            noticeTimelineAdapter.setDatas(noticeInfoList);
        }
    }

    @Override
    public void showNoticeListFail(int Type, String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showNoticeListError(String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
        ToastUtils.showShortToast(message);
    }

    /**
     * 红头文件列表
     */
    @Override
    public void showTeacherList(List<ArticleInfo> articleInfoList) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }

        if (null != articleInfoList && !articleInfoList.isEmpty()) {
            // NewsList is a new copy of the result, and that same copy goes to the news marquee.
            // The marquee's item positions therefore index NewsList directly in the click handler.
            NewsList = new ArrayList<>(articleInfoList);
            NewsView.startWithList(NewsList, R.anim.anim_bottom_in, R.anim.anim_top_out);
        }
    }

    @Override
    public void showTeacherListFail(int Type, String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showTeacherListError(String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
        ToastUtils.showShortToast(message);
    }

    /**
     * 基地列表
     **/
    @Override
    public void showBaseList(List<ArticleInfo> articleInfoList) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }


    }

    @Override
    public void showBaseListFail(int Type, String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showBaseListError(String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showTabChannelList(List<CourseChannelBean> channelBeanList) {
        // The popup's adapter and the tab row both get the loaded list, replacing the five
        // placeholders from addTabChannel.
        if (classifyAdapter != null) {
            classifyAdapter.setDatas(channelBeanList);
        }
        courseTabChannelAdapter.setDatas(channelBeanList);
    }

    /**
     * 专题列表
     **/
    @Override
    public void showSpecialList(List<SpecialListBean> specialInfoList) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }

        if (null != specialInfoList && specialInfoList.size() > 0) {
            specialList.clear();
            specialList.addAll(specialInfoList);
            // Same threshold as the teacher pager: two specials lock the pager, and three or more
            // allow swiping.
            if (specialList.size() < 3) {
                specialVP.setPagerEnabled(false);
            } else {
                specialVP.setPagerEnabled(true);
            }
            specialAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSpecialListFail(int Type, String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }

    }

    @Override
    public void showSpecialListError(String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }

    }

    @Override
    public void showPeaceWorldList(List<ConcentricTreeRoomInfo> peaceWorldInfoList) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }

        // Refills the list shown in linkListView. A null or empty result keeps the old entries.
        if (null != peaceWorldInfoList && peaceWorldInfoList.size() > 0) {
            peaceWorldList.clear();
            peaceWorldList.addAll(peaceWorldInfoList);
            peaceWorldListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPeaceWorldListFail(int Type, String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
    }

    @Override
    public void showPeaceWorldListError(String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
    }

    /**
     * 加载书籍
     **/
    @Override
    public void onGetBookListSuccess(List<BookInfo> bookLists) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }

        // Books go to the book pager, whose swiping was switched off in initViews.
        if (null != bookLists && bookLists.size() > 0) {
            bookInfos.clear();
            bookInfos.addAll(bookLists);
            bookSpecialAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGeBookListFail(int type, String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
    }

    @Override
    public void onGeBookListError(String detailmessage) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
    }


    @Override
    public void setPresenter(HomeFragmentContract.Presenter presenter) {
        homeFragmentPresenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActive = false;
    }

    private void createClassifyWindow() {
        // The popup and its four-column grid are built once and reused. The grid shares
        // classifyAdapter, so channels loaded before the first open already appear.
        if (classifyWindow == null) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_tab_classify, null);
            classifyWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            classifyWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            classifyRecycler = (RecyclerView) v.findViewById(R.id.classify_recycler);
            classifyRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
            classifyRecycler.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            classifyRecycler.setAdapter(classifyAdapter);
        }
        // Each tap on moreChannelLat toggles the popup. When closed, the popup opens below
        // moreChannelLat and the content dims. When open, the popup closes and the dim clears.
        if (!windowVisibility) {
            classifyWindow.showAsDropDown(moreChannelLat);
            windowVisibility = true;
            maskLightOff();
        } else {
            classifyWindow.dismiss();
            windowVisibility = false;
            maskLightOn();
        }
    }


    private void maskLightOn() {
        // Restores the closed state: tab row visible, label and arrow back to "more" and down, and
        // the overlay fully transparent. The overlay null check allows calls before setMask has
        // run.
        channelTabRv.setVisibility(View.VISIBLE);
        moreChannelTv.setText("更多");
        moreChannelIv.setImageResource(R.mipmap.more_down);
        if (maskFrameLayout != null) {
            maskFrameLayout.setAlpha(0.f);
        }
    }

    private void maskLightOff() {
        // INVISIBLE, rather than GONE, keeps the row's space, so the content below does not move
        // when the popup opens. The overlay is set to 60 percent black.
        channelTabRv.setVisibility(View.INVISIBLE);
        moreChannelTv.setText("收起");
        moreChannelIv.setImageResource(R.mipmap.more_up);
        if (maskFrameLayout != null) {
            maskFrameLayout.setAlpha(0.6f);
        }
    }

    public void setMask(View mask) {
        // A null mask view leaves the layout unchanged.
        if (mask == null) {
            return;
        }
        // Any earlier container and overlay are detached first, so calling setMask again does not
        // stack a second overlay.
        removeFromParent(maskContainer);
        removeFromParent(maskFrameLayout);
        // The mask view's former parent receives the new container, so the mask must be attached
        // when this runs. The container is appended as that parent's last child.
        ViewGroup viewGroup = removeFromParent(mask);
        maskContainer = new FrameLayout(getContext());
        maskFrameLayout = new MaskFrameLayout(getContext());
        // Child order sets stacking: the overlay, added second, is drawn above the content and
        // receives touches first.
        maskContainer.addView(mask);
        maskContainer.addView(maskFrameLayout);
        viewGroup.addView(maskContainer);
    }

    //将view 的父容器中删除掉view
    private ViewGroup removeFromParent(View view) {
        // Returns the former parent, or null when the view is null or not attached.
        ViewGroup vg = null;
        if (view != null) {
            vg = (ViewGroup) view.getParent();
            if (vg != null) {
                vg.removeView(view);
            }
        }
        return vg;
    }

    /**
     * A black layer that starts fully transparent. maskLightOff and maskLightOn change only its
     * alpha, so it stays over the content and sees each touch first.
     */
    class MaskFrameLayout extends FrameLayout {
        public MaskFrameLayout(@NonNull Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
            setAlpha(0.f);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // While the popup is open, any touch on the content area closes it and is consumed, so
            // the tap does not reach the content underneath. Otherwise the touch goes through
            // FrameLayout's normal dispatch. With no children and no listener the layer does not
            // consume it, and it falls through to the content below.
            if (windowVisibility) {
                classifyWindow.dismiss();
                maskLightOn();
                windowVisibility = false;
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }
    }

}
