package app.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

/**
 * Dialog with a banner ad. It shows either a deity title and text or a mantra title and text,
 * depending on chantMode.
 */
public final class MantraDialog extends Dialog {

	public int chantMode = 0; // 0 deity													
																// 1 mantra
	TextView titleText;

	public MantraDialog(Context context) {
		super(context);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// It must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.youmi_banner_view);
		
		TextView contentText = (TextView) findViewById(R.id.content);
		titleText = (TextView) findViewById(R.id.title);
		
		AdView adView = new AdView(getContext(), AdSize.SIZE_320x50);
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.ly_ad);
		adLayout.addView(adView);
		
		String[] deityStrings = getContext().getResources().getStringArray(
				R.array.btn_deity_arr);
		String[] mantraStrings = getContext().getResources().getStringArray(
				R.array.mantra_arr);

		// If godType is outside 1–4, this title stays and the content stays empty. Type n reads
		// entry n-1, so the array needs at least four items.
		String deityTitle = "如来佛祖";
		String deityContent = "";

		if (AppUtils.godType == 1) {
			deityTitle = "如来佛祖";
			deityContent = deityStrings[0];
		}
		if (AppUtils.godType == 2) {
			deityTitle = "阿弥陀佛";
			deityContent = deityStrings[1];
		}
		if (AppUtils.godType == 3) {
			deityTitle = "地藏王菩萨";
			deityContent = deityStrings[2];
		}
		if (AppUtils.godType == 4) {
			deityTitle = "观世音菩萨";
			deityContent = deityStrings[3];
		}

		// If jingType is outside 1–7, this title stays and the content stays empty. Type n reads
		// entry n-1, so seven items are needed.
		String mantraTitle = "观世音菩萨圣号";
		String mantraContent = "";

		
		if (AppUtils.jingType == 1) {
			mantraTitle = "观世音菩萨圣号";
			mantraContent = mantraStrings[0];
		}
		if (AppUtils.jingType == 2) {
			mantraTitle = "阿弥陀佛心咒";
			mantraContent = mantraStrings[1];
		}
		if (AppUtils.jingType == 3) {
			mantraTitle = "南无阿弥陀佛";
			mantraContent = mantraStrings[2];
		}
		if (AppUtils.jingType == 4) {
			mantraTitle = "大悲咒";
			mantraContent = mantraStrings[3];
		}
		if (AppUtils.jingType == 5) {
			mantraTitle = "六字大明咒";
			mantraContent = mantraStrings[4];
		}
		
		if (AppUtils.jingType == 6) {
			mantraTitle = "灭定业真言";
			mantraContent = mantraStrings[5];
		}
		
		if (AppUtils.jingType == 7) {
			mantraTitle = "往生咒";
			mantraContent = mantraStrings[6];
		}
		// Any chantMode other than 0 shows the mantra.
		if (chantMode == 0) {
			titleText.setText(deityTitle);
			contentText.setText(deityContent);
		} else {
			titleText.setText(mantraTitle);
			contentText.setText(mantraContent);
		}

		((Button) this.findViewById(R.id.gg_confirm))
				.setOnClickListener(new OkClickListener(this));
	}
}
