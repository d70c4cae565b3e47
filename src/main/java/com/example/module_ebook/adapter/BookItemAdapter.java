/*
 * Shows a list of books in a RecyclerView, followed by one extra footer row that reflects the
 * load-more state. Callers load a fresh page with AddHeaderItem, append later pages with
 * AddFooterItem, and set the footer with changeMoreStatus; each of these redraws the whole list.
 * getItemCount, getItemViewType and the grid span lookup all rely on the footer sitting at index
 * mDatas.size(). Tapping a book first checks the write-settings permission. It then opens either
 * the built-in reader or a routed PDF screen, depending on the book's format type.
 */
package com.example.module_ebook.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.example.module.common.glide.GlideApp;
import com.example.module_ebook.R;
import com.example.module_ebook.bean.BookInfo;
import com.example.module_ebook.bean.Recommend;
import com.example.module_ebook.ui.ReadActivity;

import java.util.ArrayList;
import java.util.List;

public class BookItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The context is used for inflating rows, loading images and starting screens from click
     * handlers; the book list starts empty and is filled through the add methods.
     */
    Context mContext;
    LayoutInflater mInflater;
    List<BookInfo> mDatas;
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView

    //上拉加载更多
    public static final int PULLUP_LOAD_MORE = 0;
    //正在加载中
    public static final int LOADING_MORE = 1;
    //加载完成已经没有更多数据了
    public static final int NO_LOAD_MORE = 2;

    //上拉加载更多状态-默认为NO_LOAD_MORE
    private int mLoadMoreStatus = NO_LOAD_MORE;
    //构造函数，初始化数据列表
    public  BookItemAdapter(Context context){
        this.mContext = context;
        mInflater=LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    /**
     * 重写方法创建ViewHolder
     * @param parent  parent
     * @param viewType   viewType
     * @return 返回相应的ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //进行判断显示类型，来创建返回不同的View
        if(viewType == TYPE_ITEM){
            View itemView = mInflater.inflate(R.layout.layout_book_item,parent,false);
            return new ItemViewHolder(itemView);
        }else if(viewType == TYPE_FOOTER){
            View itemView = mInflater.inflate(R.layout.load_more_footview_layout,parent,false);
            return new FooterViewHolder(itemView);
        }
        return null;
    }

    /**
     * 绑定ViewHolder
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //绑定数据也要进行判断，如果是Footer类型，则存在或消失
        if(holder instanceof ItemViewHolder){
            // Book rows occupy positions 0 to mDatas.size() - 1, so position indexes mDatas
            // directly; the footer never reaches this branch.
            final ItemViewHolder itemViewHolder =  (ItemViewHolder) holder;
            final BookInfo bookInfo = mDatas.get(position);
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // From Android 6.0 (API 23) on, if the app may not change system settings, the
                    // tap only opens the system screen that grants this to the package, and the
                    // book is not opened, so the user must tap again afterwards.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(mContext)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                Uri.parse("package:" + mContext.getPackageName()));
                        mContext.startActivity(intent);
                    }else{
                        // Format type "1" opens the in-app reader with a recommend-book object
                        // built from this row (the id turned into a string, plus author and
                        // title); "2" routes to the PDF screen with the attachment URL and name;
                        // any other value does nothing.
                        if("1".equals(bookInfo.getFormatType())){
                            Recommend.RecommendBooks book = new Recommend.RecommendBooks();
                            book._id = bookInfo.getBookNameId() + "";
                            book.author = bookInfo.getAutoName();
                            book.title = bookInfo.BookName;
                            ReadActivity.startActivity(mContext,book,book.isFromSD);
                        }else if("2".equals(bookInfo.getFormatType())){
                            ARouter.getInstance().build("/video/BookPdfActivity")
                                    .withCharSequence("pdfurl", bookInfo.getAttachment())
                                    .withCharSequence("name",bookInfo.getBookName())
                                    .navigation();
                            Log.e("sx","fileUrl==" + bookInfo.getAttachment());
                        }


                    }

                }
            });
            itemViewHolder.bookAuthorTv.setText("作者: "+ bookInfo.getAutoName());
            itemViewHolder.bookname.setText(bookInfo.getBookName());
            // The cover is requested with an extra Referer header; while it loads, or if the load
            // fails, the bundled book image is shown.
            GlideApp.with(mContext)
                    .load(new GlideUrl(
                            bookInfo.getBookImg(),
                            new LazyHeaders.Builder()
                                    .addHeader("Referer", "https://www.ebook.example")   // 添加你需要的header
                                    .build()
                    ))
                    .placeholder(R.mipmap.bookimg)
                    .error(R.mipmap.bookimg)
                    .into(itemViewHolder.bookImgIv);
            // The separate name label shows only when there is no cover URL; it is set on every
            // bind because recycled holders keep the previous row's visibility.
            if(TextUtils.isEmpty(bookInfo.getBookImg())){
                itemViewHolder.bookNameTv.setVisibility(View.VISIBLE);
            }else{
                itemViewHolder.bookNameTv.setVisibility(View.GONE);
            }

        }else if(holder instanceof FooterViewHolder)  {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // NO_LOAD_MORE hides the whole footer layout, and the other two states show it with a
            // matching hint; any other status value leaves the footer as it was last bound.
            switch (mLoadMoreStatus){
                case PULLUP_LOAD_MORE:
                    footerViewHolder.mLoadLayout.setVisibility(View.VISIBLE);
                    footerViewHolder.mTvLoadText.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footerViewHolder.mLoadLayout.setVisibility(View.VISIBLE);
                    footerViewHolder.mTvLoadText.setText("正加载更多...");
                    break;
                case NO_LOAD_MORE:
                    footerViewHolder.mLoadLayout.setVisibility(View.GONE);
                    break;
            }


        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only grid layouts need this: the footer at position mDatas.size() spans every column and
        // each book takes one cell. For example, with 4 books and 3 columns, positions 0 to 3 are
        // single cells and position 4 spans all 3.
        if(manager instanceof GridLayoutManager){
            final GridLayoutManager gridManager=((GridLayoutManager)manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == mDatas.size()? gridManager.getSpanCount():1;
                }
            });
        }
    }

    /**
     * 返回要显示的个数
     * @return
     */
    @Override
    public int getItemCount() {
        // One more than the book count for the footer, so an empty list still has one row: the
        // footer alone.
        return mDatas.size()+1;
    }
    /**
     * The last position, count minus one (equal to mDatas.size()), is the footer; with no books,
     * position 0 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        //判断position和mDatas的个数，最后一项为Footer
        if(position + 1 == getItemCount()){
            return TYPE_FOOTER;
        }else{
            return TYPE_ITEM;
        }
    }
    /**
     * Caches one book row's views; the name label starts hidden until onBindViewHolder decides per
     * book.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView bookAuthorTv;
        TextView bookname;
        ImageView bookImgIv;
        TextView bookNameTv;
        View itemView;
        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            bookAuthorTv = itemView.findViewById(R.id.bookAuthorTv);
            bookname = itemView.findViewById(R.id.bookname);
            bookImgIv = itemView.findViewById(R.id.bookImgIv);
            bookNameTv = itemView.findViewById(R.id.bookNameTv);
            bookNameTv.setVisibility(View.GONE);
        }
    }
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView mTvLoadText;
        ProgressBar mPbLoad;
        LinearLayout mLoadLayout;
        public FooterViewHolder(View itemView) {
            super(itemView);
            mTvLoadText = itemView.findViewById(R.id.tvLoadText);
            mPbLoad = itemView.findViewById(R.id.pbLoad);
            mLoadLayout = itemView.findViewById(R.id.loadLayout);
        }
    }
    /**
     * Replaces all current books with the given list, since the old entries are cleared before the
     * add.
     */
    public void AddHeaderItem(List<BookInfo> items){
        mDatas.clear();
        mDatas.addAll(0, items);
        notifyDataSetChanged();
    }
    /**
     * Appends another page after the existing books; the footer stays last because its position
     * follows the new size.
     */
    public void AddFooterItem( List<BookInfo> items){
        mDatas.addAll(mDatas.size(), items);
        notifyDataSetChanged();
    }
    /**
     * 更新加载更多状态
     * @param status
     */
    public void changeMoreStatus(int status){
        // Expects one of the three status constants; the full refresh rebinds the footer with its
        // new text or visibility.
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }
}
