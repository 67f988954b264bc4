/*
 * hasGap decides for each item whether a gap follows it. getItemOffsets reserves that space and
 * onDraw paints it, using a colour resolved from a resource once at construction. Vertical lists
 * get a strip below each row, and any other orientation gets a strip to the right of each item.
 */
package com.welbedex.energymanagement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of the given size and colour between the rows (VERTICAL, 1) or the columns
 * (HORIZONTAL, 0) of a list; the flag adds the gap after the last one too.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final boolean drawLast;
    private final int size;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation, boolean drawLast, int colorRes, int size) {
        this.orientation = orientation;
        this.drawLast = drawLast;
        this.size = size;
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    private boolean hasGap(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // With drawLast false, only the adapter's last position loses its gap: with 5 items,
        // positions 0 to 3 get one and 4 does not. Without an adapter every item gets one. A view
        // being removed reports NO_POSITION (-1), which is below the last index, so it keeps its
        // gap.
        return drawLast || parent.getAdapter() == null || position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasGap(view, parent)) return;
        // Any value other than VERTICAL is handled as horizontal.
        if (orientation == RecyclerView.VERTICAL) outRect.set(0, 0, 0, size);
        else outRect.set(0, 0, size, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasGap(child, parent)) continue;
            if (orientation == RecyclerView.VERTICAL) {
                // Fills exactly the space reserved below the child in getItemOffsets, across the
                // child's width.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
