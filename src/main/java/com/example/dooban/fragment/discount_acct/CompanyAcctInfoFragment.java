/*
 * Collects the company's name, credit code, corporate account number, opening branch bank and
 * support bank for one step of a multi-step account-opening flow hosted by
 * DiscountOpenAcctActivity. The shared DiscountAcctInfo from the host prefills the fields, and the
 * "next" button writes them back to it. A branch bank is found by a presenter search, either by
 * head-bank name plus keyword or by branch number, and the results come back as a picker shown
 * through mHandler. The support bank is picked from a suggestion list that the presenter fills and
 * that is filtered as the user types. onAttach must capture the host before onCreate reads
 * discountAcct, and init starts a background load of the region data that the address picker waits
 * for.
 */
package com.example.dooban.fragment.discount_acct;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.discount_acct.DiscountOpenAcctActivity;
import com.example.dooban.adapter.recyclerview.CommonReAdapter;
import com.example.dooban.adapter.recyclerview.MultiItemTypeAdapter;
import com.example.dooban.adapter.recyclerview.ReViewHolder;
import com.example.dooban.bean.BankModel;
import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.JdAcctInfo;
import com.example.dooban.bean.Province;
import com.example.dooban.custom_interface.DiscountOpenAcctInterface;
import com.example.dooban.fragment.MvpFragment;
import com.example.dooban.interface_view.DiscountOpenAcctView;
import com.example.dooban.persenter.DiscountOpenAcctPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;
import com.example.dooban.util.FileUtil;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.DialogMaker;
import com.example.dooban.view.recycler.DivItemDecoration;
import com.example.dooban.view.wheel.OptionsPickerView;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter is built with this fragment as its view, so every request it makes reports back
 * through the get...Success and get...Fail methods below.
 */
