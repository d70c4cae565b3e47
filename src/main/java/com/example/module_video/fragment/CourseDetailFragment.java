/*
 * Shows a course's details from the serializable "courseInfo" argument and starts or resumes its
 * download when the download button is pressed. onCreateView reads the arguments, creates the
 * DAOs, binds the views and then fills them. The order matters because view setup queries a DAO
 * and the data step writes into the views. courseDown checks the URL, network and finished state,
 * then branches on course type. A single "Mp4" course becomes one download task, and a "JYAicc"
 * course becomes one task per node. The course record is stored through DownCourseIndoDao, which
 * lets a later press tell a new download from a resumed one.
 */
package com.example.module_video.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.module.common.bean.User;
import com.example.module.common.utils.NetworkStatus;
import com.example.module_video.R;
import com.example.module_video.bean.CourseInfo;
import com.example.module_video.bean.NodeBean;
import com.example.module_video.db.DownCourseIndoDao;
import com.example.module_video.db.DownFileDao;
import com.example.module_video.db.DownFinishCourseDao;
import com.example.module_video.db.NodeProgressDao;
import com.example.module_video.db.NodeSaveDao;
import com.example.module_video.db.NstdcProgressDao;
import com.example.module_video.downmanager.DownFileInfo;
import com.example.module_video.downmanager.DownManager;
import com.example.module_video.downmanager.Filehelper;
import com.example.module_video.widget.MyRatingBar;

import java.util.ArrayList;

