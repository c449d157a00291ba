/*
 * Wraps an Android PopupWindow that is configured through the nested PopupWindowBuilder. The
 * builder setters write straight into a private CustomPopWindow instance. create() then calls
 * build(), which inflates or reuses the content view, makes the PopupWindow with an explicit or
 * wrap/match size, applies the stored options and records the measured size. The show methods hand
 * off to that PopupWindow and silently do nothing until create() has run. showAtLocationByView
 * places the popup centred horizontally just above an anchor view.
 */
package com.example.dooban.view;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.example.dooban.util.MyLogger;

public  class CustomPopWindow {

    private MyLogger logger= MyLogger.getLogger(CustomPopWindow.class.getSimpleName());
    private Context mContext;
    private int mWidth;
    private int mHeight;
    private boolean mIsFocusable=true;
    private boolean mIsOutside=true;
    /**
     * -1 means no layout resource; it is used only when mContentView is null.
     */
    private int mResLayoutId=-1;
    private View mContentView;
    private PopupWindow mPopupWindow;
    /**
     * -1 here and in the two input-mode fields means leave the PopupWindow default untouched.
     */
    private int mAnimationStyle=-1;
    private boolean mClipEnable=true;
    private boolean mIgnoreCheekPress=false;
    private int mInputMode=-1;
    private int mSoftInputMode=-1;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private boolean mTouchable=true;
    private View.OnTouchListener mOnTouchListener;
    /**
     * 1 makes the window width MATCH_PARENT; any other value gives WRAP_CONTENT in both
     * directions.
     */
    private int contentType=0;
    /**
     * Becomes true once mWidth and mHeight come from measuring the content, which keeps later
     * builds on the wrap/match path.
     */
    private boolean mMeasuredSize=false;


    private CustomPopWindow(Context context) {
        mContext = context;
    }

    /**
     * Holds the size given to size(), or the measured content size after create(); it is 0 before
     * then if size() was never called.
     */
    public int getWidth(){
        return mWidth;
    }

