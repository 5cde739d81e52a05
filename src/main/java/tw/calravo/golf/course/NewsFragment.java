/*
 * Shows a list of golf news from the local database and keeps it current. On first resume it
 * registers a receiver for the sync action, builds a cursor adapter whose per-column display is
 * done by NewsViewBinder, and starts loader 0, which creates a NewsLoader. Each finished load
 * swaps the new cursor into the adapter and reveals the list. A sync broadcast makes
 * NewsSyncReceiver restart that same loader, which repeats the load. Tapping a row reads the
 * entity under the cursor and opens the detail activity with its id.
 */
package tw.calravo.golf.course;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.ViewIds;
import tw.calravo.golf.activity.GolfNewsInfoActivity;
import tw.calravo.golf.dao.GolfNews;
import tw.calravo.golf.dao.GolfNewsDao;

public class NewsFragment extends BaseListFragment implements LoaderManager.LoaderCallbacks {

	private ListView listView;
	
	private View progressContainer;
	private View listContainer;

	private boolean listShown;
	
	private SimpleCursorAdapter adapter;
	private IntentFilter intentFilter = new IntentFilter();
	/**
	 * Paired by index with toViewIds, so both arrays must keep the same length and order. The type
	 * column appears twice so that its value is bound both to the type label and to the row's
	 * block view.
	 */
	private String[] fromColumns = new String[] {
			GolfNewsDao.Properties.PublishedAt.columnName,
			GolfNewsDao.Properties.Type.columnName,
			GolfNewsDao.Properties.Title.columnName,
			GolfNewsDao.Properties.Type.columnName,
			GolfNewsDao.Properties.Photo.columnName
	};
	private int[] toViewIds = new int[] {
			ViewIds.date,
			ViewIds.type,
			ViewIds.title,
			ViewIds.block,
			ViewIds.photo
	};
	
	/**
	 * Created once per fragment, so the same instance is registered in onResume and unregistered
	 * in onDestroy.
	 */
	private BroadcastReceiver syncReceiver = new NewsSyncReceiver(this);

	public NewsFragment() {
	}

	@Override
	public void onLoadFinished(Loader loader, Object cursor) {
		updateCursor(loader, (Cursor) cursor);
	}
	
	/**
	 * Swaps visibility between the progress and list containers, fading them when animate is true.
	 * It returns early when the state already matches, so repeated calls neither replay animations
	 * nor touch visibility.
	 */
	public void setListShownAnimated(boolean shown, boolean animate) {
		if (listShown == shown)
			return;

		listShown = shown;
		if (shown) {
			if (animate) {
				progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
				listContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
			}
			progressContainer.setVisibility(View.GONE);
			listContainer.setVisibility(View.VISIBLE);

		} else {
			if (animate) {
				progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
				listContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
			}
			progressContainer.setVisibility(View.VISIBLE);
			listContainer.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void setListShown(boolean shown) {
		setListShownAnimated(shown, true);
	}
	
	@Override
	public void setListShownNoAnimation(boolean shown) {
		setListShownAnimated(shown, false);
	}
	
	public static NewsFragment newInstance() {
		return new NewsFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must match the action string that NewsSyncReceiver checks.
		intentFilter.addAction("action_sync_news");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(LayoutIds.news, container, false);
		
		// ListFragment's internal empty-view id
		View empty = view.findViewById(ViewIds.empty);
		empty.setId(16711681);

		listView = (ListView) view.findViewById(android.R.id.list);

		listContainer = view.findViewById(ViewIds.listContainer);
		progressContainer = view.findViewById(ViewIds.progressContainer);

		// Records the inflated layout as shown. setListShownAnimated compares against this flag,
		// so a later setListShown(true) does nothing until the list has been hidden.
		listShown = true;

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The null check makes receiver registration, adapter setup and loader start happen only
		// on the first resume of this instance; later resumes keep the existing adapter and
		// loader.
		if (adapter == null) {
			getActivity().registerReceiver(syncReceiver, intentFilter);

			adapter = new SimpleCursorAdapter(getActivity(),
					LayoutIds.news_item,
					null,
					fromColumns,
					toViewIds);
			adapter.setViewBinder(new NewsViewBinder(this));
			setListAdapter(adapter);

			// Loader id 0 must match the id that NewsSyncReceiver restarts.
			getLoaderManager().initLoader(0, null, this);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// unregisterReceiver throws if the receiver was never registered, for example when the
		// fragment is destroyed before its first resume; here the exception is only logged.
		try {
			getActivity().unregisterReceiver(syncReceiver);
		} catch (Exception e) {
			Log.d("NewsFragment", e.getMessage());
		}
	}
	
	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		super.onListItemClick(listView, view, position, id);
		
		// The adapter's item is its cursor moved to this row. The loader selects all DAO columns
		// in DAO order, so reading the entity from offset 0 maps them correctly.
		Cursor item = (Cursor) listView.getAdapter().getItem(position);
		GolfNews news = getDaoSession().getGolfNewsDao().readEntity(item, 0);
		
		Intent intent = new Intent(getActivity(), GolfNewsInfoActivity.class);

		String title = news.getTitle();
		if (title.indexOf("(") != -1)
			title = title.substring(0, title.indexOf('('));
		
		intent.putExtra("golfNewsId", news.getId());
		startActivity(intent);
	}
	
	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		return new NewsLoader(getActivity(), getDaoSession());
	}

	/**
	 * Called with each finished load. The reveal is animated only while the fragment is resumed;
	 * otherwise the containers switch without animation.
	 */
	public void updateCursor(Loader loader, Cursor cursor) {
		adapter.swapCursor(cursor);
		
		if (isResumed()) {
			setListShown(true);
		} else {
			setListShownNoAnimation(true);
		}
	}

	@Override
	public void onLoaderReset(Loader loader) {
		// Drops the adapter's reference to the old cursor before the loader releases it.
		adapter.swapCursor(null);
	}
	
}