public class CompanyAcctInfoFragment extends MvpFragment<DiscountOpenAcctPresenter> implements DiscountOpenAcctView {

    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.etBlicNo)
    EditText etBlicNo;
    @BindView(R.id.et_acct_num)
    EditText etAcctNum;
    @BindView(R.id.et_head_bank_name)
    EditText etHeadBankName;
    @BindView(R.id.radio_group_bank)
    RadioGroup radioGroupBank;
    @BindView(R.id.layout2)
    ConstraintLayout layout2;
    @BindView(R.id.et_branch_bank_num)
    EditText etBranchBankNum;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.btn_pre)
    TextView btnPre;
    @BindView(R.id.btn_bank_search)
    TextView btnBankSearch;

    @BindView(R.id.tv_bank_address)
    TextView tvBankAddress;
    @BindView(R.id.tv_bank_name_result)
    TextView tvBankNameResult;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;

    /**
     * Set only in onAttach, and only when the host is DiscountOpenAcctActivity; onCreate and the
     * button handlers call through it without a check, so the fragment has to be attached to that
     * activity.
     */
    private DiscountOpenAcctInterface discountOpenAcctInterface;

    /**
     * Province and city chosen in the address picker; resetViewValue clears both when a search is
     * reset.
     */
    private String strProvince;// 省份
    private String strCity;    // 城市
    private String strCounty;  // 地区

    @BindView(R.id.et_bank_support)
    EditText etBankSupport;
    @BindView(R.id.et_bank_address2)
    EditText etBankAddress2;

    /**
     * optionsPickerView picks an address and is built on the first tap once region data has
     * loaded; optionsPickerView2 shows bank search results, is built once in mHandler, and gets
     * its data replaced on each search.
     */
    private OptionsPickerView optionsPickerView;
    private OptionsPickerView optionsPickerView2;
    /**
     * Filled by the background runnable with a map from a city name to that city's list of
     * counties.
     */
    private ArrayMap<String, ArrayList<String>> lcounty;
    private ArrayMap<String, ArrayList<String>> lcity;

    // 省
    private ArrayList<String> provincestr = new ArrayList<>();
    // 市
    private ArrayList<ArrayList<String>> citystr = new ArrayList<>();
    // 地区
    private ArrayList<ArrayList<ArrayList<String>>> areastr = new ArrayList<>();

    /**
     * supportBanksFilter is the very list instance handed to the adapter, so it is only ever
     * cleared and refilled, never reassigned; supportBanksResource keeps the full support-bank
     * list that the filter searches.
     */
    private List<BankModel> supportBanksFilter;
    private List<BankModel> supportBanksResource;
    @BindView(R.id.radio_bank_name)
    RadioButton radioBankName;
    @BindView(R.id.radio_bank_num)
    RadioButton radioBankNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Shared with the host activity; it is read to prefill the fields and written when "next" is
     * pressed.
     */
    private DiscountAcctInfo discountAcct;
    /**
     * 1 searches by head-bank name plus keyword, 2 searches by branch number; the radio group
     * switches it.
     */
    private int searchType;
    private CommonReAdapter commonReAdapter;


    @Override
    protected DiscountOpenAcctPresenter createPresenter() {
        return new DiscountOpenAcctPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_acct_bank_info;
    }


    /**
     * Captures the host as the step-switching callback; this has to happen before onCreate, which
     * reads discountAcct through it.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof DiscountOpenAcctActivity) {
            discountOpenAcctInterface = (DiscountOpenAcctInterface) context;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // discountAcct is taken once here, so init and onHiddenChanged both rely on it being
        // non-null.
        discountAcct = discountOpenAcctInterface.getDiscountAcct();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * Working copies of the inputs, kept current by the text watchers in init and read by
     * setBtnSureStatus to enable "next".
     */
    private String companyName;
    private String blicNo;
    private String bankAccount;
    private String branchBankName;
    private String headBankName;
    private String headBankCode;
    private String branchBankCode;
    private String bankLocation;
    private String keyWord;


    /**
     * Holds the raw text of the support-bank field as typed or set, not a code from the list.
     */
    private String supportBankCode;
    /**
     * resultBank supplies the bank and branch names and numbers saved on "next", taken either from
     * discountAcct or from the picked search result; supportBank is the picked suggestion, or is
     * rebuilt from the saved code in getSupportBankListDataSuccess.
     */
    private BankModel resultBank;
    private BankModel supportBank;


    @Override
    protected void init(View rootView) {
        // Region lists load on a separate thread; the address picker checks isLoaded before it
        // uses them.
        new Thread(runnable).start();
        companyName = discountAcct.getCorpName();
        blicNo = discountAcct.getBlicNo();

        bankAccount = discountAcct.getAcctNo();
        // A stored value containing "Fail" is not put into the field. The fields are filled before
        // the watchers are attached, so these setText calls do not run the watchers.
        if (!StringUtil.empty(companyName) && !companyName.contains("Fail")) {
            etCompany.setText(companyName);
        }
        if (!StringUtil.empty(blicNo) && !blicNo.contains("Fail")) {
            etBlicNo.setText(blicNo);
        }
        if (!StringUtil.empty(bankAccount)) {
            etAcctNum.setText(bankAccount);
        }
        headBankName = discountAcct.getBankName();
        headBankCode = discountAcct.getBankNo();
        branchBankName = discountAcct.getBranchBankName();
        branchBankCode = discountAcct.getBranchBankNo();

        resultBank = new BankModel();
        resultBank.setBankName(headBankName);
        resultBank.setBankNo(headBankCode);
        resultBank.setBranchName(branchBankName);
        resultBank.setBranchNo(branchBankCode);

        // A saved branch that has both a name and a code is shown as the result with the search
        // inputs hidden; the button label becomes "重新搜索", and onClick reads that label to choose
        // between resetting and searching.
        if (!StringUtil.empty(branchBankName) && !StringUtil.empty(branchBankCode)) {
            layout2.setVisibility(View.GONE);
            etBranchBankNum.setVisibility(View.GONE);
            tvBankNameResult.setText(branchBankName);
            tvBankNameResult.setVisibility(View.VISIBLE);
            btnBankSearch.setText("重新搜索");
        }
        searchType = 1;
        // Changing the search mode shows the matching input, clears any earlier result through
        // resetViewValue and sets the button back to "搜索".
        radioGroupBank.setOnCheckedChangeListener((radioGroup, id) -> {
            switch (id) {
                case R.id.radio_bank_name:
                    searchType = 1;
                    layout2.setVisibility(View.VISIBLE);
                    etBranchBankNum.setVisibility(View.GONE);
                    break;
                case R.id.radio_bank_num:
                    searchType = 2;
                    layout2.setVisibility(View.GONE);
                    etBranchBankNum.setVisibility(View.VISIBLE);
                    break;
            }
            resetViewValue();
            btnBankSearch.setText("搜索");
        });

        // Each watcher copies its field into the matching working copy and then recomputes whether
        // "next" is enabled.
        etCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                companyName = s.toString();
                setBtnSureStatus();
            }
        });
        etBlicNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                blicNo = s.toString();
                setBtnSureStatus();
            }
        });
        etAcctNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bankAccount = s.toString();
                setBtnSureStatus();
            }
        });

        // branchBankName follows the displayed result text, which after a picker selection carries
        // the "已选择：" prefix; the branch name that gets saved comes from resultBank instead.
        tvBankNameResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                branchBankName = s.toString();
                setBtnSureStatus();
            }
        });

        // Sets the first button state from the values prefilled above, since the watchers have not
        // fired for them.
        setBtnSureStatus();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


        // Both lists start empty and are filled by getSupportBankListDataSuccess.
        supportBanksFilter = new ArrayList<>();
        supportBanksResource = new ArrayList<>();


        commonReAdapter = new CommonReAdapter<BankModel>(mContext, R.layout.item_bank, supportBanksFilter) {
            @Override
            protected void convert(ReViewHolder holder, BankModel bankModel, int position) {
                // Each row shows only the bank's description.
                getLogger().e("convert position: " + position + "  " + JsonUtil.toJson(bankModel));
                holder.setText(R.id.tvBankName, bankModel.getDesc());
            }

            private Filter supportFilter;

            @Override
            public Filter getFilter() {
                // One Filter is built on the first getFilter call and reused, and the text watcher
                // asks for it per keystroke. Android runs performFiltering off the main thread and
                // publishResults on it.
                if (supportFilter == null) supportFilter = new Filter() {
                    @Override
                    protected FilterResults performFiltering(CharSequence charSequence) {
                        // An empty query copies the full list; otherwise it keeps entries whose
                        // description contains the query as a case-sensitive substring. For
                        // example, the query "BC" keeps "ABC Bank", while "bc" does not.
                        ArrayList<BankModel> banksFilter = new ArrayList<>();
                        String charString = charSequence.toString();
                        getLogger().e("performFiltering charString: " + charString);
                        getLogger().e("performFiltering supportBanksResource: " + JsonUtil.toJson(supportBanksResource));
                        if (charString.isEmpty()) {
                            banksFilter.addAll(supportBanksResource);
                        } else {
                            List<BankModel> filterList = new ArrayList<>();
                            for (BankModel bankModel : supportBanksResource) {
                                getLogger().e("performFiltering bankModel.getDesc(): " + bankModel.getDesc());
                                if (bankModel.getDesc().contains(charString)) {
                                    filterList.add(bankModel);
                                }
                            }
                            banksFilter.addAll(filterList);
                        }
                        getLogger().e("performFiltering banksFilter: " + JsonUtil.toJson(banksFilter));
                        FilterResults filterResults = new FilterResults();
                        filterResults.values = banksFilter;
                        return filterResults;
                    }

                    @Override
                    protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                        // Clears and refills the list the adapter holds, so the adapter sees the
                        // new rows after notifyDataSetChanged.
                        supportBanksFilter.clear();
                        getLogger().e("publishResults filterResults: " + JsonUtil.toJson(filterResults));
                        if (filterResults.values != null) {
                            supportBanksFilter.addAll((ArrayList<BankModel>) filterResults.values);
                        }
                        notifyDataSetChanged();
                    }
                };
                return supportFilter;
            }
        };
        // Picking a suggestion hides the list, remembers the model and writes its description into
        // the field; that setText runs the field's watcher again, which filters down to matching
        // entries.
        commonReAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                recyclerView.setVisibility(View.GONE);
                supportBank = supportBanksFilter.get(position);
                etBankSupport.setText(supportBank.getDesc());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerView.setAdapter(commonReAdapter);
        // The check stops a second divider from being stacked when init runs again on the same
        // RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DivItemDecoration(1, 1, "#EBEBEB", false, true));
        }

        // afterTextChanged stores the text and refreshes the button; onTextChanged re-runs the
        // filter on every change to the text.
        etBankSupport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                supportBankCode = s.toString();
                setBtnSureStatus();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getLogger().e("etBankSupport onTextChanged input: " + s.toString());
                commonReAdapter.getFilter().filter(s.toString());
            }
        });

        // The suggestion list is visible only while the support-bank field has focus.
        etBankSupport.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                getLogger().e("etBankSupport hasFocus: " + hasFocus);
                if (recyclerView != null) {
                    if (hasFocus) {
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Refills the form from discountAcct each time the host shows this step again. Unlike init, it
     * does no "Fail" check, and because the watchers are attached by now, these setText calls also
     * update the working copies.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getLogger().error("可视化 onHiddenChanged " + hidden);
        if (!hidden) {
            companyName = discountAcct.getCorpName();
            blicNo = discountAcct.getBlicNo();
            bankAccount = discountAcct.getAcctNo();
            if (!StringUtil.empty(companyName)) {
                etCompany.setText(companyName);
            }
            if (!StringUtil.empty(blicNo)) {
                etBlicNo.setText(blicNo);
            }
            if (!StringUtil.empty(bankAccount)) {
                etAcctNum.setText(bankAccount);
            }
            // A support bank chosen earlier is restored into its field, which re-filters the
            // suggestions to match it.
            if (supportBank != null) {
                etBankSupport.setText(supportBank.getDesc());
            }
            headBankName = discountAcct.getBankName();
            headBankCode = discountAcct.getBankNo();
            branchBankName = discountAcct.getBranchBankName();
            branchBankCode = discountAcct.getBranchBankNo();

            resultBank = new BankModel();
            resultBank.setBankName(headBankName);
            resultBank.setBankNo(headBankCode);
            resultBank.setBranchName(branchBankName);
            resultBank.setBranchNo(branchBankCode);

            if (!StringUtil.empty(branchBankName) && !StringUtil.empty(branchBankCode)) {
                layout2.setVisibility(View.GONE);
                etBranchBankNum.setVisibility(View.GONE);
                tvBankNameResult.setText(branchBankName);
                tvBankNameResult.setVisibility(View.VISIBLE);
                btnBankSearch.setText("重新搜索");
            }

            setBtnSureStatus();
        }
    }

    /**
     * Enables "next" only when the company name, credit code, branch name and account number are
     * all non-empty; the support bank and head-bank name are not required. For example, a blank
     * credit code leaves the button disabled with the faded background.
     */
    public void setBtnSureStatus() {
        int paddingLeft = btnNext.getPaddingLeft();
        int paddingTop = btnNext.getPaddingTop();
        int paddingRight = btnNext.getPaddingRight();
        int paddingBottom = btnNext.getPaddingBottom();

        if (!StringUtil.empty(companyName) && !StringUtil.empty(blicNo) && !StringUtil.empty(branchBankName) && !StringUtil.empty(bankAccount)) {
            btnNext.setBackground(mContext.getDrawable(R.drawable.shape_corner_5_bg_e62b1f_half));
            btnNext.setEnabled(true);
        } else {
            btnNext.setBackground(mContext.getDrawable(R.drawable.shape_corner_5_bg_66e62b1f_half));
            btnNext.setEnabled(false);
        }
        // setBackground resets the padding, so restore it
        btnNext.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

    }

    @Override
    protected void initData() {
        super.initData();
        getLogger().error("initData");
    }

    /**
     * Discards the current branch choice and search inputs. Clearing tvBankNameResult also runs
     * its watcher, which sets branchBankName to empty and disables "next" until a new branch is
     * picked.
     */
    private void resetViewValue() {
        etHeadBankName.setText("");
        tvBankAddress.setText("");
        etBankAddress2.setText("");
        etBranchBankNum.setText("");
        branchBankName = null;
        resultBank = null;
        strProvince = null;
        strCity = null;
        tvBankNameResult.setText("");
        tvBankNameResult.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("可视化 onResume 赖加载");
    }


    /**
     * bankData and bankNameData are parallel lists: index i of bankNameData is the branch name of
     * bankData entry i, and the result picker relies on that when a row is chosen.
     */
    private List<BankModel> bankData = new ArrayList<>();
    private ArrayList<String> bankNameData = new ArrayList<>();
    private List<BankModel> searchBankData = new ArrayList<>();
    private ArrayList<String> searchBankNameData = new ArrayList<>();


    /**
     * On "ACK" both lists are replaced with the new results, and a non-empty result posts message
     * 0 so mHandler shows the picker; an empty result only shows a toast.
     */
    @Override
    public void getBankListDataSuccess(BaseResponse<ResponseContent<List<BankModel>>> baseResponse) {
        // Closes the progress dialog that onClick opened before the request.
        DialogMaker.dismissProgressDialog();
        if ("ACK".equals(baseResponse.getCode())) {
            bankData.clear();
            bankData.addAll(baseResponse.getData().getContent());
            if (bankNameData.size() != 0) {
                bankNameData.clear();
            }

            for (int i = 0; i < bankData.size(); i++) {
                bankNameData.add(bankData.get(i).getBranchName());
            }

            getLogger().e("bankNameData: " + bankNameData.toString());
            if (bankData.size() > 0) {
                mHandler.sendEmptyMessage(0);
            } else {
                ToastUtil.show("暂无该搜索结果");
            }
        } else {
            ToastUtil.show(baseResponse.getMessage());
        }
    }

    @Override
    public void getBankListDataFail(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }

    /**
     * The map goes from support-bank code to description. A saved code is preselected using its
     * description. If that code is not in the map, the description is null. Every entry is also
     * added to both the source list and the visible list, in the map's iteration order.
     */
    @Override
    public void getSupportBankListDataSuccess(BaseResponse<Map<String, String>> baseResponse) {
        if ("ACK".equals(baseResponse.getCode())) {
            supportBanksResource.clear();
            supportBanksFilter.clear();
            Map<String, String> map = baseResponse.getData();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String code = entry.getKey();
                String desc = entry.getValue();
                BankModel bankModel = new BankModel();
                bankModel.setCode(code);
                bankModel.setDesc(desc);
                supportBanksResource.add(bankModel);
                supportBanksFilter.add(bankModel);
            }
            // Both lists were filled directly without going through the filter, so the adapter is
            // told to redraw.
            commonReAdapter.notifyDataSetChanged();

            // Setting the field text runs its watcher, so the suggestion list is filtered to the
            // saved bank's description; a code missing from the map leaves a null description.
            if (!StringUtil.empty(discountAcct.getCpcnSupportBank())) {
                String desc = map.get(discountAcct.getCpcnSupportBank());
                if (supportBank == null) {
                    supportBank = new BankModel();
                }
                supportBank.setCode(discountAcct.getCpcnSupportBank());
                supportBank.setDesc(desc);
                etBankSupport.setText(desc);
            }
        }
    }

    @Override
    public void getSupportBankListDataFail(String msg) {
        ToastUtil.show(msg);
    }



    /**
     * Registration-check results are not acted on in this step.
     */
    @Override
    public void getCheckAcctRegisterDataSuccess(BaseResponse<Boolean> baseResponse) {

    }

    @Override
    public void getCheckAcctRegisterDataFail(String msg) {
    }

    /**
     * On "ACK" the host moves to the agreement step; otherwise the server message is shown.
     */
    @Override
    public void getAcctRegisterDataSuccess(BaseResponse<JdAcctInfo> baseResponse) {
        DialogMaker.dismissProgressDialog();
        if ("ACK".equals(baseResponse.getCode())) {
            baseResponse.getData().getMerCustomerId();
            discountOpenAcctInterface.setFragmentShow("acct_sign_agreement");
        } else {
            ToastUtil.show(baseResponse.getMessage());
        }
    }

    @Override
    public void getAcctRegisterDataFail(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void getSubmitAcctInfoDataSuccess(BaseResponse baseResponse) {

    }

    @Override
    public void getSubmitAcctInfoDataFail(String msg) {

    }

    @Override
    public void getUploadImgDataFail(String msg) {

    }

    @Override
    public void getUploadImgDataSuccess(BaseResponse<List<String>> baseResponse, int resId) {

    }

    /**
     * The server message is always shown; the activity is finished only on "ACK".
     */
    @Override
    public void getUpdateAcctDataSuccess(BaseResponse baseResponse) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(baseResponse.getMessage());
        if ("ACK".equals(baseResponse.getCode())) {
            discountOpenAcctInterface.finishActivity();
        }
    }

    @Override
    public void getUpdateAcctDataFail(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }

    /**
     * Same handling as getUpdateAcctDataSuccess: the message is always shown and the activity
     * closes only on "ACK".
     */
    @Override
    public void getUpdateDiscountAcctSuccess(BaseResponse baseResponse) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(baseResponse.getMessage());
        if ("ACK".equals(baseResponse.getCode())) {
            discountOpenAcctInterface.finishActivity();
        }
    }

    @Override
    public void getUpdateDiscountAcctFail(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Volatile because the background runnable writes it and the main thread reads it in onClick.
     */
    private volatile boolean isLoaded;        // 是否加载完毕数据

    /**
     * Builds three parallel lists: provincestr[i] is a province name, citystr[i] holds its cities,
     * and areastr[i][j] holds the counties of city j, which is null when the county map has no
     * entry for that city. The lists are appended to and never cleared.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            isLoaded = false;
            List<Province> cityData = FileUtil.getCitysOfProvince(mContext);
            lcounty = FileUtil.getCountyOfCity(mContext);
            for (Province p : cityData) {
                provincestr.add(p.getName());
                ArrayList<String> citys = p.getCitys();
                citystr.add(citys);
                ArrayList<ArrayList<String>> areastrs = new ArrayList<>();
                for (String c : citys) {
                    ArrayList<String> areas = lcounty.get(c);
                    areastrs.add(areas);
                }
                areastr.add(areastrs);
            }
            isLoaded = true;

        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so the
     * picker is shown on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The picker and its listener are made only once; the listener indexes
                    // bankNameData and bankData when a row is chosen, so it always reads the
                    // latest search results.
                    if (optionsPickerView2 == null) {
                        optionsPickerView2 = new OptionsPickerView<>(mContext);
                        optionsPickerView2.setTitle("选择银行");
                        optionsPickerView2.setPicker(bankNameData);
                        optionsPickerView2.setCyclic(false, false, false);
                        optionsPickerView2.setSelectOptions(0, 0);
                        optionsPickerView2.setOnOptionsSelectListener((options1, option2, options3) -> {
                            // options1 indexes both parallel lists, so the displayed name and the
                            // saved bank record come from the same row.
                            branchBankName = bankNameData.get(options1);
                            resultBank = bankData.get(options1);
                            getLogger().e("bankBranch: " + branchBankName);
                            tvBankNameResult.setText("已选择：" + branchBankName);
                            tvBankNameResult.setVisibility(View.VISIBLE);
                            btnBankSearch.setText("重新搜索");
                            layout2.setVisibility(View.GONE);
                            etBranchBankNum.setVisibility(View.GONE);
                        });

                    }

                    // Loads the current results into the picker on each search, including when the
                    // picker already exists.
                    optionsPickerView2.setPicker(bankNameData);
                    if (!optionsPickerView2.isShowing()) {
                        optionsPickerView2.show();
                    }
                    break;
            }
        }
    };

    /**
     * The search icon, search button and search row all share the same search path.
     */
    @OnClick({R.id.iv_search, R.id.btn_next, R.id.btn_pre, R.id.btn_bank_search, R.id.layout_search, R.id.tv_bank_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
            case R.id.btn_bank_search:
            case R.id.layout_search:
                // The button label works as state: "重新搜索" means a branch is already chosen, so a
                // tap reopens the search inputs and clears the choice instead of sending a
                // request.
                if ("重新搜索".equals(btnBankSearch.getText().toString())) {
                    btnBankSearch.setText("搜索");
                    if (searchType == 1) {
                        layout2.setVisibility(View.VISIBLE);
                    } else {
                        etBranchBankNum.setVisibility(View.VISIBLE);
                    }
                    resetViewValue();
                } else {
                    headBankName = etHeadBankName.getText().toString();
                    bankLocation = tvBankAddress.getText().toString();
                    keyWord = etBankAddress2.getText().toString();
                    branchBankCode = etBranchBankNum.getText().toString();

                    // searchStr is used only to check that something was entered. For example, an
                    // empty name and empty keyword give "" and a toast; a name "X" with no keyword
                    // sends a request that contains only bankName.
                    String searchStr = headBankName + keyWord;
                    getLogger().e("searchStr: " + searchStr);
                    getLogger().e("searchType: " + searchType);

                    if (searchType == 1) {
                        if (StringUtil.empty(searchStr)) {
                            ToastUtil.show("请输入查询信息");
                        } else {
                            DialogMaker.showProgressDialog(mContext, "", false);
                            // Only non-empty values are put into the request body.
                            Map<String, Object> bodyMap = new HashMap<>();
                            if (!StringUtil.empty(headBankName)) {
                                bodyMap.put("bankName", headBankName);
                            }
                            if (!StringUtil.empty(keyWord)) {
                                bodyMap.put("key", keyWord);
                            }
                            mvpPresenter.loadBankListRetrofitRxjava(bodyMap);
                        }

                    } else {
                        if (StringUtil.empty(branchBankCode)) {
                            ToastUtil.show("请输入银行行号");
                        } else {
                            DialogMaker.showProgressDialog(mContext, "", false);
                            Map<String, Object> bodyMap = new HashMap<>();
                            bodyMap.put("branchNo", branchBankCode);
                            mvpPresenter.loadBankListRetrofitRxjava(bodyMap);
                        }
                    }
                }
                break;
            // The fields are checked in order, and the first empty one shows its toast and stops
            // the handler.
            case R.id.btn_next:
                companyName = etCompany.getText().toString().trim();
                if (StringUtil.empty(companyName)) {
                    ToastUtil.show("请填写公司名称");
                    return;
                }

                blicNo = etBlicNo.getText().toString().trim();
                if (StringUtil.empty(blicNo)) {
                    ToastUtil.show("请填写统一社会信用代码");
                    return;
                }

                // Read from the displayed result, so it can include the "已选择：" prefix.
                branchBankName = tvBankNameResult.getText().toString().trim();
                if (StringUtil.empty(branchBankName)) {
                    ToastUtil.show("请先选择开户行");
                    return;
                }

                headBankName = etHeadBankName.getText().toString().trim();

                bankAccount = etAcctNum.getText().toString().trim();
                if (StringUtil.empty(bankAccount)) {
                    ToastUtil.show("请输入企业网银对公账号");
                    return;
                }

                // The saved bank name, number, branch name and branch number all come from
                // resultBank, which is the picked search result or the values loaded from
                // discountAcct. The support bank is the last one picked from the suggestions.
                discountAcct.setCorpName(companyName);
                discountAcct.setBlicNo(blicNo);
                discountAcct.setBankName(resultBank.getBankName());
                discountAcct.setBankNo(resultBank.getBankNo());
                discountAcct.setBranchBankName(resultBank.getBranchName());
                discountAcct.setBranchBankNo(resultBank.getBranchNo());
                discountAcct.setAcctNo(bankAccount);
                if (supportBank != null) {
                    discountAcct.setCpcnSupportBank(supportBank.getCode());
                }

                getLogger().e("discountAcct.getId: " + discountAcct.getId());
                getLogger().e("discountAcct.getAupCertExpiryDate: " + discountAcct.getAupCertExpiryDate());
                // With no id yet, the flow moves straight to the agreement step; with an id, the
                // edited account is sent through the presenter with "1" and the host's user id.
                if (StringUtil.empty(discountAcct.getId())) {
                    discountOpenAcctInterface.setFragmentShow("acct_sign_agreement");
                } else {
                    DialogMaker.showProgressDialog(mContext, "", false);
                    mvpPresenter.loadApplyDiscountAcctRetrofitRxjava("1", discountOpenAcctInterface.getUserId_2(), discountAcct);
                }
                break;
            case R.id.btn_pre:
                // Returns the host to the previous, handler-person step.
                discountOpenAcctInterface.setFragmentShow("acct_handle_person");
                break;
            case R.id.tv_bank_address:
                // Until the background load finishes, no picker is built and a tap does nothing.
                // The picker gets only provinces and cities, and a selection puts the city name
                // into tvBankAddress.
                if (optionsPickerView == null && isLoaded) { // 数据加载完毕后才创建
                    optionsPickerView = new OptionsPickerView<>(mContext);
                    optionsPickerView.setTitle("选择地址");
                    optionsPickerView.setPicker(provincestr, citystr, true);
                    // 设置是否循环滚动
                    optionsPickerView.setCyclic(false, false, false);
                    // 设置默认选中项
                    optionsPickerView.setSelectOptions(0, 0);
                    optionsPickerView.setOnOptionsSelectListener((options1, option2, options3) -> {
                        strProvince = provincestr.get(options1);
                        getLogger().e("province: " + strProvince);
                        strCity = citystr.get(options1).get(option2);
                        getLogger().e("city " + strCity);

                        tvBankAddress.setText(strCity);
                    });
                }
                if (optionsPickerView != null) {
                    optionsPickerView.show();
                }
                break;
        }
    }
}
