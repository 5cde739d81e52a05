package tw.calravo.golf.course;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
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
import tw.calravo.golf.dao.GolfCourseDao;

/**
 * Lists golf courses filtered by the static selection. The list reloads on the
 * "action_sync_course" broadcast and on every zone radio click, both through loader id 0.
 */
public class GolfCourseFragment extends BaseListFragment implements LoaderCallbacks<Cursor>
{
	private SimpleCursorAdapter adapter;
	private IntentFilter filter = new IntentFilter();

	/**
	 * The projection and viewIds arrays are matched by position, so column i is bound into view i
	 * and both must keep the same length and order. Id goes to txt_total, where the binder uses it
	 * to look up specials.
	 */
	private String[] projection = new String[] {
		GolfCourseDao.Properties.Name.columnName,
		GolfCourseDao.Properties.Price1.columnName,
		GolfCourseDao.Properties.Price2.columnName,
		GolfCourseDao.Properties.Photo.columnName,
		GolfCourseDao.Properties.Point.columnName,
		GolfCourseDao.Properties.Id.columnName
		}; 
	
	private int[] viewIds = new int[] {
		ViewIds.txt_golfcoursename,
		ViewIds.txt_price1,
		ViewIds.txt_price2,
		ViewIds.photo,
		ViewIds.txt_point,
		ViewIds.txt_total
	};

	private RadioButton rdoAll, rdoNorth, rdoMiddle, rdoSouth;
	/**
	 * This is static so that ZoneFilterListener can write it and CourseLoader can read it. It
	 * starts as enabled-only with no zone clause, and a new fragment instance does not reset it.
	 * The trailing space lets a zone clause be appended directly.
	 */
	static String selection = GolfCourseDao.Properties.Enabled.columnName + "='01' ";

	private BroadcastReceiver syncReceiver = new GolfCourseSyncReceiver(this); 

    /** Gets a new instance of this fragment. */ 
    public static GolfCourseFragment newInstance() { 
        return new GolfCourseFragment(); 
    } 
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		filter.addAction("action_sync_course");
	}

	private View.OnClickListener zoneClickListener = new ZoneFilterListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(LayoutIds.golfcourse, container, false);

		/* give the empty view ListFragment's internal empty view ID */
		View emptyView = view.findViewById(ViewIds.empty);
		// Without this ID, setListAdapter would not find the empty view to show for an empty
		// cursor.
		emptyView.setId(16711681);	
		
		listContainer = view.findViewById(ViewIds.listContainer);
		progressContainer = view.findViewById(ViewIds.progressContainer);
		// This starts true, so the showContent(true, ...) call after the first load returns early
		// and leaves the visibility from the layout.
		listShown = true;
		
		rdoAll = (RadioButton)view.findViewById(ViewIds.rdo_all);
		rdoNorth = (RadioButton)view.findViewById(ViewIds.rdo_north);
		rdoMiddle = (RadioButton)view.findViewById(ViewIds.rdo_middle);
		rdoSouth = (RadioButton)view.findViewById(ViewIds.rdo_south);

		rdoAll.setOnClickListener(zoneClickListener);
		rdoNorth.setOnClickListener(zoneClickListener);
		rdoMiddle.setOnClickListener(zoneClickListener);
		rdoSouth.setOnClickListener(zoneClickListener);

		return view;		
	}

	@Override
	public void onResume() {
		
		super.onResume();

		// The receiver is registered, the adapter created and the loader started only on the first
		// resume. Later resumes keep the running loader.
		if (adapter == null) {
			
			getActivity().registerReceiver(syncReceiver, filter);

			adapter = new SimpleCursorAdapter(getActivity(), LayoutIds.golfcourse_item3, null, projection, viewIds);
			adapter.setViewBinder(viewBinder);
			setListAdapter(adapter);

			getLoaderManager().initLoader(0, null, this);
		}

	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();

		// unregisterReceiver throws if the receiver was never registered, which happens when the
		// fragment is destroyed before its first onResume.
		try
		{
			getActivity().unregisterReceiver(syncReceiver);
		}
		catch (Exception e)
		{
			Log.d("GolfCourseFragment", e.getMessage());
		}
	}
		
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) 
	{
		super.onListItemClick(l, v, position, id);
		
		Cursor c = (Cursor)(l.getAdapter().getItem(position));
		// readEntity reads from column offset 0 in DAO order. CourseLoader queries getAllColumns()
		// so the row can be rebuilt here.
		GolfCourse course = getDaoSession().getGolfCourseDao().readEntity(c, 0);
		
		Intent intent = new Intent(getActivity(), GolfCourseInfoActivity.class);
		intent.putExtra("golfCourseId", course.getId());
		startActivity(intent);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args)
	{
		// Loader id 0 is the same id that the receiver and the zone listener restart, so each
		// restart re-runs this query.
		return new CourseLoader(getActivity(), getDaoSession());
	}

	public void bindCursor(Loader<Cursor> loader, Cursor data)
	{
		// swapCursor leaves the old cursor open because the loader owns it and closes it.
		adapter.swapCursor(data);
		
		// The list should now be shown.
        if (isResumed()) {
            setListShown(true);
        } else {
            setListShownNoAnimation(true);
        }
	}

	private SimpleCursorAdapter.ViewBinder viewBinder = new CourseCellBinder(this); 

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		bindCursor(loader, data);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// This drops the adapter's reference before the loader closes the cursor.
		adapter.swapCursor(null);
	}
	
    /**
     * Control whether the list is being displayed.  You can make it not
     * displayed if you are waiting for the initial data to show in it.  During
     * this time an indeterminant progress indicator will be shown instead.
     * 
     * @param shown If true, the list view is shown; if false, the progress
     * indicator.  The initial value is true.
     * @param animate If true, an animation will be used to transition to the
     * new state.
     */
    public void showContent(boolean shown, boolean animate) {
    	
        // The early return keeps the fade animations from replaying when the state is already set.
        if (listShown == shown) {
            return;
        }
        
        listShown = shown;
        
        if (shown) {
        
            if (animate) {

            	progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                listContainer.startAnimation(AnimationUtils.loadAnimation(
                        getActivity(), android.R.anim.fade_in));
            }
                            
            progressContainer.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
            
        } else {

            if (animate) {

            	progressContainer.startAnimation(AnimationUtils.loadAnimation(
                        getActivity(), android.R.anim.fade_in));
                listContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                		android.R.anim.fade_out));
            }
            
            progressContainer.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the list's space in the layout while the progress
            // indicator shows.
            listContainer.setVisibility(View.INVISIBLE);
        }        
    }
    

    /**
     * Control whether the list is being displayed.  You can make it not
     * displayed if you are waiting for the initial data to show in it.  During
     * this time an indeterminant progress indicator will be shown instead.
     * 
     * @param shown If true, the list view is shown; if false, the progress
     * indicator.  The initial value is true.
     */
    @Override
    public void setListShown(boolean shown)
    {
        // This overrides the ListFragment versions so they switch this layout's own containers,
        // found in onCreateView.
        showContent(shown, true);
    }

    /**
     * Like {@link #setListShown(boolean)}, but no animation is used when
     * transitioning from the previous state.
     */
    @Override
    public void setListShownNoAnimation(boolean shown)
    {
        showContent(shown, false);
    }

    private View progressContainer, listContainer;
    private boolean listShown;
}
