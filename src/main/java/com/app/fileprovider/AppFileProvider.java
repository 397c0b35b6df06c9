/*
 * Subclasses the AndroidX FileProvider with no changes, giving the app its own provider class.
 */
package com.app.fileprovider;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
