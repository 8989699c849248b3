/*
 * Subclasses the AndroidX FileProvider without adding anything, so it can be declared under its
 * own class name.
 */
package com.easy.he.util.fileprovider;

import androidx.core.content.FileProvider;

public class InstallFileProvider extends FileProvider {
}
