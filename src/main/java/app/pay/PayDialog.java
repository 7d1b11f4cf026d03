/*
 * Builds a modal notice dialog with a fixed title, a message area and a row of OK and cancel
 * buttons, and shows it from the constructor. Callers then fill the message with setContent or
 * setPhone, and may swap the OK action or reveal cancel by giving it a listener.
 */
package app.pay;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The plug-in's message dialog. It shows as soon as it is made; OK closes it until a listener is
 * set, and the cancel button appears once a cancel listener is set.
 */
public final class PayDialog extends Dialog implements View.OnClickListener
{
	private final TextView content;
	private final Button okButton;
	private final Button cancelButton;

	public PayDialog(Context context)
	{
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back and taps outside do not close it, so only the buttons can.
		setCancelable(false);
		int padding = DensityUtils.dpToPx(context, 16);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		layout.setBackgroundColor(0xffffffff);

		TextView title = new TextView(context);
		title.setText(Labels.texts.notice);
		title.setTextSize(AppResources.cellTextSize);
		title.setTextColor(AppResources.titleTextColor);
		layout.addView(title);

		content = new TextView(context);
		content.setTextSize(AppResources.labelTextSize);
		content.setTextColor(AppResources.labelTextColor);
		content.setPadding(0, padding, 0, padding);
		layout.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		LinearLayout buttons = new LinearLayout(context);
		okButton = new Button(context);
		okButton.setText(Labels.texts.ok);
		okButton.setTextColor(AppResources.confirmTextColor);
		okButton.setBackgroundDrawable(ButtonBackgrounds.getBackground(context, ButtonBackgrounds.confirmBackground));
		// OK starts out wired to this dialog's onClick, which dismisses. setOkListener replaces
		// that, so a new listener must dismiss the dialog itself if it should close.
		okButton.setOnClickListener(this);
		// Width 0 with weight 1 splits the row evenly between the visible buttons; while cancel is
		// GONE, OK fills the whole row.
		buttons.addView(okButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		cancelButton = new Button(context);
		cancelButton.setText(Labels.texts.cancel);
		cancelButton.setTextColor(AppResources.cancelTextColor);
		cancelButton.setBackgroundDrawable(ButtonBackgrounds.getBackground(context, ButtonBackgrounds.cancelBackground));
		// Cancel stays hidden, and has no listener, until setCancelListener runs.
		cancelButton.setVisibility(View.GONE);
		LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		cancelParams.leftMargin = padding;
		buttons.addView(cancelButton, cancelParams);
		layout.addView(buttons);

		setContentView(layout);
		// The dialog is shown before any text is set, so the message area is empty until
		// setContent is called on the open dialog.
		show();
	}

	/** The message, centred or from the left. */
	public final void setContent(String text, boolean centered)
	{
		content.setText(text);
		content.setGravity(centered ? Gravity.CENTER : Gravity.LEFT);
	}

	public final void setContent(String text)
	{
		setContent(text, false);
	}

	/** Tells that a verification code went to this phone. */
	public final void setPhone(String phone)
	{
		setContent(phone + "\n" + AppResources.verifyCodeSent, true);
	}

	public final void setOkListener(View.OnClickListener listener)
	{
		okButton.setOnClickListener(listener);
	}

	public final void setCancelListener(View.OnClickListener listener)
	{
		cancelButton.setOnClickListener(listener);
		// Revealing cancel here makes OK and cancel take half the row each.
		cancelButton.setVisibility(View.VISIBLE);
	}

	/** OK without a listener of its own just closes the dialog. */
	@Override
	public final void onClick(View view)
	{
		dismiss();
	}
}
