/*
 * Application subclass that keeps a static reference to itself, lazily opens one shared
 * DatabaseHelper and configures the global image loader at startup. onCreate sets the static
 * instance before anything else, so getInstance and getDatabase only work once the framework has
 * created the application.
 */
package com.weldavex;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.weldavex.database.DatabaseHelper;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * 应用入口，负责实例的初始化和生命周期管理
 */
public class App extends Application {
	
	/**
	 * Set in onCreate and null until then.
	 */
	private static App instance;
	private DatabaseHelper database; 
	/**
	 * @see android.app.Application#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		initImageLoader(getApplicationContext());
	}

	public static App getInstance() {
		return instance;
	}
	
	public DatabaseHelper getDatabase() {
		// The helper is created on the first call, using the static instance as its context, and
		// later calls return the same helper; this relies on onCreate having run first.
		if(database==null){
			database = new DatabaseHelper(instance); 
		}
		return database;
	}

	@Override
	public void onTerminate() {
		// Closes the helper only if getDatabase ever created it.
		if(database!=null){
			database.close();
		}
		super.onTerminate();
	}

	public static void initImageLoader(Context context) {
		// The disc cache lives in this directory under the package folder, has no size limit and
		// names each file by the MD5 of its image URI.
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, "Android/data/" + context.getPackageName() + "/cache/");
		Log.d("cacheDir", cacheDir.getPath());
		// Three loader threads run below normal priority, in LIFO order so the newest requests
		// load first, with a 2 MB weak memory cache and a 5 s connect and 30 s read timeout.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		.threadPoolSize(3) 
		.threadPriority(Thread.NORM_PRIORITY - 2)
		.denyCacheImageMultipleSizesInMemory()
		.memoryCache(new WeakMemoryCache())
		.memoryCacheSize(2 * 1024 * 1024)  
		.discCacheFileNameGenerator(new Md5FileNameGenerator())
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.discCache(new UnlimitedDiscCache(cacheDir))
		.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
		.imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)) 
		.writeDebugLogs() 
		.build();	 
		ImageLoader.getInstance().init(config); 
	} 
	 
}
