/*
 * Stand-in for the QBadgeView library's badge view (q.rorbin.badgeview), which no registry serves:
 * a small red TextView laid over the target's top right corner, the target being moved into a
 * FrameLayout that takes its place in the parent.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows the count as a red, rounded TextView laid over the target inside a FrameLayout that takes
 * the target's place. Unlike QBadgeView, which draws its badge on a canvas, it has no
 * drag-to-dismiss and no hide animation.
 */
public class QBadgeView extends TextView implements Badge {
    private int badgeNumber;

    public QBadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(dp(8));
        setBackground(background);
        setVisibility(GONE);
    }

    @Override
    public Badge bindTarget(View targetView) {
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent == null) {
            throw new IllegalStateException("targetView must have a parent");
        }
        int index = parent.indexOfChild(targetView);
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        parent.removeView(targetView);
        FrameLayout container = new FrameLayout(getContext());
        container.setClipChildren(false);
        container.addView(targetView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        container.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        parent.addView(container, index, params);
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        badgeNumber = badgeNum;
        if (badgeNum == 0) {
            setVisibility(GONE);
            return this;
        }
        if (badgeNum < 0) {
            setText("");
            setMinWidth((int) dp(8));
            setMinHeight((int) dp(8));
            setPadding(0, 0, 0, 0);
        } else {
            setText(badgeNum > 99 ? "99+" : String.valueOf(badgeNum));
            setMinWidth((int) dp(16));
            setMinHeight((int) dp(16));
            int padding = (int) dp(4);
            setPadding(padding, 0, padding, 0);
        }
        setVisibility(VISIBLE);
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
