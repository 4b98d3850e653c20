/*
 * Dialog whose content layout is swapped by each show or set method: a loading spinner with a
 * message, one-button notices, and two-button confirmations in plain or update style. Each of
 * these methods calls setContentView first and then looks up views by id, so those ids must exist
 * in that layout. The spinner is the AnimationDrawable background of an image, and showLoading and
 * stopLoading start and stop it around show and dismiss. Every constructor makes the dialog
 * non-cancelable and attaches a DialogKeyListener.
 */
package com.zennorio.mobile.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorio.mobile.R;

public class LoadingDialog extends Dialog {
	private Context context;
	private Animation slideDownAnim;
	private Animation slideUpAnim;
	private int keyCode = -1;
	private int requestCode = -1;
	/**
	 * Set only by setLoadingMessage and null until then, which is why showLoading and stopLoading
	 * check it.
	 */
	AnimationDrawable loadingAnimation;
	/**
	 * Rebound to the dialog_message view of whichever layout was set last.
	 */
	private TextView messageView;

	public LoadingDialog(Context context) {
		super(context, R.style.GloudDialog);
		this.context = context;

		slideDownAnim = AnimationUtils.loadAnimation(this.context,
				R.anim.user_layout_down_anim);
		slideUpAnim = AnimationUtils.loadAnimation(this.context,
				R.anim.user_layout_up_anim);

		setOnKeyListener(new DialogKeyListener());
		// Stops the default dialog handling from cancelling on Back, so any Back behaviour comes
		// from the DialogKeyListener.
		setCancelable(false);
	}

	/**
	 * Same as the first constructor, but a non-zero disableBackKey keeps DialogKeyListener from
	 * closing it on Back; the keyCode field stays -1.
	 */
	public LoadingDialog(Context context, int disableBackKey) {
		super(context, R.style.GloudDialog);
		this.context = context;

		slideDownAnim = AnimationUtils.loadAnimation(this.context,
				R.anim.user_layout_down_anim);
		slideUpAnim = AnimationUtils.loadAnimation(this.context,
				R.anim.user_layout_up_anim);
		setOnKeyListener(new DialogKeyListener(disableBackKey));
		setCancelable(false);

	}

	/**
	 * Uses the Transparent style instead of GloudDialog; the string only selects this constructor.
	 */
	public LoadingDialog(Context context, String transparentStyle) {
		super(context, R.style.Transparent);
		this.context = context;

		slideDownAnim = AnimationUtils.loadAnimation(this.context,
				R.anim.user_layout_down_anim);
		slideUpAnim = AnimationUtils.loadAnimation(this.context,
				R.anim.user_layout_up_anim);

		setOnKeyListener(new DialogKeyListener());
		setCancelable(false);

	}

	/**
	 * Call setLoadingMessage first; otherwise nothing animates and the dialog shows whatever
	 * content was set last, if any.
	 */
	public void showLoading() {
		if (loadingAnimation != null)
			loadingAnimation.start();
		show();
	}

	public void setLoadingMessage(String msg) {
		setContentView(R.layout.layout_dialog_load);
		ImageView loadingImageView = (ImageView) findViewById(R.id.loadiage);
		// The cast assumes the image's background in layout_dialog_load is an AnimationDrawable.
		loadingAnimation = (AnimationDrawable) loadingImageView.getBackground();
		messageView = (TextView) findViewById(R.id.dialog_message);

		// With a null message, the layout's own text stays.
		if (msg != null) {
			messageView.setText(msg);
		}
	}

	public void showOneButtonDialog(String msg, View.OnClickListener l,
			String okButtonText) {
		setContentView(R.layout.new_layout_dialog_one);
		messageView = (TextView) findViewById(R.id.dialog_message);
		messageView.setText(msg);
		Button ok = (Button) findViewById(R.id.ok_btn);
		ok.setText(okButtonText);
		ok.setOnClickListener(l);
		ok.requestFocus();
	}

	/**
	 * Delegates with a null title, so this message is also parsed as HTML and the layout's default
	 * title stays.
	 */
	public void showTwoButtonDialog(String msg, View.OnClickListener okln,
			String okbtnText, View.OnClickListener cancelln, String cancelText) {
		showConfirmDialog(null, msg, okln, okbtnText, cancelln, cancelText);
	}

	public void showSingleButtonUpdateDialog(String title, String msg,
			View.OnClickListener l, String text) {
		setContentView(R.layout.update_new_layout_dialog_one);
		TextView titleTV = (TextView) findViewById(R.id.title_tv);
		messageView = (TextView) findViewById(R.id.dialog_message);
		messageView.setText(msg);
		titleTV.setText(title);
		Button ok = (Button) findViewById(R.id.ok_btn);
		ok.setText(text);
		ok.setOnClickListener(l);
		ok.requestFocus();
	}

	public void showConfirmDialog(String title, String msg, View.OnClickListener okln,
			String okbtnText, final View.OnClickListener cancelln, String cancel) {
		setContentView(R.layout.new_layout_dialog);
		messageView = (TextView) findViewById(R.id.dialog_message);
		TextView titleTV = (TextView) findViewById(R.id.title_tv);
		// With a null title, the layout's default title text stays.
		if (title != null)
			titleTV.setText(title);

		// The message is rendered as HTML here, while the other dialog methods set plain text.
		messageView.setText(Html.fromHtml(msg));

		Button ok = (Button) findViewById(R.id.ok_btn);
		ok.setText(okbtnText);
		ok.setOnClickListener(okln);

		Button cancelBtn = (Button) findViewById(R.id.cancel_btn);
		cancelBtn.setText(cancel);
		cancelBtn.setOnClickListener(cancelln);

		// Initial focus goes to the cancel button, whereas the one-button dialogs focus OK.
		cancelBtn.requestFocus();

	}

	public void stopLoading() {
		if (loadingAnimation != null)
			loadingAnimation.stop();
		// dismiss runs even when no spinner was ever set up.
		dismiss();
	}

	public void showUpdateConfirmDialog(String title, String msg,
			View.OnClickListener okln, String okbtnText,
			final View.OnClickListener cancelln, String cancel) {
		setContentView(R.layout.update_new_layout_dialog);
		messageView = (TextView) findViewById(R.id.dialog_message);
		// Unlike showConfirmDialog, this message is plain text and not HTML.
		messageView.setText(msg);
		TextView titleTV = (TextView) findViewById(R.id.title_tv);
		if (title != null)
			titleTV.setText(title);

		Button ok = (Button) findViewById(R.id.ok_btn);
		ok.setText(okbtnText);
		ok.setOnClickListener(okln);

		Button cancelBtn = (Button) findViewById(R.id.cancel_btn);
		cancelBtn.setText(cancel);
		cancelBtn.setOnClickListener(cancelln);

		cancelBtn.requestFocus();

	}
}
