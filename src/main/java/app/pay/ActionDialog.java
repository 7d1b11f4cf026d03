package app.pay;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The rules page (10): the rules of quick payment in a panel that can be closed and shown again,
 * the user agreement, and agree or cancel. Its loading cover's back control hides the cover.
 */
public final class ActionDialog extends BasePage
{
	private LinearLayout rulesPanel;

	public ActionDialog(Context context)
	{
		super(context);
		pageId = 10;
		headerLayout = createHeaderLayout();
		addHeaderTitle(Labels.texts.quickPay);
		initContainer();
		buildLayout();
	}

	@Override
	protected final void buildLayout()
	{
		LinearLayout column = addColumn();
		rulesPanel = new LinearLayout(context);
		rulesPanel.setOrientation(LinearLayout.VERTICAL);
		rulesPanel.setBackgroundColor(0xffffffff);
		rulesPanel.setPadding(LayoutConstants.margin, LayoutConstants.margin, LayoutConstants.margin, LayoutConstants.margin);
		rulesPanel.addView(new LabelView(context, AppResources.labelTextSize, AppResources.titleTextColor, session.openRules));
		LinearLayout panelButtons = new LinearLayout(context);
		addLink(panelButtons, Labels.texts.gotIt, new DismissClickListener(this));
		LabelView gap = new LabelView(context);
		gap.setWidth(LayoutConstants.spacing);
		panelButtons.addView(gap);
		addLink(panelButtons, AppResources.closeText, new CloseClickListener(this));
		rulesPanel.addView(panelButtons);
		column.addView(rulesPanel);

		addLink(column, AppResources.showRulesText, new RetryClickListener(this));
		addLink(column, "\u300A" + Labels.texts.userAgreement + "\u300B", new SendClickListener(this));
		ButtonBackgrounds.addButton(column, Labels.texts.agree, ButtonBackgrounds.confirmBackground, new SetConfirmClickListener(this));
		ButtonBackgrounds.addButton(column, Labels.texts.cancel, ButtonBackgrounds.cancelBackground, new CancelClickListener(this));
		progress.backControl.setOnClickListener(new BackClickListener2(this));
	}

	/** Hides the rules panel. */
	final void closePanel()
	{
		rulesPanel.setVisibility(GONE);
	}

	/** Shows the rules again. */
	final void showRules()
	{
		rulesPanel.setVisibility(VISIBLE);
	}
}
