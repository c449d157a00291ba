/*
 * Backs an expandable list in which each group is a discount account (DiscountAcctInfo) and each
 * child is one of that account's bank channels, taken from getCreditList. getGroupView and
 * getChildView reuse row views through holder objects stored as view tags, so each bind first
 * resets the status widgets and then turns on only what the current status calls for. Each child
 * bind queues an asynchronous Retrofit download of the channel logo. The logo is parsed twice with
 * Sharp into two image views with different tints. showSortPopwindow builds one centered popup on
 * first use and reuses it to show a text on later calls.
 */
package com.example.dooban.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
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
import com.example.dooban.net.ApiStores;
import com.example.dooban.net.RetrofitClient;
import com.example.dooban.pixplicity.sharp.OnSvgElementListener;
import com.example.dooban.pixplicity.sharp.Sharp;
import com.example.dooban.util.DateParserHelper;
import com.example.dooban.util.FileUtil;
import com.example.dooban.util.JSONUtil;
import com.example.dooban.util.MyLogger;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.CustomPopWindow;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Groups and children are found only by list position in the list given to the constructor, which
 * is kept as the same reference and read on every call.
 */
public class CustomerDiscountAcctAdapter extends BaseExpandableListAdapter {
    /**
     * Static fields are initialized before instance fields, so TAG already holds its string when
     * this logger is created, even though it is declared on the next line.
     */
    private MyLogger myLogger = MyLogger.getLogger(TAG);
    private static String TAG = "DiscountAcctAdapter";
    private Context mContext;
    private LayoutInflater mChildInflater, mGroupInflater;
    private List<DiscountAcctInfo> groups;
    /**
     * The same object as mContext, cast once in the constructor so the popup can be anchored to
     * its window's decor view.
     */
    private BaseActivity activity;
    /**
     * Assigned by setOnItemClickListener and public, so it can also be set directly.
     */
    public DiscountAcctInterface discountAcctInterface;

