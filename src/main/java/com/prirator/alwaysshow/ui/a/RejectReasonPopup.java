/*
 * Shows a reject reason in a full-screen popup whose content box sits at the anchor's top, with an
 * arrow under the anchor's centre, and dims the host activity while open. show sets the text,
 * places the box and arrow, then opens the popup. dismiss, whether triggered by the delete view or
 * otherwise, restores the activity window's alpha.
 */
package com.prirator.alwaysshow.ui.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirator.alwaysshow.R;

public class RejectReasonPopup extends PopupWindow implements View.OnClickListener {

	private Activity activity;
	private TextView reasonText;
	private View arrowView;
	private View deleteView;
	private View groupView;

	public RejectReasonPopup(Activity context) {
		super(context);

		this.activity = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View v = inflater.inflate(R.layout.view_reject_reason_window, null);
		this.setContentView(v);

		groupView = v.findViewById(R.id.view_group);
		arrowView = v.findViewById(R.id.arrow);
		reasonText = (TextView) v.findViewById(R.id.textView_reason);
		deleteView = v.findViewById(R.id.view_delete);

		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

		deleteView.setOnClickListener(this);

		// Fills the full-screen popup with a translucent black background behind the content.
		this.setBackgroundDrawable(new ColorDrawable(0xAA000000));
		this.setAnimationStyle(R.style.PopupAnimation);
	}

	public void show(View parent, View anchor, String reason) {
		this.setBackgroundAlpha(0.5f);

		// The reason is substituted into the reject_reason string resource.
		reasonText.setText(anchor.getContext().getString(R.string.reject_reason, reason));

		positionArrow(anchor);

		this.showAtLocation(parent, Gravity.TOP, 0, 0);
	}

	private void positionArrow(View anchor) {
		Rect visibleRect = new Rect();
		anchor.getGlobalVisibleRect(visibleRect);

		// Centres the arrow on the anchor's visible area: a visible rect from x 100 to 300 gives
		// centerX 200, so a 40 px arrow is placed at 180.
		int offset = visibleRect.centerX() - arrowView.getWidth() / 2;
		arrowView.setX(offset);
		// The content box starts at the anchor's top edge in global coordinates.
		groupView.setY(visibleRect.top);
	}

	@Override
	public void onClick(View view) {
		dismiss();
	}

	public void setBackgroundAlpha(float alpha) {
		// Sets the transparency of the host activity's whole window: 0.5 while the popup is shown,
		// 1.0 after dismiss.
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();

		lp.alpha = alpha;

		activity.getWindow().setAttributes(lp);

		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Runs on every dismiss, so the activity returns to full opacity however the popup closes.
		setBackgroundAlpha(1.0f);
	}
}
