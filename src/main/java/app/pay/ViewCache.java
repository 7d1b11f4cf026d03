package app.pay;

import android.app.Activity;
import android.view.View;

import com.unionpay.uppay.PayActivity;

import java.util.HashMap;

/**
 * The plug-in's pages, kept by key so that each is built once: 20001 debit card, 20002
 * loading, 20003 balance, 20004 confirm (the root page), 20006 bank list, 20007 credit card,
 * 20010 amount limit.
 */
public final class ViewCache
{
	private final HashMap<Integer, View> views = new HashMap<Integer, View>();

	public final View get(int key)
	{
		return views.get(key);
	}

	public final void put(int key, View view)
	{
		views.put(key, view);
	}

	/** A new card-number page, for a payment without a bound card. */
	public final PayBaseView create(PayActivity activity)
	{
		return new CardNumberView(activity);
	}

	/** The confirm page, built on first use. */
	public final PayConfirmView createRootView(Activity activity)
	{
		PayConfirmView root = (PayConfirmView) get(20004);
		if (root == null)
		{
			root = new PayConfirmView(activity);
			put(20004, root);
		}
		return root;
	}
}
