package app.message;

import app.core.sdk.common.base.SingletonBase;

/** Base of the shared loaders: one instance per subclass (getInstance(Class)). */
public class ImageLoader extends SingletonBase {
}
