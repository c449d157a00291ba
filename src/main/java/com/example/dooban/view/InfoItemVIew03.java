package com.example.dooban.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dooban.R;
import com.example.dooban.adapter.recyclerview.CommonReAdapter;
import com.example.dooban.adapter.recyclerview.ItemViewDelegate;
import com.example.dooban.adapter.recyclerview.MultiItemTypeAdapter;
import com.example.dooban.adapter.recyclerview.ReViewHolder;
import com.example.dooban.bean.InforItemBean;
import com.example.dooban.util.MeasureUtil;
import com.example.dooban.util.MyLogger;
import com.example.dooban.util.StringUtil;
import com.example.dooban.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Item delegate for InforItemBean rows of title type "3". It binds the text fields and fills a
 * nested RecyclerView with a three-column grid of images. Each bind gives that RecyclerView a
 * fresh GridLayoutManager and a fresh CommonReAdapter. The adapter is kept in a field that the
 * next bind overwrites. "V2" rows supply image URLs directly. Other rows split titleIco on ";" and
 * prefix each name with the image endpoint. The screen width used to size each cell is read once,
 * in the constructor.
 */
public class InfoItemVIew03 implements ItemViewDelegate<InforItemBean> {

    private String TAG="InfoItemVIew03";

    private MyLogger logger= MyLogger.getLogger(TAG);
    private Context mContext;
    /**
     * Screen width in pixels, read when the delegate is created.
     */
    private int scrrenWidth;
    /**
     * Holds only the adapter of the row bound most recently.
     */
    private CommonReAdapter commonReAdapter;

    public InfoItemVIew03(Context context){
        mContext=context;
        this.scrrenWidth= MeasureUtil.getScreenWidth(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_information_type3;
    }

    @Override
    public boolean isForViewType(InforItemBean item, int position) {
        return "3".equals(item.getTitleType());
    }

    @Override
    public void convert(ReViewHolder holder, InforItemBean infoItem, int position) {

        holder.setText(R.id.tv_message_title3,infoItem.getTitle());
        holder.setText(R.id.tv_message_source3,infoItem.getInfoSource());
        String commentStr=String.valueOf(infoItem.getPageview());
        holder.setText(R.id.tv_message_comment3,"null".equals(commentStr)?"0":commentStr);
        holder.setText(R.id.tv_message_time3,infoItem.getReleaseTime());
        RecyclerView tv_message_pic3=holder.getView(R.id.tv_message_pic3);
        // 3dp of margin on each side of every image.
        final int hSpacing=MeasureUtil.dip2px(mContext,3);
        final int itemSpaceWidth=MeasureUtil.dip2px(mContext,3);
        // A new three-column manager is set on every bind, so a recycled holder always starts from
        // a clean grid.
        GridLayoutManager layoutManager=new GridLayoutManager(mContext,3);
        tv_message_pic3.setLayoutManager(layoutManager);
        // Defaults to an empty list, so the grid shows nothing when a row has no images; the V2
        // branch uses the bean's own list.
        List<String> datas=new ArrayList<>();
        if("V2".equals(infoItem.getVersion())){
            if(infoItem.getTitleImageUrlList()!=null){
                datas=infoItem.getTitleImageUrlList();
            }
        }else {
            if(!StringUtil.empty(infoItem.getTitleIco())){
                // Arrays.asList returns a fixed-size list backed by the split array.
                datas= Arrays.asList(infoItem.getTitleIco().split(";"));
            }
        }
        logger.e("datas: "+datas.toString());

        // The anonymous adapter captures infoItem to choose the URL form for each image it binds.
        commonReAdapter=new CommonReAdapter<String>(mContext,R.layout.item_rzq_gride_image3,datas) {
            @Override
            protected void convert(ReViewHolder holder, String string, int position) {
                SimpleDraweeView imageView=holder.getView(R.id.image);
                // Each image takes a third of the screen width, for example 360 px on a 1080 px
                // screen, less hSpacing of 3dp on each side so that it fits its grid cell.
                RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(scrrenWidth/3-2*hSpacing, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin=hSpacing;
                lp.rightMargin=hSpacing;
                imageView.setLayoutParams(lp);

                // V2 entries are full URLs; older entries are file names that need the endpoint
                // prefix.
                String url="";
                if("V2".equals(infoItem.getVersion())){
                   url=string;
                }else {
                    //老版本图片显示
                    url= "https://www.app.example/apis/web/common/image?fileName="+string;
                }
                FrescoUtil.show(imageView,url);


            }
        };
        commonReAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        // Setting the adapter last means the grid first lays out with the list built above.
        tv_message_pic3.setAdapter(commonReAdapter);


    }
}
