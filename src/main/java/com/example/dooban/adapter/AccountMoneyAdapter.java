/*
 * Binds a list of MoneyItemBean rows to an account-detail list that can pin section headers. Each
 * row is either a section header showing a time string or a transaction row. A transaction row's
 * icon, label, signed amount and colour come from its money bean's project type and consume type.
 * Both kinds share one inflated layout: getView switches visibility between the header text and
 * the transaction block, and reuses views through a ViewHolder stored as the view tag. refresh
 * swaps the backing list and tells the list to redraw.
 */
package com.example.dooban.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.dooban.R;
import com.example.dooban.bean.MoneyItemBean;
import com.example.dooban.util.StringUtil;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.PinnedSectionListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class AccountMoneyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    private ArrayList<MoneyItemBean> list;
    private String TAG = "AdapterListView";
    /**
     * Calls setList first, so a null list becomes an empty one and getCount never sees null;
     * mContext is only read later, in getView.
     */
    public AccountMoneyAdapter(Context context, ArrayList<MoneyItemBean> topLists){
        setList(topLists);
        mContext=context;
    }
    public ArrayList<MoneyItemBean> getList() {
        return list;
    }
    /**
     * Keeps the given list by reference rather than copying it, so later changes to the caller's
     * list show up after the next redraw.
     */
    public void setList(ArrayList<MoneyItemBean> list) {
        if (list!=null){
            this.list = list;
        }else {
            this.list = new ArrayList<>();
        }

    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public long getItemId(int arg0) {
        return arg0;
    }
    @Override
    public MoneyItemBean getItem(int position) {
        return list.get(position);
    }
    @Override
    public int getViewTypeCount() {
        return 2;
    }
    /**
     * Returns the bean's type directly; since getViewTypeCount is 2, every bean's type must be 0
     * or 1 for view recycling to work.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).type;
    }
    /**
     * Pins by position, not by type: only the row at index 1 is pinned, whatever kind of row it
     * is.
     */
    @Override
    public boolean isItemViewTypePinned(int position) {
        return position == 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder  viewViewHolder ;
        // A fresh view is inflated only when there is nothing to recycle; its child views are
        // looked up once and cached in the holder tag.
        if (convertView==null) {
            viewViewHolder =new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.account_detail_item, null);
            viewViewHolder.view1 = convertView.findViewById(R.id.view1);
            viewViewHolder.viewSection=convertView.findViewById(R.id.view_section);
            viewViewHolder.image = convertView.findViewById(R.id.account_trade_type_img);
            viewViewHolder.tradeType = convertView.findViewById(R.id.account_trade_type);
            viewViewHolder.time = convertView.findViewById(R.id.account_trade_time);
            viewViewHolder.money = convertView.findViewById(R.id.account_trade_money);
            convertView.setTag(viewViewHolder);
        }else {
            viewViewHolder= (ViewHolder) convertView.getTag();
        }
        final MoneyItemBean itemBean = getItem(position);
        // Both branches set the background and toggle both blocks' visibility, because a recycled
        // view may come from the other kind of row.
        if (itemBean.type==MoneyItemBean.SECTION){
            convertView.setBackgroundResource(R.color.white);
            viewViewHolder.viewSection.setText(itemBean.detailBean.getTime());
            viewViewHolder.viewSection.setVisibility(View.VISIBLE);
            viewViewHolder.view1.setVisibility(View.GONE);
        }else {
            convertView.setBackgroundResource(R.color.white);
            viewViewHolder.view1.setVisibility(View.VISIBLE);
            viewViewHolder.viewSection.setVisibility(View.GONE);
            // Stored in a field, so it keeps the project type of the last bound transaction row.
            // mPrice defaults to amount; codes "2", "3" and "4" add amountGive (amount 10 and
            // amountGive 2 give 12), "6" shows amountGive alone, and "1", "5" and any other value
            // keep amount.
            type=itemBean.detailBean.getMoneyBean().getProjectType();
            double mPrice=itemBean.detailBean.getMoneyBean().getAmount();
            if ("1".equals(type)){
                FrescoUtil.loadRes(viewViewHolder.image, R.mipmap.icon_small_servicefee, null, 0, 0, null);
                viewViewHolder.tradeType.setText("交易服务费");

            }else if ("2".equals(type)){
                FrescoUtil.loadRes(viewViewHolder.image, R.mipmap.icon_small_wechatpay, null, 0, 0, null);
                viewViewHolder.tradeType.setText("微信充值");
                mPrice=itemBean.detailBean.getMoneyBean().getAmount()+itemBean.detailBean.getMoneyBean().getAmountGive();
            }else if ("3".equals(type)){
                FrescoUtil.loadRes(viewViewHolder.image, R.mipmap.icon_small_alipay, null, 0, 0, null);
                viewViewHolder.tradeType.setText("支付宝充值");
                mPrice=itemBean.detailBean.getMoneyBean().getAmount()+itemBean.detailBean.getMoneyBean().getAmountGive();
            }else if ("4".equals(type)){
                FrescoUtil.loadRes(viewViewHolder.image, R.mipmap.icon_small_bank, null, 0, 0, null);
                viewViewHolder.tradeType.setText("充值卡充值");
                mPrice=itemBean.detailBean.getMoneyBean().getAmount()+itemBean.detailBean.getMoneyBean().getAmountGive();
            }else if ("5".equals(type)){
                FrescoUtil.loadRes(viewViewHolder.image, R.mipmap.icon_small_servicefee, null, 0, 0, null);
                viewViewHolder.tradeType.setText("快贴服务费");
            }else if ("6".equals(type)){
                FrescoUtil.loadRes(viewViewHolder.image, R.mipmap.icon_big_activityfee, null, 0, 0, null);
                viewViewHolder.tradeType.setText("活动赠送");
                mPrice=itemBean.detailBean.getMoneyBean().getAmountGive();
            }else {
                FrescoUtil.loadRes(viewViewHolder.image, R.mipmap.icon_small_servicefee, null, 0, 0, null);
                viewViewHolder.tradeType.setText("快贴服务费");
            }

            // Only consume types "2" and "3" give a "+" sign with color_EF4034; "1" and every
            // other value, null included, give "-" with color_00A436. For example, project type
            // "2", amount 10, gift 2 and consume type "2" show "+" followed by 12 as formatted by
            // StringUtil.getFormatNum.
            String tradeStatus=itemBean.detailBean.getMoneyBean().getConsumeType();
            if ("1".equals(tradeStatus)){
                viewViewHolder.money.setText("-" + StringUtil.getFormatNum(Double.valueOf(mPrice), StringUtil.MOVE_NONE, 0, 2, 2, true));
                viewViewHolder.money.setTextColor(mContext.getResources().getColor(R.color.color_00A436));
            }else if ("2".equals(tradeStatus)||"3".equals(tradeStatus)){
                viewViewHolder.money.setText("+" + StringUtil.getFormatNum(Double.valueOf(mPrice), StringUtil.MOVE_NONE, 0, 2, 2, true));
                viewViewHolder.money.setTextColor(mContext.getResources().getColor(R.color.color_EF4034));
            }else {
                viewViewHolder.money.setText("-" + StringUtil.getFormatNum(Double.valueOf(mPrice), StringUtil.MOVE_NONE, 0, 2, 2, true));
                viewViewHolder.money.setTextColor(mContext.getResources().getColor(R.color.color_00A436));
            }
            viewViewHolder.time.setText(itemBean.detailBean.getMoneyBean().getCreateTime());
        }
        return convertView;
    }

    /**
     * Caches the row's child views; view1 is the transaction block and viewSection the header
     * text.
     */
    class ViewHolder{
        public SimpleDraweeView image;
        public TextView tradeType;
        public TextView money;
        public TextView time;
        public TextView viewSection;
        ConstraintLayout view1;
    }
    private Context mContext;
    private String time;
    private String type;

    /**
     * Replaces the backing list (null becomes empty) and calls notifyDataSetChanged so the list
     * rebinds every visible row.
     */
    public void refresh(ArrayList<MoneyItemBean> topLists) {
        setList(topLists);
        notifyDataSetChanged();
    }
}
