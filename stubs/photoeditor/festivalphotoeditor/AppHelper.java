/*
 * Stand-in for the app's helper that runs when a screen is opened: it makes the interstitial call that
 * the other screens make, which the AdManager stand-in answers with no ad.
 */
package photoeditor.festivalphotoeditor;

import android.app.Activity;

public class AppHelper {

    public static void onActivityOpened(Activity activity) {
        AdManager.showAdMobInterstitialAd(activity);
    }
}
