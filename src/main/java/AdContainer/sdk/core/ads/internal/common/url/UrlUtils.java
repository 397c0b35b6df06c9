/*
 * Sets one query parameter of a URL. appendQuery copies every other parameter in order, then adds
 * key=value at the end. For "p?a=1&k=2&b=3" with key k and value v, the result is "p?a=1&b=3&k=v".
 */
package AdContainer.sdk.core.ads.internal.common.url;

import android.net.Uri;

/** Sets one query parameter of a URL, replacing its old value. */
public final class UrlUtils {
    public static String appendQuery(String url, String key, String value) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(key)) {
                for (String old : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, old);
                }
            }
        }
        return builder.encodedQuery(mergeQuery(builder.build().getEncodedQuery(), key, value)).build().toString();
    }

    /**
     * Only the key is encoded here. The value is inserted exactly as given, so callers pass it
     * already encoded.
     */
    private static String mergeQuery(String query, String key, String encodedValue) {
        String pair = Uri.encode(key) + "=" + encodedValue;
        return query == null || query.length() == 0 ? pair : query + "&" + pair;
    }
}
