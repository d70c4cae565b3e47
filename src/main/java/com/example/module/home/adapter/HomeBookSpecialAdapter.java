/*
 * Feeds a ViewPager with book cards, each taking about a third of the pager's width so several
 * show side by side. instantiateItem inflates a card, binds its cover, title and count text, and
 * adds it to the container. destroyItem removes it again. A tap on a card checks login and then
 * the system write-settings permission. Only then does it open the book, in the reader or a PDF
 * screen depending on its format type.
 */
package com.example.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.bean.User;
import com.example.module.common.glide.GlideApp;
import com.example.module.home.R;
import com.example.module_ebook.bean.BookInfo;
import com.example.module_ebook.bean.Recommend;
import com.example.module_ebook.ui.ReadActivity;

import java.util.List;

/**
 * The book list is held by reference, and getItemPosition makes the pager rebuild every page
 * whenever the data set changes.
 */
public class HomeBookSpecialAdapter extends PagerAdapter {

    private Context context;
    private List<BookInfo> datas;

    public HomeBookSpecialAdapter(Context context, List<BookInfo> datas) {
        this.context = context;
        this.datas = datas;
    }

    //设置中间滑动的view占的比例
    @Override
    public float getPageWidth(int position) {
        // 0.34 of the width per page gives about 2.9 pages on screen at once, the same for every
        // position.
        return 0.34f;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never asked for one.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key is the card view itself, the same object instantiateItem returns.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_bookspecial, container, false);
        TextView nameTv = view.findViewById(R.id.nameTv);
        ImageView iconIv = view.findViewById(R.id.iconIv);
        TextView numberTv = view.findViewById(R.id.numberTv);
        LinearLayout speciall = view.findViewById(R.id.speciall);

        final BookInfo bookInfo = datas.get(position);

        // Unlike the course adapters, the cover URL is passed to GlideUrl here without an empty
        // check, with a Referer header attached.
        GlideUrl gliderUrl = new GlideUrl(bookInfo.getBookImg(), new LazyHeaders.Builder()
                .addHeader("Referer", "https://www.learning-portal.example")
                .build());
        GlideApp.with(context)
                .load(gliderUrl)
                .error(R.mipmap.bookimg)
                .placeholder(R.mipmap.bookimg)
                .into(iconIv);

        nameTv.setText(bookInfo.getBookName());
        // The text after the fixed label comes from getAutoName, the same field used as the author
        // below.
        numberTv.setText("课程数量   " + bookInfo.getAutoName());

        speciall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the user is not logged in, the click opens login. On API 23 and above without
                // write-settings permission, it opens this app's system settings page. The book
                // opens only when both conditions pass. Below API 23, the book opens right after the
                // login check.
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                } else {
                    boolean b = Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(context);
                    if (!b) {
                        // Opens this app's own write-settings page through a "package:" URI built
                        // from the package name.
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS,Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    } else {
                        // Format "1" opens ReadActivity and format "2" routes to the PDF screen
                        // with the attachment URL. Any other format does nothing.
                        if ("1".equals(bookInfo.getFormatType())) {
                            Recommend.RecommendBooks recommendBooks = new Recommend.RecommendBooks();
                            // The numeric id becomes a string by appending "".
                            recommendBooks._id = bookInfo.getBookNameId() + "";
                            recommendBooks.author = bookInfo.getAutoName();
                            recommendBooks.title = bookInfo.BookName;
                            ReadActivity.startActivity(context, recommendBooks, recommendBooks.isFromSD);
                        } else if ("2".equals(bookInfo.getFormatType())) {
                            ARouter.getInstance()
                                    .build("/video/BookPdfActivity")
                                    .withCharSequence("pdfurl", bookInfo.getAttachment())
                                    .withCharSequence("name", bookInfo.getBookName())
                                    .navigation();
                            Log.e("sx", "fileUrl==" + bookInfo.getAttachment());
                        }
                    }
                }

            }
        });
        // The card must be added to the container here, or the pager would have nothing to show
        // for this position.
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {

        // Returning POSITION_NONE for every object makes notifyDataSetChanged destroy and rebuild
        // all pages, not just the ones whose data moved.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem added and returned as the key.
        container.removeView((View) object);
    }

}
