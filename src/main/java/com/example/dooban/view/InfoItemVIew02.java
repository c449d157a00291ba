/*
 * Item delegate for InforItemBean rows of title type "2". It binds the same text fields as the
 * type-1 delegate, plus a single title image loaded through FrescoUtil. The image source depends
 * on the version. "V2" rows use the first URL in the title image list. Other rows take the first
 * ";"-separated name from titleIco and append it to the image endpoint.
 */
package com.example.dooban.view;

import com.example.dooban.R;
import com.example.dooban.adapter.recyclerview.ItemViewDelegate;
import com.example.dooban.adapter.recyclerview.ReViewHolder;
import com.example.dooban.bean.InforItemBean;
import com.example.dooban.util.MyLogger;
import com.example.dooban.util.StringUtil;
import com.example.dooban.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class InfoItemVIew02 implements ItemViewDelegate<InforItemBean> {


    private String TAG="InfoItemVIew02";

    private MyLogger logger= MyLogger.getLogger(TAG);
    public InfoItemVIew02(){

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_information_type2;
    }

    @Override
    public boolean isForViewType(InforItemBean item, int position) {
        return "2".equals(item.getTitleType());
    }

    @Override
    public void convert(ReViewHolder holder, InforItemBean infoItem, int position) {
        // Stays empty when no image is found, and the empty string is still passed to FrescoUtil.
        String imageUrl="";
        holder.setText(R.id.tv_message_title2,infoItem.getTitle());
        holder.setText(R.id.tv_message_source2,infoItem.getInfoSource());
        String commentStr=String.valueOf(infoItem.getPageview());
        // A null view count renders as 0, because String.valueOf gives "null" for it.
        holder.setText(R.id.tv_message_comment2,"null".equals(commentStr)?"0":commentStr);
        holder.setText(R.id.tv_message_time2,infoItem.getReleaseTime());
        if("V2".equals(infoItem.getVersion())){
            // A null or empty list leaves the image URL empty.
            if(infoItem.getTitleImageUrlList()!=null&&infoItem.getTitleImageUrlList().size()>0){
                imageUrl=infoItem.getTitleImageUrlList().get(0);
            }
        }else {
            //老版本图片显示
            if(!StringUtil.empty(infoItem.getTitleIco())){
                // Only the first name is used, so "a.jpg;b.jpg" loads just "a.jpg".
                imageUrl= "https://www.app.example/apis/web/common/image?fileName="+ infoItem.getTitleIco().split(";")[0];
            }
        }
        SimpleDraweeView iv_title_image2=holder.getView(R.id.iv_title_image2);
        FrescoUtil.show(iv_title_image2,imageUrl);


    }
}
