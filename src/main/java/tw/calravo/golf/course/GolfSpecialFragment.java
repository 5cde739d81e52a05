/*
 * Shows discounted courses with a zone filter and swaps between a progress view and the list.
 * onCreateView wires the four zone radio buttons to one shared FilterClickListener. On its first
 * run only, onResume registers SpecialSyncReceiver, builds the adapter with SpecialRowBinder and
 * starts loader 0. That loader is a CourseListLoader reading the static filterCriteria, and
 * showCursor swaps its cursor into the adapter and reveals the list. The filter listener and the
 * sync receiver both restart loader 0, so a filter tap or a sync broadcast reruns the query, and
 * tapping a row opens that course's info screen.
 */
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
import tw.calravo.golf.dao.GolfSpecialDao;

/**
 * 特惠高爾夫
 * 
 */
public class GolfSpecialFragment extends BaseListFragment implements LoaderCallbacks {
   /**
    * Base selection: enabled courses ('01') that have a special whose shelf window contains the
    * current time, which SQLite reads at each query. FilterClickListener rebuilds the string, and
    * CourseListLoader reads this field on every query.
    */
   static String filterCriteria = GolfCourseDao.Properties.Enabled.columnName + "='01' AND " +
         GolfCourseDao.Properties.Id.columnName + " IN (" +
         "SELECT " + GolfSpecialDao.Properties.GolfCourseId.columnName + " FROM " + GolfSpecialDao.TABLENAME +
         " WHERE " + GolfSpecialDao.Properties.OnShelfAt.columnName + "<=(strftime('%s','now')*1000)" +
         " AND " + GolfSpecialDao.Properties.OffShelfAt.columnName + ">(strftime('%s','now')*1000)" +
         " ) ";
   
   /**
    * Created in the first onResume. Until then it is null, and that null is what marks the first
    * resume.
    */
   private SimpleCursorAdapter adapter;

   private RadioButton allRadio;
   private RadioButton northRadio;
   private RadioButton middleRadio;
   private RadioButton southRadio;
   
   private View listContainer;
   private View progressContainer;
   private boolean listShown;
   
   private IntentFilter syncFilter = new IntentFilter();
   /**
    * Paired by index with viewIds: Name goes to txt_golfcoursename, the prices and points to their
    * views, Photo to photo, and Id to txt_total, where SpecialRowBinder reads it as the course id.
    */
   private String[] columnNames = new String[] { 
         GolfCourseDao.Properties.Name.columnName, 
         GolfCourseDao.Properties.Price1.columnName, 
         GolfCourseDao.Properties.Price2.columnName, 
         GolfCourseDao.Properties.Photo.columnName, 
         GolfCourseDao.Properties.Point.columnName, 
         GolfCourseDao.Properties.Id.columnName };
   private int[] viewIds = new int[] {
         ViewIds.txt_golfcoursename, 
         ViewIds.txt_price1, 
         ViewIds.txt_price2, 
         ViewIds.photo, 
         ViewIds.txt_point, 
         ViewIds.txt_total };
   /**
    * Holds this fragment so a sync broadcast can restart the same loader.
    */
   private BroadcastReceiver syncReceiver = new SpecialSyncReceiver(this);

   /**
    * One listener instance is shared by all four zone buttons; it tells them apart by view id.
    */
   private View.OnClickListener filterClickListener = new FilterClickListener(this);
   
   @Override
   public void onLoadFinished(Loader loader, Object data) {
      // Loader 0 is the only loader started here and yields a Cursor, so both casts hold.
      showCursor((Loader<Cursor>)loader, (Cursor)data);
   }

