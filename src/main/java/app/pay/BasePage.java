package app.pay;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.uppay.PayActivity;

import org.json.JSONObject;

/**
 * The base of the extended pages that serve a token request: a header, the content below it and
 * a loading cover over both. Pages are numbered: 2 the input page, 10 the rules page, 11 the
 * result page. The end goes through the host with the session's result status.
 */
public abstract class BasePage extends RelativeLayout
{
	protected Context context;
	final PayContext.Session session;
	protected int pageId;
	protected RelativeLayout headerLayout;
	protected RelativeLayout contentLayout;
	final LoadingView progress;
	InputGroup inputGroup;

	public BasePage(Context context)
	{
		super(context);
		this.context = context;
		session = PayUtils.getPayContext(context).session;
		progress = new LoadingView(context);
		progress.hide();
		setBackgroundColor(AppResources.backgroundColor);
	}

	protected final RelativeLayout createHeaderLayout()
	{
		RelativeLayout header = new RelativeLayout(context);
		header.setBackgroundColor(0xff1565c0);
		header.setMinimumHeight(LayoutConstants.titleBarHeight);
		return header;
	}

	/** Puts the header on top, the content under it and the loading cover over both. */
	protected final void initContainer()
	{
		headerLayout.setId(10001);
		addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentLayout = new RelativeLayout(context);
		LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentParams.addRule(BELOW, 10001);
		addView(contentLayout, contentParams);
		addView(progress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Adds what the header shows besides its colour; pages without more leave it as it is. */
	protected void addAdContent()
	{
	}

	protected abstract void buildLayout();

	/** The page's confirm step; pages without one ignore it. */
	public void onConfirm()
	{
	}

	/** The server's answer on opening quick payment; only the result page routes on it. */
	public void handleOpenRules(JSONObject jsonData)
	{
	}

	final void hideLoading()
	{
		progress.hide();
	}

	/** Replaces the host's page with page n. */
	final void showPage(int n)
	{
		BasePage page = null;
		if (n == 2)
			page = new InputDialog(context);
		else if (n == 10)
			page = new ActionDialog(context);
		else if (n == 11)
			page = new ResultPanel(context);
		if (page != null)
			((PayActivity) context).setContentView(page);
	}

	/** A step ended with no more to ask: page n follows. */
	final void handleResult(int n)
	{
		hideLoading();
		showPage(n);
	}

	final void finishWithResult()
	{
		PayActivity activity = (PayActivity) context;
		activity.c();
		activity.b(session.result.status);
	}

	/** Shows a text in full over the page. */
	final void openDetail(String title, String content)
	{
		PayDialog dialog = new PayDialog(context);
		dialog.setContent(title + "\n\n" + content);
	}

	/** A column for the page's parts, filling the content area. */
	final LinearLayout addColumn()
	{
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		column.setPadding(LayoutConstants.margin, LayoutConstants.margin, LayoutConstants.margin, LayoutConstants.margin);
		contentLayout.addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return column;
	}

	/** A header with a centred title. */
	final void addHeaderTitle(String title)
	{
		TitleBarView titleView = new TitleBarView(context, title);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutConstants.titleBarHeight);
		headerLayout.addView(titleView, params);
	}

	/** A link-like text in the column. */
	final TextView addLink(LinearLayout column, String text, OnClickListener listener)
	{
		TextView link = new TextView(context);
		link.setText(text);
		link.setTextColor(0xff1565c0);
		link.setPadding(0, LayoutConstants.margin, 0, 0);
		link.setOnClickListener(listener);
		column.addView(link);
		return link;
	}
}
