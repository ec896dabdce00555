/*
 * Stand-in for the QBadgeView library's Badge interface (q.rorbin.badgeview), which no registry
 * serves: only the members this app calls.
 */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View targetView);

    /**
     * A positive number is shown (over 99 as "99+"), 0 hides the badge, a negative number shows a
     * plain dot.
     */
    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();
}