public class CourseDetailFragment extends Fragment {
    private DownFinishCourseDao downFinishCourseDao;
    private CourseInfo mCourseInfo;
    private TextView tv_courseName;
    private Button downloadBtn;
    private TextView courseScore;
    private TextView studyCount;
    private TextView teacherName;
    private TextView courseType;
    private TextView userGetScore;
    private TextView courseTime;
    private TextView progress;
    private TextView courseContent;
    private DownCourseIndoDao downCourseIndoDao;
    private NstdcProgressDao nstdcProgressDao;
    private DownFinishCourseDao downFinishDao;
    private NodeProgressDao nodeProgressDao;
    private NodeSaveDao nodeSaveDao;
    private DownFileDao downFileDao;
    /**
     * Set once in initView from the finished-download table. While true, courseDown stops with a
     * toast instead of queueing anything, and nothing in this class sets it again.
     */
    private boolean finishCourse;
    private MyRatingBar ratingBar;
    private TextView tv_eva_string;
    private boolean isExist;
    /**
     * Node position passed in the "NODEPOSITION" argument. The default -1 is the only value for
     * which courseDown checks network status before downloading.
     */
    private int intentPosition = -1;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_detail, container, false);
        // The arguments must carry a "courseInfo" entry, since initView reads mCourseInfo's name
        // and id without a null check.
        mCourseInfo = (CourseInfo) getArguments().getSerializable("courseInfo");
        intentPosition=getArguments().getInt("NODEPOSITION", -1);
        // DAOs must exist before initView, which queries downFinishCourseDao. Views must exist
        // before initData writes into them.
        initdb();
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        tv_courseName = (TextView) view.findViewById(R.id.tv_course_name);
        tv_courseName.setText(mCourseInfo.getCourseName());
        downloadBtn = (Button) view.findViewById(R.id.download);
        courseScore = (TextView) view.findViewById(R.id.tv_course_score);
        studyCount = (TextView) view.findViewById(R.id.tv_learn_count);
        teacherName = (TextView) view.findViewById(R.id.teacher_name);
        courseType = (TextView) view.findViewById(R.id.tv_course_type);
        userGetScore = (TextView) view.findViewById(R.id.tv_user_get_score);
        courseTime = (TextView) view.findViewById(R.id.course_time);
        progress = (TextView) view.findViewById(R.id.course_progress);
        courseContent = (TextView) view.findViewById(R.id.tv_course_content);
        tv_eva_string = (TextView) view.findViewById(R.id.tv_eva_string);
        ratingBar = (MyRatingBar) view.findViewById(R.id.course_eva);
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               courseDown();
            }
        });

        // When this course id is already recorded as fully downloaded, the button shows the
        // finished label from the start.
        finishCourse = downFinishCourseDao.findFinishCourse(mCourseInfo.getCourseId());
        if (finishCourse) {
            downloadBtn.setText("下载完成");
        }
    }

    /**
     * Builds a new set of DAO objects on every view creation; none are shared with other instances
     * of this fragment.
     */
    private void initdb() {
        downCourseIndoDao = new DownCourseIndoDao();
        downFinishDao = new DownFinishCourseDao();
        nstdcProgressDao = new NstdcProgressDao();
        nodeProgressDao = new NodeProgressDao();
        nodeSaveDao = new NodeSaveDao();
        downFileDao = new DownFileDao();
        downFinishCourseDao = new DownFinishCourseDao();
    }

    /**
     * Three guards run in order, each showing a toast and returning: a null or empty online URL, a
     * negative network status when opened without a node position, and an already finished course.
     * Only after all three pass does it dispatch on course type.
     */
    private void courseDown() {
        if (mCourseInfo == null || mCourseInfo.getOnlineUrl() == null || "".equals(mCourseInfo.getOnlineUrl())) {
            Toast.makeText(getActivity(), "下载链接异常", Toast.LENGTH_SHORT).show();
            return;
        }

        if(intentPosition==-1&&NetworkStatus.getNetWorkStatus(getActivity())<0){
            Toast.makeText(getActivity(),"网络连接失败",Toast.LENGTH_SHORT).show();
            return;
        }

        if (finishCourse) {
            Toast.makeText(getActivity(), "已经下载完成", Toast.LENGTH_SHORT).show();
            return;
        }
        //如果课程为单视频
        if ("Mp4".equals(mCourseInfo.getCourseType())) {
            String extensionName = Filehelper.getInstance().getExtensionName(mCourseInfo.getOnlineUrl());
            String downUrl;
            // Relative paths are prefixed with the fixed course host. Anything starting with
            // "http", including "https", is used as it stands.
            if (mCourseInfo.getOnlineUrl().startsWith("http")) {
                downUrl = mCourseInfo.getOnlineUrl();
            } else {
                downUrl = "http://course.example/" + mCourseInfo.getOnlineUrl();
            }
            // No stored course record means a first download. One task is queued, the extension
            // from the online URL is saved onto the course, and the course with its one-element
            // task list is inserted under the current username.
            if (downCourseIndoDao.findCourseInfo(mCourseInfo.getCourseId()) == null) {
                ArrayList<DownFileInfo> downFileInfoList = new ArrayList<>();
                DownFileInfo downFileInfo = new DownFileInfo(mCourseInfo.getCourseName(), null, downUrl);
                // Every task created here is set to state 2 before DownManager receives it.
                downFileInfo.setState(2);
                DownManager.getInstance().download(downFileInfo);
                mCourseInfo.setExtensionName(extensionName);
                downFileInfoList.add(downFileInfo);
                Toast.makeText(getActivity(), "正在下载", Toast.LENGTH_SHORT).show();
                downCourseIndoDao.insertDownCoureseInfo(User.getInstance().getUsername(), mCourseInfo.getCourseId(), mCourseInfo, downFileInfoList);
            } else {
                //课程信息在数据库中已存在，表明这个课程没有下载完成
                //先找到数据库中的DownFileInfo
                Toast.makeText(getActivity(), "继续下载", Toast.LENGTH_SHORT).show();
                // The stored task is looked up by the course name repeated twice; for example,
                // "Intro" gives the key "IntroIntro".
                DownFileInfo tempDownFile = downFileDao.findDownFileInfo(mCourseInfo.getCourseName() + mCourseInfo.getCourseName());
                if (tempDownFile != null) {
                    //下载任务在数据库存在，有可能正在下载，有可能停止下载
                    if (tempDownFile.getState() != 1) {
                        DownManager.getInstance().download(tempDownFile);
                    } else {
                        DownManager.getInstance().pause(tempDownFile);
                    }
                } else {
                    //下载任务在数据库中不存在，可能是没有下载完成，或者删除了数据库
                    //直接重新下载
                    DownFileInfo downFileInfo = new DownFileInfo(mCourseInfo.getCourseName(), null, downUrl);
                    downFileInfo.setState(2);
                    DownManager.getInstance().download(downFileInfo);
                }
            }
        } else {
            // Every node gets its own task, queued in node order. An empty node list returns
            // silently, and the extension is taken from the first node's mp4 path only.
            if ("JYAicc".equals(mCourseInfo.getCourseType())) {
                mCourseInfo.setNodeList(mCourseInfo.getNodeList());
                if (mCourseInfo.getNodeList().size() <= 0) return;
                String extensionName = Filehelper.getInstance().getExtensionName(mCourseInfo.getNodeList().get(0).getMp4());
                mCourseInfo.setExtensionName(extensionName);
                Toast.makeText(getActivity(), "继续下载", Toast.LENGTH_SHORT).show();
                ArrayList<DownFileInfo> downFileInfoList = new ArrayList<>();
                for (int i = 0; i < mCourseInfo.getNodeList().size(); i++) {
                    NodeBean node = mCourseInfo.getNodeList().get(i);
                    String downUrl;
                    if (node.getMp4().startsWith("http")) {
                        downUrl = node.getMp4();
                    } else {
                        downUrl = "http://course.example/" + node.getMp4();
                    }
                    DownFileInfo downFileInfo = new DownFileInfo(mCourseInfo.getCourseName(), node, downUrl);
                    downFileInfo.setState(2);
                    downFileInfoList.add(downFileInfo);
                    DownManager.getInstance().download(downFileInfo);
                }
                // Tasks are queued on every press, but the course record is inserted only when
                // none exists for this course id.
                if (downCourseIndoDao.findCourseInfo(mCourseInfo.getCourseId()) == null) {
                    downCourseIndoDao.insertDownCoureseInfo(User.getInstance().getUsername(), mCourseInfo.getCourseId(), mCourseInfo, downFileInfoList);
                }

            }else {
                Toast.makeText(getActivity(), "视频类型不正确", Toast.LENGTH_SHORT).show();
            }


        }
    }
    /**
     * Count and duration values get a suffix appended; for example, a duration of 45 becomes
     * "45分钟". The rating bar is set only for a non-empty avgScore, which must then parse as a
     * float for Float.valueOf.
     */
    private void initData() {
        if (mCourseInfo != null) {
            courseScore.setText(mCourseInfo.getAvgScore());
            studyCount.setText(mCourseInfo.getUserCount() + "人学过");
            teacherName.setText("讲师：" + mCourseInfo.getTeacherName());
            courseType.setText(mCourseInfo.getChannelName());
            userGetScore.setText(mCourseInfo.getCredit());
            courseTime.setText(mCourseInfo.getDuration() + "分钟");
            progress.setText(mCourseInfo.getBrowseScore());
            courseContent.setText(mCourseInfo.getDescription());
            if (!TextUtils.isEmpty(mCourseInfo.getAvgScore())) {
                ratingBar.setStar(Float.valueOf(mCourseInfo.getAvgScore()));
            }

        }
    }
}
