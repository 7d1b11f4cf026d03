/*
 * Builds the card info page: a fixed title bar and card block, then a scrolling table of payee,
 * amount, order number, current time, bank name and masked card number, an optional agreement box
 * and a Next button. Labels switch when payContext.state.transTypeCode is 2. The Next button's
 * PayCardInfoClickListener reads cardCheckBox, may call saveCardInfo, caches the card and calls
 * proceed. On attach the page passes a PaySuccessRunnable to its PayActivity.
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

public final class PayCardInfoView extends PayBaseView
{

	/**
	 * Builds the whole page at construction; payContext, its payInfo and its selectedCard are read
	 * without null checks, so they must be populated before this view is created.
	 */
	public PayCardInfoView(Context context)
	{
		// a view for card info
		super(context);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setBackgroundColor(AppResources.backgroundColor);

		LayoutParams layoutParams;

		// TitleBarView : top bar
		layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutConstants.titleBarHeight);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		TitleBarView titleBarView=new TitleBarView(context, AppResources.payTitle, (byte) 0);
		// These local ids exist only so RelativeLayout rules can anchor siblings; the card info
		// block is placed BELOW the bar by this id.
		final int TOP_BAR_INDEX=10001;
		titleBarView.setId(TOP_BAR_INDEX);
		addView(titleBarView, layoutParams);

		// CardInfoView : card information
		CardInfoView cardInfoView=new CardInfoView(context, 20005);
		layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.BELOW, TOP_BAR_INDEX);
		layoutParams.topMargin=LayoutConstants.margin;
		layoutParams.leftMargin=LayoutConstants.margin;
		layoutParams.rightMargin=LayoutConstants.margin;
		final int CARD_INFO_VIEW_INDEX=10042;
		cardInfoView.setId(CARD_INFO_VIEW_INDEX);
		addView(cardInfoView, layoutParams);

		// Only the area below the card block scrolls; the title bar and card block stay fixed
		// above it.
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

		// CardTable : a table displaying the order and card information
		List<CellRow> rows=new ArrayList<CellRow>();
		LabelView labelView;

		// title row
		CellRow titleRow=new CellRow();
		titleRow.setCellType(CellType.ECellTitle);
		TextView titleView=new TextView(super.context);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		// For transTypeCode 2 the tag goes before the card info title. On the confirm page it follows
		// the note instead.
		if (payContext.state.transTypeCode == 2)
			titleView.setText(AppResources.repaymentTag + AppResources.cardInfoTitle);
		else
			titleView.setText(AppResources.cardInfoTitle);
		titleView.setTextColor(AppResources.titleTextColor);
		titleView.setTextSize(AppResources.cellTextSize);
		titleRow.addCell(titleView);
		rows.add(titleRow);

		// merchant row
		CellRow merchantRow=new CellRow();
		// transTypeCode 2 shows payInfo.repayName under the repayment payee label; every other
		// code shows payInfo.merchantName under the merchant label.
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
		if (payContext.state.transTypeCode == 2)
		{
			labelView=new LabelView(super.context, AppResources.labelTextSize, AppResources.labelTextColor, AppResources.repaymentAmountLabel + AppResources.labelSuffix);
			labelView.setGravity(Gravity.CENTER);
			amountRow.addCell(labelView);
		}
		else
		{
			labelView=new LabelView(super.context, AppResources.labelTextSize, AppResources.labelTextColor, AppResources.paidAmountLabel + AppResources.labelSuffix);
			labelView.setGravity(Gravity.CENTER);
			amountRow.addCell(labelView);
		}
		// The amount is shown in red as PayUtils.formatAmount output plus amountSuffix; for codes
		// other than 2 this page labels it with paidAmountLabel, not the amountLabel used on the
		// confirm page.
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

		// pay time row
		CellRow payTimeRow=new CellRow();
		labelView=new LabelView(super.context, AppResources.labelTextSize, AppResources.labelTextColor, AppResources.payTimeLabel + AppResources.labelSuffix);
		labelView.setGravity(Gravity.CENTER);
		payTimeRow.addCell(labelView);
		// Unlike the confirm page, which shows payInfo.submitTime, this row shows the time at
		// which the view is constructed, and it does not update while the page stays open.
		labelView=new LabelView(super.context, AppResources.labelTextSize, AppResources.labelTextColor, PayUtils.formatTime(PayUtils.currentTime()));
		labelView.setGravity(Gravity.CENTER);
		payTimeRow.addCell(labelView);
		rows.add(payTimeRow);

		// card name row
		CellRow cardNameRow=new CellRow();
		labelView=new LabelView(super.context, AppResources.labelTextSize, AppResources.labelTextColor, AppResources.cardNameLabel + AppResources.labelSuffix);
		labelView.setGravity(Gravity.CENTER);
		cardNameRow.addCell(labelView);
		labelView=new LabelView(super.context, AppResources.labelTextSize, AppResources.labelTextColor, payContext.selectedCard.bankName);
		labelView.setGravity(Gravity.CENTER);
		cardNameRow.addCell(labelView);
		rows.add(cardNameRow);

		// card number row
		CellRow cardNumberRow=new CellRow();
		cardNumberRow.setCellType(CellType.ECellTail);
		labelView=new LabelView(super.context, AppResources.labelTextSize, AppResources.labelTextColor, AppResources.cardNumberLabel + AppResources.labelSuffix);
		labelView.setGravity(Gravity.CENTER);
		cardNumberRow.addCell(labelView);
		// only the first and last four digits of the card number are shown
		String cardNumber=payContext.selectedCard.cardNumber;
		StringBuffer buffer=new StringBuffer().append(cardNumber.substring(0, 4)).append(" **** **** ")
			.append(cardNumber.substring(cardNumber.length() - 4));
		labelView=new LabelView(super.context, AppResources.labelTextSize, 0xffff0000, buffer.toString());
		labelView.setGravity(Gravity.CENTER);
		cardNumberRow.addCell(labelView);
		rows.add(cardNumberRow);

		CardTable cardTable=new CardTable(super.context, rows);
		final int CARD_TABLE_INDEX=10005;
		cardTable.setId(CARD_TABLE_INDEX);
		layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.BELOW, CARD_INFO_VIEW_INDEX);
		baseLayout.addView(cardTable, layoutParams);

		// The Next button anchors below this id: the table by default, or the agreement box when
		// one is added.
		int cardCheckID=CARD_TABLE_INDEX;

		// cardCheckBox is created only here, so when showAgreement is false it stays null and
		// PayCardInfoClickListener treats that as not agreed.
		if (payContext.session.showAgreement)
		{
			// agreement check box
			layoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.BELOW, CARD_TABLE_INDEX);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			layoutParams.topMargin=LayoutConstants.smallMargin;
			cardCheckBox=new AgreementCheckBox(super.context, AppResources.agreementText, 0);
			final int CARD_CHECK_BOX_VIEW_INDEX=10020;
			cardCheckBox.setId(CARD_CHECK_BOX_VIEW_INDEX);
			// Starts ticked, so pressing Next without touching it counts as agreement.
			cardCheckBox.setChecked(true);
			cardCheckID=CARD_CHECK_BOX_VIEW_INDEX;
			baseLayout.addView(cardCheckBox, layoutParams);
		}

		// "Next" button
		layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutConstants.buttonHeight);
		layoutParams.addRule(RelativeLayout.BELOW, cardCheckID);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		// The title bar height doubles as the gap above the button.
		layoutParams.topMargin=LayoutConstants.titleBarHeight;
		Button button=new Button(super.context);
		button.setBackgroundDrawable(ButtonBackgrounds.getBackground(super.context, ButtonBackgrounds.submitBackground));
		button.setTextSize(ScreenInfo.adjustForScreen(AppResources.buttonTextSize));
		button.setTextColor(AppResources.confirmTextColor);
		button.setText(AppResources.nextText);
		button.setLayoutParams(layoutParams);
		// bindClickListener is already non-null here because field initializers run after
		// super(context) returns and before the rest of this constructor body.
		button.setOnClickListener(bindClickListener);
		baseLayout.addView(button, layoutParams);
		super.context=context;
	}
	
	/**
	 * Copies the selected card's unique id, bank name and type, and the last four characters of
	 * its number, into flat fields on payContext. For 1234567890123456, i is 12 and
	 * selectedCardTail becomes "3456"; a number shorter than four makes i negative and substring
	 * throws. PayCardInfoClickListener calls it only when invokePluginMethod is 3, after assigning
	 * uniqueId.
	 */
	static void saveCardInfo(PayCardInfoView view)
	{
		view.payContext.selectedCardId = view.payContext.selectedCard.uniqueId;
		view.payContext.selectedCardName = view.payContext.selectedCard.bankName;
		view.payContext.selectedCardType = view.payContext.selectedCard.cardType;
		int i = view.payContext.selectedCard.cardNumber.length() - 4;
		view.payContext.selectedCardTail = view.payContext.selectedCard.cardNumber.substring(i);
	}
	
	/**
	 * On each attach a new PaySuccessRunnable, whose run calls activity.b("success"), is passed to
	 * activity.a; the cast throws ClassCastException unless the view's context is a PayActivity.
	 */
	@Override
	protected final void onAttachedToWindow()
	{
		PayActivity activity=(PayActivity) super.getContext();
		activity.a(new PaySuccessRunnable(this, activity));
		
		super.onAttachedToWindow();
	}

	/**
	 * Package-visible so PayCardInfoClickListener can read it; null unless showAgreement was set
	 * during construction.
	 */
	AgreementCheckBox cardCheckBox=null;
	private View.OnClickListener bindClickListener=new PayCardInfoClickListener(this);
}
