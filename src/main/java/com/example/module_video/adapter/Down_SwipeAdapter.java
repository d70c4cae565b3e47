/*
 * Lists downloaded or downloading courses in swipeable rows. Each row shows how many files exist
 * on disk against how many the course needs, and whether an unfinished download is running or
 * paused. Binding counts files under Constants.downrootPath plus the course name. It looks up
 * per-file state in the shared DownInfoList.downMap cache, filling it from DownFileDao on a miss,
 * and records completed courses in DownFinishCourseDao. An edit mode set by isShow turns content
 * taps from opening DownNodeActivity into toggling a checkbox reported through CheckInterface. The
 * swipe menu's delete button reports through onSwipeListener.
 */
package com.example.module_video.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.glide.GlideApp;
import com.example.module.common.widget.SwipeMenuLayout;
import com.example.module_video.Constants;
import com.example.module_video.R;
import com.example.module_video.activity.DownNodeActivity;
import com.example.module_video.bean.CourseInfo;
import com.example.module_video.bean.NodeBean;
import com.example.module_video.db.DownFileDao;
import com.example.module_video.db.DownFinishCourseDao;
import com.example.module_video.downmanager.DownFileInfo;
import com.example.module_video.downmanager.DownInfoList;
import com.example.module_video.downmanager.Filehelper;

import java.util.ArrayList;
import java.util.List;

public class Down_SwipeAdapter extends RecyclerView.Adapter<Down_SwipeAdapter.DownLoadHolder> {

    private Context mContext;
    /**
     * The constructor stores the caller's list itself, so the caller must notify this adapter
     * after changing it.
     */
    private List<CourseInfo> mDatas = new ArrayList<>();
    private onSwipeListener mOnSwipeListener;
    /**
     * Applied to every row during binding; setSwipeEnable rebinds all rows so a change takes
     * effect.
     */
    private boolean SwipeEnable = true;

    private DownFinishCourseDao downFinishCourseDao;
    private DownFileDao downFileDao;

    public interface onSwipeListener {
        void onDel(int pos);
    }

    /**
     * Edit-mode flag. When true, rows show checkboxes and content taps toggle them instead of
     * navigating.
     */
    private boolean isShow = false;

    public Down_SwipeAdapter(Context mContext, List<CourseInfo> list) {
        this.mContext = mContext;
        this.mDatas = list;
        this.downFinishCourseDao = new DownFinishCourseDao();
        this.downFileDao = new DownFileDao();
    }

