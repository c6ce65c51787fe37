/*
 * Picks a store-specific rating handler for a device brand string. It returns one only when the
 * brand matches one of four known values and that store's AppMarket value is listed in
 * MarketConfig.markets. Each handler checks a minimum version code of its store package before
 * rating, through canRate. rateApp then opens the store's comment or details page for the app.
 * Callers are expected to call canRate first, because most rateApp implementations launch without
 * checking.
 */
package app.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.AppMarket;

import app.market.MarketConfig;
import app.util.CommonUtils;

public class MarketHelper {
    /**
     * canRate checks whether the store can take a rating request; rateApp tries to open the rating
     * page and returns whether it started.
     */
    public interface MarketHandler {
        boolean rateApp(Activity activity);

        boolean canRate(Activity activity);
    }

    /**
     * The brand must match and that same brand's market must be configured; a configured market
     * under a different brand does not count.
     */
    private static boolean isMarketAvailable(String brand) {
        return ("oppo".equals(brand) && isInstalled(AppMarket.OPPO))
                || ("vivo".equals(brand) && isInstalled(AppMarket.VIVO))
                || ("xiaomi".equals(brand) && isInstalled(AppMarket.XiaoMi))
                || ("huawei".equals(brand) && isInstalled(AppMarket.HuaWei));
    }

    /**
     * Returns null for unknown brands or unconfigured markets, so callers must null-check before
     * rating.
     */
    @Nullable
    public static MarketHandler getMarketHandler(String brand) {
        if (!isMarketAvailable(brand)) {
            return null;
        }

        if ("oppo".equals(brand)) {
            return new OppoMarket();
        } else if ("vivo".equals(brand)) {
            return new VivoMarket();
        } else if ("huawei".equals(brand)) {
            return new HuaweiMarket();
        } else if ("xiaomi".equals(brand)) {
            return new XiaomiMarket();
        }
        return null;
    }

    /**
     * Checks the configured markets array, not the packages actually present on the device.
     */
    private static boolean isInstalled(AppMarket market) {
        return CommonUtils.arrayContains(MarketConfig.markets, market.getValue());
    }

    private static final class OppoMarket implements MarketHandler {
        /**
         * Launch failures such as a missing target activity are caught here and turned into false
         * instead of propagating.
         */
        private boolean startMarketIntent(Activity activity, Uri uri, String pkg) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setPackage(pkg);
                intent.setData(uri);
                // Uses request code 100, so a result from the store comes back to the activity's
                // onActivityResult under that code.
                activity.startActivityForResult(intent, 100);
                return true;
            } catch (Exception e1) {
                e1.printStackTrace();
                return false;
            }
        }

        @Override
        public boolean rateApp(Activity activity) {
            String uriString = "oaps://mk/developer/comment?pkg=" + activity.getPackageName();
            // 先尝试 com.oppo.market，再尝试 com.heytap.market，版本号需不低于 84000
            long ver = CommonUtils.getVersionCode(activity, "com.oppo.market");
            // Example: if the first package reports 83000 it is skipped, and if the second reports
            // 84000 the intent targets the second package; if neither reaches 84000, rateApp
            // returns false.
            if (ver >= 84000) {
                return startMarketIntent(activity, Uri.parse(uriString), "com.oppo.market");
            } else {
                ver = CommonUtils.getVersionCode(activity, "com.heytap.market");
                if (ver >= 84000) {
                    return startMarketIntent(activity, Uri.parse(uriString), "com.heytap.market");
                }
            }

            return false;
        }

        @Override
        public boolean canRate(Activity activity) {
            // Accepts either package at version code 84000 or above, the same threshold rateApp
            // applies.
            return CommonUtils.getVersionCode(activity, "com.heytap.market") >= 84000
                    || CommonUtils.getVersionCode(activity, "com.oppo.market") >= 84000;
        }
    }

    private static final class VivoMarket implements MarketHandler {
        @Override
        public boolean rateApp(Activity activity) {
            Uri uri = Uri.parse("market://details?id=com.example.app&th_name=need_comment");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.setPackage("com.bbk.appstore");
            // Unlike the first handler, this launch is not wrapped in a try, so a missing store
            // activity throws to the caller; otherwise it always returns true.
            activity.startActivity(intent);
            return true;
        }

        @Override
        public boolean canRate(Activity activity) {
            // Requires a store version code of at least 5020.
            return CommonUtils.getVersionCode(activity, "com.bbk.appstore") >= 5020;
        }

    }

    private static final class HuaweiMarket implements MarketHandler {
        @Override
        public boolean rateApp(Activity activity) {
            String appId = "com.example.app";
            Uri uri = Uri.parse("market://details?id=" + appId
                    + "&th_name=" + appId);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.setPackage("com.huawei.appmarket");
            activity.startActivity(intent);
            return true;
        }

        @Override
        public boolean canRate(Activity activity) {
            // A threshold of 1 accepts any positive version code for this store package.
            return CommonUtils.getVersionCode(activity, "com.huawei.appmarket") >= 1;
        }

    }

    private static final class XiaomiMarket implements MarketHandler {
        @Override
        public boolean rateApp(Activity activity) {
            String appId = "com.example.app";
            Uri uri = Uri.parse("market://details?id="
                    + appId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.xiaomi.market");
            // Launches without a try, as the other direct handlers do, and returns true once the
            // launch call returns.
            activity.startActivity(intent);
            return true;
        }

        @Override
        public boolean canRate(Activity activity) {
            // Same rule as the previous handler: any positive version code of the store package
            // passes.
            return CommonUtils.getVersionCode(activity, "com.xiaomi.market") >= 1;
        }

    }
}
