/*
 * Collects the face details of a bill (ticket number, acceptor bank number, due date and amount)
 * and passes them to the hosting activity for a discount quote. Text watchers copy each field into
 * cached strings and call setBtnSureStatus, which enables the confirm button only when all four
 * are filled in the required shape. A 12-character acceptor number asks the presenter for the bank
 * name, and a picked date asks it for the days until due; the BillInfoView callbacks write both
 * replies back into the views. On confirm, onClick checks the views again, fills
 * ticketDiscountInfor, hands it to DiscountDataInterface and starts either the arrears check or
 * the quote request, and their callbacks tell the host which fragment to show next.
 */
package com.example.dooban.fragment.discount;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.discount.DiscountActivity;
import com.example.dooban.activity.user.CustomH5PayActivity;
import com.example.dooban.bean.DiscountSettle;
import com.example.dooban.bean.TicketDiscountInfor;
import com.example.dooban.bean.TicketLibraryInfor;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.custom_interface.DiscountDataInterface;
import com.example.dooban.custom_interface.EditCallBack;
import com.example.dooban.fragment.MvpFragment;
import com.example.dooban.interface_view.BillInfoView;
import com.example.dooban.persenter.BillInfoPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.DateParserHelper;
import com.example.dooban.util.InputTool;
import com.example.dooban.util.JSONUtil;
import com.example.dooban.util.MyWatcher;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.ConfirmDialog;
import com.example.dooban.view.dialog.DialogMaker;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

