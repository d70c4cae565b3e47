/*
 * Shows messages in an easy-recycle-view array adapter; each row has a title, a formatted creation
 * date and a video icon for course messages. Tapping a Notice row opens WebActivity on that
 * notice's content page. Tapping a Course row first fetches the course details with an async POST,
 * then routes to a player screen chosen by course type. Control runs from the holder's click to
 * GetCourseDetail, then its onSuccess callback, then toplayVideo, so navigation happens only after
 * the server answers. mContext is kept so the rows can start activities.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.bean.User;
import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module.common.http.HttpInfo;
import com.example.module.common.http.OkHttpUtil;
import com.example.module.common.http.callback.Callback;
import com.example.module.common.http.util.JsonUitl;
import com.example.module.common.utils.ToastUtils;
import com.example.module.home.R;
import com.example.module.home.data.bean.MessageContentBean;
import com.example.module_video.bean.CourseInfo;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListAdapter extends RecyclerArrayAdapter<MessageContentBean> {
    Context mContext;

    public MessageListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageListHolder(parent);
    }

    /**
     * Parses text in the "yyyy-MM-dd HH:mm:ss" pattern with a new formatter on each call. A
     * ParseException is left for the caller to handle.
     */
    Date getDateWithDateString(String dateString) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.parse(dateString);
    }

    /**
     * Routes by course type. JYScorm, JYAicc, Mp4 and Mp3 go to the video player with only the id.
     * H5 goes to the H5 screen, and H5RichCourse or VR go to the rich media screen, both with the
     * online URL. Office goes to the PDF screen and NativeRichCourse to the new course screen. Any
     * other type matches no branch, so nothing opens.
     */
    private void toplayVideo(CourseInfo data) {
        if (data.getCourseType().equals("JYScorm") || data.getCourseType().equals("JYAicc")|| data.getCourseType().equals("Mp4")||data.getCourseType().equals("Mp3")) {
            ARouter.getInstance().build("/video/PlayVideoActivity")
                    .withCharSequence("COURSE_ID", data.getCourseId())
                    .navigation();
        } else if (data.getCourseType().equals("H5")) {//H5
            ARouter.getInstance().build("/video/H5CourseActivity")
                    .withCharSequence("COURSE_ID", data.getCourseId())
                    .withCharSequence("COURSE_URL", data.getOnlineUrl())
                    .navigation();
        } else if ("H5RichCourse".equals(data.getCourseType()) || "VR".equals(data.getCourseType())) {
            ARouter.getInstance().build("/video/RichMediaActivity")
                    .withCharSequence("COURSE_ID", data.getCourseId())
                    .withCharSequence("COURSE_URL", data.getOnlineUrl())
                    .navigation();
        }else if("Office".equals(data.getCourseType())){
            ARouter.getInstance().build("/video/PlayPdfActivity")
                    .withCharSequence("COURSE_ID", data.getCourseId())
                    .navigation();
        }else if("NativeRichCourse".equals(data.getCourseType())){
            // This screen takes the id as an int, so Integer.valueOf throws NumberFormatException
            // when the id is not a decimal number.
            ARouter.getInstance().build("/video/NewPlayCourseActivity")
                    .withInt("COURSE_ID", Integer.valueOf(data.getCourseId()))
                    .navigation();
        }
    }

    /**
     * Sends the course id as the Id parameter and the user's sign as the ASPXAUTH header.
     * Concatenating with "" turns a null sign into the text null. The result only arrives through
     * the callbacks below; this method returns before the request completes.
     */
    public void GetCourseDetail(String courseId) {
        String url = "https://api.course-center.example/api/mobile/GetCourseDetail?";
        Map<String, String> params = new HashMap<>();
        params.put("Id", courseId);
        Map<String, String> map = new HashMap<>();
        map.put("ASPXAUTH", "" + User.getInstance().getSign());


        OkHttpUtil.getDefault(this).doAsync(
                HttpInfo.Builder().setUrl(url).addParams(params)
                        .addHeads(map)
                        .setRequestType(HttpInfo.POST)
                        .build(),
                new Callback() {
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        info.getRetDetail();
                        // On any request failure the user only sees a toast, and no navigation
                        // happens.
                        ToastUtils.showShortToast("获取课程信息失败");
                    }

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException, JSONException {
                        String result = info.getRetDetail();
                        JSONObject jsonObject = new JSONObject(result);
                        // optString returns an empty string when Type is missing, so only an
                        // explicit "0" counts as failure. Anything else goes on to read Data.
                        String Type =jsonObject.optString("Type");
                        if("0".equals(Type)){
                            ToastUtils.showShortToast("获取课程信息失败");
                        }else {
                            // getJSONObject throws JSONException if Data is missing or is not an
                            // object, which onSuccess passes on to the HTTP helper.
                            JSONObject object = jsonObject.getJSONObject("Data");
                            // The Data object is turned back into a string so JsonUitl can map it
                            // onto CourseInfo before routing.
                            CourseInfo courseInfo = JsonUitl.stringToObject(object.toString(), CourseInfo.class);
                            toplayVideo(courseInfo);
                        }
                    }

                });
    }

    private class MessageListHolder extends BaseViewHolder<MessageContentBean> {

        TextView message_titleTv, message_dateTv;
        ImageView message_videoIv;

        public MessageListHolder(ViewGroup parent) {
            super(parent, R.layout.item_message);
            message_titleTv = (TextView) itemView.findViewById(R.id.message_title);
            message_dateTv = (TextView) itemView.findViewById(R.id.message_date);
            message_videoIv = (ImageView) itemView.findViewById(R.id.message_video);
        }

        @Override
        public void setData(final MessageContentBean data) {
            super.setData(data);

            message_titleTv.setText(data.getTitle());
            // The icon is set visible or gone on every bind, so a recycled row from a course
            // message does not keep it.
            if ("Course".equals(data.getType())) {
                message_videoIv.setVisibility(View.VISIBLE);
            } else {
                message_videoIv.setVisibility(View.GONE);
            }

            // The date is shown as "yyyy.MM.dd". If parsing fails the raw date text is shown
            // as it came.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            try {
                Date date = getDateWithDateString(data.getCreatedate());
                message_dateTv.setText(sdf.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
                message_dateTv.setText(data.getCreatedate());
            }
            //点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two type checks are separate ifs, and any type other than Notice or
                    // Course ignores the tap.
                    if (data.getType().equals("Notice")) {
                        Intent intent = new Intent(mContext, WebActivity.class);
                        // The message id is appended as the id query parameter, and the Title
                        // extra sets the web screen's heading.
                        intent.putExtra("URL", "http://api.course-center.example/api/mobile/GetNoticeInfoContent?id=" + data.getId());
                        intent.putExtra("Title", "消息详情");
                        mContext.startActivity(intent);
                    }
                    if (data.getType().equals("Course")) {
                       // The id is passed as a string, and nothing opens until the course detail
                       // request answers.
                       GetCourseDetail("" + data.getId());
                    }
                }
            });
        }

    }

}
