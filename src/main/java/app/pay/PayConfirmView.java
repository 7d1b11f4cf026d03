/*
 * Builds the order confirmation page: a fixed title bar and card block, then a scrolling table of
 * payee or merchant, amount, order number and order time, a confirm and cancel button pair, and a
 * one-item note list. Labels change when payContext.state.transTypeCode is 2. Confirm goes through
 * PayConfirmClickListener to a card selection or password task. Cancel and the PayCancelRunnable
 * registered on attach both reach showCancelDialog, whose OK ends with activity.b("cancel").
 */
package app.pay;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.List;

public final class PayConfirmView extends PayBaseView
{

	/**
	 * Builds the page at construction and reads payContext without null checks, so it must be
	 * populated before this view is created.
	 */
	public PayConfirmView(Context context)
	{
		super(context);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setBackgroundColor(AppResources.backgroundColor);

		LayoutParams layoutParams;

		// TitleBarView : top bar
		layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutConstants.titleBarHeight);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		TitleBarView titleBarView=new TitleBarView(context, AppResources.titleText, (byte) 0);
		final int TOP_BAR_INDEX=10001;
		titleBarView.setId(TOP_BAR_INDEX);
		addView(titleBarView, layoutParams);

		// CardInfoView : card information
		cardInfoView=new CardInfoView(context, 20004);
		layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.BELOW, TOP_BAR_INDEX);
		layoutParams.topMargin=LayoutConstants.margin;
		layoutParams.leftMargin=LayoutConstants.margin;
		layoutParams.rightMargin=LayoutConstants.margin;
		final int CARD_INFO_VIEW_INDEX=10042;
		cardInfoView.setId(CARD_INFO_VIEW_INDEX);
		addView(cardInfoView, layoutParams);

		// Only the area below the card block scrolls; the title bar and card block stay fixed.
		ScrollView scrollView=new ScrollView(context);
		layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.BELOW, CARD_INFO_VIEW_INDEX);
		layoutParams.topMargin=LayoutConstants.margin;
		layoutParams.leftMargin=LayoutConstants.margin;
		layoutParams.rightMargin=LayoutConstants.margin;
		layoutParams.bottomMargin=LayoutConstants.margin;
		addView(scrollView, layoutParams);
		scrollView.setHorizontalScrollBarEnabled(false);

		// baseLayout : root layout
		RelativeLayout baseLayout=new RelativeLayout(super.context);
		layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.bottomMargin=LayoutConstants.smallMargin;
		scrollView.addView(baseLayout, layoutParams);

		// CardTable : a table displaying the order information
		List<CellRow> rows=new ArrayList<CellRow>();
		LabelView labelView;

		// title row
		CellRow titleRow=new CellRow();
		titleRow.setCellType(CellType.ECellTitle);
		TextView titleView=new TextView(super.context);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		titleView.setText(AppResources.orderTitle);
		titleView.setTextColor(AppResources.titleTextColor);
		titleView.setTextSize(ScreenInfo.adjustForScreen(AppResources.cellTextSize));
		titleRow.addCell(titleView);
		// transTypeCode 2 uses its own payee, amount and time labels and adds a note cell to the title
		// row. Any other value uses the merchant and order labels.
		if (payContext.state.transTypeCode == 2)
		{
			TextView noteView=new TextView(super.context);
			noteView.setText(AppResources.repaymentNote + AppResources.repaymentTag);
			// The note is drawn in opaque black, while the title itself uses titleTextColor.
			noteView.setTextColor(0xff000000);
			noteView.setGravity(Gravity.CENTER_VERTICAL);
			noteView.setTextSize(ScreenInfo.adjustForScreen(AppResources.cellTextSize));
			titleRow.addCell(noteView);
		}
		rows.add(titleRow);

		// merchant row
		CellRow merchantRow=new CellRow();
		if (payContext.state.transTypeCode == 2)
		{
			labelView=new LabelView(super.context, AppResources.labelTextSize, AppResources.labelTextColor, AppResources.repaymentPayeeLabel + AppResources.labelSuffix);
			labelView.setGravity(Gravity.CENTER);
			merchantRow.addCell(labelView);
			labelView=new LabelView(super.context, AppResources.labelTextSize, AppResources.labelTextColor, payContext.payInfo.repayName);
			labelView.setGravity(Gravity.CENTER);
			merchantRow.addCell(labelView);
		}
		else
		{
			labelView=new LabelView(super.context, AppResources.labelTextSize, AppResources.labelTextColor, AppResources.merchantLabel + AppResources.labelSuffix);
			labelView.setGravity(Gravity.CENTER);
			merchantRow.addCell(labelView);
			labelView=new LabelView(super.context, AppResources.labelTextSize, AppResources.labelTextColor, payContext.payInfo.merchantName);
			labelView.setGravity(Gravity.CENTER);
			merchantRow.addCell(labelView);
		}
		rows.add(merchantRow);

		// amount row
		CellRow amountRow=new CellRow();
		// Only the label differs by code; the red formatted amount that follows is the same for
		// every transTypeCode.
		if (payContext.state.transTypeCode == 2)
		{
			labelView=new LabelView(super.context, AppResources.labelTextSize, AppResources.labelTextColor, AppResources.repaymentAmountLabel + AppResources.labelSuffix);
			labelView.setGravity(Gravity.CENTER);
			amountRow.addCell(labelView);
		}
		else
		{
			labelView=new LabelView(super.context, AppResources.labelTextSize, AppResources.labelTextColor, AppResources.amountLabel + AppResources.labelSuffix);
			labelView.setGravity(Gravity.CENTER);
			amountRow.addCell(labelView);
		}
		labelView=new LabelView(super.context, AppResources.labelTextSize, 0xffff0000, PayUtils.formatAmount(payContext.payInfo.amount) + AppResources.amountSuffix);
		labelView.setGravity(Gravity.CENTER);
		amountRow.addCell(labelView);
		rows.add(amountRow);

		// order number row
		CellRow orderNumberRow=new CellRow();
		labelView=new LabelView(super.context, AppResources.labelTextSize, AppResources.labelTextColor, AppResources.orderNumberLabel + AppResources.labelSuffix);
		labelView.setGravity(Gravity.CENTER);
		orderNumberRow.addCell(labelView);
		labelView=new LabelView(super.context, AppResources.labelTextSize, AppResources.labelTextColor, payContext.payInfo.orderId);
		labelView.setGravity(Gravity.CENTER);
		orderNumberRow.addCell(labelView);
		rows.add(orderNumberRow);

		// order time row
		CellRow orderTimeRow=new CellRow();
		// Marking this row ECellTail makes it the closing row of the five-row table.
		orderTimeRow.setCellType(CellType.ECellTail);
		if (payContext.state.transTypeCode == 2)
		{
			labelView=new LabelView(super.context, AppResources.labelTextSize, AppResources.labelTextColor, AppResources.repaymentTimeLabel + AppResources.labelSuffix);
			labelView.setGravity(Gravity.CENTER);
			orderTimeRow.addCell(labelView);
		}
		else
		{
			labelView=new LabelView(super.context, AppResources.labelTextSize, AppResources.labelTextColor, AppResources.orderTimeLabel + AppResources.labelSuffix);
			labelView.setGravity(Gravity.CENTER);
			orderTimeRow.addCell(labelView);
		}
		// Shows payInfo.submitTime, the order's own time, rather than the current time shown on
		// the card info page.
		labelView=new LabelView(super.context, AppResources.labelTextSize, AppResources.labelTextColor, PayUtils.formatTime(payContext.payInfo.submitTime));
		labelView.setGravity(Gravity.CENTER);
		orderTimeRow.addCell(labelView);
		rows.add(orderTimeRow);

		CardTable cardTable=new CardTable(super.context, rows);
		final int CARD_TABLE_INDEX=10005;
		cardTable.setId(CARD_TABLE_INDEX);
		layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The table has no layout rule of its own, so it sits at the top of baseLayout and the
		// buttons and notes chain below it.
		baseLayout.addView(cardTable, layoutParams);

		// Layout for two buttons: confirm and cancel
		layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.BELOW, CARD_TABLE_INDEX);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layoutParams.topMargin=LayoutConstants.smallMargin;
		RelativeLayout buttonLayout=new RelativeLayout(super.context);
		final int BUTTON_LAYOUT_INDEX=10043;
		buttonLayout.setLayoutParams(layoutParams);
		buttonLayout.setId(BUTTON_LAYOUT_INDEX);
		baseLayout.addView(buttonLayout);

		// confirm button
		final int BUTTON_WIDTH=(LayoutConstants.fullWidth-LayoutConstants.margin * 3) / 2;
		final int BASE_CONFIRM_INDEX=10041;
		confirmButton=new Button(super.context);
		confirmButton.setBackgroundDrawable(ButtonBackgrounds.getBackground(super.context, ButtonBackgrounds.confirmBackground));
		confirmButton.setTextSize(ScreenInfo.adjustForScreen(AppResources.buttonTextSize));
		confirmButton.setText(AppResources.confirmText);
		confirmButton.setTextColor(AppResources.confirmTextColor);
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setOnClickListener(confirmClickListener);
		// Given an id so the cancel button can be placed RIGHT_OF it inside buttonLayout.
		confirmButton.setId(BASE_CONFIRM_INDEX);
		layoutParams=new LayoutParams(BUTTON_WIDTH, LayoutConstants.buttonHeight);
		confirmButton.setLayoutParams(layoutParams);
		buttonLayout.addView(confirmButton);

		// cancel button
		cancelButton=new Button(super.context);
		cancelButton.setBackgroundDrawable(ButtonBackgrounds.getBackground(super.context, ButtonBackgrounds.cancelBackground));
		cancelButton.setTextSize(ScreenInfo.adjustForScreen(AppResources.buttonTextSize));
		cancelButton.setText(AppResources.cancelText);
		cancelButton.setGravity(Gravity.CENTER);
		cancelButton.setTextColor(AppResources.cancelTextColor);
		cancelButton.setGravity(Gravity.CENTER);
		cancelButton.setOnClickListener(cancelClickListener);
		layoutParams=new LayoutParams(BUTTON_WIDTH, LayoutConstants.buttonHeight);
		layoutParams.addRule(RelativeLayout.RIGHT_OF, BASE_CONFIRM_INDEX);
		// This left margin is the gap between the two buttons, one of the three margins subtracted
		// in BUTTON_WIDTH.
		layoutParams.leftMargin=LayoutConstants.margin;
		cancelButton.setLayoutParams(layoutParams);
		buttonLayout.addView(cancelButton);

		// note list below the buttons
		final List<String> items=new ArrayList<String>();
		items.add(AppResources.paymentPlanItem);

		ItemListView itemListView=new ItemListView(super.context, AppResources.itemListTitle, items);
		layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.BELOW, BUTTON_LAYOUT_INDEX);
		layoutParams.topMargin=LayoutConstants.smallMargin;
		baseLayout.addView(itemListView, layoutParams);
	}

	/**
	 * Redraws the stored CardInfoView with the same argument used at construction; does nothing if
	 * the field is null.
	 */
	public final void refreshCardInfo()
	{
		if (cardInfoView != null)
			cardInfoView.refresh(20004);
	}

	/**
	 * On each attach it passes a new PayCancelRunnable to activity.a, then hands both buttons to
	 * layoutButtons before the superclass attach runs; the context must be a PayActivity or the
	 * cast throws.
	 */
	@Override
	protected final void onAttachedToWindow()
	{
		PayActivity activity=(PayActivity) super.getContext();
		activity.a(new PayCancelRunnable(this));
		layoutButtons(confirmButton, cancelButton);
		super.onAttachedToWindow();
	}

	/**
	 * Shared by the cancel button listener and PayCancelRunnable. Builds a PayDialog on the page's
	 * activity with dialogMessage. OK is wired to PayDialogCancelClickListener, which dismisses
	 * and ends with activity.b("cancel"). The other button is wired to
	 * PayDialogDismissClickListener, which only dismisses.
	 */
	static void showCancelDialog(PayConfirmView view)
	{
		final PayActivity activity=(PayActivity) view.getContext();
		final PayDialog dialog=new PayDialog(activity);
		dialog.setContent(AppResources.dialogMessage, false);
		dialog.setOkListener(new PayDialogCancelClickListener(view, dialog, activity));
		dialog.setCancelListener(new PayDialogDismissClickListener(view, dialog));
	}

	private Button confirmButton=null;
	private Button cancelButton=null;
	/**
	 * Set in the constructor and read by refreshCardInfo.
	 */
	private CardInfoView cardInfoView=null;

	/**
	 * Initialized after super(context) and before the constructor body continues, so both buttons
	 * receive non-null listeners.
	 */
	private View.OnClickListener confirmClickListener=new PayConfirmClickListener(this);
	private View.OnClickListener cancelClickListener=new PayCancelClickListener(this);
}