   /**
    * Acts only when the requested state differs from listShown, so repeated calls do nothing. When
    * the list shows, progress goes GONE; when hidden, the list goes INVISIBLE and keeps its layout
    * space.
    */
   public void switchListShown(boolean shown, boolean animate) {
      if (listShown != shown) {
         listShown = shown;

         if (shown) {
            if (animate) {
               progressContainer.startAnimation(AnimationUtils.loadAnimation(
                     getActivity(), android.R.anim.fade_out));
               listContainer.startAnimation(AnimationUtils.loadAnimation(
                     getActivity(), android.R.anim.fade_in));
            }
            progressContainer.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
         } else {
            if (animate) {
               progressContainer.startAnimation(AnimationUtils.loadAnimation(
                     getActivity(), android.R.anim.fade_in));
               listContainer.startAnimation(AnimationUtils.loadAnimation(
                     getActivity(), android.R.anim.fade_out));
            }
            progressContainer.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.INVISIBLE);
         }
      }
   }

   @Override
   public void setListShown(boolean shown) {
      switchListShown(shown, true);
   }

   @Override
   public void setListShownNoAnimation(boolean shown) {
      switchListShown(shown, false);
   }

   
   public static GolfSpecialFragment newInstance() {
      return new GolfSpecialFragment();
   }
   
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Matches the action SpecialSyncReceiver checks; the filter must carry it before onResume
      // registers the receiver.
      syncFilter.addAction("action_sync_course");
   }
   
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root = inflater.inflate(LayoutIds.golfspecial, container, false);
      View empty = root.findViewById(ViewIds.empty);
      // id under which the list fragment looks up its empty view
      empty.setId(0x00ff0001);
      
      listContainer = root.findViewById(ViewIds.listContainer);
      progressContainer = root.findViewById(ViewIds.progressContainer);
      
      // Starts as shown, so switchListShown(true) does nothing until a call with false has hidden
      // the list.
      listShown = true;

      allRadio = (RadioButton)root.findViewById(ViewIds.rdo_all);
      northRadio = (RadioButton)root.findViewById(ViewIds.rdo_north);
      middleRadio = (RadioButton)root.findViewById(ViewIds.rdo_middle);
      southRadio = (RadioButton)root.findViewById(ViewIds.rdo_south);
      
      allRadio.setOnClickListener(filterClickListener);
      northRadio.setOnClickListener(filterClickListener);
      middleRadio.setOnClickListener(filterClickListener);
      southRadio.setOnClickListener(filterClickListener);
      
      return root;
   }
   
   @Override
   public void onResume() {
      super.onResume();

      // Later resumes skip this block, so the receiver is registered and the loader initialised
      // only once per instance.
      if (adapter == null) {
         getActivity().registerReceiver(syncReceiver, syncFilter);
         
         // The cursor starts null and arrives through showCursor once the loader finishes.
         adapter = new SimpleCursorAdapter(getActivity(), LayoutIds.golfspecial_item, null, columnNames, viewIds);
         adapter.setViewBinder(new SpecialRowBinder(this));
         
         setListAdapter(adapter);
         // Loader id 0 is the one that SpecialSyncReceiver and FilterClickListener restart.
         getLoaderManager().initLoader(0, null, this);
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();

      try {
         // Any exception, such as the one raised when onResume never registered the receiver, is
         // only logged.
         getActivity().unregisterReceiver(syncReceiver);         
      }
      catch (Exception e) {
         Log.d("GolfSpecialFragment", e.getMessage());
      }
   }
   
   @Override
   public void onListItemClick(ListView l, View v, int position, long id) {
      super.onListItemClick(l, v, position, id);
      
      // The adapter item is the cursor moved to this row.
      Cursor cursor = (Cursor)l.getAdapter().getItem(position);
      // Maps columns from index 0 in DAO order, which matches the getAllColumns list
      // CourseListLoader requests.
      GolfCourse golfCourse = getDaoSession().getGolfCourseDao().readEntity(cursor, 0);
      
      Intent intent = new Intent(getActivity(), GolfCourseInfoActivity.class);
      intent.putExtra("golfCourseId", golfCourse.getId());

      startActivity(intent);
   }

   
   @Override
   public Loader onCreateLoader(int id, Bundle args) {
      // The id and args are ignored, so any loader id gets the same course query.
      return new CourseListLoader(getActivity(), getDaoSession());
   }

   public void showCursor(Loader<Cursor> loader, Cursor data) {
      adapter.swapCursor(data);
      
      // Fades the list in when resumed; otherwise it switches without animation.
      if (isResumed())
         setListShown(true);
      else
         setListShownNoAnimation(true);
   }
   
   @Override
   public void onLoaderReset(Loader loader) {
      // Detaches the cursor so no rows are bound from it after the reset.
      adapter.swapCursor(null);
   }

}