    /**
     * The context must be a BaseActivity, otherwise the cast below throws ClassCastException and
     * the adapter cannot be built. Both inflaters come from the same system service and are kept
     * apart only for group rows and child rows.
     */
    public CustomerDiscountAcctAdapter(Context context, List<DiscountAcctInfo> groups) {
        this.mContext = context;
        this.groups = groups;
        activity = (BaseActivity) context;
        this.mChildInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mGroupInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnItemClickListener(DiscountAcctInterface discountAcctInterface) {
        this.discountAcctInterface = discountAcctInterface;
    }


    @Override
    public int getGroupCount() {
        return this.groups.size();

    }

    /**
     * Returns 0 when the group entry or its credit list is null, so such a group expands to no
     * children instead of failing.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (this.groups.get(groupPosition) == null ||
                this.groups.get(groupPosition).getCreditList() == null) return 0;
        return this.groups.get(groupPosition).getCreditList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    /**
     * Unlike getChildrenCount this does no null check, so it expects a group whose credit list
     * exists and a position below the count that method reported.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.groups.get(groupPosition).getCreditList().get(childPosition);
    }

    /**
     * Ids are plain positions, and with hasStableIds returning false the list does not keep them
     * across data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids repeat across groups: for example, the first child of every group has id 0.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // On first use the row is inflated with no parent, and its subviews are looked up once
        // into a GroupHolder kept as the view tag. Reused rows take that holder back from the tag.
        if (convertView == null) {
            convertView = mGroupInflater.inflate(R.layout.account_group_item, null);
            groupHolder = new GroupHolder();
            groupHolder.tvCompany = convertView.findViewById(R.id.tv_acct_company);
            groupHolder.btnDelete = convertView.findViewById(R.id.btnDelete);

            groupHolder.tvAcctStatus = convertView.findViewById(R.id.tv_acct_status);
            groupHolder.btnSeeReason = convertView.findViewById(R.id.btn_see_reason);
            groupHolder.btnHandle = convertView.findViewById(R.id.btn_acct_handle);
            groupHolder.signBankCount = convertView.findViewById(R.id.tv_sign_bank_count);
            groupHolder.expandImg = convertView.findViewById(R.id.iv_switch);
            groupHolder.expandText = convertView.findViewById(R.id.tv_switch);

            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        DiscountAcctInfo info = groups.get(groupPosition);

        if (info != null) {
            groupHolder.tvCompany.setText(info.getCorpName());
            // Placeholder text that stays until the statistics carry a success count. For example,
            // a creditSuccessQuantity of 3 replaces it with "3".
            groupHolder.signBankCount.setText("请先完成账户");
            if (info.getStatistics() != null && info.getStatistics().getCreditSuccessQuantity() != null) {
                groupHolder.signBankCount.setText(
                        String.valueOf(info.getStatistics().getCreditSuccessQuantity()));
            }

            // A reused row may still show the previous group's state. So the status label and the
            // reason and delete buttons are hidden, the handle button goes back to "处理" and the
            // label goes back to the red default before the switch applies the current status.
            groupHolder.tvAcctStatus.setVisibility(View.GONE);
            groupHolder.btnSeeReason.setVisibility(View.GONE);
            groupHolder.btnDelete.setVisibility(View.GONE);
            groupHolder.btnHandle.setText("处理");
            groupHolder.tvAcctStatus.setTextColor(mContext.getResources().getColor(R.color.color_C00A00));

            String status = info.getStatus();
            myLogger.e("账户状态 status：" + status);
            // Only the listed statuses change the row. ENTERING and AUDIT relabel the handle
            // button, AUDIT_FAIL and IDENTIFY_FAIL show the status label in red, IDENTIFY shows it
            // in green, and SUCCESS relabels the button. Any other value leaves the reset state.
            switch (status) {
                case "ENTERING":
                case "AUDIT":
                    groupHolder.tvAcctStatus.setVisibility(View.GONE);
                    groupHolder.btnSeeReason.setVisibility(View.GONE);
                    groupHolder.btnHandle.setText("审核中");
                    break;
                case "AUDIT_FAIL":
                    groupHolder.tvAcctStatus.setText("开户审核失败");
                    groupHolder.tvAcctStatus.setTextColor(mContext.getResources().getColor(R.color.color_C00A00));
                    groupHolder.tvAcctStatus.setVisibility(View.VISIBLE);
                    break;
                case "IDENTIFY":
                    groupHolder.tvAcctStatus.setText("小额鉴定中");
                    groupHolder.tvAcctStatus.setTextColor(mContext.getResources().getColor(R.color.color_00A436));
                    groupHolder.tvAcctStatus.setVisibility(View.VISIBLE);
                    break;
                case "IDENTIFY_FAIL":
                    groupHolder.tvAcctStatus.setText("小额鉴定失败");
                    groupHolder.tvAcctStatus.setTextColor(mContext.getResources().getColor(R.color.color_C00A00));
                    groupHolder.tvAcctStatus.setVisibility(View.VISIBLE);
                    break;
                case "SUCCESS":
                    groupHolder.btnHandle.setText("正常");
                    break;
            }
        }


        // The toggle text and arrow icon follow the expanded flag passed in by the list, whatever
        // the account data.
        if (isExpanded) {
            groupHolder.expandText.setText("收起");
            groupHolder.expandImg.setImageResource(R.mipmap.icon_switch_collapse_p);
        } else {
            groupHolder.expandText.setText("展开");
            groupHolder.expandImg.setImageResource(R.mipmap.icon_switch_collapse_n);
        }

        return convertView;
    }

    /**
     * Cached subviews of one child row, stored as the row's tag. ivBankIcon and ivBankIcon2 each
     * receive a separate rendering of the same downloaded logo.
     */
    class ChildHolder {
        TextView viewChildTopDivider;
        CardView viewCard;
        ImageView ivBankIcon;
        SimpleDraweeView ivBankIcon2;
        TextView tvBankName;
        TextView tvBankStatus;
        TextView viewStatusReason;
        TextView tvStatusReason;
        TextView btnSignAgain;
        TextView btnAmountIdentify;
        ImageView ivStatusIcon;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = mChildInflater.inflate(R.layout.account_child_item_agent, null);
            childHolder = new ChildHolder();
            childHolder.viewChildTopDivider = convertView.findViewById(R.id.view_child_top_divider);
            childHolder.viewCard = convertView.findViewById(R.id.view_card);
            childHolder.ivBankIcon = convertView.findViewById(R.id.iv_bank_icon);
            childHolder.ivBankIcon2 = convertView.findViewById(R.id.iv_bank_icon2);
            childHolder.tvBankName = convertView.findViewById(R.id.tv_bank_name);
            childHolder.tvBankStatus = convertView.findViewById(R.id.tv_bank_status);
            childHolder.viewStatusReason = convertView.findViewById(R.id.view_status_reason);
            childHolder.tvStatusReason = convertView.findViewById(R.id.tv_status_reason);
            childHolder.btnSignAgain = convertView.findViewById(R.id.btn_sign_again);
            childHolder.btnAmountIdentify = convertView.findViewById(R.id.btn_amount_identify);
            childHolder.ivStatusIcon = convertView.findViewById(R.id.iv_status_icon);

            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // The child lookup repeats the group lookup and uses the group's credit list directly, so
        // that list must exist for any position the list asks to bind.
        DiscountAcctInfo info = groups.get(groupPosition);
        DiscountBankInfo discountBankInfor = groups.get(groupPosition).getCreditList().get(childPosition);
        myLogger.e("DiscountBankInfo: " + JSONUtil.toJson(discountBankInfor));

        if (discountBankInfor != null) {
            //灰色分割线仅在 childPosition==0 时显示，其余均保持隐藏
            childHolder.viewChildTopDivider.setVisibility(View.GONE);
            if (childPosition == 0) childHolder.viewChildTopDivider.setVisibility(View.VISIBLE);
            childHolder.tvBankName.setText(discountBankInfor.getChannelName());
            // Defaults are a light grey card and the success label. bankCode is read here for the
            // WZ check further down.
            String bankColor = "#F5F5F5", bankStatus = "签约成功", bankCode = discountBankInfor.getChannelCode();
            myLogger.e("bankCode: " + bankCode);
            // Only CREDIT_SUCCESS keeps the success label, and it may take the card color from the
            // channel config when LIST_BG_COLOR is not empty by StringUtil.empty. Every other
            // status, null included, reads as signing in progress.
            if ("CREDIT_SUCCESS".equals(discountBankInfor.getStatus())) {
                bankStatus = "签约成功";
                if (discountBankInfor.getChannelConfig() != null) {
                    if (!StringUtil.empty(discountBankInfor.getChannelConfig().getLIST_BG_COLOR())) {
                        bankColor = discountBankInfor.getChannelConfig().getLIST_BG_COLOR();
                    }

                }
            } else {
                bankStatus = "签约中";
            }

            // Sets the Sharp SVG library's log level, on every bind.
            Sharp.setLogLevel(3);
            // A new service and an empty parameter map are made for each bind, and the logo
            // address from getChannelLogo goes straight to executeDownLoadApp.
            ApiStores apiStores = RetrofitClient.downRetrofit().create(ApiStores.class);
            HashMap<String, Object> params = new HashMap<String, Object>();
            // The holder is copied into an effectively final local so the anonymous download
            // callback can capture it. The token marks this bind, so a late callback for an older
            // bind of the same view is ignored.
            ChildHolder finalChildHolder = childHolder;
            final Object iconToken = new Object();
            childHolder.ivBankIcon.setTag(iconToken);
            // The request is queued rather than run here, so this method returns before the logo
            // arrives and the callback fills the icon views later.
            Call<ResponseBody> call = apiStores.executeDownLoadApp(discountBankInfor.getChannelLogo(),params);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // If the view has been bound again since, its tag holds a newer token and this
                    // response is dropped. This keeps a slow download from painting another
                    // channel's logo into a reused row.
                    if (finalChildHolder.ivBankIcon.getTag() != iconToken) return;
                    ByteArrayOutputStream baos1 = null;
                    InputStream is1 = null;
                    InputStream is2 = null;
                    try {
                        // 下载的图标数据要解析两次，先缓存到内存中
                        baos1 = FileUtil.cloneInputStream(response.body().byteStream());
                        // Each parse gets its own ByteArrayInputStream over the same buffered
                        // bytes, because a stream consumed by the first parse cannot be read again
                        // for the second.
                        is1 = new ByteArrayInputStream(baos1.toByteArray());
                        Sharp sharp = Sharp.loadInputStream(is1);
                        sharp.setOnElementListener(new OnSvgElementListener() {
                            @Override
                            public <T> T onSvgElement(String id, T element, RectF elementBounds, Canvas canvas, RectF viewBounds, Paint paint) {
                                // 灰色
                                if (!"CREDIT_SUCCESS".equals(discountBankInfor.getStatus())) {
                                    // In the first view every painted element is tinted grey when
                                    // the channel is not CREDIT_SUCCESS. A successful channel
                                    // keeps the logo's own colors.
                                    if(paint!=null) paint.setColor(mContext.getResources().getColor(R.color.color_E5E5E5));
                                }
                                return element;
                            }

                            @Override
                            public <T> void onSvgElementDrawn(String id, T element, Canvas canvas, Paint paint) {

                            }

                            @Override
                            public void onSvgStart(Canvas canvas, RectF bounds) {

                            }

                            @Override
                            public void onSvgEnd(Canvas canvas, RectF bounds) {
                            }
                        });

                        // Renders the first parsed SVG, with the listener above, into the first
                        // icon view.
                        sharp.into(finalChildHolder.ivBankIcon);

                        is2 = new ByteArrayInputStream(baos1.toByteArray());
                        sharp = Sharp.loadInputStream(is2);
                        sharp.setOnElementListener(new OnSvgElementListener() {
                            @Override
                            public <T> T onSvgElement(String id, T element, RectF elementBounds, Canvas canvas, RectF viewBounds, Paint paint) {
                                // 未签约成功时为灰色，签约成功时半透明
                                if (paint != null) {
                                    // In the second view an unsuccessful channel is grey. A
                                    // successful one keeps its colors but at alpha 25 out of 255,
                                    // about 10% opacity.
                                    if (!"CREDIT_SUCCESS".equals(discountBankInfor.getStatus())) {
                                        paint.setColor(mContext.getResources().getColor(R.color.color_E5E5E5));
                                    }else{
                                        paint.setAlpha(25);
                                    }
                                }

                                return element;
                            }

                            @Override
                            public <T> void onSvgElementDrawn(String id, T element, Canvas canvas, Paint paint) {

                            }

                            @Override
                            public void onSvgStart(Canvas canvas, RectF bounds) {

                            }

                            @Override
                            public void onSvgEnd(Canvas canvas, RectF bounds) {
                            }
                        });
                        sharp.into(finalChildHolder.ivBankIcon2);
                    } catch (Exception e) {
                        // Any failure while reading or parsing the body lands here. It is logged
                        // and both icon views are cleared.
                        Log.e("SettingPresenter", e.toString());
                        // Clearing both views keeps a reused row from showing the logo of its
                        // previous bind after a parse failure.
                        finalChildHolder.ivBankIcon.setImageDrawable(null);
                        finalChildHolder.ivBankIcon2.setImageDrawable(null);
                    } finally {
                        // Only the two in-memory streams are closed here. An IOException on close
                        // is ignored, so the callback ends without further action.
                        try {
                            if (is1 != null) is1.close();
                            if (is2 != null) is2.close();
                        } catch (IOException ex) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    // A network failure is only logged, and neither icon view is touched.
                    Log.e(TAG, "downLoad onFailure");
                }
            });
            // These lines run right after the request is queued, so the card color and status text
            // appear before the logo. Color.parseColor reads the "#RRGGBB" form, as in the default
            // "#F5F5F5".
            childHolder.viewCard.setCardBackgroundColor(Color.parseColor(bankColor));
            childHolder.tvBankStatus.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            childHolder.tvBankStatus.setText(bankStatus);
            myLogger.e("签约状态： " + discountBankInfor.getStatus());
            // The reason text, status icon and both buttons are reset first, because the row may
            // still hold another channel's state.
            childHolder.tvStatusReason.setText("");
            childHolder.tvStatusReason.setVisibility(View.GONE);
            childHolder.viewStatusReason.setVisibility(View.GONE);
            childHolder.btnSignAgain.setVisibility(View.INVISIBLE);
            childHolder.ivStatusIcon.setVisibility(View.GONE);
            childHolder.btnAmountIdentify.setVisibility(View.GONE);

            // Per-channel status icons appear only once the parent account's status is SUCCESS.
            // Otherwise the row shows just the name, status label and card color.
            if ("SUCCESS".equals(info.getStatus())) {
                switch (discountBankInfor.getStatus()) {
                    case "CREDIT_SUCCESS":
                        childHolder.tvBankStatus.setTextColor(mContext.getResources().getColor(R.color.color_00A436));
                        childHolder.ivStatusIcon.setImageResource(R.mipmap.icon_fill);
                        childHolder.ivStatusIcon.setVisibility(View.VISIBLE);
                        childHolder.viewStatusReason.setVisibility(View.VISIBLE);
                        childHolder.tvStatusReason.setVisibility(View.VISIBLE);
                        childHolder.tvStatusReason.setText(DateParserHelper.getFormatTime(1,
                                discountBankInfor.getCreditTime(), "yyyy.MM.dd"));
                        break;
                    case "ENTERING":
                        // For the WZ channel, ENTERING is the small-amount identification step. If
                        // the sub-info is not empty by StringUtil.empty and identAmt is null or 0
                        // (for example 0.00), the identify button is shown. A non-zero amount such
                        // as 0.01 shows the clock icon, and so does missing sub-info. Every other
                        // channel in ENTERING just shows the clock.
                        if ("WZ".equals(bankCode)) {
                            //小额鉴定
                            DiscountBankSubInfo bankSubDto = discountBankInfor.getBankSubDto();
                            if (!StringUtil.empty(bankSubDto)) {
                                if (bankSubDto.getIdentAmt() == null || bankSubDto.getIdentAmt().doubleValue() == 0) {
                                    //待鉴定
                                    childHolder.btnAmountIdentify.setVisibility(View.VISIBLE);
                                } else {
                                    //鉴定中
                                    childHolder.ivStatusIcon.setImageResource(R.mipmap.icon_time);
                                    childHolder.ivStatusIcon.setVisibility(View.VISIBLE);
                                }
                            } else {
                                //BankSubDto暂时没有数据，显示鉴定中
                                childHolder.ivStatusIcon.setImageResource(R.mipmap.icon_time);
                                childHolder.ivStatusIcon.setVisibility(View.VISIBLE);
                            }
                        } else {
                            childHolder.ivStatusIcon.setImageResource(R.mipmap.icon_time);
                            childHolder.ivStatusIcon.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "CREDITING":
                        childHolder.ivStatusIcon.setImageResource(R.mipmap.icon_time);
                        childHolder.ivStatusIcon.setVisibility(View.VISIBLE);
                        break;
                    // These statuses keep the reset state: no icon, no reason text, and the
                    // sign-again button invisible.
                    case "CREDIT_EXCEPTION":
                    case "CREDIT_FAIL":
                    case "NO_CREDIT":
                        break;
                }
            } else {
                childHolder.btnSignAgain.setVisibility(View.INVISIBLE);
            }


        }
        return convertView;
    }

    /**
     * Every child reports itself selectable, so the list sends child clicks through.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Created on the first call to showSortPopwindow and then reused for as long as the adapter
     * lives.
     */
    private CustomPopWindow sortPopWindow;

    /**
     * Builds the popup once from acct_reason_pop, focusable and dismissed by outside touches, then
     * shows it centered over the activity's decor view. The text is written into tv1 after
     * showing, on every call, so a reused popup always shows the latest text.
     */
    public void showSortPopwindow(View filterView, String text) {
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
        sortPopWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        TextView tv=sortPopWindow.getView(R.id.tv1);
        tv.setText(text);
    }

    /**
     * Cached subviews of one group row, stored as the row's tag so later binds skip the
     * findViewById lookups.
     */
    class GroupHolder {
        TextView tvCompany;
        TextView btnDelete;

        TextView tvAcctStatus;
        TextView btnSeeReason;
        TextView btnHandle;
        TextView signBankCount;
        ImageView expandImg;
        TextView expandText;
    }

}
