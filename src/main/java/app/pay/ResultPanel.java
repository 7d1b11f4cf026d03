/*
 * Builds a result page numbered 11: a logo header, then a title with a divider, a message body and
 * a full-width confirm button, all read from the shared session. Tapping the button and calling
 * onConfirm both end in finishSuccess, which marks the session result "success" and finishes.
 * handleOpenRules reads open_rules from a JSON response and either shows page 10 or hands off
 * result code 2. In the constructor, headerLayout is created before addAdContent fills it, and
 * initContainer runs before buildLayout adds views to contentLayout.
 */
package app.pay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

public final class ResultPanel extends BasePage {
	/**
	 * Stays null until buildLayout creates the button.
	 */
	private TextView confirmButton = null;
	/**
	 * A field initializer, so the listener is set before the constructor body reaches buildLayout,
	 * which attaches it to the button.
	 */
	private View.OnClickListener clickListener = new ResultPanelClickListener(this);
	
	@Override
	protected final void addAdContent() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		LogoView logoView = new LogoView(getContext(), session.logoInfo);
		// Centers the logo inside the header.
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		headerLayout.addView(logoView, lp);
	}
	
	public ResultPanel(Context context) {
		super(context);

		pageId = 11;
		// Must be created before addAdContent, which adds the logo into it.
		headerLayout = createHeaderLayout();
		
		addAdContent();
		
		super.initContainer();

		buildLayout();
	}

	/**
	 * The status is set before finishWithResult is called. The button listener and onConfirm both
	 * end here.
	 */
	final void finishSuccess() {
		session.result.status = "success";
		finishWithResult();
	}

	@Override
	protected final void buildLayout() {
		int hDist = LayoutConstants.spacing;
		
		LinearLayout titlePanel = new LinearLayout(context);
		titlePanel.setBackgroundColor(0xffeefffe);
		titlePanel.setOrientation(LinearLayout.VERTICAL);
		titlePanel.setPadding(0, hDist, 0, hDist);
		// The hash code serves as the view id, so the content panel can refer to it in a BELOW
		// rule.
		titlePanel.setId(titlePanel.hashCode());

		TextView title = new TextView(context);
		title.setText(session.title);
		title.setTextSize(24);
		title.setTextColor(0xff158a98);
		title.setGravity(Gravity.CENTER_HORIZONTAL);
		title.getPaint().setFakeBoldText(true);
		titlePanel.addView(title);

		{
			// divider line under the title
			LinearLayout line = new LinearLayout(context);
			line.setOrientation(LinearLayout.HORIZONTAL);
			line.setBackgroundColor(0xff95d2fe);
			
			// The divider is full width and 2 pixels high, with spacing above and below.
			RelativeLayout.LayoutParams rllp = 
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
			rllp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			rllp.bottomMargin = rllp.topMargin = LayoutConstants.spacing;
			titlePanel.addView(line, rllp);
		}
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Pins the title panel to the top. The content panel and button are placed beneath it.
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		
		contentLayout.addView(titlePanel, lp);
		
		LinearLayout contentPanel = new LinearLayout(context);
		contentPanel.setPadding(hDist, hDist, hDist , hDist);
		contentPanel.setOrientation(LinearLayout.VERTICAL);
		contentPanel.setId(contentPanel.hashCode());
		
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Uses the hash-code id set on the title panel.
		lp2.addRule(RelativeLayout.BELOW, titlePanel.getId());
		
		contentLayout.addView(contentPanel, lp2);
		
		TextView content = new TextView(context);
		content.setTextSize(18);
		content.setText(session.message);
		content.setTextColor(0xff666666);
		content.setGravity(Gravity.LEFT);
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentPanel.addView(content, contentParams);
		
		confirmButton = new TextView(context);
		confirmButton.setText(Labels.texts.ok);
		confirmButton.setTextSize(22);
		confirmButton.setTextColor(0xffffffff);
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setShadowLayer(1, 0, -2, 0x66000000);

		confirmButton.setOnClickListener(clickListener);
		
		int buttonHeight = LayoutConstants.buttonHeight;
		Drawable redDrawable = ButtonBackgrounds.getBackground(context, ButtonBackgrounds.confirmBackground);
		confirmButton.setBackgroundDrawable(redDrawable);
	    RelativeLayout.LayoutParams rllp = 
	    	new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, buttonHeight);
	    // The button sits below the message and is also aligned to the parent bottom, with spacing
	    // at the sides and margin above and below.
	    rllp.addRule(RelativeLayout.BELOW, contentPanel.getId());
	    rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
	    rllp.leftMargin = rllp.rightMargin = LayoutConstants.spacing;
	    rllp.bottomMargin = rllp.topMargin = LayoutConstants.margin;
	    
	    contentLayout.addView(confirmButton, rllp);
	}

	@Override
	public final void onConfirm() {
		// Takes the same path as tapping the confirm button.
		finishSuccess();
	}

	@Override
	public final void handleOpenRules(JSONObject jsonData) {
		// Loading is hidden before either branch runs.
		hideLoading();
		session.openRules = JsonUtils.get(jsonData, "open_rules");
		// show the rules page only when the response carries rules
		if (session.openRules != null && session.openRules.length() > 0) {
			showPage(10);
		} else {
			// A missing or zero-length open_rules value ends here instead of on page 10.
			handleResult(2);
		}
	}
}
