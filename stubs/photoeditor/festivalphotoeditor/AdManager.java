/*
 * Stand-in for the app's ad manager: ad services are not rebuilt here, so no ad is loaded or shown and
 * the banner container is left empty.
 */
package photoeditor.festivalphotoeditor;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdManager {

    public static void showAdMobInterstitialAd(Activity activity) {
    }

    public static void showFbInterstitialAd(Activity activity) {
    }

    public static void showFbNativeBannerAdIfEnabled(Activity activity, LinearLayout adContainer) {
    }
}
