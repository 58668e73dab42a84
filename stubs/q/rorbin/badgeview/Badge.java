// Stand-in for BadgeView's Badge interface (q.rorbin.badgeview): the badge a target view carries.
package q.rorbin.badgeview;

public interface Badge {

    /** An empty text shows a plain dot. */
    Badge setBadgeText(String text);

    /** Where on the target the badge sits, a Gravity value such as END | TOP. */
    Badge setBadgeGravity(int gravity);

    void hide(boolean animate);
}
