package com.torlavia.views;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.landavio.utils.common.R;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This is an endless list view.<br/>
 * Whenever the user reaches <b>threshold</b> items from the end of the list, it will notify the
 * {@link OnLoadPageListener#loadPage(EndlessListView, int)} method to load the next page in a background thread.<br/>
 *
 */
public class EndlessListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * internal listener to the adapter use to load the next page of the list.
	 */
	public interface OnLoadPageListener {
		/**
		 * this method will be called whenever the user reaches <b>threshold</b> items from the end of the list.<br/>
		 * The method will be called on a background thread so preform only IO operations here.
		 * @param v The view that noticed the user reached the last items.
		 * @param page The number of the requested page.
		 */
		public void loadPage(EndlessListView v, int page);
		/**
		 * Called after one page has loaded.<br/>
		 * You should call notifyDataSetChanged() on your adapter.<br/>
		 * This method will be called in the UI thread
		 * @param v The view that we are waiting for data 
		 * @param page The number of the requested page loaded.
		 */
		public void afterLoadPage(EndlessListView v, int page);
	}
	
	/**
	 * Implement this interface at the class implements the ListAdapter you pass to the EndlessListView.<br/>
	 */
	public interface EndlessListAdapter {
		/**
		 * This method should return the number of pages to load.
		 * @return
		 */
		public int getNumOfPages();
		/**
		 * This method should add a progress bottom (footer) to the view.<br/>
		 * This method called by the component only when there are pages to load.
		 * @param layoutResource the layout for the progress bottom.
		 */
		public void addProgressBottom(int layoutResource);
		/**
		 * This method should remove the progress bottom (footer).<br/>
		 * This method called by the component only when there are no more pages to load.
		 */
		public void removeProgressBottom();
	}

	private OnLoadPageListener onLoadPageListener;
	private EndlessListAdapter adapter;
	
	private AtomicBoolean isNextPageLoading;

	private int numOfPages;
	private int lowestPageLoaded;
	private int highestPageLoaded;
	private int threshold;

	/**
	 * constructor
	 * @param context 
	 * @param attrs 
	 */
	public EndlessListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The view starts with page 1 counted as loaded and one page in total, so nothing loads
		// until an adapter reports more pages.
		this.numOfPages = 1;
		this.lowestPageLoaded = 1;
		this.highestPageLoaded = 1;
		this.adapter = null;
		this.threshold = 5;
		this.onLoadPageListener = null;
		this.isNextPageLoading = new AtomicBoolean(false);
		setOnScrollListener(this);
	}

	/**
	 * set the listener to be used when loading the next page. 
	 * @param onLoadPageListener
	 */
	public void setOnLoadPageListener(OnLoadPageListener onLoadPageListener) {
		this.onLoadPageListener = onLoadPageListener;
	}
	
	/**
	 * Set the number of total pages to load.<br/>
	 * If there are pages left to load, the footer is added to the adapter. 
	 * @param numOfPages
	 */
	private void setNumOfPages(int numOfPages) {
		this.numOfPages = numOfPages;
		// The footer is requested only when there are at least two pages, some are still unloaded,
		// and an adapter is set.
		if(this.numOfPages > 1 &&
				this.highestPageLoaded < this.numOfPages &&
				adapter != null)
			adapter.addProgressBottom(R.layout.endless_list_view_footer);
	}

	/**
	 * Set the threshold for loading the next page.<br/>
	 * The default setting is 5.
	 * @param threshold
	 */
	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/* (non-Javadoc)
	 * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The decision is made only when scrolling comes to rest, because onScroll does nothing.
		// It stops once highestPageLoaded reaches numOfPages.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && highestPageLoaded < numOfPages) {
			// For example, with 40 items and threshold 5, a load starts once the last visible
			// position is 35 or more.
			if(this.getLastVisiblePosition() >= this.getCount() - threshold)
				loadNextPage();
		}
	}
	
	/**
	 * Call this method to load the next items using the {@link OnLoadPageListener#loadPage(EndlessListView, int)} callback
	 */
	private synchronized void loadNextPage() {
		// The flag is checked and set under this method's lock. A call made while a task is
		// pending is dropped, so at most one page load runs at a time. Without a listener nothing
		// happens.
		if(onLoadPageListener != null && !isNextPageLoading.get()) {
			isNextPageLoading.set(true);
			// The argument 0 is not read. The page number comes from highestPageLoaded.
			new NextPageLoadTask().execute(0);
		}
	}
	
	/* (non-Javadoc)
	 * @see android.widget.AbsListView#setAdapter(android.widget.ListAdapter)
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		// A null adapter also fails this test and throws.
		if(!(adapter instanceof EndlessListAdapter)) {
			throw new IllegalArgumentException("adapter parameter should implement the EndlessListAdapter interface");
		}
		this.adapter = (EndlessListAdapter)adapter;
		// A new adapter starts again from its first page.
		this.highestPageLoaded = 1;
		isNextPageLoading.set(false);
		// The page count is read, and the footer requested, before the list itself takes the
		// adapter.
		setNumOfPages(this.adapter.getNumOfPages());
		super.setAdapter(adapter);
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView#getAdapter()
	 */
	@Override
	public ListAdapter getAdapter() {
		return (ListAdapter)this.adapter;
	}
	
	/**
	 * this task implements the loading of the next page in the background.
	 *
	 */
	private class NextPageLoadTask extends AsyncTask<Integer, Integer, Void> {
		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
		}

		/* (non-Javadoc)
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected Void doInBackground(Integer... params) {
			// This runs off the UI thread. highestPageLoaded is advanced only in onPostExecute,
			// which runs after this returns.
			onLoadPageListener.loadPage(EndlessListView.this, highestPageLoaded+1);
			return null;
		}

		/* (non-Javadoc)
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(Void result) {
			// This receives the same page number as loadPage, because the counter is incremented
			// only on the next line.
			onLoadPageListener.afterLoadPage(EndlessListView.this, highestPageLoaded+1);
			highestPageLoaded++;
			if(highestPageLoaded == numOfPages && adapter != null)
				adapter.removeProgressBottom();
			// The flag is cleared last, after the counter and footer are updated, so the next load
			// asks for the following page.
			isNextPageLoading.set(false);
		}
	}
}
