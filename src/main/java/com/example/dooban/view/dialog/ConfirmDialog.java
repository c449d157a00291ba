/*
 * A reusable dialog that picks one of several layouts by a type string, then fills its texts,
 * buttons and image from values the constructors stored. The constructors only save those values;
 * nothing is built until onCreate, which calls init with the stored tag, or with "custom" when no
 * tag was given. init inflates the layout for that type, hides or shows parts depending on whether
 * their text is empty, routes the clickable views to onClick, and sizes the window as a fraction
 * of the screen width. onClick hands the clicked view id to the ClickListenerInterface, then uses
 * the dismissable flag to decide whether to close.
 */
package com.example.dooban.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dooban.R;
import com.example.dooban.util.StringUtil;

/**
 * 自定义通用Dialog
 */

public class ConfirmDialog<T> extends Dialog implements android.view.View.OnClickListener {

	private Context context;

	/**
	 * Text values set by the constructors and read by init; an empty value hides the matching
	 * button, or, in most layouts, leaves the title or message unset.
	 */
	private String title, message, confirmButtonText, cacelButtonText,reason;
	private TextView tvTitle, tvMsg;
	private ClickListenerInterface clickListenerInterface;
	private OnItemSelectListener mItemSelectListener;
	private String TAG = "ConfirmDialog";
	/**
	 * Layout selector passed to init; constructors without a tag leave it null, which onCreate
	 * turns into "custom".
	 */
	private String tag;
	/**
	 * Drawable for the "custom" layout; 0 means no image, so the image view keeps whatever
	 * visibility the layout declares.
	 */
	private int imgResId;

	/**
	 * Payload read only by the "discount_repay" branch, where it is formatted into the amount
	 * line.
	 */
	private T data;

	boolean isLoaded = false;
	/**
	 * When true, a click on any id other than cancel closes the dialog after the listener runs;
	 * when false, only cancel closes it.
	 */
	private boolean dismissable = true;
	/**
	 * Read only by the "discount_repay" and "no_open_discount_acct" branches, where it reveals the
	 * image view.
	 */
	private boolean hint;

	/**
	 * Only this constructor sets imgResId, so dialogs built any other way reach the "custom"
	 * branch with 0 and show no image from it.
	 */
	public ConfirmDialog(Context context, int imgResId, String title, String message, String confirmButtonText,
			String cacelButtonText, ClickListenerInterface clickListenerInterface, String tag) {
		super(context, R.style.MyDialogStyle);
		this.context = context;
		this.title = title;
		this.message = message;
		this.confirmButtonText = confirmButtonText;
		this.cacelButtonText = cacelButtonText;
		this.clickListenerInterface = clickListenerInterface;
		this.tag = tag;
		this.imgResId = imgResId;
	}

	/**
	 * No tag is stored here, so onCreate falls back to the "custom" layout.
	 */
	public ConfirmDialog(Context context, String title, String message, String confirmButtonText,
						 String cacelButtonText, ClickListenerInterface clickListenerInterface) {
		super(context, R.style.MyDialogStyle);
		this.context = context;
		this.title = title;
		this.message = message;
		this.confirmButtonText = confirmButtonText;
		this.cacelButtonText = cacelButtonText;
		this.clickListenerInterface = clickListenerInterface;
	}

	/**
	 * Adds an item-select listener to the stored state; the click path in this class reports only
	 * through ClickListenerInterface.
	 */
	public ConfirmDialog(Context context, String title, String message, String confirmButtonText,
			String cacelButtonText, ClickListenerInterface clickListenerInterface,
			OnItemSelectListener mItemSelectListener, String tag) {
		super(context, R.style.MyDialogStyle);
		this.context = context;
		this.title = title;
		this.message = message;
		this.confirmButtonText = confirmButtonText;
		this.cacelButtonText = cacelButtonText;
		this.clickListenerInterface = clickListenerInterface;
		this.mItemSelectListener = mItemSelectListener;
		this.tag = tag;
	}

