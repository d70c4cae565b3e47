/*
 * Binds ConcentricTreeRoomInfo items into rows of a RecyclerArrayAdapter list, showing name,
 * teacher and a reformatted creation date, and opens PeaceWorldWebActivity with the item's URL and
 * share fields when a row is tapped. OnCreateViewHolder builds a LiveRoomViewHolder for each row,
 * and setData, called on every bind, rewires the click listener and fills the three text views.
 * The Context given to the constructor is kept both to build the Intent and to start the activity.
 */
package com.example.module_article.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.module.common.easyrecycleview.adapter.BaseViewHolder;
import com.example.module.common.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.example.module_article.R;
import com.example.module_article.activity.PeaceWorldWebActivity;
import com.example.module_article.models.ConcentricTreeRoomInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PeaceWorldAdapter extends RecyclerArrayAdapter<ConcentricTreeRoomInfo> {
    private Context context;
    public PeaceWorldAdapter(Context context) {
        super(context);
        this.context=context;
    }
    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string into a Date with a new formatter on each call; a
     * string not matching the pattern raises ParseException for the caller to handle.
     */
    Date getDateWithDateString(String dateString) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = dateFormat.parse(dateString);//有可能要抛异常
        return  date;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView, not this call, adds the row to the
        // parent.
        return new PeaceWorldAdapter.LiveRoomViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_peaceworld_room,parent,false));
    }


    class LiveRoomViewHolder extends BaseViewHolder<ConcentricTreeRoomInfo> {

        private View itemView;
        private TextView peacewordtitleTv;
        private TextView peacewordcontentTv;

        private TextView peaceworddataTv;

        public LiveRoomViewHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            peacewordtitleTv=itemView.findViewById(R.id.peaceword_titleTv);
            peacewordcontentTv=itemView.findViewById(R.id.peaceword_contentTv);
            peaceworddataTv=itemView.findViewById(R.id.peaceword_dataTv);
        }
        @Override
        public void setData(final ConcentricTreeRoomInfo data) {
            super.setData(data);
            // The listener is replaced on each bind and captures the final data, so a recycled row
            // opens the item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentInfo = new Intent(context, PeaceWorldWebActivity.class);
                    intentInfo.putExtra("URL", data.getSourseUrl());
                    intentInfo.putExtra("Title", "" + "详情");
                    intentInfo.putExtra("Id", data.getId());
                    intentInfo.putExtra("shareTitle", "" + data.getName());
                    intentInfo.putExtra("shareContent", "" + data.getDescription());
                    intentInfo.putExtra("shareImg", "" + data.getImg());
                    intentInfo.putExtra("isShare", true);
                    // Starting an activity from a non-Activity context requires a new task flag,
                    // and the stored Context is not guaranteed to be an Activity.
                    intentInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentInfo);
                }
            });
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            Date dateTime=null;
            // Concatenating with "" turns a null name into the text "null" rather than throwing.
            peacewordtitleTv.setText(""+data.getName());
            peacewordcontentTv.setText(""+data.getTeacher());

            // On a ParseException dateTime stays null, and the date view is set to empty text
            // instead of keeping stale text from a recycled row.
            try {
                dateTime= getDateWithDateString(data.getCreateDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            peaceworddataTv.setText(dateTime == null ? "" : ""+sdf.format(dateTime));
        }
    }
}
