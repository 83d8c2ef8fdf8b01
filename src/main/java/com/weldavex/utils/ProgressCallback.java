/*
 * Download progress callback; ProgressReporter treats a negative totalSize as an I/O error.
 */
package com.weldavex.utils;

import java.io.File;

public interface ProgressCallback
{
	void onProgress(int downloadedSize, int totalSize, File file);
}
