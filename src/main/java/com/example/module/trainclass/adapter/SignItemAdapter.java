/*
 * Feeds a list widget with attendance rows, each showing four sign states (morning in/out,
 * afternoon in/out) as signed or unsigned labels. The row count is either one or the whole list,
 * depending on a flag fixed at construction. changeDataAdapter swaps in a new list and triggers a
 * redraw.
 */
package com.example.module.trainclass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.module.trainclass.R;
import com.example.module.trainclass.bean.SignData;

import java.util.List;

public class SignItemAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private Context context;
    private List<SignData> signDataList;
    /**
     * When false, only the first record is listed, whatever the list size.
     */
    private boolean isShowAll;

    public SignItemAdapter(Context context, List<SignData> signDataList,boolean isShowAll) {
        this.context = context;
        this.signDataList=signDataList;
        this.isShowAll = isShowAll;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // With three records, false gives 1 and true gives 3; with an empty list and false, the
        // count is still 1.
        int showNum = 0;
        if(!isShowAll){
            showNum = 1;
        }else{
            showNum = signDataList.size();
        }
        return showNum;
    }

    /**
     * No item or id lookup is offered; callers get null and 0 for every position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoloer holder=null;
        if(convertView==null){
            holder=new ViewHoloer();
            // Inflating with a null parent means the parent's layout params are not applied to the
            // row root; the holder stored in the tag lets recycled rows skip the four lookups.
            convertView=inflater.inflate(R.layout.layout_sign_item, null);
            holder.amInTv=(TextView) convertView.findViewById(R.id.amInTv);
            holder.amOutTv=(TextView) convertView.findViewById(R.id.amOutTv);
            holder.pmInTv=(TextView)convertView.findViewById(R.id.pmInTv);
            holder.pmOutTv=(TextView) convertView.findViewById(R.id.pmOutTv);
            convertView.setTag(holder);
        }else{
            holder=(ViewHoloer) convertView.getTag();
        }
        // With an empty list the row is returned with its labels untouched, showing the layout's
        // own text or a recycled row's previous text.
        if(signDataList.size()>0){

            SignData signData = signDataList.get(position);
            // Only the exact string "false" counts as unsigned, and any other value shows as
            // signed; each of the four sign objects and their flags must be non-null.
            if(signData.getAmSignIn().getSignFlag().equals("false")){
                holder.amInTv.setText("未签");
                holder.amInTv.setBackgroundResource(R.drawable.gray_style);
            }else{
                holder.amInTv.setText("已签");
                holder.amInTv.setBackgroundResource(R.drawable.green_style);
            }

            if(signData.getAmSignOut().getSignFlag().equals("false")){
                holder.amOutTv.setText("未签");
                holder.amOutTv.setBackgroundResource(R.drawable.gray_style);
            }else{
                holder.amOutTv.setText("已签");
                holder.amOutTv.setBackgroundResource(R.drawable.green_style);
            }

            if(signData.getPmSignIn().getSignFlag().equals("false")){
                holder.pmInTv.setText("未签");
                holder.pmInTv.setBackgroundResource(R.drawable.gray_style);
            }else{
                holder.pmInTv.setText("已签");
                holder.pmInTv.setBackgroundResource(R.drawable.green_style);
            }

            if(signData.getPmSignOut().getSignFlag().equals("false")){
                holder.pmOutTv.setText("未签");
                holder.pmOutTv.setBackgroundResource(R.drawable.gray_style);
            }else{
                holder.pmOutTv.setText("已签");
                holder.pmOutTv.setBackgroundResource(R.drawable.green_style);
            }
        }
        return convertView;
    }

    class ViewHoloer{
        TextView amInTv;
        TextView amOutTv;
        TextView pmInTv;
        TextView pmOutTv;
    }

    /**
     * Replaces the list reference itself, so later changes to the old list no longer reach this
     * adapter; the show-all flag stays as constructed.
     */
    public void changeDataAdapter(List<SignData> signDataList)
    {
        this.signDataList = signDataList;
        //通知更新界面
        notifyDataSetChanged();
    }
}
