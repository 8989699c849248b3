/*
 * Accepts readable directories in every case. Other files pass only when sourceIndex is not 1 and
 * their lower-cased name ends with a configured suffix.
 */
package com.easy.app;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

public class FileNameFilter implements FileFilter {
	private final String[] suffixes;
	private StorageLocations config;

	public FileNameFilter(StorageLocations config) {
		// Null paths become one empty suffix, and every name ends with "", so every file passes.
		this.suffixes = config.paths != null ? config.paths : new String[] { "" };
		this.config = config;
	}

	@Override
	public boolean accept(File file) {
		if (file.isDirectory() && file.canRead()) {
			return true;
		} else if (config.sourceIndex == 1) {
			return false;
		}

		String name = file.getName().toLowerCase(Locale.getDefault());
		for (String suffix : suffixes) {
			if (name.endsWith(suffix))
				return true;
		}
		return false;
	}
}