	/**
	 * The item-select variant plus a data payload, as the "discount_repay" layout needs.
	 */
	public ConfirmDialog(Context context, String title, String message, String confirmButtonText,
						 String cacelButtonText, ClickListenerInterface clickListenerInterface,
						 OnItemSelectListener mItemSelectListener, String tag, T data) {
		super(context, R.style.MyDialogStyle);
		this.context = context;
		this.title = title;
		this.message = message;
		this.confirmButtonText = confirmButtonText;
		this.cacelButtonText = cacelButtonText;
		this.clickListenerInterface = clickListenerInterface;
		this.mItemSelectListener = mItemSelectListener;
		this.tag = tag;
		this.data = data;
	}

	public ConfirmDialog(Context context, String title, String message, String confirmButtonText,
			String cacelButtonText, ClickListenerInterface clickListenerInterface, String tag) {
		super(context, R.style.MyDialogStyle);
		this.context = context;
		this.title = title;
		this.message = message;
		this.confirmButtonText = confirmButtonText;
		this.cacelButtonText = cacelButtonText;
		this.clickListenerInterface = clickListenerInterface;
		this.tag = tag;
	}

	/**
	 * Tag plus data without an item-select listener: the shorter way to build the "discount_repay"
	 * layout.
	 */
	public ConfirmDialog(Context context, String title, String message, String confirmButtonText,
						 String cacelButtonText, ClickListenerInterface clickListenerInterface, String tag, T data) {
		super(context, R.style.MyDialogStyle);
		this.context = context;
		this.title = title;
		this.message = message;
		this.confirmButtonText = confirmButtonText;
		this.cacelButtonText = cacelButtonText;
		this.clickListenerInterface = clickListenerInterface;
		this.tag = tag;
		this.data = data;
	}

	/**
	 * No tag or message is stored, so unless init is later called with another type, the "custom"
	 * branch runs and hides the message view.
	 */
	public ConfirmDialog(Context context, String title, boolean hint, String confirmButtonText,
			String cacelButtonText, ClickListenerInterface clickListenerInterface) {
		super(context, R.style.MyDialogStyle);
		this.context = context;
		this.title = title;
		this.confirmButtonText = confirmButtonText;
		this.cacelButtonText = cacelButtonText;
		this.clickListenerInterface = clickListenerInterface;
		this.hint = hint;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Building here rather than in the constructors means the window exists when init sets its
		// content and width.
		init(tag != null ? tag : "custom");
	}

