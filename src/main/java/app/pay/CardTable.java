/*
 * Builds a table from a list of CellRow entries inside a white rounded card. The constructor lays
 * out every row once, through buildRows. Each row gets a background by its type and a layout by
 * how many views it holds. onDraw then paints a rounded border and a separator under each row
 * except the last. The rows are read only during construction, so changing the list afterwards has
 * no effect on what is shown.
 */
package app.pay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.List;

/**
 * A table with a rounded white background. Each row comes from a CellRow and is laid out by its
 * type and view count.
 */
public final class CardTable extends TableLayout {
    /**
     * Raw list whose elements are all cast to CellRow when the rows are built.
     */
    private List rows = null;
    private boolean stretchFirstColumn = false;
    /**
     * Fixed ids for the two views of a button row. The text view's LEFT_OF rule refers to the
     * button by this id. They are static, so every button row reuses the same pair, each within
     * its own RelativeLayout.
     */
    private static int firstViewId = 10000;
    private static int secondViewId = 10001;

    public CardTable(Context context, List rows) {
        this(context, rows, false);
    }

    /**
     * The boolean picks which column absorbs width: true stretches and shrinks column 0, false
     * only lets column 1 shrink.
     */
    public CardTable(Context context, List rows, boolean stretchFirstColumn) {
        super(context);
        this.stretchFirstColumn = stretchFirstColumn;
        this.rows = rows;
        this.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Rows are added before the background is set. Setting a background on a ViewGroup also
        // lets its onDraw run, which would otherwise be skipped by default.
        this.buildRows(context);
        RoundRectShape tableBackgroundShape = new RoundRectShape(AppResources.tableRadii, null, null);
        ShapeDrawable tableBackgroundDrawable = new ShapeDrawable(tableBackgroundShape);
        tableBackgroundDrawable.getPaint().setStrokeWidth(1.0F);
        tableBackgroundDrawable.getPaint().setColor(Color.WHITE);
        tableBackgroundDrawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        this.setBackgroundDrawable(tableBackgroundDrawable);
    }

