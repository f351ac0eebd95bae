// Stand-in for BadgeView (q.rorbin:badgeview, interface q.rorbin.badgeview.Badge), a library no
// registry serves. Plain stand-in written from the app's call sites, not the library's code.
package q.rorbin.badgeview;

import android.view.View;

/** A number badge drawn on a target view. Setters return the badge so calls can be chained. */
public interface Badge {

    /** Puts the badge on the target view. */
    Badge bindTarget(View targetView);

    /** Shows the number; 0 (or less) hides the badge. Above 99 it shows "99+". */
    Badge setBadgeNumber(int badgeNumber);

    int getBadgeNumber();

    /** Corner of the target the badge sits in, e.g. {@code Gravity.TOP | Gravity.END}. */
    Badge setBadgeGravity(int gravity);

    /** Text size, in sp when {@code isSpValue}, else in pixels. */
    Badge setBadgeTextSize(float size, boolean isSpValue);

    /** Distance from the chosen corner, in dp when {@code isDpValue}, else in pixels. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    /** Outline of the badge, width in dp when {@code isDpValue}, else in pixels. */
    Badge stroke(int color, float width, boolean isDpValue);
}
