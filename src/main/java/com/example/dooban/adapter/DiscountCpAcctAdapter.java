/*
 * Shows each DiscountAcctInfo as an expandable group row and each entry in its getCpList() as a
 * child bank row. Group rows pick the status label, the reason button, the delete link and the
 * action button text from the account status string. Child rows pick the bank status colour, the
 * icon and the sign button from the bank status, but only when the account status is "SUCCESS".
 * Button taps are passed, with their positions, to the DiscountAcctInterface registered through
 * setOnItemClickListener. Some buttons choose their action by reading their own label, so the
 * texts set during binding also select what a tap does.
 */
package com.example.dooban.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.example.dooban.R;
import com.example.dooban.activity.BaseActivity;
import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.DiscountBankInfo;
import com.example.dooban.custom_interface.DiscountAcctInterface;
import com.example.dooban.util.MyLogger;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.CustomPopWindow;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 贴息产品 开户账户 适配器类
 */
public class DiscountCpAcctAdapter extends BaseExpandableListAdapter {
    private static String TAG = "DiscountAcctAdapter";
    private MyLogger myLogger = MyLogger.getLogger(TAG);
    private Context mContext;
    private List<DiscountAcctInfo> groups;
    private LayoutInflater mChildInflater;
    private LayoutInflater mGroupInflater;
    /**
     * Cast from the constructor's context, so that context must be a BaseActivity; its decor view
     * is where the reason popup is shown.
     */
    private BaseActivity activity;    //当前 Activity
    /**
     * Created on the first call to showSortPopwindow and then reused for every group.
     */
    private CustomPopWindow sortPopWindow;
    /**
     * Receives every button callback; while it is null, taps on the buttons do nothing.
     */
    public DiscountAcctInterface discountAcctInterface;


