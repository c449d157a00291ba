/*
 * Binds a list of DiscountAcctInfo accounts to an expandable list, with each account as a group
 * row and each entry of its bank list as a child row. Group rows show the company, a signed-bank
 * count and status-driven labels and buttons. Child rows show bank images chosen by sign status,
 * plus sign-related controls that appear only when the parent account's status is SUCCESS. Button
 * clicks go to a DiscountAcctInterface registered through setOnItemClickListener, and several
 * handlers pick their callback from the button's current text, so the text set while binding also
 * decides the action. The reject reason opens in one popup that is created on first use and then
 * shared by every group.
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
import com.example.dooban.bean.DiscountBankSubInfo;
import com.example.dooban.custom_interface.DiscountAcctInterface;
import com.example.dooban.util.MyLogger;
import com.example.dooban.util.StringUtil;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.CustomPopWindow;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DiscountAcctAdapter extends BaseExpandableListAdapter {

private MyLogger myLogger = MyLogger.getLogger("DiscountAcctAdapter");
private static String TAG = DiscountAcctAdapter.class.getSimpleName();

/**
 * Set only through setOnItemClickListener. Every click handler reads it at click time, so a
 * listener registered after rows are bound still receives clicks, and while it is null clicks do
 * nothing.
 */
public DiscountAcctInterface discountAcctInterface;
private Context mContext;
/**
 * Built the first time showSortPopwindow runs and reused for every later call from any group row.
 */
private CustomPopWindow sortPopWindow;
private LayoutInflater mChildInflater;
private LayoutInflater mGroupInflater;
/**
 * Held by reference, so the adapter reads whatever the caller's list holds whenever the list view
 * asks for rows.
 */
private List<DiscountAcctInfo> groups;
private BaseActivity activity;

public DiscountAcctAdapter(Context context, List<DiscountAcctInfo> groups) {
    this.mContext = context;
    this.groups = groups;
    // The context must be a BaseActivity or this cast throws; showSortPopwindow needs that
    // activity's window.
    activity = (BaseActivity) context;

    mChildInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mGroupInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
}

public void setOnItemClickListener(DiscountAcctInterface itemClickListener) {
    this.discountAcctInterface = itemClickListener;
}

@Override
public int getGroupCount() {
    return groups.size();
}

@Override
public int getChildrenCount(int groupPosition) {
    // A null account counts as having zero banks, so it is drawn as a group that cannot show
    // children.
    if (groups.get(groupPosition) != null)
        return groups.get(groupPosition).getBankList().size();
    else
        return 0;
}

@Override
public Object getGroup(int groupPosition) {
    return groups.get(groupPosition);
}

@Override
public Object getChild(int groupPosition, int childPosition) {
    // Unlike getChildrenCount, there is no null check on the account here.
    return groups.get(groupPosition).getBankList().get(childPosition);
}

