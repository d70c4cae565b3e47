/*
 * Binds banner cards for a RecyclerView-based banner, each showing an image, a name and a date
 * from a LinkBean. An entry of type NATIVE shows a fixed drawable. Any other entry loads its icon
 * URL through Glide with a Referer header and uses a default drawable as placeholder and error
 * image. The date text is parsed as "yyyy-MM-dd HH:mm:ss" and shown as "yyyy-MM-dd". Taps on the
 * image go to one BannerLayout.OnBannerItemClickListener with the item's index in the list.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.glide.GlideApp;
import com.example.module.home.R;
import com.example.module.home.bannerView.BannerLayout;
import com.example.module.home.data.bean.LinkBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeWebBannerAdapter extends RecyclerView.Adapter<HomeWebBannerAdapter.MzViewHolder> {

    private Context context;
    private List<LinkBean> urls;
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public HomeWebBannerAdapter(Context context, List<LinkBean> urls) {
        this.context = context;
        this.urls = urls;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MzViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, int position) {
        // With a null or empty list, bind does nothing, and the holder keeps whatever it showed
        // before.
        if (urls == null || urls.isEmpty()) return;
        // The modulo wraps the adapter position into the list range. Because getItemCount equals
        // the list size, the result equals position, for example 2 % 5 = 2.
        final int realPosition = position % urls.size();

        if(urls.get(position).getType().equals("NATIVE")){
            holder.imageView.setImageResource(R.mipmap.fenmiao);
        }else {
            GlideUrl gliderUrl = new GlideUrl(urls.get(realPosition).getIcon(), new LazyHeaders.Builder().addHeader("Referer", "https://www.online-study.example").build());
            GlideApp.with(context)
                    .load(gliderUrl)
                    .placeholder(R.mipmap.banner_default_pic)
                    .error(R.mipmap.banner_default_pic)
                    .into(holder.imageView);
        }
        holder.bannerContentTv.setText(urls.get(realPosition).getName());

        Log.e("===========",urls.get(position).getDate());
        // The output formatter keeps only the day part, dropping the hours, minutes and seconds
        // that were parsed.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date=getDateWithDateString(urls.get(position).getDate());
            holder.bannerYearMonthTv.setText(sdf.format(date));
        } catch (ParseException e1) {
            // If the text does not match the parse pattern, for example a bare day with no time
            // part, the date is cleared rather than keeping the previous card's date.
            holder.bannerYearMonthTv.setText("");
            Log.e("===========ParseException",e1.getLocalizedMessage());
            e1.printStackTrace();
        }
        holder. imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time and receives realPosition. When none is set,
                // taps do nothing.
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onBannerItemClick(realPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (urls != null) {
            return urls.size();
        }
        return 0;
    }
   /**
    * A new SimpleDateFormat is made on each call, so no formatter state is shared between binds.
    * parse throws ParseException when the start of the text does not fit the pattern.
    */
   Date getDateWithDateString(String dateString) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.parse(dateString);
    }
    /**
     * Holds the child views looked up once per inflated card, so a rebind does no findViewById
     * calls.
     */
    class MzViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView bannerDayTv,bannerYearMonthTv,bannerContentTv;

        MzViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.bannerIv);
            bannerContentTv =itemView.findViewById(R.id.bannerContentTv);
            bannerDayTv=itemView.findViewById(R.id.bannerDayTv);
            bannerYearMonthTv=itemView.findViewById(R.id.bannerYearMonthTv);
        }
    }

}
