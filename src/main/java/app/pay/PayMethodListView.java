/*
 * Builds the list of supported cards: a title bar over a scroll area holding three
 * CollapsibleTextGroup sections. There is one section each for the credit, debit and prepaid bank
 * name lists in PayContext, separated by thin lines. When attached it passes a
 * PayMethodPageRunnable to its PayActivity, whose run replaces the content with the payment root
 * view.
 */
package app.pay;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.unionpay.uppay.PayActivity;

public final class PayMethodListView extends RelativeLayout
{

	/**
	 * Reads the three bank lists from the PayContext that PayUtils.getPayContext returns for this
	 * context; any of them may be null.
	 */
	public PayMethodListView(Context context)
	{
		// initialize PayMethodListView
		super(context);

		// get PayContext instance
		PayContext payContext=PayUtils.getPayContext(context);

		// background
		setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		setBackgroundColor(AppResources.backgroundColor);
		LayoutParams layoutParams;

		// title bar
		layoutParams=new LayoutParams(LayoutParams.FILL_PARENT, LayoutConstants.titleBarHeight);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		TitleBarView topBackView=new TitleBarView(context, AppResources.payMethodTitle);
		final int TOP_BAR_VIEW_INDEX=10001;
		topBackView.setId(TOP_BAR_VIEW_INDEX);
		addView(topBackView, layoutParams);
		ScrollView scrollView=new ScrollView(context);
		layoutParams=new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.BELOW, TOP_BAR_VIEW_INDEX);
		addView(scrollView, layoutParams);

		// root layout
		RelativeLayout baseLayout=new RelativeLayout(context);
		layoutParams=new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		scrollView.addView(baseLayout, layoutParams);

		// group one
		String[] arrayFirst=(payContext.creditCardBanks != null) ? payContext.creditCardBanks.toArray(new String[0]) : null;
		CollapsibleTextGroup group1=new CollapsibleTextGroup(context, AppResources.creditCardTitle, arrayFirst);
		// Groups and separators are chained by id: group1 10027, separator 10033, group2 10032,
		// separator 10029, then group3. Changing one id means updating the BELOW rule that names
		// it.
		group1.setId(10027);
		layoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin=ScreenInfo.scaleHeight(10);
		// group1 has no BELOW rule, so it sits at the top of baseLayout with only this scaled top
		// margin.
		baseLayout.addView(group1, layoutParams);

		// separate hr
		LabelView labelViewSeparate01=new LabelView(context);
		labelViewSeparate01.setBackgroundColor(0xff898788);
		labelViewSeparate01.setId(10033);
		// A full-width line two pixels tall, with scaled left, top and right margins.
		layoutParams=new LayoutParams(LayoutParams.FILL_PARENT, 2);
		layoutParams.addRule(RelativeLayout.BELOW, 10027);
		layoutParams.setMargins(ScreenInfo.scaleWidth(20), ScreenInfo.scaleHeight(20), ScreenInfo.scaleWidth(15), -1);
		labelViewSeparate01.setLayoutParams(layoutParams);
		baseLayout.addView(labelViewSeparate01);

		// group two
		String[] arraySecond=(payContext.debitCardBanks != null) ? payContext.debitCardBanks.toArray(new String[0]) : null;
		CollapsibleTextGroup group2=new CollapsibleTextGroup(context, AppResources.debitCardTitle, arraySecond);
		layoutParams=new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		group2.setId(10032);
		layoutParams.addRule(RelativeLayout.BELOW, 10033);
		layoutParams.topMargin=ScreenInfo.scaleHeight(15);
		baseLayout.addView(group2, layoutParams);

		// separate hr
		LabelView labelViewSeparate02=new LabelView(context);
		labelViewSeparate02.setBackgroundColor(0xff898788);
		labelViewSeparate02.setId(10029);
		layoutParams=new LayoutParams(LayoutParams.FILL_PARENT, 2);
		layoutParams.addRule(RelativeLayout.BELOW, 10032);
		layoutParams.setMargins(ScreenInfo.scaleWidth(20), ScreenInfo.scaleHeight(20), ScreenInfo.scaleWidth(15), -1);
		labelViewSeparate02.setLayoutParams(layoutParams);
		baseLayout.addView(labelViewSeparate02);

		// group three
		String[] arrayThird=(payContext.prepaidCardBanks != null) ? payContext.prepaidCardBanks.toArray(new String[0]) : null;
		// group3 carries no id because nothing is placed below it.
		CollapsibleTextGroup group3=new CollapsibleTextGroup(context, AppResources.prepaidCardTitle, arrayThird);
		layoutParams=new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.BELOW, 10029);
		layoutParams.topMargin=ScreenInfo.scaleHeight(15);
		baseLayout.addView(group3, layoutParams);
	}
	
	/**
	 * Passes a new PayMethodPageRunnable to activity.a on each attach; the context must be a
	 * PayActivity or the cast throws.
	 */
	@Override
	protected final void onAttachedToWindow()
	{
		PayActivity activity=(PayActivity) super.getContext();
		activity.a(new PayMethodPageRunnable(this, activity));
		super.onAttachedToWindow();
	}
}
