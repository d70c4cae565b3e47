/*
 * RecyclerView adapter for a list of training classes, followed by one trailing footer row that
 * shows the load-more state. getItemCount adds one to the data size and getItemViewType marks the
 * last position as the footer, so positions below the data size always map to mDatas. Callers
 * replace the data with AddHeaderItem, append with AddFooterItem and set the footer's state with
 * changeMoreStatus; each of these rebinds every row. Tapping a row opens PxDetailActivity for
 * classes with status "Join", unless isShowScreen is set. The status button forwards its PxbInfo
 * to the registered OnItemClickListener.
 */
package com.example.module.trainclass.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.module.common.utils.ToastUtils;
import com.example.module.trainclass.R;
import com.example.module.trainclass.activity.PxDetailActivity;
import com.example.module.trainclass.bean.PxbInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PxItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    LayoutInflater mInflater;
    List<PxbInfo> mDatas;//数据
    /**
     * Set through setOnItemClick; while it is null, taps on the status button do nothing.
     */
    public OnItemClickListener onItemClickListener;

    private static final int TYPE_ITEM = 0;//Item类型
    private static final int TYPE_FOOTER = 1;//FootView类型

    /**
     * The three footer states are read by onBindViewHolder; any other value leaves the footer as
     * it was last bound.
     */
    public static final int PULLUP_LOAD_MORE = 0;//上拉加载更多
    public static final int LOADING_MORE = 1;//正在加载中
    public static final int NO_LOAD_MORE = 2;//没有加载更多 隐藏

    //上拉加载更多状态-默认为0
    private int mLoadMoreStatus=PULLUP_LOAD_MORE;

    /**
     * While true, row taps do nothing. The flag is read at click time, and its setter rebinds all
     * rows.
     */
    private boolean isShowScreen;

    public PxItemAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    public void setIsShowScreen(boolean isShowScreen){
        this.isShowScreen = isShowScreen;
        notifyDataSetChanged();
    }


    /**
     * The footer row remains, because getItemCount always adds one.
     */
    public void clearItems(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    //将日期字符串解析为Date
    Date getDateWithDateString(String dateString) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.parse(dateString);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //进行判断显示类型，来创建返回不同的View

        if(viewType==TYPE_ITEM){

            View itemView = mInflater.inflate(R.layout.layout_px_item,parent,false);
            return new ItemViewHolder(itemView);
        }

        else if(viewType==TYPE_FOOTER){

            View footerView = mInflater.inflate(R.layout.load_more_footview_layout,parent,false);
            return new FooterViewHolder(footerView);
        }
        // Not reached with this adapter's own getItemViewType, which returns only TYPE_ITEM or
        // TYPE_FOOTER.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //判断holder的类型 设值
        if(holder instanceof  ItemViewHolder){
            ItemViewHolder itemViewHolder = (ItemViewHolder)holder;

            // Safe to index, because only the last position, which equals mDatas.size(), is bound
            // as a footer.
            PxbInfo  pxbInfo = mDatas.get(position);


            // The listener is set again on each bind, so a recycled row opens the class it
            // currently shows. Both the status and isShowScreen are checked when the tap happens.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isShowScreen){
                        if (pxbInfo.getStatus().equals("Join")){
                            Intent intent = new Intent(mContext, PxDetailActivity.class);
                            // The class id travels as the "PXB_ID" int extra; any status other
                            // than "Join" shows a toast instead.
                            intent.putExtra("PXB_ID",pxbInfo.getId());
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.showShortToast("该培训班未报名，请联系管理员");
                        }
                    }
                }
            });

            itemViewHolder.pxAddressTv.setText("培训地点: "+pxbInfo.getAddress());
            itemViewHolder.pxNameTv.setText(pxbInfo.getName()+" ("+pxbInfo.getUserCount()+"人报名)");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            // If any of the four strings fails to parse, both time lines are cleared. This
            // includes the sign start, which is parsed but not displayed.
            try {
                Date dateStartTime = getDateWithDateString(pxbInfo.getStartDateStr());
                Date dateEndTime = getDateWithDateString(pxbInfo.getEndDateStr());
                getDateWithDateString(pxbInfo.getSignStartDate());
                Date dateSignEnd = getDateWithDateString(pxbInfo.getSignEndDate());
                // Start and end dates are shown in the dotted day pattern. The sign-up line shows
                // only the deadline taken from the sign end date.
                itemViewHolder.pxTimeTv.setText("培训时间: "+sdf.format(dateStartTime)+" - "+sdf.format(dateEndTime));
                itemViewHolder.signTimeTv.setText("报名时间: "+ "截止到"+sdf.format(dateSignEnd));
            } catch (ParseException e) {
                e.printStackTrace();
                itemViewHolder.pxTimeTv.setText("");
                itemViewHolder.signTimeTv.setText("");
            }

            // Defaults are reset before the status branches, because holders are recycled. The
            // status text is always hidden, and the button starts visible with no listener, unless
            // a branch below changes it.
            itemViewHolder.pxStatuTv.setVisibility(View.GONE);
            itemViewHolder.pxStatuTv.setText("培训状态："+"进行中");
            itemViewHolder.pxStatusTv.setVisibility(View.VISIBLE);
            itemViewHolder.pxStatusTv.setOnClickListener(null);
            itemViewHolder.pxStatusTv.setClickable(false);

            //根据status来进行页面显示
            if (pxbInfo.getStatus().equals("Join")) {
                // A "Join" status shows the button as joined, in blue, with no click action.
                itemViewHolder.pxStatusTv.setVisibility(View.VISIBLE);
                itemViewHolder.pxStatusTv.setText("已报名");
                itemViewHolder.pxStatusTv.setBackgroundResource(R.drawable.btn_blue);
            } else if (pxbInfo.getStatus().equals("UnJoin")) {
                // For "UnJoin" the button is styled and labelled and then set to GONE in this
                // branch.
                itemViewHolder.pxStatusTv.setBackgroundResource(R.drawable.btn_nomal);
                itemViewHolder.pxStatusTv.setText("报名");
                itemViewHolder.pxStatusTv.setVisibility(View.GONE);

                // Setting a listener makes the button clickable again despite the
                // setClickable(false) just above. A tap passes this row's PxbInfo to the listener.
                itemViewHolder.pxStatusTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null){
                            onItemClickListener.OnItemClick(pxbInfo);
                        }
                    }
                });
            } else {
                // Any status other than "Join" or "UnJoin" shows the pending-review label in blue,
                // with the button visible and no listener.
                itemViewHolder.pxStatusTv.setBackgroundResource(R.drawable.btn_blue);
                itemViewHolder.pxStatusTv.setText("审核中");
            }
        }


        else if(holder instanceof FooterViewHolder){
            FooterViewHolder footerViewHolder =(FooterViewHolder)holder;
            // The footer content follows mLoadMoreStatus. The NO_LOAD_MORE state hides the whole
            // loading layout rather than changing its text.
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
                    //隐藏加载更多
                    footerViewHolder.mLoadLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        View itemView;
        TextView pxAddressTv;
        TextView pxNameTv;
        TextView pxTimeTv;
        Button pxStatusTv;
        TextView signTimeTv;
        TextView pxStatuTv;

        public ItemViewHolder(View view)
        {
            super(view);
            itemView = view;
            pxNameTv = (TextView) view.findViewById(R.id.pxNameTv);
            signTimeTv = (TextView) view.findViewById(R.id.signTimeTv);
            pxAddressTv = (TextView) view.findViewById(R.id.pxAddressTv);
            pxTimeTv = (TextView) view.findViewById(R.id.pxTimeTv);
            pxStatusTv = (Button) view.findViewById(R.id.pxStatusTv);
            pxStatuTv = (TextView) view.findViewById(R.id.pxStatuTv);
            // The button starts neither focusable nor clickable, and each bind resets it to not
            // clickable. Only the "UnJoin" branch attaches a listener.
            pxStatusTv.setFocusable(false);
            pxStatusTv.setClickable(false);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout mLoadLayout;
        TextView mTvLoadText;
        ProgressBar mPbLoad;
        public FooterViewHolder(View itemView) {
            super(itemView);
            mTvLoadText=(TextView)itemView.findViewById(R.id.tvLoadText);
            mPbLoad=(ProgressBar)itemView.findViewById(R.id.pbLoad);
            mLoadLayout=(LinearLayout)itemView.findViewById(R.id.loadLayout);
        }
    }


    public interface OnItemClickListener
    {
        void OnItemClick(PxbInfo item);
    }
    public void setOnItemClick(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, 3 classes give a count of 4: positions 0 to 2 are items and position 3 is
        // the footer. With no data the count is 1, and position 0 is the footer.
        if(position+1==getItemCount()){//如果当前位置是最后一个Item则是上拉加载更多 否则为内容类型
            return TYPE_FOOTER;
        }else {
            return TYPE_ITEM;
        }
    }

    public void AddHeaderItem(List<PxbInfo> items)
    {
        // Replaces every row with the given items: the list is cleared and the items are inserted
        // at index 0.
        mDatas.clear();
        mDatas.addAll(0,items);
        notifyDataSetChanged();
    }

    public void AddFooterItem(List<PxbInfo> items)
    {
        // Adds the items after the existing rows, and the footer moves to the new last position.
        mDatas.addAll(mDatas.size(),items);
        notifyDataSetChanged();
    }
    //更新加载状态
    public void changeMoreStatus(int status){
        // A full rebind is used so that the footer picks up the new state.
        mLoadMoreStatus=status;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount()
    {
        return this.mDatas.size()+1;
    }
}
