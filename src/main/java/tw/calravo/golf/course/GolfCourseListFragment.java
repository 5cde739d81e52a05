/*
 * Shows the enabled golf courses in a loader-backed list, with radio buttons that narrow it by
 * region. The adapter, receiver registration and loader start happen once, on the first resume;
 * afterwards the region listener and the sync receiver restart loader 0, and each new query reads
 * the static criteria. Each finished load swaps the cursor into the adapter and switches from the
 * loading view to the list.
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
import android.widget.RadioButton;

import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.ViewIds;
import tw.calravo.golf.activity.GolfCourseInfoActivity;
import tw.calravo.golf.dao.GolfCourse;
import tw.calravo.golf.dao.GolfCourseDao.Properties;

public class GolfCourseListFragment extends BaseListFragment implements LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * Static and shared with the loader and the region listener; it starts as the enabled-only
	 * filter and keeps the last region choice across fragment instances in the same process.
	 */
	static String criteria = Properties.Enabled.columnName + "='01'";

	private View loadingContainer;
	private View listContainer;
	private SimpleCursorAdapter adapter;
	/**
	 * Records which of the two containers is visible so animateListShown can skip calls that would
	 * not change it.
	 */
	private boolean listShown;
	private ListView listView;
	private RadioButton allRadio;
	private RadioButton northRadio;
	private RadioButton middleRadio;
	private RadioButton southRadio;
	private IntentFilter filter = new IntentFilter();

	private String[] columns = new String[] {Properties.Name.columnName, Properties.Phone.columnName,
					Properties.Holes.columnName};
	private int[] viewIds = new int[] {ViewIds.txt_golfcoursename, ViewIds.txt_phone,
					ViewIds.txt_holes};
	private BroadcastReceiver receiver = new CourseListSyncReceiver(this);

	public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
		adapter.swapCursor(cursor);

		// A resumed fragment fades the list in; otherwise, as when a load finishes before the
		// fragment is resumed, the switch happens without animation.
		if (this.isResumed()) {
			setListShown(true);
		} else {
			setListShownNoAnimation(true);
		}

	}

	public void animateListShown(boolean shown, boolean animate) {
		// Returning early when the state already matches keeps repeated loads from restarting the
		// fade animations.
		if (listShown != shown) {
			listShown = shown;
			if (shown) {
				if (animate) {
					loadingContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
					listContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
				}
				loadingContainer.setVisibility(View.GONE);
				listContainer.setVisibility(View.VISIBLE);
			} else {
				if (animate) {
					loadingContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
					listContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
				}
				loadingContainer.setVisibility(View.VISIBLE);
				listContainer.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void setListShown(boolean shown) {
		animateListShown(shown, true);
	}

	@Override
	public void setListShownNoAnimation(boolean shown) {
		animateListShown(shown, false);
	}

	public static GolfCourseListFragment newInstance() {
		return new GolfCourseListFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		filter.addAction("action_sync_course");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(LayoutIds.allgolfcourse, container, false);
		// the id ListFragment uses internally for its empty view
		view.findViewById(ViewIds.empty).setId(0x00ff0001);

		listView = (ListView) view.findViewById(android.R.id.list);
		listContainer = view.findViewById(ViewIds.listContainer);
		loadingContainer = view.findViewById(ViewIds.progressContainer);
		// Starting as shown means the first load's call to show the list changes nothing and plays
		// no fade.
		listShown = true;

		allRadio = (RadioButton) view.findViewById(ViewIds.rdo_all);
		northRadio = (RadioButton) view.findViewById(ViewIds.rdo_north);
		middleRadio = (RadioButton) view.findViewById(ViewIds.rdo_middle);
		southRadio = (RadioButton) view.findViewById(ViewIds.rdo_south);
		// All four radio buttons share one listener, which reads the clicked view's id to choose
		// the region.
		allRadio.setOnClickListener(filterListener);
		northRadio.setOnClickListener(filterListener);
		middleRadio.setOnClickListener(filterListener);
		southRadio.setOnClickListener(filterListener);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The null check makes this setup run once per fragment instance rather than on every
		// resume, so the receiver is registered once and the loader is not initialised again.
		if (adapter == null) {
			getActivity().registerReceiver(receiver, filter);
			adapter = new SimpleCursorAdapter(getActivity(), LayoutIds.allgolfcourse_item, null, columns, viewIds);
			adapter.setViewBinder(new CourseViewBinder(this));

			setListAdapter(adapter);
			// Loader id 0 must match the id that CourseListSyncReceiver and RegionFilterClickListener
			// restart.
			getLoaderManager().initLoader(0, null, this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// unregisterReceiver throws if the receiver was never registered, as when the fragment
			// is destroyed before its first resume; that exception is logged and ignored.
			getActivity().unregisterReceiver(receiver);
		} catch (Exception e) {
			Log.d("GolfCourseFragment", e.getMessage());
		}
	}

	private View.OnClickListener filterListener = new RegionFilterClickListener(this);

	@Override
	public void onListItemClick(ListView list, View v, int position, long id) {
		super.onListItemClick(list, v, position, id);
		Cursor cursor = (Cursor) list.getAdapter().getItem(position);
		// The clicked row's cursor is read into an entity starting at column 0, and only its id is
		// passed on to the detail screen.
		GolfCourse course = getDaoSession().getGolfCourseDao().readEntity(cursor, 0);
		Intent intent = new Intent(getActivity(), GolfCourseInfoActivity.class);
		intent.putExtra("golfCourseId", course.getId());
		startActivity(intent);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new CourseCursorLoader(getActivity(), getDaoSession());
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		onCursorLoaded(loader, cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Dropping the cursor when the loader resets keeps the adapter from using a cursor the
		// loader is about to close.
		adapter.swapCursor(null);
	}
}
