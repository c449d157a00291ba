/*
 * Mirrors InfoItemVideoVIew01 for feed items whose title type is "5", binding into the
 * item_information_type_video2 layout with its own text view ids. convert writes the text fields,
 * then resolves a cover URL and a stream URL from either the "V2" list fields or the icon string
 * and single video URL. The player is shown and set up only when both URLs are non-empty, and is
 * hidden otherwise, so a recycled row never keeps a previous item's player visible.
 */
package com.example.dooban.view;

import android.hardware.SensorManager;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.example.dooban.R;
import com.example.dooban.adapter.recyclerview.ItemViewDelegate;
import com.example.dooban.adapter.recyclerview.ReViewHolder;
import com.example.dooban.bean.InforItemBean;
import com.example.dooban.util.MyLogger;
import com.example.dooban.util.StringUtil;

public class InfoItemVideoVIew02 implements ItemViewDelegate<InforItemBean> {

    private String TAG = InfoItemVideoVIew02.class.getSimpleName();
    private MyLogger logger = MyLogger.getLogger(TAG);


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_information_type_video2;
    }

    @Override
    public boolean isForViewType(InforItemBean item, int position) {
        // A null title type fails this test instead of throwing, so such items go to another
        // delegate.
        return "5".equals(item.getTitleType());
    }

    Jzvd.JZAutoFullscreenListener sensorEventListener;
    SensorManager sensorManager;

    @Override
    public void convert(ReViewHolder holder, InforItemBean inforItemBean, int position) {
        holder.setText(R.id.tv_message_video_title2, inforItemBean.getTitle());
        holder.setText(R.id.tv_message_video_source2, inforItemBean.getInfoSource());
        String commentNum = String.valueOf(inforItemBean.getPageview());
        // A null page view reference becomes the text "null" through String.valueOf and is
        // displayed as "0".
        holder.setText(R.id.tv_message_video_comment2, "null".equals(commentNum) ? "0" : commentNum);
        holder.setText(R.id.tv_message_video_time2, inforItemBean.getReleaseTime());

        // Both URLs start empty; an absent source keeps them empty and leads to the hidden branch.
        String videoImageUrl = "";
        String videoUrl = "";
        JzvdStd jzvdStd = holder.getView(R.id.tv_message_video);

        //判断使用哪个版本的资源
        String version = inforItemBean.getVersion();
        if ("V2".equals(version)) {
            // Only the first entry counts; a null or empty list leaves the URL empty.
            if (inforItemBean.getTitleImageUrlList() != null && inforItemBean.getTitleImageUrlList().size() > 0) {
                videoImageUrl = inforItemBean.getTitleImageUrlList().get(0);
            }
            if (inforItemBean.getTitleVideoUrlList() != null && inforItemBean.getTitleVideoUrlList().size() > 0) {
                videoUrl = inforItemBean.getTitleVideoUrlList().get(0);
            }
        } else {
            if (!StringUtil.empty(inforItemBean.getTitleIco())) {
                // The icon string may hold several names separated by semicolons; only the first
                // is appended to the image endpoint.
                videoImageUrl = "https://www.infofeed.example/apis/web/common/image?fileName=" + inforItemBean.getTitleIco().split(";")[0];
            }
            if (!StringUtil.empty(inforItemBean.getTitleVideoUrl())) {
                videoUrl = inforItemBean.getTitleVideoUrl();
            }
        }

        String imageUrls = inforItemBean.getTitleIco();
        // Either URL missing hides the player, since it needs a cover and a stream.
        if (StringUtil.empty(videoImageUrl) || StringUtil.empty(videoUrl)) {
            jzvdStd.setVisibility(View.GONE);
        } else {
            // recycled views may have been hidden by an earlier item
            jzvdStd.setVisibility(View.VISIBLE);
            jzvdStd.setUp(
                    videoUrl,
                    ""
                    , 0);
            // The cover is loaded through Glide into the player's poster view.
            Glide.with(jzvdStd.getContext())
                    .load(videoImageUrl)
                    .into(jzvdStd.posterImageView);
        }
    }
}
