package navigation;

/**
 * Type of MainActivity's navigationHelper field; the drawer needs nothing from it yet.
 */
public class NavigationHelper {
}