@Override
public long getGroupId(int groupPosition) {
    // Positions double as ids, which matches hasStableIds returning false.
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
    // A new row is inflated only when there is no recycled view; otherwise the cached GroupHolder
    // is reused, so every field set below may still hold values from another account.
    if (convertView == null) {
        convertView = mGroupInflater.inflate(R.layout.account_group_item, null);
        holder = new GroupHolder();
        holder.tvCompany = convertView.findViewById(R.id.tv_acct_company);
        holder.btnDelete = convertView.findViewById(R.id.btnDelete);
        holder.tvAcctStatus = convertView.findViewById(R.id.tv_acct_status);
        holder.btnSeeReason = convertView.findViewById(R.id.btn_see_reason);
        holder.btnHandle = convertView.findViewById(R.id.btn_acct_handle);
        holder.signBankCount = convertView.findViewById(R.id.tv_sign_bank_count);
        holder.expandImg = convertView.findViewById(R.id.iv_switch);
        holder.expandText = convertView.findViewById(R.id.tv_switch);
        convertView.setTag(holder);
    } else {
        holder = (GroupHolder) convertView.getTag();
    }

    // For a null account only the expand indicator at the end is updated.
    DiscountAcctInfo groupInfo = groups.get(groupPosition);
    if (groupInfo != null) {
        holder.tvCompany.setText(groupInfo.getCorpName());

        // Placeholder text shown unless statistics carry a success count; for example, a count of
        // 3 replaces it with "3".
        holder.signBankCount.setText("请先完成账户");
        if (groupInfo.getStatistics() != null && groupInfo.getStatistics().getCreditSuccessQuantity() != null) {
            holder.signBankCount.setText(String.valueOf(groupInfo.getStatistics().getCreditSuccessQuantity()));
        }

        // Resets visibility first, because a recycled row may still have these views hidden from
        // an earlier SUCCESS or AUDIT row.
        holder.tvAcctStatus.setVisibility(View.VISIBLE);
        holder.btnSeeReason.setVisibility(View.VISIBLE);
        holder.btnDelete.setVisibility(View.VISIBLE);
        holder.btnDelete.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线

        /*账户状态 ENTERING 录入中 AUDIT 审核中 AUDIT_FAIL 审核失败 SUCCESS 成功 IDENTIFY 小额鉴定中 IDENTIFY_FAIL 小额鉴定失败*/
        String acctStatus = groupInfo.getStatus();
        myLogger.e("账户状态 status：" + groupInfo.getStatus());
        // Each status sets its own label, colour and visible controls, and btnHandle's text chosen
        // here later decides what its click does. Any other status falls to default, which leaves
        // the three views reset above visible.
        switch (acctStatus) {
            case "ENTERING":// 录入中
            case "AUDIT":// 审核中
                holder.tvAcctStatus.setVisibility(View.GONE);
                holder.btnSeeReason.setVisibility(View.GONE);
                holder.btnHandle.setText("审核中");
                break;
            case "AUDIT_FAIL":// 审核失败
                holder.tvAcctStatus.setText("开户审核失败");
                holder.tvAcctStatus.setTextColor(mContext.getResources().getColor(R.color.color_C00A00));
                holder.tvAcctStatus.setVisibility(View.VISIBLE);
                holder.btnSeeReason.setVisibility(View.VISIBLE);
                holder.btnHandle.setText("重新提交");
                break;
            case "SUCCESS":// 成功
                holder.tvAcctStatus.setVisibility(View.GONE);
                holder.btnSeeReason.setVisibility(View.GONE);
                holder.btnHandle.setText("正常");
                holder.btnDelete.setVisibility(View.GONE);
                break;
            case "IDENTIFY"://  小额鉴定中
                holder.tvAcctStatus.setText("小额鉴定中");
                holder.tvAcctStatus.setTextColor(mContext.getResources().getColor(R.color.color_00A436));
                holder.tvAcctStatus.setVisibility(View.VISIBLE);
                holder.btnSeeReason.setVisibility(View.GONE);
                holder.btnHandle.setText("填写金额");
                break;
            case "IDENTIFY_FAIL":// 小额鉴定失败
                holder.tvAcctStatus.setText("小额鉴定失败");
                holder.tvAcctStatus.setTextColor(mContext.getResources().getColor(R.color.color_C00A00));
                holder.tvAcctStatus.setVisibility(View.VISIBLE);
                holder.btnSeeReason.setVisibility(View.VISIBLE);
                holder.btnHandle.setText("重新提交");
                break;
            default:
                break;
        }

        // 删除
        holder.btnDelete.setOnClickListener(v -> {
            if (discountAcctInterface != null) {
                discountAcctInterface.deleteAcct(groupPosition);
            }
        });

        // 查看原因
        holder.btnSeeReason.setOnClickListener(v -> {
            showSortPopwindow(holder.btnSeeReason, groupInfo.getRejectReason());
        });

        holder.btnHandle.setOnClickListener(v -> {
            // Only "重新提交" (AUDIT_FAIL or IDENTIFY_FAIL) and "填写金额" (IDENTIFY) trigger a callback;
            // "审核中" and "正常" clicks are ignored.
            String text = holder.btnHandle.getText().toString().trim();
            myLogger.error("discountAcctInterface: " + discountAcctInterface);
            if (discountAcctInterface != null) {
                if ("重新提交".equals(text)) {
                    discountAcctInterface.submitAcctInfoAgain(groupPosition);
                } else if ("填写金额".equals(text)) {
                    discountAcctInterface.submitAcctExamMoney(groupPosition);
                }
            }
        });

    }

    //isExpanded展开状态值为true
    if (isExpanded) {
        holder.expandText.setText("收起");
        holder.expandImg.setImageResource(R.mipmap.icon_switch_collapse_p);
    } else {
        holder.expandText.setText("展开");
        holder.expandImg.setImageResource(R.mipmap.icon_switch_collapse_n);
    }

    return convertView;
}

