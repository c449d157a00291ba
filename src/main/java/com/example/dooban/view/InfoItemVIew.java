/*
 * Item delegate for InforItemBean rows whose title type is "1" or empty. It binds the title, the
 * source, the view count and the release time into the first information layout. InfoItemVIew02
 * and InfoItemVIew03 take types "2" and "3".
 */
package com.example.dooban.view;

import com.example.dooban.R;
import com.example.dooban.adapter.recyclerview.ItemViewDelegate;
import com.example.dooban.adapter.recyclerview.ReViewHolder;
import com.example.dooban.bean.InforItemBean;
import com.example.dooban.util.MyLogger;
import com.example.dooban.util.StringUtil;

public class InfoItemVIew implements ItemViewDelegate<InforItemBean> {

    private String TAG="InfoItemVIew";

    private MyLogger logger= MyLogger.getLogger(TAG);

    public InfoItemVIew(){

    }

    @Override
    public int getItemViewLayoutId() {
        //type 设置为 1
        return R.layout.item_information_type;
    }

    @Override
    public boolean isForViewType(InforItemBean item, int position) {

        // Rows with no title type fall back to this delegate.
        return "1".equals(item.getTitleType())||StringUtil.empty(item.getTitleType());
    }

    @Override
    public void convert(ReViewHolder holder, InforItemBean infoItem, int position) {
        holder.setText(R.id.tv_message_title,infoItem.getTitle());
        holder.setText(R.id.tv_message_source,infoItem.getInfoSource());
        // If getPageview returns null, String.valueOf yields the text "null", and that text is
        // shown as 0 instead.
        String commentStr=String.valueOf(infoItem.getPageview());
        holder.setText(R.id.tv_message_comment,"null".equals(commentStr)?"0":commentStr);
        holder.setText(R.id.tv_message_time,infoItem.getReleaseTime());
    }



}
