/*
 * Configures the shared tab-page screen for the order list by overriding four hooks of
 * TabPagesActivity: back text, title, tab labels and page fragments.
 */
package com.example.dooban.activity.discount_order;

import androidx.fragment.app.Fragment;

import com.example.dooban.activity.TabPagesActivity;
import com.example.dooban.fragment.order.BankBillFragment;
import com.example.dooban.fragment.order.BusnsBillFragment;

/**
 * 我的订单：银票订单（BankBillFragment）与商票订单（BusnsBillFragment）两个标签页。
 */
public class OrderListActivity extends TabPagesActivity {

    @Override
    protected String backText() {
        return "返回";
    }

    @Override
    protected String title() {
        return "我的订单";
    }

    @Override
    protected String[] tabTitles() {
        return new String[]{"银票订单", "商票订单"};
    }

    @Override
    protected Fragment[] pages() {
        // Each call creates fresh fragment instances rather than reusing earlier ones.
        return new Fragment[]{new BankBillFragment(), new BusnsBillFragment()};
    }
}
