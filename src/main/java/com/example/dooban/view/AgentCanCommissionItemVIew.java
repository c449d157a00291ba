/*
 * Item delegate for a multi-type list adapter that draws AgentCommission rows whose status is
 * "NO_WITHDRAW" or empty, using a layout that carries a selection checkbox. The adapter asks
 * isForViewType which delegate owns a row, then calls convert to fill the recycled holder. convert
 * shows the status description, the creation time, the recharge and commission amounts, the
 * customer label and the checked flag. AgentCanCommissionItemVIew1 is the sibling delegate and
 * takes statuses other than "NO_WITHDRAW".
 */
package com.example.dooban.view;

import com.example.dooban.R;
import com.example.dooban.adapter.recyclerview.ItemViewDelegate;
import com.example.dooban.adapter.recyclerview.ReViewHolder;
import com.example.dooban.bean.AgentCommission;
import com.example.dooban.my_enum.DiscountAgentCommissionStatusEnum;
import com.example.dooban.util.DateParserHelper;
import com.example.dooban.util.MyLogger;
import com.example.dooban.util.StringUtil;

public class AgentCanCommissionItemVIew implements ItemViewDelegate<AgentCommission> {

    private MyLogger logger= MyLogger.getLogger(AgentCanCommissionItemVIew.class.getSimpleName());
    public AgentCanCommissionItemVIew(){

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.agent_can_commission_list_item;
    }

    @Override
    public boolean isForViewType(AgentCommission item, int position) {
        // Calling equals on the literal keeps a null status from throwing, and a status that
        // StringUtil.empty reports as empty is treated like "NO_WITHDRAW".
        return "NO_WITHDRAW".equals(item.getStatus())||StringUtil.empty(item.getStatus());
    }

    @Override
    public void convert(ReViewHolder holder, AgentCommission agentCommission, int position) {
        logger.e("holder: "+agentCommission.getStatus());
        holder.setText(R.id.tv_commission_status,DiscountAgentCommissionStatusEnum.getDesc(agentCommission.getStatus()));
        // The pattern gives minute precision, so a creation time renders like "2020-01-31 14:05".
        String time=DateParserHelper.getFormatTime(1,agentCommission.getCreateTime(),"yyyy-MM-dd HH:mm");
        holder.setText(R.id.tv_create_time,time);
        String rechargeAmount=StringUtil.getFormatNum(agentCommission.getRechargeAmount(), StringUtil.MOVE_NONE,0,2,2,true);
        holder.setText(R.id.tv_recharge_money,rechargeAmount);
        // Requires a non-null customer, otherwise this throws; the label reads as the customer's
        // name followed by the user name in brackets.
        holder.setText(R.id.tv_recharge_name,agentCommission.getCustomer().getMyName()+"("+agentCommission.getCustomer().getUserName()+")");
        String commission=StringUtil.getFormatNum(agentCommission.getCommissionAmount(), StringUtil.MOVE_NONE,0,2,2,true);
        holder.setText(R.id.tv_can_commission_money,commission);
        // The checkbox is set from the bean on every bind, so a recycled holder never keeps
        // another row's tick; a toggle must be written back to the bean to persist.
        holder.setChecked(R.id.check_select,agentCommission.isChecked());

    }
}
