/*
 * A bottom picker built on BasePickerView, offering camera, photo library and cancel;
 * BasePickerView supplies contentContainer, context and dismiss. The constructor inflates the
 * layout into that container and routes the three options to onClick. onClick reports 1 for camera
 * or 2 for photo to the OnItemSelectListener, then closes.
 */
package com.example.dooban.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dooban.R;
import com.example.dooban.view.wheel.view.BasePickerView;

public class PhotoSelectDialog extends BasePickerView implements OnClickListener {
	// Bottom照片选择DIalog
	private OnItemSelectListener mItemSelectListener;

	private ImageView imageView;

    /**
     * 0 leaves the image view untouched; imageView is set in the constructor, so this can be
     * called any time after construction.
     */
    public void setImageView(int resId) {
		if (resId != 0){
			imageView.setImageResource(resId);
			imageView.setVisibility(View.VISIBLE);
		}
    }

    public interface OnItemSelectListener {
		void onItemSelect(int position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.popupwindows_camera:
			// Receivers must treat 1 as camera and 2 as photo; cancel reports nothing.
			mItemSelectListener.onItemSelect(1);
			break;
		case R.id.popupwindows_photo:
			mItemSelectListener.onItemSelect(2);
			break;
		case R.id.popupwindows_cancel:
			break;
		}
		// Each of the three wired options ends here, so the picker closes after every tap.
		dismiss();
	}

	@Override
	public Animation getInAnimation() {
		int res = R.anim.push_bottom_in_2;
		return AnimationUtils.loadAnimation(context, res);
	}

	@Override
	public Animation getOutAnimation() {
		int res = R.anim.push_bottom_out_2;
		return AnimationUtils.loadAnimation(context, res);
	}

	public PhotoSelectDialog(Context context,
			OnItemSelectListener mItemSelectListener) {
		super(context);
		setCancelable(true);
		this.mItemSelectListener = mItemSelectListener;
		// Views are looked up only after inflating, because they exist only once the layout is
		// added to contentContainer.
		LayoutInflater.from(context).inflate(R.layout.photo_select_dialog,
				contentContainer);

		imageView = (ImageView) findViewById(R.id.popupwindows_img);
		TextView popupwindows_camera = (TextView) findViewById(R.id.popupwindows_camera);
		TextView popupwindows_photo = (TextView) findViewById(R.id.popupwindows_photo);
		TextView popupwindows_cancel = (TextView) findViewById(R.id.popupwindows_cancel);

		popupwindows_camera.setOnClickListener(this);
		popupwindows_photo.setOnClickListener(this);
		popupwindows_cancel.setOnClickListener(this);
	}
}