    @Override
    public Down_SwipeAdapter.DownLoadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_download, parent, false);
        return new Down_SwipeAdapter.DownLoadHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final Down_SwipeAdapter.DownLoadHolder holder, final int position) {
        //这里把Ios设置为false即可关闭Ios阻塞式交互效果
        ((SwipeMenuLayout) holder.itemView).setIos(false).setSwipeEnable(SwipeEnable);
        final CourseInfo courseInfo = mDatas.get(position);

        holder.down_title.setText(courseInfo.getCourseName());
        holder.down_teacher.setText("讲师: " + courseInfo.getTeacherName());
        // A fractional score is cut at the dot, not rounded, so "87.9" shows as 87%. Without a
        // dot, no "%" is appended, and a null score prints as "null".
        if (courseInfo.getBrowseScore() != null && courseInfo.getBrowseScore().contains(".")) {
            String browseScore = courseInfo.getBrowseScore().split("\\.")[0];
            holder.down_progress.setText("学习进度:" + browseScore + "%");
        } else {
            holder.down_progress.setText("学习进度:" + courseInfo.getBrowseScore());
        }
        holder.down_credithour.setText(courseInfo.getCredit() + "学时");
        GlideUrl gliderUrl = TextUtils.isEmpty(courseInfo.getCourseImg()) ? null : new GlideUrl(courseInfo.getCourseImg(), new LazyHeaders.Builder()
                .addHeader("Referer", "https://www.video-portal.example")
                .build());
        GlideApp.with(mContext).load(gliderUrl).error(R.mipmap.info_default_video).placeholder(R.mipmap.info_default_video).into(holder.down_image);

        String down_path = Constants.downrootPath + "/" + courseInfo.getCourseName();
        String extensionName = courseInfo.getExtensionName();
        int downNum = 0;
        // The on-disk count comes from Filehelper. It uses the course's extension when present and
        // the "tmp" marker otherwise.
        if (extensionName != null) {
            downNum = Filehelper.getInstance().GetMp4Num(down_path, extensionName);
        } else {
            downNum = Filehelper.getInstance().GetNotTempNum(down_path, "tmp");
        }
        int fileNum = 0;
        // Expected file count is one for Mp4 and one per node for JYAicc. Any other type, or a
        // null node list, gives zero.
        if ("Mp4".equals(courseInfo.getCourseType())) {
            fileNum = 1;
        } else if ("JYAicc".equals(courseInfo.getCourseType())) {
            fileNum = courseInfo.getNodeList() == null ? 0 : courseInfo.getNodeList().size();
        }
        final String downnum = downNum + "/" + fileNum;
        holder.down_fileNum.setText("已下载: " + downnum);

        int downLoadStatus = getDownLoadStatus(courseInfo);
        // A download counts as complete only when the counts match and at least one file is
        // expected. For example, 3/3 completes, 2/3 is unfinished, and 0/0 matches neither branch,
        // leaving the state views untouched.
        if (downNum == fileNum && fileNum != 0) {//下载完成
            // Checked before adding so that repeated binds record each finished course only once.
            boolean finishCourse = downFinishCourseDao.findFinishCourse(courseInfo.getCourseId());
            if (!finishCourse) {
                downFinishCourseDao.addFinishCourse(courseInfo.getCourseId());
            }
            holder.down_fileNum.setText("下载完成");
            holder.down_state_bg.setVisibility(View.GONE);
            holder.down_state.setVisibility(View.GONE);
        } else if (downNum != fileNum && fileNum != 0) {//未下载完成
            holder.down_state_bg.setVisibility(View.VISIBLE);
            holder.down_state.setVisibility(View.VISIBLE);
            // 1: 下载中, 2: 暂停
            if (downLoadStatus == 1)
                holder.down_state.setImageResource(R.mipmap.state_downing);
            else if (downLoadStatus == 2)
                holder.down_state.setImageResource(R.mipmap.state_pause);
        }


        if (isShow) {
            holder.download_ck.setVisibility(View.VISIBLE);
            // The checkbox shows the model's isChoosed flag, but a click does not write back to
            // courseInfo; only checkInterface is told.
            holder.download_ck.setChecked(courseInfo.isChoosed());
            holder.download_ck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkInterface != null) {
                        // The position is captured when the row is bound and is reported as is.
                        checkInterface.checkGroup(position, ((CheckBox) view).isChecked());
                    }
                }
            });
        } else {
            holder.download_ck.setVisibility(View.GONE);
        }

        //侧滑的控件监听
        //删除
        holder.download_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDel(position);
                }
            }
        });
        //这里可以做item中控件的点击
        holder.download_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In edit mode, a content tap flips the checkbox and reports the new state, the
                // same way as a direct checkbox click. Without a checkInterface, the tap changes
                // nothing.
                if (!isShow) {
                    Intent intent = new Intent(mContext, DownNodeActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole CourseInfo is passed as a Serializable under "CourseListInfo" for
                    // DownNodeActivity.
                    bundle.putSerializable("CourseListInfo", courseInfo);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    if (checkInterface != null) {
                        boolean choosed = !holder.download_ck.isChecked();
                        holder.download_ck.setChecked(choosed);
                        checkInterface.checkGroup(position, choosed);
                    }
                }

            }
        });
        // Only Mp4 and JYAicc set the type badge.
        if ("Mp4".equals(courseInfo.getCourseType())) {
            holder.down_imagetype.setText("MP4");
            holder.down_imagetype.setBackgroundColor(mContext.getResources().getColor(R.color.course_typeMp4));
        } else if ("JYAicc".equals(courseInfo.getCourseType())) {
            holder.down_imagetype.setText("精品");
            holder.down_imagetype.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryRed));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 获取删除的监听
     */
    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    /**
     * 设置删除的监听
     */
    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    /**
     * 设置侧滑是否可用
     */
    public void setSwipeEnable(boolean SwipeEnable) {
        this.SwipeEnable = SwipeEnable;
        // A full refresh makes every row reapply the new swipe setting.
        notifyDataSetChanged();
    }


    public void isShow(boolean isShow) {

        this.isShow = isShow;
        // A full refresh makes every row show or hide its checkbox and switch its tap behaviour.
        notifyDataSetChanged();
    }

    private CheckInterface checkInterface;

    /**
     * 选中状态接口
     */
    public interface CheckInterface {
        void checkGroup(int position, boolean isChecked);
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }


    class DownLoadHolder extends RecyclerView.ViewHolder {
        CheckBox download_ck;
        ImageView down_image;
        TextView down_title, down_teacher, down_progress, down_credithour, download_del;
        LinearLayout download_content;
        TextView down_fileNum;
        View down_state_bg;
        ImageView down_state;
        TextView down_imagetype;


        public DownLoadHolder(View view) {
            super(view);
            download_ck = (CheckBox) view.findViewById(R.id.download_ck);
            down_image = (ImageView) view.findViewById(R.id.down_image);
            down_title = (TextView) view.findViewById(R.id.down_title);
            down_teacher = (TextView) view.findViewById(R.id.down_teacher);
            down_progress = (TextView) view.findViewById(R.id.down_progress);
            down_credithour = (TextView) view.findViewById(R.id.down_credithour);
            download_del = (TextView) view.findViewById(R.id.download_del);
            download_content = (LinearLayout) view.findViewById(R.id.download_content);
            down_fileNum = (TextView) view.findViewById(R.id.down_fileNum);

            down_state_bg = view.findViewById(R.id.down_state_bg);
            down_state = (ImageView) view.findViewById(R.id.down_state);

            down_imagetype = itemView.findViewById(R.id.download_imagetype);
        }
    }

    // 返回 1 表示下载中, 2 表示暂停
    private int getDownLoadStatus(CourseInfo courseInfo) {

        // An Mp4 course has one download entry, keyed by the course name written twice, so a
        // course named "Intro" uses the key "IntroIntro".
        if ("Mp4".equals(courseInfo.getCourseType())) {

            DownFileInfo downFileInfo = DownInfoList.downMap.get(courseInfo.getCourseName() + courseInfo.getCourseName());
            // On a cache miss the database result is stored in the shared map, even when it is
            // null, so later binds can skip the query.
            if (downFileInfo == null) {
                downFileInfo = downFileDao.findDownFileInfo(courseInfo.getCourseName() + courseInfo.getCourseName());
                DownInfoList.downMap.put(courseInfo.getCourseName() + courseInfo.getCourseName(), downFileInfo);
            }
            int state = downFileInfo.getState();
            // States 1 and 3 count as active and return 1; every other state returns 2, shown as
            // paused.
            return (state == 1 || state == 3) ? 1 : 2;

        } else if ("JYAicc".equals(courseInfo.getCourseType())) {

            // For JYAicc, each node is keyed by the course name plus the node id. The first node
            // found in state 1 or 3 makes the course report as downloading. Missing entries and
            // all other states fall through to paused.
            List<NodeBean> nodeLists = courseInfo.getNodeList();
            if (nodeLists != null) {
                for (int i = 0; i < nodeLists.size(); i++) {
                    NodeBean nodeBean = nodeLists.get(i);
                    DownFileInfo downFileInfo = DownInfoList.downMap.get(courseInfo.getCourseName() + nodeBean.getNodeId());
                    if (downFileInfo == null) {
                        downFileInfo = downFileDao.findDownFileInfo(courseInfo.getCourseName() + nodeBean.getNodeId());
                        DownInfoList.downMap.put(courseInfo.getCourseName() + nodeBean.getNodeId(), downFileInfo);
                    }
                    if (downFileInfo != null) {
                        int state = downFileInfo.getState();
                        if (state == 1 || state == 3) {
                            return 1;
                        }
                    }
                }
            }

        } else {
            // Course types other than Mp4 and JYAicc always report as paused.
            return 2;
        }
        return 2;

    }
}
