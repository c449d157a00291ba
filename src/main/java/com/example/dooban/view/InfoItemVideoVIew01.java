/*
 * Fills list rows for feed items whose title type is "4" with title, source, view count, release
 * time and an embedded video player. As an ItemViewDelegate it pairs a type test, a row layout id
 * and a convert step that fills a recycled holder. convert takes the cover and stream URLs from
 * list fields for version "V2" items, or else from a semicolon-separated icon string and a single
 * video URL, and shows the player only when both URLs are non-empty.
 */
package com.example.dooban.view;

import android.view.View;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.example.dooban.R;
import com.example.dooban.adapter.recyclerview.ItemViewDelegate;
import com.example.dooban.adapter.recyclerview.ReViewHolder;
import com.example.dooban.bean.InforItemBean;
import com.example.dooban.util.MyLogger;
import com.example.dooban.util.StringUtil;

public class InfoItemVideoVIew01 implements ItemViewDelegate<InforItemBean> {

    private String TAG = InfoItemVideoVIew01.class.getSimpleName();
    private MyLogger logger = MyLogger.getLogger(TAG);

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_information_type_video1;
    }

    @Override
    public boolean isForViewType(InforItemBean item, int position) {
        // Comparing from the literal means a null title type does not match instead of throwing.
        return "4".equals(item.getTitleType());
    }

    @Override
    public void convert(ReViewHolder holder, InforItemBean inforItemBean, int position) {
        holder.setText(R.id.tv_message_video_title1, inforItemBean.getTitle());
        holder.setText(R.id.tv_message_video_source1, inforItemBean.getInfoSource());
        String commentNum = String.valueOf(inforItemBean.getPageview());
        // String.valueOf turns a null page view reference into the text "null", which is shown as
        // "0".
        holder.setText(R.id.tv_message_video_comment1, "null".equals(commentNum) ? "0" : commentNum);
        holder.setText(R.id.tv_message_video_time1, inforItemBean.getReleaseTime());

        // Both URLs start empty, so any missing source leaves the player hidden below.
        String imageUrl = "";
        JzvdStd jzvdStd = holder.getView(R.id.tv_message_video);

        //判断使用哪个版本的资源
        String version = inforItemBean.getVersion();
        String videoUrl = "";
        if ("V2".equals(version)) {
            // Only the first list entry is used; a null or empty list leaves the URL empty.
            if (inforItemBean.getTitleImageUrlList() != null && inforItemBean.getTitleImageUrlList().size() > 0) {
                imageUrl = inforItemBean.getTitleImageUrlList().get(0);
            }
            if (inforItemBean.getTitleVideoUrlList() != null && inforItemBean.getTitleVideoUrlList().size() > 0) {
                videoUrl = inforItemBean.getTitleVideoUrlList().get(0);
            }
        } else {
            if (!StringUtil.empty(inforItemBean.getTitleIco())) {
                // Only the name before the first semicolon is used, e.g. an icon value
                // "a.jpg;b.jpg" requests fileName=a.jpg.
                imageUrl = "https://www.infofeed.example/apis/web/common/image?fileName=" + inforItemBean.getTitleIco().split(";")[0];
            }
            if (!StringUtil.empty(inforItemBean.getTitleVideoUrl())) {
                videoUrl = inforItemBean.getTitleVideoUrl();
            }
        }

        String imageUrls = inforItemBean.getTitleIco();
        // The player is hidden when either the cover or the stream URL is empty.
        if (StringUtil.empty(imageUrl) || StringUtil.empty(videoUrl)) {
            jzvdStd.setVisibility(View.GONE);
        } else {
            // recycled views may have been hidden by an earlier item
            jzvdStd.setVisibility(View.VISIBLE);
            jzvdStd.setUp(
                    videoUrl,
                    ""
                    , 0);
            // Glide loads the cover into the player's poster view, using the player's own context.
            Glide.with(jzvdStd.getContext())
                    .load(imageUrl)
                    .into(jzvdStd.posterImageView);
        }
    }
}