    /**
     * The list is kept by reference, not copied, so changes made to it by the caller appear once
     * the adapter is notified.
     */
    public DiscountCpAcctAdapter(Context context, List<DiscountAcctInfo> groups) {
        this.mContext = context;
        this.groups = groups;
        activity = (BaseActivity) context;
        // Both inflaters come from the same system service; one is used for group rows and one for
        // child rows.
        mChildInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mGroupInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Despite its name, this registers the one callback used by the delete, handle, sign and
     * identify buttons.
     */
    public void setOnItemClickListener(DiscountAcctInterface discountAcctInterface) {
        this.discountAcctInterface = discountAcctInterface;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group entry reports zero children.
        if (groups.get(groupPosition) != null) {
            return groups.get(groupPosition).getCpList().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // getChildView casts this same element to DiscountBankInfo, so cpList entries must be of
        // that type.
        return groups.get(groupPosition).getCpList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds returns false, so the list does not rely on an
        // id staying with the same item after the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // View-holder pattern: views are looked up once and cached in the row's tag, and recycled
        // rows reuse them.
        if (convertView == null) {
            convertView = mGroupInflater.inflate(R.layout.account_group_item, null);
            holder = new GroupHolder();
            holder.tvCompany = convertView.findViewById(R.id.tv_acct_company);    //开户公司
            holder.btnDelete = convertView.findViewById(R.id.btnDelete);          //删除
            holder.tvAcctStatus = convertView.findViewById(R.id.tv_acct_status);  //开户状态
            holder.btnSeeReason = convertView.findViewById(R.id.btn_see_reason);  //查看原因
            holder.btnHandle = convertView.findViewById(R.id.btn_acct_handle);    //处理
            holder.signBankCount = convertView.findViewById(R.id.tv_sign_bank_count); //签约银行数量
            holder.expandImg = convertView.findViewById(R.id.iv_switch);         //展开收起
            holder.expandText = convertView.findViewById(R.id.tv_switch);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        final DiscountAcctInfo info = groups.get(groupPosition);
        if (info != null) {
            holder.tvCompany.setText(info.getCorpName());        // 开户公司名
            // Fallback text, replaced by the count when statistics and creditSuccessQuantity are
            // both present; for example a quantity of 3 shows "3".
            holder.signBankCount.setText("请先完成账户");
            if (info.getStatistics() != null && info.getStatistics().getCreditSuccessQuantity() != null) {
                holder.signBankCount.setText(String.valueOf(info.getStatistics().getCreditSuccessQuantity()));
            }

            // Recycled rows keep the previous group's visibility, so these views are shown again
            // here and each status case then hides what it does not use.
            holder.tvAcctStatus.setVisibility(View.VISIBLE);
            holder.btnSeeReason.setVisibility(View.VISIBLE);
            holder.btnDelete.setVisibility(View.VISIBLE);
            holder.btnDelete.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);     //删除按钮 下划线

            String status = info.getStatus();
            myLogger.e("账户状态 status："+status);
            //账户状态
            switch (status) {
                case "ENTERING":        //开户中
                case "AUDIT":           //开户审核中
                    holder.tvAcctStatus.setVisibility(View.GONE);
                    holder.btnSeeReason.setVisibility(View.GONE);
                    holder.btnHandle.setText("审核中");
                    break;
                case "AUDIT_FAIL":      //开户审核失败
                    holder.tvAcctStatus.setText("开户审核失败");
                    holder.tvAcctStatus.setTextColor(mContext.getResources().getColor(R.color.color_C00A00));
                    holder.tvAcctStatus.setVisibility(View.VISIBLE);
                    holder.btnSeeReason.setVisibility(View.VISIBLE);
                    holder.btnHandle.setText("重新提交");
                    break;
                case "IDENTIFY":        //小额鉴定中
                    holder.tvAcctStatus.setText("小额鉴定中");
                    holder.tvAcctStatus.setTextColor(mContext.getResources().getColor(R.color.color_00A436));
                    holder.tvAcctStatus.setVisibility(View.VISIBLE);
                    holder.btnSeeReason.setVisibility(View.GONE);
                    holder.btnHandle.setText("填写金额");
                    break;
                case "SUCCESS":            //开户成功
                    holder.tvAcctStatus.setVisibility(View.GONE);
                    holder.btnSeeReason.setVisibility(View.GONE);
                    holder.btnHandle.setText("正常");
                    holder.btnDelete.setVisibility(View.GONE);
                    break;
                case "IDENTIFY_FAIL":    //小额鉴定失败
                    holder.tvAcctStatus.setText("小额鉴定失败");
                    holder.tvAcctStatus.setTextColor(mContext.getResources().getColor(R.color.color_C00A00));
                    holder.tvAcctStatus.setVisibility(View.VISIBLE);
                    holder.btnSeeReason.setVisibility(View.VISIBLE);
                    holder.btnHandle.setText("重新提交");
                    break;
                default:
                    break;
            }

            //删除账户
            holder.btnDelete.setOnClickListener(v -> {
                if (discountAcctInterface != null) {
                    discountAcctInterface.deleteAcct(groupPosition);
                }
            });

            //查看原因
            holder.btnSeeReason.setOnClickListener(v -> showSortPopwindow(holder.btnSeeReason, info.getRejectReason()));

            //处理/审核中
            holder.btnHandle.setOnClickListener(v -> {
                String text = holder.btnHandle.getText().toString().trim();
                myLogger.error("discountAcctInterface: " + discountAcctInterface);
                if (discountAcctInterface != null) {
                    //重新提交
                    if ("重新提交".equals(text)) {
                        discountAcctInterface.submitAcctInfoAgain(groupPosition);
                    }
                    //填写金额
                    else if("填写金额".equals(text)) {
                        discountAcctInterface.submitAcctExamMoney(groupPosition);
                    }
                }
            });
        }

        //展开收起
        if (isExpanded) {
            holder.expandText.setText("收起");
            holder.expandImg.setImageResource(R.mipmap.icon_switch_collapse_p);
        } else {
            holder.expandText.setText("展开");
            holder.expandImg.setImageResource(R.mipmap.icon_switch_collapse_n);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // Same view-holder caching as for group rows, using the child layout.
        if (convertView == null) {
            convertView = mChildInflater.inflate(R.layout.account_child_item, null);
            holder = new ChildHolder();
            holder.viewChildTopDivider = convertView.findViewById(R.id.view_child_top_divider);  //顶部分隔线
            holder.viewCard = convertView.findViewById(R.id.view_card);                          //银行卡片
            holder.ivBankIcon = convertView.findViewById(R.id.iv_bank_icon);             //银行Icon
            holder.ivBankIcon2 = convertView.findViewById(R.id.iv_bank_icon2);
            holder.tvBankName = convertView.findViewById(R.id.tv_bank_name);
            holder.tvBankStatus = convertView.findViewById(R.id.tv_bank_status);                 //银行状态
            holder.tvStatusReason = convertView.findViewById(R.id.tv_status_reason);             //银行状态原因
            holder.btnSignAgain = convertView.findViewById(R.id.btn_sign_again);                 //重新签约
            holder.btnAmountIdentify = convertView.findViewById(R.id.btn_amount_identify);       //填写鉴定金额
            holder.ivStatusIcon = convertView.findViewById(R.id.iv_status_icon);                //小图标
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        DiscountAcctInfo groupInfo = groups.get(groupPosition);
        DiscountBankInfo info = (DiscountBankInfo) groups.get(groupPosition).getCpList().get(childPosition);

        if (info != null) {
            // The top divider shows only above the first bank of each group: child 0 shows it and
            // the rest hide it.
            holder.viewChildTopDivider.setVisibility(View.GONE);
            if (childPosition == 0) {
                holder.viewChildTopDivider.setVisibility(View.VISIBLE);
            }
            holder.tvBankName.setText(info.getChannelName());
            // The logo URL comes from the entry's credit channel, so getCreditChannel() must be
            // non-null for every bank entry.
            FrescoUtil.show(holder.ivBankIcon, info.getCreditChannel().getChannelLogo());    //银行logo
            // Colour, reason text, sign button, status icon and identify button are reset on every
            // bind so a recycled row does not keep the previous bank's state.
            holder.tvBankStatus.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            holder.tvBankStatus.setText(info.getStatusStr());

            holder.tvStatusReason.setText("");
            holder.tvStatusReason.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the button's space in the layout, so rows line up
            // whether or not it is shown.
            holder.btnSignAgain.setVisibility(View.INVISIBLE);

            holder.ivStatusIcon.setVisibility(View.GONE);
            holder.btnAmountIdentify.setVisibility(View.GONE);

            String status = groupInfo.getStatus();
            myLogger.e("账户状态： "+status);
            // The bank status only adds colour, icon or a sign button once the parent account is
            // "SUCCESS"; otherwise the row shows only the name, the logo and grey status text.
            if ("SUCCESS".equals(status)) {
                myLogger.e("银行签约状态： "+info.getStatus() +" ,  "+ info.getStatusStr());
                // NO_CREDIT offers "立即签约". ENTERING and CREDITING show the clock icon.
                // CREDIT_SUCCESS turns green with the fill icon. CREDIT_FAIL and CREDIT_EXCEPTION
                // turn red and offer "重新签约".
                switch (info.getStatus()) {
                    case "NO_CREDIT":      //未授信
                        holder.btnSignAgain.setText("立即签约");
                        holder.btnSignAgain.setVisibility(View.VISIBLE);
                        myLogger.e("立即签约");
                        break;
                    case "ENTERING":       //签约中
                        holder.ivStatusIcon.setImageResource(R.mipmap.icon_time);
                        holder.ivStatusIcon.setVisibility(View.VISIBLE);
                        break;
                    case "CREDITING":      //授信中
                        holder.ivStatusIcon.setImageResource(R.mipmap.icon_time);
                        holder.ivStatusIcon.setVisibility(View.VISIBLE);
                        break;
                    case "CREDIT_SUCCESS":     //签约成功(授信成功)
                        holder.tvBankStatus.setTextColor(mContext.getResources().getColor(R.color.color_00A436));
                        holder.ivStatusIcon.setImageResource(R.mipmap.icon_fill);
                        holder.ivStatusIcon.setVisibility(View.VISIBLE);
                        break;
                    case "CREDIT_FAIL":        //授信失败
                        holder.tvBankStatus.setTextColor(mContext.getResources().getColor(R.color.color_C00A00));
                        holder.btnSignAgain.setText("重新签约");
                        holder.btnSignAgain.setVisibility(View.VISIBLE);
                        break;
                    case "CREDIT_EXCEPTION":   //授信异常
                        holder.tvBankStatus.setTextColor(mContext.getResources().getColor(R.color.color_C00A00));
                        holder.btnSignAgain.setText("重新签约");
                        holder.btnSignAgain.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }

            } else {
                holder.btnSignAgain.setVisibility(View.INVISIBLE);
            }


            //立即签约/重新签约
            ChildHolder finalHolder = holder;
            // Both sign labels lead to the same acctSign callback with the group and child
            // positions; any other label is ignored.
            holder.btnSignAgain.setOnClickListener(v -> {
                String text = finalHolder.btnSignAgain.getText().toString().trim();
                myLogger.error("discountAcctInterface: " + discountAcctInterface);
                myLogger.error("text: " + text);
                if (discountAcctInterface != null) {
                    if ("立即签约".equals(text)
                            || "重新签约".equals(text)) {
                        discountAcctInterface.acctSign(groupPosition, childPosition);
                    }
                }
            });

            //填写鉴定金额
            holder.btnAmountIdentify.setOnClickListener(v -> {
                myLogger.error("discountAcctInterface: " + discountAcctInterface);
                if (discountAcctInterface != null) {
                    discountAcctInterface.submitBankExamMoney(groupPosition,childPosition);
                }
            });
        }
        return convertView;
    }

    /**
     * 用户 查看原因 弹出框
     */
    public void showSortPopwindow(View view, String text) {
        // Built once and reused; later calls only show it again and replace its text.
        if (sortPopWindow == null) {
            sortPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .setView(R.layout.acct_reason_pop)
                    .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .setOutsideTouchable(true)
                    .setFocusable(true)
                    .setClippingEnable(true)
                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                        }
                    })
                    .create();
        }
        // Centred on the activity's window, whichever group's button was tapped.
        sortPopWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER,0,0);
        // The text is set after the popup is shown, on the tv1 view of acct_reason_pop.
        TextView tv = sortPopWindow.getView(R.id.tv1);
        tv.setText(text);
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows be selected and receive child click events.
        return true;
    }

    /**
     * Caches the views of one group row; it is stored as that row's tag.
     */
    class GroupHolder {
        TextView tvCompany;
        TextView btnDelete;
        TextView tvAcctStatus;
        TextView btnSeeReason;
        TextView btnHandle;
        TextView signBankCount;   //签约银行数量
        ImageView expandImg;
        TextView expandText;
    }

    /**
     * Caches the views of one bank child row; it is stored as that row's tag.
     */
    class ChildHolder {
        TextView viewChildTopDivider;
        CardView viewCard;
        SimpleDraweeView ivBankIcon;
        SimpleDraweeView ivBankIcon2;
        TextView tvBankName;
        TextView tvBankStatus;
        TextView tvStatusReason;
        TextView btnSignAgain;
        TextView btnAmountIdentify;
        ImageView ivStatusIcon;
    }
}
