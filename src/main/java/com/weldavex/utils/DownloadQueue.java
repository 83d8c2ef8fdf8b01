package com.weldavex.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one url into /mnt/sdcard/weldavex under the url's file name. download blocks on its
 * thread while checkProgress, called from the timer, reports how far it got.
 */
public class DownloadQueue
{
	static final String DOWNLOAD_DIR = "/mnt/sdcard/weldavex";

	private volatile int downloadedSize = 0;
	private volatile int totalSize = 0;
	private volatile boolean failed = false;
	private volatile File file;

	public void download(String url)
	{
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try
		{
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			File dir = new File(DOWNLOAD_DIR);
			if (!dir.exists())
			{
				dir.mkdirs();
			}
			File target = new File(dir, url.substring(url.lastIndexOf('/') + 1));
			out = new FileOutputStream(target);
			file = target;
			// 0 (size unknown) until the whole body is in
			int length = conn.getContentLength();
			totalSize = length > 0 ? length : 0;
			in = conn.getInputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, count);
				downloadedSize += count;
			}
			out.close();
			out = null;
			totalSize = downloadedSize;
		} catch (IOException e)
		{
			e.printStackTrace();
			failed = true;
		} finally
		{
			IoUtils.closeQuietly(out);
			if (in != null)
			{
				try
				{
					in.close();
				} catch (IOException e)
				{
					// nothing left to read
				}
			}
			if (conn != null)
			{
				conn.disconnect();
			}
		}
	}

	/**
	 * Calls back with the bytes so far, the total (negative once the download failed) and the
	 * file being written (null before it is opened).
	 */
	public void checkProgress(ProgressCallback callback)
	{
		callback.onProgress(downloadedSize, failed ? -1 : totalSize, file);
	}

	File getFile()
	{
		return file;
	}
}
