package com.example.dooban.activity.discount_acct;

import androidx.fragment.app.Fragment;

import com.example.dooban.activity.TabPagesActivity;
import com.example.dooban.fragment.discount_acct.BankAcctFragment;
import com.example.dooban.fragment.discount_acct.BusnsAcctFragment;

/**
 * 快贴账户管理：银票账户（BankAcctFragment）与商票账户（BusnsAcctFragment）两个标签页。
 */
public class DiscountAcctActivity extends TabPagesActivity {

    @Override
    protected String backText() {
        return "我的账户";
    }

    @Override
    protected String title() {
        return "快贴账户管理";
    }

    @Override
    protected String[] tabTitles() {
        return new String[]{"银票账户", "商票账户"};
    }

    @Override
    protected Fragment[] pages() {
        return new Fragment[]{new BankAcctFragment(), new BusnsAcctFragment()};
    }
}