    public int getHeight(){

        return mHeight;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xoff, int yoff){
        if(mPopupWindow!=null){
            mPopupWindow.showAsDropDown(anchor,xoff,yoff);
        }
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor){
        if(mPopupWindow!=null){
            mPopupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xoff, int yoff, int gravity){
        if(mPopupWindow!=null){
            mPopupWindow.showAsDropDown(anchor,xoff,yoff,gravity);
        }
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y){
        if(mPopupWindow!=null){
            mPopupWindow.showAtLocation(parent,gravity,x,y);
        }
        return this;
    }

    /**
     * Measures the content with unspecified specs so that its natural size is known before the
     * window is placed.
     */
    public CustomPopWindow showAtLocationByView(View v){
        if(mPopupWindow!=null){

            // Inflates the layout here if nothing has created the content view yet.
            View layoutview=getView();

            layoutview.measure(0,0);    //计算宽和高值
            int measuredW = layoutview.getMeasuredWidth();
            int measuredH = layoutview.getMeasuredHeight();
            int[] location=new int[2];
            v.getLocationOnScreen(location);    //获取锚点位置
            // Example: an anchor at screen x 100 with width 200 and a popup 120 wide gives x = 100
            // + 100 - 60 = 140, and y is the anchor's top minus the popup height, so the popup's
            // bottom meets the anchor.
            mPopupWindow.showAtLocation(
                    v, Gravity.NO_GRAVITY,
                    (location[0] + v.getWidth() / 2) - measuredW / 2,   //减去弹窗宽度方便居中
                    location[1] - measuredH   //弹窗在此锚点的上方
            );
        }
        return this;
    }

    /**
     * Options left at -1 or null are skipped so the platform defaults stay; clipping and
     * touchability are always written.
     */
    private void apply(PopupWindow popupWindow) {
        popupWindow.setClippingEnabled(mClipEnable);
        if(mIgnoreCheekPress){
            popupWindow.setIgnoreCheekPress();
        }
        if(mSoftInputMode!=-1){
            popupWindow.setSoftInputMode(mSoftInputMode);
        }
        if(mInputMode!=-1){
            popupWindow.setInputMethodMode(mInputMode);
        }
        if(mOnDismissListener!=null){
            popupWindow.setOnDismissListener(mOnDismissListener);
        }
        if(mOnTouchListener!=null){
            popupWindow.setTouchInterceptor(mOnTouchListener);
        }
        popupWindow.setTouchable(mTouchable);
    }

    private  PopupWindow build() {
        // A showing window is dismissed before the field is replaced; otherwise it would stay on
        // screen with no reference left to close it.
        if(mPopupWindow!=null&&mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
        if(mContentView==null){
            mContentView= LayoutInflater.from(mContext).inflate(mResLayoutId,null);
        }

        // The explicit size is used only when both sides are non-zero and not already measured, so
        // size(300, 0) falls through to the wrap path.
        if(!mMeasuredSize&&mWidth!=0&&mHeight!=0){
            mPopupWindow=new PopupWindow(mContentView,mWidth,mHeight);
        }else {
            if(contentType==0){
                mPopupWindow=new PopupWindow(mContentView,
                        ActionBar.LayoutParams.WRAP_CONTENT,
                        ActionBar.LayoutParams.WRAP_CONTENT);
            }else if(contentType==1){
                mPopupWindow=new PopupWindow(mContentView,
                        ActionBar.LayoutParams.MATCH_PARENT,
                        ActionBar.LayoutParams.WRAP_CONTENT);
            }else {
                mPopupWindow=new PopupWindow(mContentView,
                        ActionBar.LayoutParams.WRAP_CONTENT,
                        ActionBar.LayoutParams.WRAP_CONTENT);
            }

        }

        if(mAnimationStyle!=-1){
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        apply(mPopupWindow);
        mPopupWindow.setFocusable(mIsFocusable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//设置外层透明
        mPopupWindow.setOutsideTouchable(mIsOutside);
        // With no explicit size, the content is measured unspecified and the result stored, so
        // getWidth and getHeight report the real size; setting mMeasuredSize keeps later rebuilds
        // sizing by content.
        if(mMeasuredSize||mWidth==0||mHeight==0){
            mContentView.measure(0,0);
            mWidth=mPopupWindow.getContentView().getMeasuredWidth();
            mHeight=mPopupWindow.getContentView().getMeasuredHeight();
            mMeasuredSize=true;
        }
        // Pushes the attributes set above onto the window.
        mPopupWindow.update();
        return mPopupWindow;
    }

    public void setFragment(Fragment fragment) {
    }

    /**
     * Does nothing if create() has not been called.
     */
    public void dissmiss(){
        if(mPopupWindow!=null){
            mPopupWindow.dismiss();
        }
    }

    public boolean isShow(){
        // False before create().
        return mPopupWindow!=null?mPopupWindow.isShowing():false;
    }

    public <T extends View> T getView(int id){

        // Returns null when no content view exists yet; the result is cast to whatever type the
        // caller expects.
        return mContentView!=null?mContentView.findViewById(id):null;
    }

    public View getView(){
        // Inflates the view the same way build does, so calling this before create() yields the
        // view that build will reuse.
        if(mContentView==null){
            mContentView= LayoutInflater.from(mContext).inflate(mResLayoutId,null);
        }
        return mContentView;
    }



    /**
     * Each builder owns one CustomPopWindow and mutates it directly; create() builds and returns
     * that same instance, so calling it again rebuilds the same object.
     */
    public static class PopupWindowBuilder {

        private CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context){
            mCustomPopWindow=new CustomPopWindow(context);
        }

        public PopupWindowBuilder size(int width,int height){
            mCustomPopWindow.mWidth=width;
            mCustomPopWindow.mHeight=height;
            // Clearing the flag lets an explicit size win again on the next build even after an
            // earlier measurement.
            mCustomPopWindow.mMeasuredSize=false;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable){
            mCustomPopWindow.mIsFocusable=focusable;
            return this;
        }

        public PopupWindowBuilder setContentType(int type){
            mCustomPopWindow.contentType=type;
            return this;
        }

        /**
         * The two setView overloads exclude each other: this one drops any held view so build
         * inflates the new layout.
         */
        public PopupWindowBuilder setView(int resLayoutId){
            mCustomPopWindow.mResLayoutId=resLayoutId;
            mCustomPopWindow.mContentView=null;
            return this;
        }

        public PopupWindowBuilder setView(View view){
            mCustomPopWindow.mContentView=view;
            // A supplied view is used as is, and the layout id is reset so nothing inflates over
            // it.
            mCustomPopWindow.mResLayoutId=-1;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable){
            mCustomPopWindow.mIsOutside=outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle){
            mCustomPopWindow.mAnimationStyle=animationStyle;
            return this;
        }

        public PopupWindowBuilder setClippingEnable(boolean enable){
            mCustomPopWindow.mClipEnable=enable;
            return this;
        }

        public PopupWindowBuilder setIgnoreCheekPress(boolean ignoreCheekPress){
            mCustomPopWindow.mIgnoreCheekPress=ignoreCheekPress;
            return this;
        }

        public PopupWindowBuilder setInputMethodMode(int mode){
            mCustomPopWindow.mInputMode=mode;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDissmissListener){
            mCustomPopWindow.mOnDismissListener=onDissmissListener;
            return this;
        }

        public PopupWindowBuilder setSoftInputMode(int softInputMode){
            mCustomPopWindow.mSoftInputMode=softInputMode;
            return this;
        }

        public PopupWindowBuilder setTouchable(boolean touchable){
            mCustomPopWindow.mTouchable=touchable;
            return this;
        }

        public PopupWindowBuilder setTouchIntercepter(View.OnTouchListener touchListener){
            mCustomPopWindow.mOnTouchListener=touchListener;

            return this;
        }

        public CustomPopWindow create(){
            // The PopupWindow must exist before any show call, because those calls skip a null
            // window.
            mCustomPopWindow.build();

            return mCustomPopWindow;
        }

    }
}