	/**
	 * tvTitle is assigned only inside init, and not by the "dialog_share_option" branch, so call
	 * this after creation with a layout that has a title; the field is updated too, so a later
	 * init shows the same text.
	 */
	public void setTitle(String title) {
	    this.title = title;
		tvTitle.setText(title);
	}
	/**
	 * Public, so a caller can rebuild with another type; "discount_repay", "no_open_discount_acct"
	 * and "dialog_share_option" set their own width and return, while "custom", "accountExam" and
	 * "downLoad" fall through to the shared tail.
	 */
	public void init(String type) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = null;
		if ("custom".equals(type)) {
			view = inflater.inflate(R.layout.custom_dialog_confirm, null);
			tvTitle = view.findViewById(R.id.title);
			tvMsg = view.findViewById(R.id.subtitle);
			TextView tvConfirm = view.findViewById(R.id.confirm);
			TextView tvCacel = view.findViewById(R.id.cancel);
			ImageView img = view.findViewById(R.id.img);
			TextView line1 = view.findViewById(R.id.line1);

			// Unlike the later branches, this one sets GONE explicitly, so empty text hides the
			// view whatever the layout's default is.
			if (!StringUtil.empty(title)) {
				tvTitle.setText(title);
				tvTitle.setVisibility(View.VISIBLE);
			}else {
				tvTitle.setVisibility(View.GONE);
			}

			if (!StringUtil.empty(message)) {
				tvMsg.setText(message);
				tvMsg.setVisibility(View.VISIBLE);
			}else {
				tvMsg.setVisibility(View.GONE);
			}

			if (StringUtil.empty(confirmButtonText)) {
				tvConfirm.setVisibility(View.GONE);
			} else {
				tvConfirm.setText(confirmButtonText);
				tvConfirm.setOnClickListener(this);
			}
			// line1 is hidden together with the cancel button whenever there is no cancel text.
			if (StringUtil.empty(cacelButtonText)) {
				tvCacel.setVisibility(View.GONE);
				line1.setVisibility(View.GONE);
			} else {
				tvCacel.setText(cacelButtonText);
				tvCacel.setOnClickListener(this);
			}
			// 0 is the no-image value; only the imgResId constructor can make this true.
			if (imgResId != 0){
				img.setImageResource(imgResId);
				img.setVisibility(View.VISIBLE);
			}
		} else if ("discount_repay".equals(type)) {
			view = inflater.inflate(R.layout.dialog_discount_repay_tip, null);
			tvTitle = view.findViewById(R.id.title);
			tvMsg = view.findViewById(R.id.subtitle);
			TextView tvConfirm = view.findViewById(R.id.confirm);
			TextView tvCacel = view.findViewById(R.id.cancel);
			ImageView img = view.findViewById(R.id.img);
			TextView tvAmt = view.findViewById(R.id.repay_money);
			
			// The amount line is built from data, so this layout needs one of the constructors
			// that take data.
			tvAmt.setText("当前欠费金额："+StringUtil.getFormatNum(StringUtil.getBigDecimalNum(data),
					StringUtil.MOVE_NONE, 0, 2, 2, true));
			
			// Views are only ever made visible here, never hidden, so empty text leaves the
			// visibility the layout declares.
			if(!StringUtil.empty(title)) {
				tvTitle.setText(title);
				tvTitle.setVisibility(View.VISIBLE);
			}
			
			if(!StringUtil.empty(message)) {
				tvMsg.setText(message);
				tvMsg.setVisibility(View.VISIBLE);
			}
			
			if(StringUtil.empty(confirmButtonText)) {
				tvConfirm.setVisibility(View.GONE);
			} else {
				tvConfirm.setText(confirmButtonText);
				tvConfirm.setOnClickListener(this);
			}
			if(StringUtil.empty(cacelButtonText)) {
				tvCacel.setVisibility(View.GONE);
			} else {
				tvCacel.setText(cacelButtonText);
				tvCacel.setOnClickListener(this);
			}
			if(hint) {
				img.setVisibility(View.VISIBLE);
			}
			this.setContentView(view);
			Window dialogWindow = this.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
			// 80% of the screen width: on a 1080 px wide screen, lp.width becomes 864.
			lp.width = (int)(screenWidth * 0.8);
			dialogWindow.setAttributes(lp);
			// Returning skips the shared tail, which would otherwise set the content a second time
			// and apply its own width.
			return;
		} else if ("no_open_discount_acct".equals(type)) {
			view = inflater.inflate(R.layout.dialog_no_open_discount_acct_tip, null);
			tvTitle = view.findViewById(R.id.title);
			tvMsg = view.findViewById(R.id.subtitle);
			TextView tvConfirm = view.findViewById(R.id.confirm);
			TextView tvCacel = view.findViewById(R.id.cancel);
			ImageView img = view.findViewById(R.id.img);
			
			if(!StringUtil.empty(title)) {
				tvTitle.setText(title);
				tvTitle.setVisibility(View.VISIBLE);
			}
			
			if(!StringUtil.empty(message)) {
				tvMsg.setText(message);
				tvMsg.setVisibility(View.VISIBLE);
			}
			
			if(StringUtil.empty(confirmButtonText)) {
				tvConfirm.setVisibility(View.GONE);
			} else {
				tvConfirm.setText(confirmButtonText);
				tvConfirm.setOnClickListener(this);
			}
			if(StringUtil.empty(cacelButtonText)) {
				tvCacel.setVisibility(View.GONE);
			} else {
				tvCacel.setText(cacelButtonText);
				tvCacel.setOnClickListener(this);
			}
			if(hint) {
				img.setVisibility(View.VISIBLE);
			}
			this.setContentView(view);
			Window dialogWindow = this.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
			// 70% of the screen width: on a 1080 px screen this gives 756.
			lp.width = (int)(screenWidth * 0.7);
			dialogWindow.setAttributes(lp);
			return;
		} else if ("dialog_share_option".equals(type)) {
			// Every share option and cancel go to onClick, which passes the id on; cancel always
			// closes, the others close only while dismissable is true. tvTitle is not assigned in
			// this branch.
			view = inflater.inflate(R.layout.dialog_share_option, null);
			View social_friend = view.findViewById(R.id.social_friend);
			social_friend.setOnClickListener(this);
			View social_friend_circle = view.findViewById(R.id.social_friend_circle);
			social_friend_circle.setOnClickListener(this);
			View social_friend_rzline = view.findViewById(R.id.social_friend_rzline);
			social_friend_rzline.setOnClickListener(this);
			View social_rzq = view.findViewById(R.id.social_rzq);
			social_rzq.setOnClickListener(this);
			View social_copy_url = view.findViewById(R.id.social_copy_url);
			social_copy_url.setOnClickListener(this);
			View cancel = view.findViewById(R.id.cancel);
			cancel.setOnClickListener(this);

			this.setContentView(view);
			Window dialogWindow = this.getWindow();
			// The sheet is anchored to the bottom and given the full screen width rather than a
			// fraction.
			dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
			lp.width = screenWidth;
			dialogWindow.setAttributes(lp);
			return;
		} else if ("accountExam".equals(type)) {
			view = inflater.inflate(R.layout.acct_exam_money, null);
			tvTitle = view.findViewById(R.id.title);
			tvMsg = view.findViewById(R.id.subtitle);
			EditText edit = view.findViewById(R.id.edit);
			TextView tvConfirm = view.findViewById(R.id.confirm);
			TextView tvCacel = view.findViewById(R.id.cancel);
			TextView btnIdentify = view.findViewById(R.id.btnIdentify);
			// btnIdentify's id is not cancel, so after the listener runs it closes the dialog only
			// if dismissable is true; setDismissable(false) keeps the dialog open for this button.
			btnIdentify.setOnClickListener(this);

			if (!StringUtil.empty(title)) {
				tvTitle.setText(title);
			}

			if (!StringUtil.empty(message)) {
				tvMsg.setText(message);
			}

			if (StringUtil.empty(confirmButtonText)) {
				tvConfirm.setVisibility(View.GONE);
			} else {
				tvConfirm.setText(confirmButtonText);
				tvConfirm.setOnClickListener(this);
			}
			if (StringUtil.empty(cacelButtonText)) {
				tvCacel.setVisibility(View.GONE);
			} else {
				tvCacel.setText(cacelButtonText);
				tvCacel.setOnClickListener(this);
			}
		} else if ("downLoad".equals(type)) {
			// No view is wired to onClick in this layout, so closing it must come from outside
			// this branch.
			view = inflater.inflate(R.layout.download_dialog_confirm, null);
			tvTitle = view.findViewById(R.id.title);
			tvMsg = view.findViewById(R.id.subtitle);
			ImageView img = view.findViewById(R.id.img);

			if (!StringUtil.empty(title)) {
				tvTitle.setText(title);
				tvTitle.setVisibility(View.VISIBLE);
			}

			if (!StringUtil.empty(message)) {
				tvMsg.setText(message);
			}

		}
        // Shared tail for "custom", "accountExam" and "downLoad": it applies the same 80% width as
        // "discount_repay".
        this.setContentView(view);
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		lp.width = (int) (screenWidth * 0.8);
		dialogWindow.setAttributes(lp);
	}

	/**
	 * Replaces the receiver of onOptionClick; onClick calls it on every click, so a listener must
	 * be in place before any wired view is tapped.
	 */
	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}

    /**
     * Takes effect on the next click, because onClick reads the flag at that moment.
     */
    public void setDismissable(boolean dismissable) {
        Log.e(TAG, "dismissable: " + dismissable);
        this.dismissable = dismissable;
    }

    /**
     * Receives the id of the clicked view, such as confirm, cancel, btnIdentify or a share option,
     * before the dialog decides whether to close.
     */
    public interface ClickListenerInterface {
		void onOptionClick(int id);
	}

	public interface OnItemSelectListener {
		void onItemSelect(int position, String bank);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The listener runs first, for cancel too, so it always sees the click before any
		// dismissal.
		clickListenerInterface.onOptionClick(id);
		if (id == R.id.cancel) {
			this.dismiss();
			return;
		}
		if (dismissable) this.dismiss();
		return;
	}
}
