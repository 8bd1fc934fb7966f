/*
 * Empty subclass of the AndroidX FileProvider that inherits all its behaviour unchanged.
 */
package com.ixnolio.alhaj.extra;

public class FileProvider extends androidx.core.content.FileProvider {
}
