/*
 * Shows a channel's article screen with a left sliding menu that lists its sub-channels as a tree.
 * onCreate reads the intent extras and posts the starting channel id and category code on the
 * default EventBus. Unless Type selects one of two special sections, it then asks the presenter
 * for the full channel list. The reply arrives in getArticleChannelSuc, which turns the flat list
 * into a tree of up to three levels below channelId; tapping a node posts that node's id on the
 * EventBus and updates the title.
 */
package com.example.module_article.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module.common.base.BaseActivity;
import com.example.module.common.easyrecycleview.swipe.SwipeRefreshLayout;
import com.example.module.common.slidingmenu.SlidingMenu;
import com.example.module.common.treeview.MyNodeViewFactory;
import com.example.module.common.treeview.TreeNode;
import com.example.module.common.treeview.TreeView;
import com.example.module.common.treeview.TreeViewAdapter;
import com.example.module.common.treeview.TreeViewCallBack;
import com.example.module.common.utils.ActivityManager;
import com.example.module_article.R;
import com.example.module_article.bean.ArticleChannelBean;
import com.example.module_article.bean.ArticleChannelEvent;
import com.example.module_article.data.ChannelArticleContract;
import com.example.module_article.data.ChannelArticlePresenter;
import com.example.module_article.view.SearchHisActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/article/ChannelArticleActivity")
public class ChannelArticleActivity extends BaseActivity implements TreeViewCallBack, ChannelArticleContract.View {

    private RelativeLayout articleBackRl;
    private ChannelArticleContract.Presenter channelPresenter;
    private SwipeRefreshLayout articleChannelSp;
    private RecyclerView article_leftErv;
    private ImageView articleSearchIV, openMenuIv;
    private TextView articleTitleTv;
    private SlidingMenu article_slide_menu;

