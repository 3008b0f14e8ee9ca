// Stand-in for androidx.constraintlayout's ConstraintLayout (AAR-only): lays children out by the
// constraint fields the app sets (left/right/top/bottom to the parent or an earlier sibling, with margins;
// a size of 0 spans between its two anchors, a child held on both sides is centred between them).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {
    private final SparseArray<Rect> byId = new SparseArray<>();
    private Rect[] rects = new Rect[0];

    /**
     * This stub has only a Context constructor. The library's ConstraintLayout also has the
     * (Context, AttributeSet) constructors that XML inflation needs, so this one can be built only
     * in code.
     */
    public ConstraintLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        boolean fixedHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        Rect parent = new Rect(0, 0, width, fixedHeight ? MeasureSpec.getSize(heightMeasureSpec) : -1);
        byId.clear();
        rects = new Rect[getChildCount()];
        int bottom = 0;
        // A later sibling's id finds no rect yet and counts as unset, whereas the library's
        // ConstraintLayout resolves constraints whatever the child order.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect t;
            int left = (t = target(lp.leftToLeft, parent)) != null ? t.left : -1;
            int right = (t = target(lp.rightToRight, parent)) != null ? t.right : (t = target(lp.rightToLeft, parent)) != null ? t.left : -1;
            int top = (t = target(lp.topToTop, parent)) != null ? t.top : (t = target(lp.topToBottom, parent)) != null ? t.bottom : -1;
            int under = (t = target(lp.bottomToBottom, parent)) != null ? t.bottom : -1;
            int spanW = left >= 0 && right >= 0 ? right - lp.rightMargin - left - lp.leftMargin : width;
            child.measure(spec(lp.width, spanW), spec(lp.height, fixedHeight ? parent.bottom : 0));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x = left >= 0 && right >= 0 ? left + lp.leftMargin + (spanW - w) / 2
                    : right >= 0 ? right - lp.rightMargin - w : Math.max(left, 0) + lp.leftMargin;
            int y = top >= 0 && under >= 0 ? top + (under - top - h) / 2
                    : under >= 0 ? under - lp.bottomMargin - h : Math.max(top, 0) + lp.topMargin;
            rects[i] = new Rect(x, y, x + w, y + h);
            if (child.getId() != View.NO_ID) byId.put(child.getId(), rects[i]);
            bottom = Math.max(bottom, rects[i].bottom + lp.bottomMargin);
        }
        setMeasuredDimension(width, fixedHeight ? parent.bottom : bottom);
    }

    // The parent (id 0) or an earlier sibling; null when unset, unknown, or the parent's unknown bottom.
    private Rect target(int id, Rect parent) {
        if (id == LayoutParams.UNSET) return null;
        return id == LayoutParams.PARENT_ID ? parent : byId.get(id);
    }

    private static int spec(int size, int span) {
        if (size == 0 || size == LayoutParams.MATCH_PARENT) return MeasureSpec.makeMeasureSpec(Math.max(span, 0), MeasureSpec.EXACTLY);
        if (size == LayoutParams.WRAP_CONTENT) return span > 0 ? MeasureSpec.makeMeasureSpec(span, MeasureSpec.AT_MOST) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < rects.length; i++) {
            Rect rect = rects[i];
            getChildAt(i).layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public static final int PARENT_ID = 0;
        static final int UNSET = -1;
        public int leftToLeft = UNSET;
        public int rightToRight = UNSET;
        public int rightToLeft = UNSET;
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public int bottomToBottom = UNSET;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
