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

import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.ViewIds;
import tw.calravo.golf.activity.GolfOrderInfoActivity;
import tw.calravo.golf.dao.GolfOrder;
import tw.calravo.golf.dao.GolfOrderDao;
import tw.calravo.golf.service.SyncOrderService;

/**
 * Lists orders. The list reloads on every resume after the first and whenever
 * "action_sync_order_done" is received.
 */
public class GolfOrderFragment extends BaseListFragment implements LoaderCallbacks<Cursor>
{
	private SimpleCursorAdapter adapter;
	private IntentFilter filter = new IntentFilter();

	/**
	 * The projection and viewIds arrays are matched by position. Id goes to the block view, which
	 * OrderRowBinder handles.
	 */
	private String[] projection = new String[] {
		GolfOrderDao.Properties.AppointDate.columnName,
		GolfOrderDao.Properties.ReservedTime.columnName,
		GolfOrderDao.Properties.GolfCourseId.columnName,
		GolfOrderDao.Properties.Status.columnName,
		GolfOrderDao.Properties.Id.columnName
	};   

	private int[] viewIds = new int[] {
		ViewIds.txt_date,
		ViewIds.txt_time,
		ViewIds.txt_golfcoursename,
		ViewIds.txt_status,
		ViewIds.block
	};   

	private BroadcastReceiver syncReceiver = new OrderSyncReceiver(this); 

	public static GolfOrderFragment newInstance()
	{
		return new GolfOrderFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		filter.addAction("action_sync_order_done");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View view = inflater.inflate(LayoutIds.golforder, container, false);
		
		/* give the empty view ListFragment's internal empty view ID */
		View emptyView = view.findViewById(ViewIds.empty);
		// Without this ID, setListAdapter would not find the empty view to show for an empty
		// cursor.
		emptyView.setId(16711681);	
		
		listView = (ListView)view.findViewById(android.R.id.list);
		listContainer = view.findViewById(ViewIds.listContainer);
		progressContainer = view.findViewById(ViewIds.progressContainer);
		// This starts true, so showing the list after the first load returns early without
		// animating.
		listShown = true;

		return view;		
	}

	@Override
	public void onResume() 
	{
		super.onResume();

		// Later resumes restart the loader so changes made while away are re-read. The first
		// resume registers the receiver and builds the adapter exactly once.
		if (adapter != null)
		{
			getLoaderManager().restartLoader(0, null, this);
		}
		else
		{
			getActivity().registerReceiver(syncReceiver, filter);

			adapter = new SimpleCursorAdapter(getActivity(), LayoutIds.golforder_item, null, projection, viewIds);
			adapter.setViewBinder(new OrderRowBinder(this));
			setListAdapter(adapter);

			getLoaderManager().initLoader(0, null, this);
		}
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();

		try
		{
			// unregisterReceiver throws if the fragment is destroyed before its first onResume
			// registered the receiver.
			getActivity().unregisterReceiver(syncReceiver);
		}
		catch (Exception e)
		{
			Log.d("GolfOrderFragment", e.getMessage());
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The visibility hint can arrive before the fragment is attached, when getActivity() is
		// null. After that, each time the page becomes visible starts an order sync.
		if (isVisibleToUser && getActivity() != null)
		{
			getActivity().startService(new Intent(getActivity(), SyncOrderService.class));
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);
		
		Cursor c = (Cursor)(l.getAdapter().getItem(position));
		// readEntity reads from column offset 0 in DAO order, so the loader's cursor must supply
		// the columns that way.
		GolfOrder order = getDaoSession().getGolfOrderDao().readEntity(c, 0);
		
		Intent intent = new Intent(getActivity(), GolfOrderInfoActivity.class);
		intent.putExtra("golfOrderId", order.getId());
		startActivity(intent);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) 
	{
		return new OrderListLoader(getActivity(), getDaoSession());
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
            // INVISIBLE keeps the list's space in the layout while the progress indicator shows.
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
        // This routes ListFragment's call to this layout's own containers instead of the internal
        // ones.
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
    private ListView listView;
}