// 票面信息
public class PicInfoFragment extends MvpFragment<BillInfoPresenter> implements BillInfoView,
        ViewPager.OnPageChangeListener {

    /**
     * Built in init and given to the MyWatcher on the amount field, which reports amount text
     * changes through it.
     */
    private EditCallBack editCallBack;
    // 接口
    private DiscountDataInterface discountDataInterface;
    ConfirmDialog<String> dialog;

    @BindView(R.id.main)
    LinearLayout main;
    @BindView(R.id.et_ticket_num)
    EditText etTicketNum;
    @BindView(R.id.tv_ticket_num_error)
    TextView tvTicketNumError;
    @BindView(R.id.et_ticket_acceptor)
    EditText etTicketAcceptor;
    @BindView(R.id.et_ticket_acceptor_bank)
    TextView etTicketAcceptorBank;
    /**
     * Shows the picked date as year.MM.dd, and its text watcher copies that text into dueDate.
     */
    @BindView(R.id.et_ticket_due_day)
    TextView etTicketDueDay;
    /**
     * Shows the days-until-due text returned by the server. onClick parses it after dropping its
     * last character, so it must be filled before confirming.
     */
    @BindView(R.id.et_ticket_due_day2)
    TextView etTicketDueDay2;
    @BindView(R.id.date_img)
    ImageView dateImg;
    @BindView(R.id.et_ticket_amount)
    EditText etTicketAmount;
    @BindView(R.id.btn_sure)
    TextView btnSure;

    @BindView(R.id.ticket_num_view)
    TextView ticketNumView;
    @BindView(R.id.ticket_acceptor_view)
    TextView ticketAcceptorView;
    @BindView(R.id.ticket_acceptor_bank_view)
    TextView ticketAcceptorBankView;
    @BindView(R.id.ticket_due_day_view)
    TextView ticketDueDayView;
    @BindView(R.id.ticket_amount_view)
    TextView ticketAmountView;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    /**
     * Formatted amount that takes the place of the amount EditText whenever that field is not
     * being edited.
     */
    @BindView(R.id.view_amount_char)
    TextView viewAmountChar;
    /**
     * Amount rewritten by StringUtil.number2CNMontrayUnit, refreshed on every amount change.
     */
    @BindView(R.id.view_amount_char2)
    TextView viewAmountChar2;
    /**
     * Last focus state of the amount field, written by its focus listener.
     */
    private boolean isHasFocus;
    /**
     * Cached field texts that the watchers update and setBtnSureStatus reads. onClick declares
     * locals with the same names and reads the views directly instead.
     */
    private String ticketNo, acceptorBankNo, billAmount, dueDate;

    /**
     * One instance per fragment creation: the bank lookup writes the acceptor bank name into it,
     * onClick writes every other field, and the same object is passed to the host on each confirm.
     */
    private TicketDiscountInfor ticketDiscountInfor;

    @Override
    protected BillInfoPresenter createPresenter() {
        return new BillInfoPresenter(this);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The cast is guarded by the host type, so any other host leaves discountDataInterface
        // null.
        if (context instanceof DiscountActivity) {
            discountDataInterface = (DiscountDataInterface) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ticketDiscountInfor = new TicketDiscountInfor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Wires the input listeners. Each one ends in setBtnSureStatus so the button state follows
     * every edit.
     */
    @Override
    protected void init(View view) {
        etTicketNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ticketNo = s.toString();
                // An empty field skips this branch, so clearing the ticket number leaves the error
                // hint with whatever visibility it had last.
                if (!StringUtil.empty(ticketNo)) {
                    if (ticketNo.length() < 30) {
                        tvTicketNumError.setVisibility(View.VISIBLE);
                    } else {
                        tvTicketNumError.setVisibility(View.GONE);
                    }
                }
                setBtnSureStatus();
            }
        });
        etTicketAcceptor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                acceptorBankNo = s.toString();
                // The lookup runs only at exactly 12 characters. Typing a 13th character or
                // deleting one clears the bank name view, and the next time the length reaches 12
                // a new lookup runs.
                if (!StringUtil.empty(acceptorBankNo) && acceptorBankNo.length() == 12) {
                    mvpPresenter.loadAcceptorBankRetrofitRxjava(acceptorBankNo);
                } else {
                    etTicketAcceptorBank.setText("");
                }
                setBtnSureStatus();
            }
        });
        etTicketDueDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires when setFormatData writes the picked date into the view, because
                // setText triggers text watchers.
                dueDate = s.toString();
                setBtnSureStatus();
            }
        });
        editCallBack = new EditCallBack() {
            @Override
            public void textChange(CharSequence c) {

            }

            @Override
            public void afterTextChanged(CharSequence str) {
                // billAmount is what setBtnSureStatus checks; both display views are rebuilt from
                // the same value parsed with StringUtil.getBigDecimalNum.
                billAmount = str.toString();
                setBtnSureStatus();
                viewAmountChar.setText(StringUtil.getFormatNum(StringUtil.getBigDecimalNum(billAmount),
                        StringUtil.MOVE_NONE, 0, 2, 2, true));
                viewAmountChar2.setText(StringUtil.number2CNMontrayUnit(StringUtil.getBigDecimalNum(billAmount)));
            }
        };
        etTicketAmount.addTextChangedListener(new MyWatcher(10, 2, editCallBack));

        // The EditText and the formatted view swap visibility with focus, so only one of them is
        // visible at a time. The null check covers a focus event arriving after the views are
        // unbound.
        etTicketAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isHasFocus = hasFocus;
                getLogger().error("获取焦点： " + hasFocus);
                if (etTicketAmount != null) {
                    if (hasFocus) {
                        viewAmountChar.setVisibility(View.GONE);
                        etTicketAmount.setVisibility(View.VISIBLE);
                    } else {
                        etTicketAmount.setVisibility(View.GONE);
                        viewAmountChar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    // 设置按钮的显示状态
    public void setBtnSureStatus() {
        // setBackground can replace the view's padding with the drawable's padding, so the current
        // padding is saved here and restored at the end.
        int paddingLeft = btnSure.getPaddingLeft();
        int paddingTop = btnSure.getPaddingTop();
        int paddingRight = btnSure.getPaddingRight();
        int paddingBottom = btnSure.getPaddingBottom();
        // The button is enabled only for a ticket number of at least 30 characters, an acceptor
        // number of exactly 12, a non-empty amount and a chosen date. onClick checks more strictly
        // (exactly 30 characters, a positive days count, an amount above zero), so an enabled
        // button can still be refused.
        if (!StringUtil.empty(ticketNo) && ticketNo.length() >= 30 &&
                !StringUtil.empty(acceptorBankNo) && acceptorBankNo.length() == 12
                && !StringUtil.empty(billAmount) && !StringUtil.empty(dueDate)) {
            btnSure.setText("下一步，获取报价");
            btnSure.setBackground(mContext.getDrawable(R.drawable.shape_corner_5_bg_e62b1f));
            btnSure.setEnabled(true);
        } else {
            btnSure.setText("请先完善票面信息");
            btnSure.setBackground(mContext.getDrawable(R.drawable.shape_corner_5_bg_66e62b1f));
            btnSure.setEnabled(false);
        }
        btnSure.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pic_info;
    }

    @Override
    protected void initData() {
        super.initData();
        getLogger().error("initData");
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("可视化 onResume 赖加载");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getUploadImgDataSuccess(BaseResponse<List<String>> baseResponse) {

    }

    @Override
    public void getUploadImgDataFail(String error) {

    }

    @Override
    public void getTicketOcrDataSuccess(BaseResponse<TicketLibraryInfor> baseResponse) {

    }

    @Override
    public void getTicketOcrDataFail(String error) {

    }

    @Override
    public void getDueDaysDataSuccess(BaseResponse<String> baseResponse) {
        if ("ACK".equals(baseResponse.getCode())) {
            String dueDays = baseResponse.getData();
            // The second due-day view is shown and filled only on ACK. Otherwise it stays empty,
            // as it was cleared when the date was picked.
            etTicketDueDay2.setVisibility(View.VISIBLE);
            etTicketDueDay2.setText(dueDays);
        }
        getLogger().error("getDueDaysDataSuccess: " + baseResponse.getMessage());
    }

    @Override
    public void getDueDaysDataFail(String error) {
        getLogger().error("getDueDaysDataFail: " + error);
    }

    @Override
    public void getAcceptBankDataSuccess(BaseResponse<String> baseResponse) {
        // Even when the server answers ACK with an empty name, a toast is shown and the empty text
        // is still written to the view and to ticketDiscountInfor.
        if ("ACK".equals(baseResponse.getCode())) {
            String Bank = baseResponse.getData();
            if (StringUtil.empty(Bank)) {
                ToastUtil.show("承兑行行号查询失败，请重新输入");
            }
            etTicketAcceptorBank.setText(Bank);
            // 设置承兑行
            ticketDiscountInfor.setAcceptorBankName(Bank);
        } else {
            ToastUtil.show("承兑行行号查询失败，请重新输入");
        }
        getLogger().error("getDueDaysDataSuccess: " + baseResponse.getMessage());
    }

    @Override
    public void getAcceptBankDataFail(String error) {
        ToastUtil.show(error);
    }

    @Override
    public void getDiscountSettleDataSuccess(BaseResponse<DiscountSettle> baseResponse) {
        // The progress dialog shown in onClick is dismissed before the reply is examined, so it
        // closes on every path.
        DialogMaker.dismissProgressDialog();
        if ("ACK".equals(baseResponse.getCode())) {
            DiscountSettle discountSettle = baseResponse.getData();
            // Only an arrears status of "1" blocks the flow with the recharge dialog. Any other
            // status, a null body or a non-ACK code all continue to company selection.
            if (discountSettle != null && "1".equals(discountSettle.getArrearsStatus())) {
                getLogger().e("discountSettle: " + JSONUtil.toJson(discountSettle));
                BigDecimal amount = StringUtil.getBigDecimalNum(discountSettle.getChargeAmount());
                ConfirmDialog confirmDialog = new ConfirmDialog<>(mContext, null, null,
                        "立即充值","稍后充值", new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void onOptionClick(int result) {
                        // Only the confirm option opens the payment page, with the user id
                        // appended as a query parameter. The other option just closes the dialog
                        // and the flow stays on this page.
                        if (result == R.id.confirm) {
                            String url = "https://pay.example/apis/web/alipay/openPayPage?"
                                    + "userId=" + discountDataInterface.getUserId_2();
                            getLogger().e("交易h5: " + url);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            AppManager.getAppManager().toActivity(mContext, CustomH5PayActivity.class, bundle);
                        }
                    }
                }, "discount_repay", amount);
                // Not cancelable, so the user has to pick one of the two options.
                confirmDialog.setCancelable(false);
                confirmDialog.show();
            } else {
                discountDataInterface.setFragmentShow("discount_select_company");
            }
        } else {
            discountDataInterface.setFragmentShow("discount_select_company");
        }
    }

    @Override
    public void getDiscountSettleDataFail(String error) {
        getLogger().e("getDiscountSettleDataFail: " + error);
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void getQuoteBankDataSuccess(BaseResponse<TieXianMainOrder> baseResponse) {
        DialogMaker.dismissProgressDialog();
        if ("ACK".equals(baseResponse.getCode())) {
            // The returned order is stored in the host before switching, so the bank selection
            // page can read it.
            discountDataInterface.setTieXianMainOrder(baseResponse.getData());
            discountDataInterface.setFragmentShow("discount_select_bank");
        } else {
            ToastUtil.show(baseResponse.getMessage());
        }
    }

    @Override
    public void getQuoteBankDataFail(String error) {
        DialogMaker.dismissProgressDialog();
        getLogger().e("getQuoteBankDataFail: " + error);
        ToastUtil.show(error);
    }

    @OnClick({R.id.btn_sure, R.id.date_img, R.id.et_ticket_due_day, R.id.view_amount_char})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Login is checked before any field, so a user who is not logged in sees only that
                // message.
                if (StringUtil.empty(discountDataInterface.getUserId_2())) {
                    ToastUtil.show("请先登录");
                    return;
                }
                String ticketNo = etTicketNum.getText().toString().trim();
                if (StringUtil.empty(ticketNo)) {
                    ToastUtil.show("请输入票号！");
                    return;
                }
                // Exactly 30 characters are required here, while the watcher already treats 30 or
                // more as valid.
                if (ticketNo.length() != 30) {
                    ToastUtil.show("请输入30位票号！");
                    return;
                }
                String acceptorBankNo = etTicketAcceptor.getText().toString().trim();
                String st2b = etTicketAcceptorBank.getText().toString().trim();
                if (StringUtil.empty(acceptorBankNo)) {
                    ToastUtil.show("请输入承兑行行号！");
                    return;
                }
                // Only shorter values are refused here; a longer number passes this check, though
                // the button stays disabled unless the length is exactly 12.
                if (acceptorBankNo.length() < 12) {
                    ToastUtil.show("请输入12位正确的承兑行行号！");
                    return;
                }
                String dueDate = etTicketDueDay.getText().toString().trim();
                String st4b = etTicketDueDay2.getText().toString().trim();
                if (StringUtil.empty(dueDate)) {
                    ToastUtil.show("请选择到期日！");
                    return;
                }
                // The last character of the days text is dropped and the rest parsed, so "15x"
                // gives 15. An empty text makes substring(0, -1) throw; that is caught, dueDays
                // stays 0 and the "not earlier than today" message appears. The same happens while
                // the days lookup is still pending or after it failed.
                int dueDays = 0;
                if (st4b != null)
                    try {
                        dueDays = Integer.parseInt(st4b.substring(0, st4b.length() - 1));
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                getLogger().e("dueDays: " + dueDays);
                if (dueDays <= 0) {
                    ToastUtil.show("到期日期不得早于今天！");
                    return;
                }
                String billAmount = etTicketAmount.getText().toString().trim();
                if (StringUtil.empty(billAmount)) {
                    ToastUtil.show("请输入票面金额！");
                    return;
                }
                // An amount that parses to zero or less gets the same message as an empty one.
                BigDecimal billAmountValue = StringUtil.getBigDecimalNum(billAmount);
                if (billAmountValue.doubleValue() <= 0) {
                    ToastUtil.show("请输入票面金额！");
                    return;
                }
                // 设置票面要素
                ticketDiscountInfor.setDraftNo(ticketNo);
                ticketDiscountInfor.setDraftAmount(billAmountValue);
                ticketDiscountInfor.setAcceptorBankCnasp(acceptorBankNo);
                // The bank name is taken from the view, which overwrites the name the lookup
                // callback stored in the bean.
                ticketDiscountInfor.setAcceptorBankName(st2b);
                // 设置到期日，区分开传给后台的数据和本地显示数据，规范数据
                String data = DateParserHelper.getFormatTime(
                        3, dueDate, "yyyy-MM-dd");
                ticketDiscountInfor.setMaturityDate(data);
                ticketDiscountInfor.setTicketDueDay(st4b);
                // The bean is handed to the host before the request starts, so the host already
                // holds the details when the callbacks switch pages.
                discountDataInterface.setTicketDiscountData(ticketDiscountInfor);
                // An opened account runs the arrears check, whose reply leads to company selection
                // or the recharge dialog. Otherwise a quote request runs. Both run behind a progress
                // dialog that their callbacks dismiss.
                if (discountDataInterface.isOpenAcct()) {
                    DialogMaker.showProgressDialog(mContext, "", false);
                    mvpPresenter.loadDiscountSettleRetrofitRxjava(discountDataInterface.getUserId_2());
                } else {
                    DialogMaker.showProgressDialog(mContext, "", false);
                    mvpPresenter.loadQuoteBankRetrofitRxjava(discountDataInterface.getUserId_2(), ticketDiscountInfor);
                }
                break;
            case R.id.date_img:
            case R.id.et_ticket_due_day:
                showDatePick(etTicketDueDay);
                break;
            case R.id.view_amount_char:
                // Tapping the formatted amount swaps it for the EditText and opens the soft
                // keyboard on it; tapping again while the EditText is shown swaps back.
                if (viewAmountChar.getVisibility() == View.VISIBLE) {
                    getLogger().error("显示金额输入框");
                    viewAmountChar.setVisibility(View.GONE);
                    etTicketAmount.setVisibility(View.VISIBLE);
                    InputTool.showSoftInputFromWindow(mContext, etTicketAmount);
                } else {
                    viewAmountChar.setVisibility(View.VISIBLE);
                    etTicketAmount.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    // 到期日-日历选择
    public void showDatePick(final TextView dateView) {
        // The picker opens on today and sets no minimum date, so a past date can be picked;
        // onClick later refuses it through the days check.
        Calendar date = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                setFormatData(dateView, year, month, dayOfMonth);
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    //设置数据格式
    private void setFormatData(TextView dateView, int year, int month, int dayOfMonth) {
        String monthStr, dayStr;
        // DatePicker months start at zero, so one is added. Month 2 and day 5 become "03" and
        // "05", and the view shows year.03.05.
        int dueMonth = month + 1;
        if (dueMonth < 10) {
            monthStr = "0" + dueMonth;
        } else {
            monthStr = dueMonth + "";
        }
        if (dayOfMonth < 10) {
            dayStr = "0" + dayOfMonth;
        } else {
            dayStr = dayOfMonth + "";
        }
        dateView.setText(year + "." + monthStr + "." + dayStr);
        // The old days text is cleared before the new request, so a reply for the previous date is
        // never combined with the new one; until getDueDaysDataSuccess fills it, confirming is
        // refused.
        etTicketDueDay2.setText("");
        // The server gets the same date with dashes, while the view keeps the dotted form.
        mvpPresenter.loadDueDaysDataRetrofitRxjava(year + "-" + monthStr + "-" + dayStr);
    }

    /**
     * The three page listener methods do nothing; they exist only to satisfy
     * ViewPager.OnPageChangeListener.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