/**
 * Caches the group row's views in the row tag so binding avoids repeated findViewById calls.
 */
class GroupHolder {
    TextView tvCompany, btnDelete, tvAcctStatus, btnSeeReason, btnHandle;
    TextView signBankCount;// 成功绑卡数量
    ImageView expandImg;
    TextView expandText;
}

@Override
public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

    ChildHolder holder;
    // Child rows follow the same inflate-or-recycle pattern as group rows, using ChildHolder.
    if (convertView == null) {
        convertView = mChildInflater.inflate(R.layout.account_child_item, null);
        holder = new ChildHolder();
        holder.viewChildTopDivider = convertView.findViewById(R.id.view_child_top_divider);
        holder.viewCard = convertView.findViewById(R.id.view_card);
        holder.ivBankIcon = convertView.findViewById(R.id.iv_bank_icon);
        holder.ivBankIcon2 = convertView.findViewById(R.id.iv_bank_icon2);
        holder.tvBankName = convertView.findViewById(R.id.tv_bank_name);
        holder.tvBankStatus = convertView.findViewById(R.id.tv_bank_status);
        holder.tvStatusReason = convertView.findViewById(R.id.tv_status_reason);
        holder.btnSignAgain = convertView.findViewById(R.id.btn_sign_again);  // 重新签约/立即签约
        holder.btnAmountIdentify = convertView.findViewById(R.id.btn_amount_identify);
        holder.ivStatusIcon = convertView.findViewById(R.id.iv_status_icon);
        convertView.setTag(holder);
    } else {
        holder = (ChildHolder) convertView.getTag();
    }

    DiscountAcctInfo acctInfo = groups.get(groupPosition);
    // Each bank-list entry is expected to be a DiscountBankInfo; any other type fails this cast.
    DiscountBankInfo bankInfo = (DiscountBankInfo) groups.get(groupPosition).getBankList().get(childPosition);
    if (bankInfo != null) {
        // The top divider is hidden first and shown again only for the first bank, so recycled
        // rows do not carry it onto later children.
        holder.viewChildTopDivider.setVisibility(View.GONE);
        if (childPosition == 0)
            holder.viewChildTopDivider.setVisibility(View.VISIBLE);

        holder.tvBankName.setText(bankInfo.getBankName());

        String bank_logo;
        String bank_card_bg;
        // Grey card background used unless a signed bank's code selects a tint below.
        int cardBgColor = R.color.color_F5F5F5;
        String bankStatusStr;
        bankInfo.getBankCode();
        bankInfo.getBankCode();
        myLogger.e("bank_code: " + bankInfo.getBankCode());
        // Signed banks load the colour logo and card image and may get a tinted card; for example,
        // "ZBANK" gets color_F4FFFE, while a code not listed keeps the grey default.
        if ("CREDIT_SUCCESS".equals(bankInfo.getStatus())) {// 签约成功显示彩色图标
            bank_logo = "https://oss.bankimg.example/common/bank-img/logo/" + bankInfo.getBankCode() + ".png";
            bank_card_bg = "https://oss.bankimg.example/common/bank-img/card_bg_small/" + bankInfo.getBankCode() + ".png";
            switch (bankInfo.getBankCode()) {
                case "WHLH":
                case "WZ":
                case "FM":
                case "FUMIN":
                case "MYBANK":
                    cardBgColor = R.color.color_F3FAFF;// background="#F3FAFF"
                    break;
                case "YNHT":
                case "ZHENX":
                    cardBgColor = R.color.color_FFF4F2;
                    break;
                case "ZBANK":
                    cardBgColor = R.color.color_F4FFFE;
                    break;
                default:
                    break;
            }
        } else {// 未签约成功显示灰色图标
            bank_logo = "https://oss.bankimg.example/common/bank-img/logo_gray/" + bankInfo.getBankCode() + ".png";
            bank_card_bg = "https://oss.bankimg.example/common/bank-img/card_bg_small_gray/" + bankInfo.getBankCode() + ".png";
            // Every bank code, listed or not, ends up with the grey background when the bank is
            // not signed.
            switch (bankInfo.getBankCode()) {
                case "WHLH":
                case "WZ":
                case "YNHT":
                case "FM":
                case "FUMIN":
                case "ZBANK":
                case "ZHENX":
                case "MYBANK":
                default:
                    cardBgColor = R.color.color_F5F5F5;// background="#F5F5F5"
                    break;
            }
        }
        // Both images load from URLs built from the bank code, so a code without matching images
        // shows nothing there.
        FrescoUtil.show(holder.ivBankIcon, bank_logo);
        FrescoUtil.show(holder.ivBankIcon2, bank_card_bg);
        holder.viewCard.setCardBackgroundColor(mContext.getResources().getColor(cardBgColor));

        String text;
        holder.tvBankStatus.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        bankStatusStr = bankInfo.getStatusStr();
        // An empty status string from the server is shown as "未签约".
        if (StringUtil.empty(bankStatusStr))
            bankStatusStr = "未签约";
        text = bankStatusStr;
        holder.tvBankStatus.setText(text);

        myLogger.e("签约状态： " + bankInfo.getStatusStr());

        // Clears every status control before the state below turns on only the ones it needs,
        // which keeps recycled rows from showing stale reasons or buttons.
        holder.tvStatusReason.setText("");
        holder.tvStatusReason.setVisibility(View.GONE);
        holder.btnSignAgain.setVisibility(View.INVISIBLE);
        holder.ivStatusIcon.setVisibility(View.GONE);
        holder.btnAmountIdentify.setVisibility(View.GONE);


        // 1 签约成功  2 签约异常  3 立即签约  4 等待中  5 填写小额鉴定金额  6 邀约失败
        int colorId = -1;
        // 账户开户成功才显示签约操作
        if ("SUCCESS".equals(acctInfo.getStatus())) {
            // Maps the bank status string to one of the display codes listed above.
            switch (bankInfo.getStatus()) {
                // status  ENTERING 录入中 CREDITING 邀约中  CREDIT_FAIL 邀约失败  CREDIT_SUCCESS 签约成功  CREDIT_EXCEPTION 签约异常  NO_CREDIT 立即签约
                case "ENTERING":// 录入中
                    // Only bank code "WZ" can ask for an amount. With no sub-info (as
                    // StringUtil.empty judges it) it waits (4); an identAmt that is null or 0.0
                    // shows the amount button (5); any other amount, for example 1.50, waits (4).
                    if ("WZ".equals(bankInfo.getBankCode())) {// WZ 需要小额鉴定
                        DiscountBankSubInfo bankSubDto = bankInfo.getBankSubDto();
                        if (StringUtil.empty(bankSubDto)) {
                            colorId = 4;// 提示等待小额或鉴定
                        } else {
                            if (bankSubDto.getIdentAmt() == null || bankSubDto.getIdentAmt().doubleValue() == 0.0) {
                                colorId = 5;// 填写小额或鉴定金额
                            } else {
                                colorId = 4;// 提示等待小额或鉴定
                            }
                        }
                    } else {
                        colorId = 4;// 提示等待小额或鉴定
                    }
                    break;
                case "CREDITING":// 邀约中
                    colorId = 4;// 提示等待
                    break;
                case "CREDIT_FAIL":// 邀约失败
                    colorId = 6;// 重新签约
                    break;
                case "CREDIT_SUCCESS":// 签约成功
                    colorId = 1;// 签约成功
                    break;
                case "CREDIT_EXCEPTION":// 签约异常
                    colorId = 2;// 重新签约
                    break;
                case "NO_CREDIT":// 待提交
                    colorId = 3;// 立即签约
                    break;
            }

            // Renders the chosen code; codes 2 and 6 look the same but take their reason text from
            // getExceptionMsg and getRejectMsg respectively.
            switch (colorId) {
                case 1:
                    holder.tvBankStatus.setTextColor(mContext.getResources().getColor(R.color.color_00A436));
                    holder.ivStatusIcon.setImageResource(R.mipmap.icon_fill);
                    holder.ivStatusIcon.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.tvBankStatus.setTextColor(mContext.getResources().getColor(R.color.color_C00A00));
                    holder.tvStatusReason.setVisibility(View.VISIBLE);
                    holder.tvStatusReason.setText(bankInfo.getExceptionMsg());
                    holder.btnSignAgain.setText("重新签约");// btnReSign
                    holder.btnSignAgain.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.btnSignAgain.setText("立即签约");// btnReSign
                    holder.btnSignAgain.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    holder.ivStatusIcon.setImageResource(R.mipmap.icon_time);
                    holder.ivStatusIcon.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    holder.btnAmountIdentify.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    holder.tvBankStatus.setTextColor(mContext.getResources().getColor(R.color.color_C00A00));
                    holder.tvStatusReason.setVisibility(View.VISIBLE);
                    holder.tvStatusReason.setText(bankInfo.getRejectMsg());
                    holder.btnSignAgain.setText("重新签约");// btnReSign
                    holder.btnSignAgain.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // When the account has not opened, the bank row shows only its name, images and status
            // text, with no sign action.
            holder.btnSignAgain.setVisibility(View.INVISIBLE);
        }


        // 重新签约 resignBank
        holder.btnSignAgain.setOnClickListener(v -> {
            String text1 = holder.btnSignAgain.getText().toString().trim();
            myLogger.error("discountAcctInterface: " + discountAcctInterface);
            myLogger.error("text: " + text1);
            if (discountAcctInterface != null) {
                if ("立即签约".equals(text1) || "重新签约".equals(text1)) {
                    discountAcctInterface.acctSign(groupPosition, childPosition);
                }
            }
        });

        // 小额鉴定
        holder.btnAmountIdentify.setOnClickListener(v -> {
            myLogger.error("discountAcctInterface: " + discountAcctInterface);
            if (discountAcctInterface != null) {
                discountAcctInterface.submitBankExamMoney(groupPosition, childPosition);
            }
        });
    }

    return convertView;
}

/**
 * Caches the child row's views; the divider is stored as a TextView and the sign buttons are
 * TextViews as well.
 */
class ChildHolder {
    TextView viewChildTopDivider;
    CardView viewCard;
    SimpleDraweeView ivBankIcon, ivBankIcon2;
    TextView tvBankName, tvBankStatus, tvStatusReason, btnSignAgain, btnAmountIdentify;
    ImageView ivStatusIcon;
}

@Override
public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
}

/**
 * Shows the reject reason centred on the activity's window, creating the popup on the first call
 * and reusing it afterwards.
 */
public void showSortPopwindow(View v, String reason) {
    if (sortPopWindow == null) {
        //创建并显示popWindow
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

    // The activity's decor view serves as the anchor so the popup centres on the whole screen
    // rather than on the tapped button.
    sortPopWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);


    // The text is set after showing, on the popup's cached view, so each call overwrites the
    // previous reason.
    TextView tvReason = sortPopWindow.getView(R.id.tv1);
    tvReason.setText(reason);
}
}
