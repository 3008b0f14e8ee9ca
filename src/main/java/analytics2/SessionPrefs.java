/*
 * Returns an empty string when no login has saved a uid.
 */
package analytics2;

// The analytics user id, as LoginTask / UidLoginTask saved it.
public class SessionPrefs {
    public static String getUid() {
        return AppUtils.getString5(AppContext.getContext(), PrefKeys.KEY_UID, "");
    }
}