    /**
     * Parent id of the top tree level. It is read from the "CategoryId" extra and parsed with
     * Integer.valueOf in parseData, so by then it must hold a decimal integer.
     */
    private String channelId = "0";
    private String titleString = "";
    private String CategoryCode = "";
    /**
     * Selects the screen variant in loadData; null or any unmatched value means the normal
     * channel-tree screen.
     */
    private String Type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getActivityManager().pushActivity(this);
        setContentView(R.layout.activity_channel_article);
        //沉浸式状态栏
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).statusBarColor(com.example.module.common.R.color.theme_title).init();

        initViews();
        loadData();
    }

    private void initViews() {
        articleBackRl = (RelativeLayout) findViewById(R.id.articleBackRl);
        articleSearchIV = (ImageView) findViewById(R.id.articleSearchIV);

        openMenuIv = (ImageView) findViewById(R.id.openMenuIv);
        articleTitleTv = (TextView) findViewById(R.id.articleTitleTv);
        article_slide_menu = (SlidingMenu) findViewById(R.id.article_slide_menu);
        article_slide_menu.setMode(SlidingMenu.LEFT);
        article_slide_menu.setTouchModeAbove(2);
        article_slide_menu.setShadowWidthRes(R.dimen.size_15dp);
        article_slide_menu.setShadowDrawable(R.drawable.shadow);
        article_slide_menu.setMenu(R.layout.layout_article_fragment_left_menu);

        articleChannelSp = (SwipeRefreshLayout) findViewById(R.id.articleChannelSp);

        article_leftErv = (RecyclerView) findViewById(R.id.article_leftErv);

        initOnListener();
    }

    public void initOnListener() {
        articleBackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        articleSearchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_search = new Intent(ChannelArticleActivity.this, SearchHisActivity.class);
                startActivity(intent_search);
            }
        });
        openMenuIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                article_slide_menu.toggle();
            }
        });

        // Pull-to-refresh requests the whole channel list again, and the reply rebuilds the tree
        // from scratch in parseData.
        articleChannelSp.setOnRefreshListener(new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                channelPresenter.getArticleChannel();
            }
        });


    }

    private void loadData() {
        // Extras are read as strings; a missing extra makes the field null rather than keeping its
        // initial value.
        if (getIntent() != null) {
            Type = getIntent().getStringExtra("Type");
            channelId = getIntent().getStringExtra("CategoryId");
            titleString = getIntent().getStringExtra("Title");
            CategoryCode = getIntent().getStringExtra("CategoryCode");
            // Posted before any channel data arrives, so a subscriber registered at this point can
            // react to the starting channel at once; later posts from onChannelClick carry an
            // empty category code.
            EventBus.getDefault().post(new ArticleChannelEvent(channelId,CategoryCode));
            if (!TextUtils.isEmpty(titleString)) {
                articleTitleTv.setText(titleString);
            }
        }
        // The two special Type values hide the menu button and never create a presenter or request
        // channels, and the second also removes the search icon. Only the else branch leads to a
        // tree.
        if ("特色板块".equals(Type)) {
            openMenuIv.setVisibility(View.INVISIBLE);
        } else if ("联系我们".equals(Type)) {
            openMenuIv.setVisibility(View.INVISIBLE);
            articleSearchIV.setVisibility(View.GONE);
        } else {
            openMenuIv.setVisibility(View.VISIBLE);
            channelPresenter = new ChannelArticlePresenter(this);
            channelPresenter.getArticleChannel();
        }

    }

    /**
     * Builds a fixed three-level tree by rescanning the whole flat list at each level: level 0
     * holds beans whose parentId equals channelId, level 1 their children, and level 2 their
     * grandchildren. Deeper descendants are dropped. Example: channelId "5" with beans (7→5),
     * (9→7), (11→9) and (13→11) gives 7 at level 0, 9 under it, 11 under 9, and 13 nowhere. A bean
     * listed twice appears twice.
     */
    private void parseData(List<ArticleChannelBean> channelBeans) {
        TreeNode root = TreeNode.root();
//        根据父类ID遍历获取数据
        for (int i = 0; i < channelBeans.size(); i++) {
            ArticleChannelBean articleChannelBean = channelBeans.get(i);
            // Integer.valueOf runs again for every bean and throws NumberFormatException if
            // channelId is null or not numeric; the comparison is numeric after unboxing.
            if (Integer.valueOf(channelId) == articleChannelBean.getParentId()) {
                TreeNode treeNode_FirstNode = new TreeNode(articleChannelBean.getName());
                treeNode_FirstNode.setChannelId(articleChannelBean.getId());
                treeNode_FirstNode.setLevel(0);
                for (int j = 0; j < channelBeans.size(); j++) {
                    int channel_id = articleChannelBean.getId();
                    ArticleChannelBean itemChannelBean = channelBeans.get(j);
                    if (itemChannelBean.getParentId() == channel_id) {
                        TreeNode treeNode_SecondNode = new TreeNode(itemChannelBean.getName());
                        treeNode_SecondNode.setChannelId(itemChannelBean.getId());
                        treeNode_SecondNode.setLevel(1);
                        for (int k = 0; k < channelBeans.size(); k++) {
                            int channel_id2 = itemChannelBean.getId();
                            ArticleChannelBean itemChannelBean2 = channelBeans.get(k);
                            if (itemChannelBean2.getParentId() == channel_id2) {
                                TreeNode treeNode_ThreeNode = new TreeNode(new String(itemChannelBean2.getName()));
                                treeNode_ThreeNode.setLevel(2);
                                treeNode_ThreeNode.setChannelId(itemChannelBean2.getId());
                                treeNode_SecondNode.addChild(treeNode_ThreeNode);
                            }
                        }
                        treeNode_FirstNode.addChild(treeNode_SecondNode);
                    }
                }
                root.addChild(treeNode_FirstNode);
            }
        }
        // A fresh factory, tree and adapter are made on every call, replacing whatever the list
        // showed before.
        MyNodeViewFactory nodeViewFactory = new MyNodeViewFactory();
        //Create treeview
        TreeView treeView = new TreeView(root, this, nodeViewFactory);
        // Stops the list from splitting touches across its children, so one multi-touch gesture
        // cannot act on two nodes at once.
        article_leftErv.setMotionEventSplittingEnabled(false);
        article_leftErv.setLayoutManager(new LinearLayoutManager(this));
        // Passing this as the TreeViewCallBack sends node taps to onChannelClick.
        TreeViewAdapter treeViewAdapter = new TreeViewAdapter(this, root, nodeViewFactory, this);
        treeViewAdapter.setTreeView(treeView);
        article_leftErv.setAdapter(treeViewAdapter);

    }

    /**
     * Replaces the presenter created in loadData; a pull-to-refresh uses whichever presenter was
     * stored last.
     */
    @Override
    public void setPresenter(ChannelArticleContract.Presenter presenter) {
        this.channelPresenter = presenter;
    }

    /**
     * Posts the chosen node's id with an empty category code and shows the node's text as the
     * title, with "全部" shown as "资讯". It closes the menu only for a leaf node and leaves it
     * unchanged when the node has children.
     */
    @Override
    public void onChannelClick(TreeNode treeNode) {
        if (treeNode != null) {
            EventBus.getDefault().post(new ArticleChannelEvent(treeNode.getChannelId() + "",""));
            if ("全部".equals(treeNode.getValue().toString())) {
                articleTitleTv.setText("资讯");
            } else {
                articleTitleTv.setText(treeNode.getValue().toString());
            }
            if (!treeNode.hasChild()) {
                article_slide_menu.toggle();
            }
        }
    }

    @Override
    public void getArticleChannelSuc(List<ArticleChannelBean> channelBeans) {
        // Stops the spinner before rebuilding, so a pull-to-refresh finishes even when the tree
        // comes out unchanged.
        if (articleChannelSp.isRefreshing()) {
            articleChannelSp.setRefreshing(false);
        }
        parseData(channelBeans);
    }

    @Override
    public void getArticleChannelFail(String errCode, String errMsg) {
        // A failure only ends the spinner; the tree from the last success stays in place.
        if (articleChannelSp.isRefreshing()) {
            articleChannelSp.setRefreshing(false);
        }
    }

    @Override
    public void getArticleChannelError(String errMsg) {
        // Behaves like the failure path: no message is shown and the previous tree is kept.
        if (articleChannelSp.isRefreshing()) {
            articleChannelSp.setRefreshing(false);
        }
    }


}
