/*
 * Shows a course playlist popup: a RecyclerView inside a SwipeRefreshLayout, with a count header
 * and a close button. The constructor inflates the layout and wires every listener in init.
 * Callers then fill the list with setMp3List and scroll the current item to the middle with
 * setScrollPosition, which also stops the refresh spinner. Item clicks, like taps and
 * pull-to-refresh are forwarded to the PopLister, if one is set. The showAsDropDown overrides
 * change the height or placement on Android 7.0 and above.
 */
package com.example.module_video.widget;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.utils.ScreenUtil;
import com.example.module_video.R;
import com.example.module_video.adapter.Mp3ListPopAdapter;
import com.example.module_video.bean.CourseInfo;

import java.util.List;

public class Mp3ListPopWindow extends PopupWindow {
    /**
     * Kept beside the adapter so an item click can turn its position into a course id. setMp3List
     * sets both together.
     */
    private List<CourseInfo> mp3List;
    private LayoutInflater inflater;
    private Context mContext;
    private int wight;
    private int hight;
    private int scrollPosition;
    private TextView mp3ListNumberTv;
    private TextView dissmissTv;
    private SwipeRefreshLayout mp3PopSRl;
    public RecyclerView mp3ListErv;
    public Mp3ListPopAdapter adapter;

    LinearLayoutManager linearLayoutManager;
    private PopLister popLister;

    /**
     * The list scrolls through the custom layout manager, so the target ends up centred. The
     * refresh spinner is also turned off here, so callers should call this after reloading data.
     */
    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
        mp3ListErv.smoothScrollToPosition(scrollPosition);
        if (mp3PopSRl != null)
            mp3PopSRl.setRefreshing(false);
    }

    public void setPopLister(PopLister popLister) {
        this.popLister = popLister;
    }

    public Mp3ListPopWindow(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        init();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above, the height becomes the space below the anchor, replacing the 60%
        // height set in init. For example, a screen 1920 px tall and an anchor bottom of 400 give
        // 1520.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上版本
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchorView, int xoff, int yoff) {
        // On exactly API 24 the window is placed by absolute position rather than as a dropdown.
        // For example, an anchor at window y 200 with height 100 and yoff 10 gives y 310.
        if (Build.VERSION.SDK_INT == 24) {//7.0版本
            int[] location = new int[2];
            anchorView.getLocationInWindow(location);
            showAtLocation(anchorView, Gravity.NO_GRAVITY, xoff, location[1] + anchorView.getHeight() + yoff);
        } else {
            super.showAsDropDown(anchorView, xoff, yoff);
        }
    }

    private void init() {
        // The layout is inflated without a parent, so its root layout params are dropped and the
        // size comes from setWidth and setHeight.
        View view = inflater.inflate(R.layout.mp3list_window_layout, null);
        setContentView(view);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setClippingEnabled(false);
        wight = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is 60% of the screen, so a 1920 px screen gives 1152.
        hight = (int) (ScreenUtil.getScreenHeight(mContext) * 0.6);
        setWidth(wight);
        setHeight(hight);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xFFffffff);
        setBackgroundDrawable(dw);

        mp3ListNumberTv = (TextView) view.findViewById(R.id.mp3ListNumberTv);
        dissmissTv = (TextView) view.findViewById(R.id.dissmissTv);
        mp3PopSRl = (SwipeRefreshLayout) view.findViewById(R.id.mp3PopSRl);
        mp3ListErv = (RecyclerView) view.findViewById(R.id.mp3ListErv);
        // Overriding smoothScrollToPosition here is what makes mp3ListErv.smoothScrollToPosition
        // use the centring scroller below.
        linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    //这里可以改变滚动速度
                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        //滚动距离最多按3000计算，避免长列表滚动过慢
                        int s = dx > 3000 ? 3000 : dx;
                        return super.calculateTimeForScrolling(s);
                    }

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // The scroll direction is taken from the enclosing layout manager.
                        return linearLayoutManager.computeScrollVectorForPosition(targetPosition);
                    }

                    //让目标条目滚动到列表中间
                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // The result is the offset that moves the item's centre onto the box
                        // centre. For example, a box of 0 to 1000 and an item at 100 to 200 give
                        // 500 - 150 = 350.
                        return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart);
                    }
                };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        };
        mp3ListErv.setLayoutManager(linearLayoutManager);
        adapter = new Mp3ListPopAdapter(mContext);
        mp3ListErv.setAdapter(adapter);

        dissmissTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (popLister != null) {
                    // position is used as an index into mp3List, so setMp3List must have run
                    // before the first click.
                    popLister.onItemClick(mp3List.get(position).getCourseId(), position);
                }
            }
        });
        adapter.setThumbsUp(new Mp3ListPopAdapter.GetThumbsUp() {
            @Override
            public void getThumbsUp(int position, String id) {
                if (popLister != null) {
                    popLister.onPrase(position, id);
                }
            }
        });
        mp3PopSRl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (popLister != null) {
                    // The spinner keeps turning until setScrollPosition is called.
                    popLister.onRefreshData();
                }
            }
        });
    }

    /**
     * size is shown in the header separately from the list, so the number shown can differ from
     * how many items are listed.
     */
    public void setMp3List(List<CourseInfo> mp3List, int size) {
        this.mp3List = mp3List;
        adapter.clear();
        adapter.addAll(mp3List);
        mp3ListNumberTv.setText("播放列表（" + size + "）");

    }

    public interface PopLister {
        void onItemClick(String id, int position);

        void onPrase(int position, String id);

        void onRefreshData();
    }
}