    private void buildRows(Context context) {
        // A null or empty list adds no rows and leaves every column's stretch and shrink settings
        // untouched.
        if (this.rows != null && this.rows.size() != 0) {
            if (this.stretchFirstColumn) {
                this.setColumnStretchable(0, true);
                this.setColumnShrinkable(0, true);
            } else {
                this.setColumnShrinkable(1, true);
            }

            for (Object item : rows) {
                // Every element must be a CellRow, or the cast throws.
                CellRow cellInfo = (CellRow) item;
                int cellCount = cellInfo.views.size();
                int cellType = cellInfo.type;
                TableRow row = new TableRow(context);
                // Each row's height comes from its CellRow, and the same height is reused for the
                // container inside the row.
                TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, cellInfo.height);
                // Type 0 rows get a gradient background and type 1 rows a transparent one. Any
                // other type keeps no row background and shows the table's white card.
                if (cellType == 0) {
                    RoundRectShape shape = new RoundRectShape(AppResources.headerRowRadii, null, null);
                    ShapeDrawable drawable = new ShapeDrawable(shape);
                    int[] gradientColors = new int[]{-1841689, AppResources.borderColor};
                    // The gradient runs vertically over the first 50 pixels. CLAMP repeats the end
                    // colour below that, so taller rows are solid past 50 pixels.
                    LinearGradient gradient = new LinearGradient(0.0F, 0.0F, 0.0F, 50.0F, gradientColors, null, Shader.TileMode.CLAMP);
                    drawable.getPaint().setShader(gradient);
                    drawable.getPaint().setStrokeWidth(1.0F);
                    drawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                    row.setBackgroundDrawable(drawable);
                } else if (cellType == 1) {
                    RoundRectShape shape = new RoundRectShape(AppResources.rowRadii, null, null);
                    ShapeDrawable drawable = new ShapeDrawable(shape);
                    drawable.getPaint().setStrokeWidth(1.0F);
                    drawable.getPaint().setColor(Color.TRANSPARENT);
                    drawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                    row.setBackgroundDrawable(drawable);
                }

                row.setLayoutParams(rowParams);
                row.setOrientation(LinearLayout.HORIZONTAL);
                // A single view fills the whole row. Only checkbox rows get a left margin, so the
                // box sits inset from the edge.
                if (cellCount == 1) {
                    LinearLayout container = new LinearLayout(context);
                    container.setOrientation(LinearLayout.HORIZONTAL);
                    TableRow.LayoutParams containerParams = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, cellInfo.height);
                    containerParams.gravity = Gravity.CENTER_VERTICAL;
                    row.addView(container, containerParams);
                    LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    viewParams.gravity = Gravity.CENTER_VERTICAL;
                    viewParams.leftMargin = 0;
                    if (cellType == CellType.ECellContainChkBox.value) {
                        viewParams.leftMargin = LayoutConstants.checkBoxLeftMargin;
                    }
                    container.addView(cellInfo.views.get(0), viewParams);
                } else {
                    ViewGroup container;
                    // Two views in a button row: the second view is the button, pinned 100 dp wide
                    // to the right edge, and the first fills the space to its left.
                    if (cellCount == 2 && CellType.ECellContainBtn.value == cellType) {
                        Log.e("uppay", "xxxxxxxxxxxxxx1");
                        RelativeLayout buttonContainer = new RelativeLayout(context);
                        TableRow.LayoutParams tableParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, cellInfo.height);
                        tableParams.gravity = Gravity.CENTER_VERTICAL;
                        buttonContainer.setLayoutParams(tableParams);
                        RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(context, 100.0F), LayoutParams.MATCH_PARENT);
                        viewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        viewParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                        viewParams.rightMargin = LayoutConstants.buttonRightMargin;
                        View buttonView = cellInfo.views.get(1);
                        // The button's id is set before the second view's LEFT_OF rule names it;
                        // without the id the rule has nothing to anchor to.
                        buttonView.setId(firstViewId);
                        buttonContainer.addView(buttonView, viewParams);
                        viewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                        viewParams.addRule(RelativeLayout.LEFT_OF, firstViewId);
                        viewParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                        viewParams.rightMargin = ScreenInfo.scaleWidth(0);
                        buttonView = cellInfo.views.get(0);
                        buttonView.setId(secondViewId);
                        buttonContainer.addView(buttonView, viewParams);
                        container = buttonContainer;
                    } else {
                        // Every other case lays the views left to right at their natural widths,
                        // with a small vertical margin around the group.
                        LinearLayout cellContainer = new LinearLayout(context);
                        TableRow.LayoutParams tableParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, cellInfo.height);
                        tableParams.setMargins(0, ScreenInfo.scaleHeight(5), ScreenInfo.scaleWidth(0), ScreenInfo.scaleHeight(5));
                        tableParams.gravity = Gravity.CENTER_VERTICAL;
                        cellContainer.setLayoutParams(tableParams);
                        cellContainer.setOrientation(LinearLayout.HORIZONTAL);
                        for (int j = 0; j < cellCount; ++j) {
                            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                            viewParams.gravity = Gravity.CENTER_VERTICAL;
                            viewParams.leftMargin = 0;
                            cellContainer.addView(cellInfo.views.get(j), viewParams);
                        }
                        container = cellContainer;
                    }
                    row.addView(container);
                }

                // The padding is applied after the contents are added and holds for every row
                // type.
                row.setPadding(ScreenInfo.scaleWidth(5), ScreenInfo.scaleHeight(5), ScreenInfo.scaleWidth(5), ScreenInfo.scaleHeight(5));
                this.addView(row);
            }

        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        Paint paint = PayUtils.createPaint();
        paint.setColor(AppResources.borderColor);
        int viewWidth = this.getWidth();
        int viewHeight = this.getHeight();
        // The border is inset by halfColumns on every side and drawn with 10-pixel corner radii.
        RectF bounds = new RectF(ScreenInfo.halfColumns, ScreenInfo.halfColumns,
                viewWidth - ScreenInfo.halfColumns, viewHeight - ScreenInfo.halfColumns);
        canvas.drawRoundRect(bounds, 10.0F, 10.0F, paint);
        int childCount = this.getChildCount();
        paint.setTextSize(ScreenInfo.rows);

        // Separator lines between the rows.
        for (int i = 0; i < childCount - 1; ++i) {
            View child = this.getChildAt(i);
            int bottom = child.getBottom();
            canvas.drawLine(2.0F, bottom, viewWidth - 2, bottom, paint);
        }

    }
}
