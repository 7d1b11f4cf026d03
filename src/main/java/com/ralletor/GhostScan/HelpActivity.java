/*
 * Shows a fixed HTML help text under a custom title bar with a back button, and appends a 320x50
 * banner ad view to the helpads layout.
 */
package com.ralletor.GhostScan;

import app.pay.BackClickListener;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

public class HelpActivity extends Activity 
{	
	TextView helpText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The custom-title feature must be requested before setContentView and set with
		// setFeatureInt after it, or the title layout is not applied.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.helpview);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);
		ImageButton back = (ImageButton)findViewById(R.id.back);
		back.setOnClickListener(new BackClickListener(this));

		helpText = (TextView) this.findViewById(R.id.helpText);
		// Entries are separated by <br> tags, which Html.fromHtml turns into line breaks in the
		// TextView.
		String help =
		"5.【能驱鬼的物品】"+
		"<br>(1).镜子：明‧李时珍《本草纲目》卷八说：「镜乃金水之精，内明外暗。古镜如古剑，若有神明，故能辟邪魅忤恶。凡人家宜悬大镜，可辟邪魅。」民间信仰认为镜子可以照妖，鬼怪看了会害怕，所以道士、巫觋作法时，怀里多有一面护心镜。不少住宅也在门首、窗户顶端悬挂八卦镜以驱鬼，据说随身携带小镜子，也能达到驱鬼的功效。" +
		"<br><br>(2).玉器：自古以来，人们即相信玉能避邪、消灾，因此祭祀用品多以玉石制成，平常也多配戴玉饰以防邪祟。为了使玉石避邪的效果更强，有些人还会将它刻成佛像、八卦图样，以保平安。" +
		"<br><br>(3).白水晶：水晶的种类很多，功用各不相同，如粉水晶能促进人际关系、增加桃花运，黄水晶能带来财运，紫水晶可招福、增加智慧。而白水晶则可避邪、除煞，配戴在身上，可常保身心安康。" +
		"<br><br>(4).石敢当：宋‧王象之的《舆地碑目记》记载说：「石敢当，镇百鬼，压灾殃，官利福，百姓康。」元‧陶宗仪的《南村辍耕录》也说：「今人家正门适当巷陌桥道之冲，则立一小石将军，或植一小石碑，镌其上曰『石敢当』，以厌禳之。」民间认为，凡是巷弄出入口、河岸、池畔、村落入口处等，都是阴阳交会的不祥处，鬼怪容易出没，而以石头制成，上刻「石敢当」三字的「石敢当」，具有避邪、止煞、镇鬼的效果。" +
		"<br>";
		
		
		helpText.setText(Html.fromHtml(help));	
		
		// The ad view is created in code rather than in the layout, then appended to the helpads
		// container.
		AdView adView = new AdView(this, AdSize.SIZE_320x50);
		LinearLayout layout =(LinearLayout)findViewById(R.id.helpads);	
		layout.addView(adView);		
	}
}
