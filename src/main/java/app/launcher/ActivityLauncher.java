/*
 * Launches activities for URLs and intents through the shared Context in AppGlobals, reporting
 * success as a boolean instead of throwing. openUrl is the entry point. URLs with one of two
 * prefixes go to the in-app web view activity, intent-style URLs go to a fixed target package, and
 * anything else is parsed by Intent.parseUri and passed to launchIntent. launchIntent picks one
 * handler when several activities match and pins the intent to that package. If that launch fails,
 * it retries with the unmodified intent. Failures are logged through AppLog.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.selnobex.WebViewActivity2;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ActivityLauncher {
    /**
     * Intents that already name a package go straight to the plain startActivity attempt below.
     * Package-less intents are copied, possibly pinned to one package, and started first.
     */
    public static boolean launchIntent(final Intent intent) {
        Context context = AppGlobals.getContext();
        if (context != null && intent != null) {
            boolean invoked = false;

            if (TextUtils.isEmpty(intent.getPackage())) {
                // Only the copy gets a package set, so the caller's intent stays untouched for the
                // fallback launch.
                Intent intentAll = new Intent(intent);
                if (intentAll.getScheme() != null) {
                    PackageManager manager = context.getPackageManager();
                    // GET_RESOLVED_FILTER fills ResolveInfo.filter, which the authority check
                    // below reads.
                    List<ResolveInfo> resolveInfos = manager.queryIntentActivities(intentAll, PackageManager.GET_RESOLVED_FILTER);
                    ResolveInfo resolveInfo = null;
                    if (resolveInfos != null) {
                        // Zero matches leave resolveInfo null, so no package is set. Exactly one
                        // match is used as-is.
                        if (resolveInfos.size() == 1) {
                            resolveInfo = resolveInfos.get(0);
                        } else if (resolveInfos.size() > 1) {
                            // Sorting by label makes the last-resort choice of element 0
                            // deterministic: among candidates labelled Beta, Alpha and Gamma with
                            // no other rule applying, Alpha is chosen.
                            Collections.sort(resolveInfos, new ResolveInfo.DisplayNameComparator(manager));
                            Iterator<ResolveInfo> iterator = resolveInfos.iterator();
                            ResolveInfo fallbackResolveInfo = null;
                            ResolveInfo preferredResolveInfo = null;
                            while (iterator.hasNext()) {
                                ResolveInfo info = iterator.next();
                                // Two specific package names are tracked across the whole list. If
                                // one appears more than once, its last entry in sorted order is
                                // kept.
                                if (TextUtils.equals(info.activityInfo.packageName, HexDecryptUtils.decrypt(new byte[] {}, 144))) {
                                    fallbackResolveInfo = info;
                                } else if (TextUtils.equals(info.activityInfo.packageName, HexDecryptUtils.decrypt(new byte[] {}, 213))) {
                                    preferredResolveInfo = info;
                                }
                            }
                            // Priority is: the preferred package, then the first entry whose
                            // filter lists the URI's host, then the fallback package, then the
                            // first entry by label.
                            if (preferredResolveInfo != null) {
                                resolveInfo = preferredResolveInfo;
                            } else {
                                boolean hasResolveInfo = false;
                                iterator = resolveInfos.iterator();
                                while (iterator.hasNext()) {
                                    ResolveInfo info = iterator.next();
                                    boolean hasAuthority = false;
                                    Uri uri = intentAll.getData();
                                    // Beyond hasDataAuthority, an authority entry's host must
                                    // equal the URI host as a plain string. A URI-less intent
                                    // never qualifies here.
                                    if (uri != null && info.filter.hasDataAuthority(uri)) {
                                        Iterator<IntentFilter.AuthorityEntry> authorityEntryIterator = info.filter.authoritiesIterator();
                                        while (authorityEntryIterator != null && authorityEntryIterator.hasNext()) {
                                            if (TextUtils.equals(authorityEntryIterator.next().getHost(), uri.getHost())) {
                                                hasAuthority = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (hasAuthority) {
                                        resolveInfo = info;
                                        hasResolveInfo = true;
                                        break;
                                    }
                                }

                                if (!hasResolveInfo) {
                                    if (fallbackResolveInfo != null) {
                                        resolveInfo = fallbackResolveInfo;
                                    } else {
                                        resolveInfo = resolveInfos.get(0);
                                    }
                                }
                            }
                        }
                    }
                    // Setting the package restricts resolution of the copy to the chosen app.
                    if (resolveInfo != null) {
                        intentAll.setPackage(resolveInfo.activityInfo.packageName);
                    }
                }

                // Any exception from this launch is logged and leaves invoked false, so the
                // caller's original intent is tried below.
                try {
                    context.startActivity(intentAll);
                    invoked = true;
                } catch (Exception e) {
                    AppLog.logException(HexDecryptUtils.decrypt(new byte[] {}, 151), Base64DecryptUtils.decrypt(new byte[] {}, 60), e);
                }
            }

            // Reached when the intent already carried a package or the copy failed to start.
            if (!invoked) {
                try {
                    context.startActivity(intent);
                    invoked = true;
                } catch (Exception e2) {
                    AppLog.logException(HexDecryptUtils.decrypt(new byte[] {}, 255), HexDecryptUtils.decrypt(new byte[] {}, 16), e2);
                }
            }
            return invoked;
        } else {
            AppLog.error(Base64DecryptUtils.decrypt(new byte[] {}, 154), Base64DecryptUtils.decrypt(new byte[] {}, 43));
            return false;
        }
    }

    /**
     * Returns true only when the scheme equals one fixed value and the non-empty host ends with
     * one of three suffixes. Any host ending in a listed suffix passes. Parse errors are logged
     * and give false.
     */
    public static boolean isSupportedUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            if (TextUtils.equals(uri.getScheme(), HexDecryptUtils.decrypt(new byte[] {}, 30))) {
                String domain = uri.getHost();
                if (!TextUtils.isEmpty(domain)) {
                    if (domain.endsWith(HexDecryptUtils.decrypt(new byte[] {}, 72))
                            || domain.endsWith(Base64DecryptUtils.decrypt(new byte[] {}, 55))
                            || domain.endsWith(Base64DecryptUtils.decrypt(new byte[] {}, 131))) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            AppLog.logException(HexDecryptUtils.decrypt(new byte[] {}, 85), Base64DecryptUtils.decrypt(new byte[] {}, 177), e);
        }

        return false;
    }

    /**
     * Reads the field directly, so a missing context is logged and returns false instead of
     * raising getContext's IllegalStateException.
     */
    public static boolean openUrl(String url, final boolean isOfflineWebPage, final int webPageType) {
        if (AppGlobals.context == null) {
            AppLog.error(HexDecryptUtils.decrypt(new byte[] {}, 180), Base64DecryptUtils.decrypt(new byte[] {}, 177));
            return false;
        }

        if (TextUtils.isEmpty(url)) {
            AppLog.error(HexDecryptUtils.decrypt(new byte[] {}, 145), Base64DecryptUtils.decrypt(new byte[] {}, 253));
            return false;
        }

        String TAG = Base64DecryptUtils.decrypt(new byte[] {}, 35);
        boolean success = false;
        try {
            AppLog.debugObjects(TAG, Base64DecryptUtils.decrypt(new byte[] {}, 219), url, HexDecryptUtils.decrypt(new byte[] {}, 193), isOfflineWebPage + Base64DecryptUtils.decrypt(new byte[] {}, 177) + webPageType);
            // Web prefixes are tested first, so a URL matching both a web prefix and an intent
            // prefix opens in the web view. Everything matching neither becomes an app URL.
            boolean webUrl = !TextUtils.isEmpty(url) && (url.startsWith(HexDecryptUtils.decrypt(new byte[] {}, 173)) || url.startsWith(Base64DecryptUtils.decrypt(new byte[] {}, 184)));
            if (webUrl) {
                AppLog.debug(Base64DecryptUtils.decrypt(new byte[] {}, 69), HexDecryptUtils.decrypt(new byte[] {}, 31));
                success = openWebUrl(url, isOfflineWebPage, webPageType);
            } else if (isIntentUrl(url)) {
                AppLog.debug(Base64DecryptUtils.decrypt(new byte[] {}, 142), Base64DecryptUtils.decrypt(new byte[] {}, 213));
                success = openIntentUrl(url);
            } else {
                AppLog.debug(HexDecryptUtils.decrypt(new byte[] {}, 225), Base64DecryptUtils.decrypt(new byte[] {}, 179));
                success = openAppUrl(url);
            }
        } catch (Exception e) {
            AppLog.logException(Base64DecryptUtils.decrypt(new byte[] {}, 97), Base64DecryptUtils.decrypt(new byte[] {}, 187), e);
        }

        return success;
    }

    /**
     * Plain prefix test against two fixed strings. url must be non-null because startsWith is
     * called on it directly.
     */
    public static boolean isIntentUrl(String url) {
        return url.startsWith(HexDecryptUtils.decrypt(new byte[] {}, 92)) || url.startsWith(HexDecryptUtils.decrypt(new byte[] {}, 177));
    }

    /**
     * Returns false when the URL is empty or Intent.parseUri rejects it. The parse failure is
     * logged, not thrown.
     */
    private static boolean openAppUrl(String url) {
        boolean success = false;

        Intent intent = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                intent = Intent.parseUri(url, 0);
            } catch (Exception e2) {
                AppLog.logException(Base64DecryptUtils.decrypt(new byte[] {}, 224), HexDecryptUtils.decrypt(new byte[] {}, 27), e2);
            }
        }

        // Clearing component and selector and adding CATEGORY_BROWSABLE stops the parsed URL from
        // naming an exact activity. Only filters declaring the browsable category can match.
        if (intent != null) {
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // Removing the URI-grant flags means this launch hands no read, write, persistable or
            // prefix access to the intent's data.
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            // NEW_TASK lets startActivity succeed when the stored context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            success = launchIntent(intent);
        }

        return success;
    }

    // Opens the url with a fixed target package in a separate task kept out of recents.
    private static boolean openIntentUrl(String url) {
        // getContext runs outside the try, so a missing context throws out of this method;
        // openUrl's catch then logs it.
        Context context = AppGlobals.getContext();
        if (!TextUtils.isEmpty(url) && isIntentUrl(url)) {
            try {
                Intent intent = new Intent();
                Uri data = Uri.parse(url);
                intent.setData(data);
                intent.setPackage(HexDecryptUtils.decrypt(new byte[] {}, 51));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // Together with NEW_TASK, MULTIPLE_TASK starts a fresh task on each call instead
                // of reusing one.
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                context.startActivity(intent);
                return true;
            } catch (Exception exception) {
                AppLog.logException(Base64DecryptUtils.decrypt(new byte[] {}, 154), Base64DecryptUtils.decrypt(new byte[] {}, 60), exception);
            }
        }
        return false;
    }

    /**
     * success starts true and is cleared only in the catch. The result therefore reports whether
     * startActivity threw, not whether the page loaded.
     */
    private static boolean openWebUrl(String url, final boolean isOfflineWebPage, final int webPageType) {
        boolean success = true;
        try {
            Context context = AppGlobals.getContext();
            // The explicit component bypasses resolution. The URL, offline flag and page type
            // travel as three extras.
            Intent intent = new Intent(context, WebViewActivity2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle extras = new Bundle();
            extras.putString(HexDecryptUtils.decrypt(new byte[] {}, 234), url);
            extras.putBoolean(HexDecryptUtils.decrypt(new byte[] {}, 88), isOfflineWebPage);
            extras.putInt(HexDecryptUtils.decrypt(new byte[] {}, 176), webPageType);
            intent.putExtras(extras);
            context.startActivity(intent);
        } catch (Exception e) {
            AppLog.logException(HexDecryptUtils.decrypt(new byte[] {}, 97), Base64DecryptUtils.decrypt(new byte[] {}, 245), e);
            success = false;
        }

        return success;
    }
}
