package app.pay;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.unionpay.uppay.PayActivity;

/**
 * The base of the plug-in's pages: the host's context and the payment context.
 */
public class PayBaseView extends RelativeLayout
{
	protected Context context;
	final PayContext payContext;

	public PayBaseView(Context context)
	{
		super(context);
		this.context = context;
		payContext = PayUtils.getPayContext(context);
	}

	/**
	 * Puts a title bar on top and returns the scrolling column below it, for pages that list
	 * their parts one under another.
	 */
	protected final LinearLayout addTitledBody(String title)
	{
		setBackgroundColor(AppResources.backgroundColor);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutConstants.titleBarHeight);
		TitleBarView titleBarView = new TitleBarView(context, title);
		titleBarView.setId(10001);
		addView(titleBarView, layoutParams);
		ScrollView scrollView = new ScrollView(context);
		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(BELOW, 10001);
		addView(scrollView, layoutParams);
		LinearLayout body = new LinearLayout(context);
		body.setOrientation(LinearLayout.VERTICAL);
		body.setPadding(LayoutConstants.margin, LayoutConstants.margin, LayoutConstants.margin, LayoutConstants.margin);
		scrollView.addView(body);
		return body;
	}

	/** Back on this page returns to the confirm page. */
	protected final void handBackToRootPage()
	{
		PayActivity activity = (PayActivity) getContext();
		activity.a(new PayPageSetupRunnable(this, activity));
	}

	/** Gives the two buttons of a row equal halves of the row. */
	protected final void layoutButtons(Button left, Button right)
	{
		int width = (LayoutConstants.fullWidth - LayoutConstants.margin * 3) / 2;
		left.getLayoutParams().width = width;
		right.getLayoutParams().width = width;
	}

	/** The payment is done: the host ends with "success". */
	final void proceed()
	{
		((PayActivity) context).b("success");
	}
}
