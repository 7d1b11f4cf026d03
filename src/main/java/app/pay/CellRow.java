package app.pay;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One CardTable row: its views in order, its type and its height (wrap content unless set).
 */
public final class CellRow
{
	List<View> views = new ArrayList<View>();
	int type = CellType.ECellCardDetail.value;
	int height = ViewGroup.LayoutParams.WRAP_CONTENT;

	public final void setCellType(CellType cellType)
	{
		type = cellType.value;
	}

	public final void addCell(View view)
	{
		views.add(view);
	}
}
