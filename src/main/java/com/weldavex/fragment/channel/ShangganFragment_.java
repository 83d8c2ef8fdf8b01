/*
 * Connects ShangganFragment to the fragment lifecycle and splits its work across threads. onCreate
 * registers two broadcast receivers and the view listener; onViewCreated triggers onViewChanged,
 * which binds the views, attaches click handlers and then calls setupViews. fetchPage and
 * loadFromDatabase run on a background executor, while onPageFetched, populateList and
 * notifyDataChanged are posted to the main looper. A load therefore alternates between threads:
 * network on a worker, result handling on the main thread, parsing on a worker, display on the
 * main thread. The receivers registered in onCreate are unregistered in onDestroy.
 */
package com.weldavex.fragment.channel;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.weldavex.R;
import com.weldavex.adapter.NewsAdapterFactory;
import com.weldavex.widget.swiptview.SwipeListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.apache.http.NameValuePair;

public final class ShangganFragment_ extends ShangganFragment
    implements HasViews, OnViewChangedListener {

    /**
     * Root view of this fragment; findViewById returns null until onCreateView sets it.
     */
    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private final IntentFilter newsFilter = new IntentFilter();
    /**
     * Forwards "NewsDetailActivity.ACTION_UPDATE" broadcasts to onNewsUpdated.
     */
    private final BroadcastReceiver newsReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            ShangganFragment_.this.onNewsUpdated(intent);
        }
    }
    ;
    private final IntentFilter userFilter = new IntentFilter();
    /**
     * Forwards "UserFragment.ACTION_UPDATE" broadcasts to onAutoLoadChanged.
     */
    private final BroadcastReceiver userReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            ShangganFragment_.this.onAutoLoadChanged(intent);
        }
    }
    ;
    /**
     * Bound to the main looper, so posted work runs on the main thread whichever thread posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed while initState registers the fragment as a view
        // listener, and the previous notifier is put back afterwards, so the registration lands on
        // viewHelper.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Each receiver registered here is paired with unregisterReceiver on the same activity in
        // onDestroy.
        getActivity().registerReceiver(newsReceiver, newsFilter);
        getActivity().registerReceiver(userReceiver, userFilter);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    /**
     * Uses the superclass view if it returns one, otherwise inflates R.layout.channelfragment
     * without attaching it to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.channelfragment, container, false);
        }
        return rootView;
    }

    /**
     * Runs before super.onCreate, so the adapter, filters and lists exist before any view or load
     * code uses them.
     */
    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = NewsAdapterFactory.getInstance(getActivity());
        newsFilter.addAction("NewsDetailActivity.ACTION_UPDATE");
        userFilter.addAction("UserFragment.ACTION_UPDATE");
        initLists();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged with this fragment as finder, now that rootView is set.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Views are found through findViewById above; the null checks below keep listener setup
        // from failing if the layout lacks a view.
        refreshLayout = (SwipeRefreshLayout) finder.findViewById(R.id.newslist_container);
        noNetLayout = (RelativeLayout) finder.findViewById(R.id.rl_nonet);
        webRefreshButton = (Button) finder.findViewById(R.id.webrefresh);
        newsListView = (SwipeListView) finder.findViewById(R.id.newslistview);
        {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShangganFragment_.this.resetAndReload();
                }
            }
            ;
            if (webRefreshButton!= null) {
                webRefreshButton.setOnClickListener(listener);
            }
        }
        {
            AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
                    ShangganFragment_.this.openItemAt((int) position);
                }
            }
            ;
            if (newsListView!= null) {
                newsListView.setOnItemClickListener(itemListener);
            }
        }
        // Runs last because setupViews dereferences refreshLayout and newsListView and starts the
        // first load.
        setupViews();
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(newsReceiver);
        getActivity().unregisterReceiver(userReceiver);
        super.onDestroy();
    }

    @Override
    public void populateList(boolean flag) {
        // Posted to the main looper because the caller, loadFromDatabase, runs on a background
        // task while populateList touches the adapter and views; flag is stored in the runnable
        // through init before posting.
        mainHandler.post(new Runnable() {
            private boolean flag;

            public Runnable init(boolean flag) {
                this.flag = flag;
                return (this);
            }

            @Override
            public void run() {
                ShangganFragment_.super.populateList(flag);
            }
        }
        .init(flag));
    }

    @Override
    public void notifyDataChanged() {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                ShangganFragment_.super.notifyDataChanged();
            }
        }
        );
    }

    @Override
    public void onPageFetched(String html, boolean saving) {
        // The arguments are stored in the runnable through init before it is posted, and
        // super.onPageFetched then runs on the main thread.
        mainHandler.post(new Runnable() {
            private String html;
            private boolean saving;

            public Runnable init(String html, boolean saving) {
                this.html = html;
                this.saving = saving;
                return (this);
            }

            @Override
            public void run() {
                ShangganFragment_.super.onPageFetched(html, saving);
            }
        }
        .init(html, saving));
    }

    @Override
    public void fetchPage(String url, boolean checkcache, boolean nomobile, NameValuePair[] nameValuePairs) {
        // Network I/O runs on a background task. The arguments travel as Objects and are cast back
        // in execute, and the result reaches the main thread through onPageFetched. Throwables are
        // handed to the default uncaught exception handler instead of ending silently in the
        // executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            private Object nameValuePairs;
            private Object checkcache;
            private Object url;
            private Object nomobile;

            public BackgroundExecutor.Task init(Object url, Object checkcache, Object nomobile, Object nameValuePairs) {
                this.url = url;
                this.checkcache = checkcache;
                this.nomobile = nomobile;
                this.nameValuePairs = nameValuePairs;
                return (this);
            }

            @Override
            public void execute() {
                try {
                    ShangganFragment_.super.fetchPage(((String) url), ((Boolean) checkcache), ((Boolean) nomobile), ((NameValuePair[]) nameValuePairs));
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        .init(url, checkcache, nomobile, nameValuePairs));
    }

    @Override
    public void loadFromDatabase(String dbName, boolean flag) {
        // Parsing runs off the main thread, and the display it triggers comes back through the
        // posted populateList. Throwables are handed to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            private String dbName;
            private boolean flag;

            public BackgroundExecutor.Task init(String dbName, boolean flag) {
                this.dbName = dbName;
                this.flag = flag;
                return (this);
            }

            @Override
            public void execute() {
                try {
                    ShangganFragment_.super.loadFromDatabase(dbName, flag);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        .init(dbName, flag));
    }

}
