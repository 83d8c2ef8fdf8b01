/*
 * Keeps one eagerly created logger that appends entries to one text file per day in logDir. log
 * formats an entry and, under the instance lock, queues it and starts a writer thread if none is
 * running. The thread drains the queue and opens, appends to and closes the day's file for each
 * entry. It stops after repeated empty polls, a write error or unmounted storage, and clears
 * running so the next log call starts a new thread.
 */
package com.weldavex.utils;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 	把日志条目放入集合，由后台线程按日期写入日志目录下的txt文件。
 */
class FileLogger implements Runnable
{
	/**
	 * Eagerly created singleton. Entries go to one file a day in the app's log directory.
	 */
	private static FileLogger instance = new FileLogger();
	// 存储日志的集合
	private final ArrayList pending = new ArrayList();
	// 存取日志的路径
	private String logDir;
	private Thread writerThread;
	private boolean running;	

	public static FileLogger getInstance()
	{
		return instance;
	}

	private FileLogger()
	{
		super();
		logDir = "/mnt/sdcard/weldavex/log/";
	}

	private boolean isStorageMounted()
	{
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	// 对外的方法，将日志加入集合中，由线程写入文本
	public void log(String tag, String msg)
	{
		// 要打印到文件，则首先判断SD卡是否有效，其次是路径是否有效
		if (isStorageMounted() && logDir != null)
		{
			synchronized (this)
			{
				// Entries look like "[MM-dd HH:mm:ss.SSS][tag]  msg". startWriter runs inside the
				// same lock, so two callers cannot both see running as false.
				pending.add("[" + formatTime() + "][" + tag + "]  " + msg);
				startWriter();
			}
		}
	}

	// 从日志集合中删除日志条目
	private String pollMessage()
	{
		synchronized (this)
		{
			String msg = null;
			// 先判断列表是有效（本类内部操作）
			if (pending.size() > 0)
			{
				msg = (String) pending.remove(0);
			}
			return msg;
		}
	}

	// 启动把日志输出到具体的txt文件的线程
	private void startWriter()
	{
		// 仅当SD卡有效和线程仍未启动时才启动
		if ((!running) && isStorageMounted())
		{
			// running is set before start so a second log call in the same lock does not create
			// another thread.
			running = true;
			writerThread = new Thread(this);
			// 线程启动后开始循环检测数据
			writerThread.start();
		}
	}

	public static String formatTime()
	{
		return timeFormat.format(new Date());
	}

	public String currentFileName()
	{
		return dateFormat.format(new Date()) + ".txt";
	}

	// 线程循环执行的方法
	public void run()
	{
		BufferedWriter bw = null;
		FileOutputStream fis = null;
		// 记录等待次数
		int count = 0;
		// 从集合中获取日志条目
		String msg = null;
		while (true)
		{
			// Entries are polled before the running check, so an entry taken just as the loop
			// exits is dropped.
			msg = pollMessage();
			if (!running)
			{
				break;
			}
			if (msg != null)
			{
				// SD卡或路径无效时退出循环
				if (!isStorageMounted() || logDir == null)
				{
					break;
				}
				boolean failed = false;
				try
				{
					// 先看日志目录是否存在，不存在则建立
					String folder = logDir;
					File dirf = new File(folder);
					RandomUtils.makeDirs(dirf);
					// 当前日志文件
					String filepath = folder + currentFileName();
					File logfile = new File(filepath);
					if (!logfile.exists())
					{
						// Logger.info also routes through this logger, so creating a file queues
						// one more entry, which the same loop then writes.
						Logger.info("LogUtils", "LogUtils createNewFile log file path:" + logfile.getPath());
						logfile.createNewFile();
					}
					// 打印日志到该文件
					fis = new FileOutputStream(logfile, true);
					bw = new BufferedWriter(new OutputStreamWriter(fis));
					bw.write(msg);
					bw.newLine();
				} catch (Throwable e)
				{
					e.printStackTrace();
					failed = true;
				} finally
				{
					IoUtils.closeQuietly(bw);
					IoUtils.closeQuietly(fis);
				}
				// 写入出错时退出循环
				if (failed)
				{
					break;
				}
			}
			// 如果集合中没有日志条目，则每次等待200毫秒，等待超过5次后退出循环
			else
			{
				// 控制线程执行次数（相当于等待次数）
				if (count <= 5)
				{
					count++;
					try
					{
						Thread.sleep(200);
					} catch (InterruptedException ie)
					{
						// 被中断时继续循环
					}
				} else
				{
					break;
				}
			}
		}
		// 结束
		running = false;
		// Clearing running lets the next log call start a fresh writer thread.
		writerThread = null;
	}

	private static SimpleDateFormat timeFormat = new SimpleDateFormat(
			"MM-dd HH:mm:ss.SSS", Locale.getDefault());

	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd", Locale.getDefault());

}
