/*
 * Supplies the main pager's pages from three fixed arrays that share one index: position 0 gives
 * GolfSpecialFragment, 1 GolfCourseFragment, 2 GolfOrderFragment and 3 NewsFragment. getItem
 * creates a fresh fragment by matching the tag at the position. getPageTitle and getIconResId feed
 * the tab indicator with text and icon for the same index. setPrimaryItem tracks which fragment is
 * on screen and moves the visible hint between them.
 */
package tw.calravo.golf.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.IconPagerAdapter;

import java.util.HashMap;
import java.util.Map;

import tw.calravo.golf.DrawableIds;
import tw.calravo.golf.course.BaseListFragment;
import tw.calravo.golf.course.GolfCourseFragment;
import tw.calravo.golf.course.GolfCourseListFragment;
import tw.calravo.golf.course.GolfOrderFragment;
import tw.calravo.golf.course.GolfSpecialFragment;
import tw.calravo.golf.course.NewsFragment;

public class GolfFragmentAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter{

	/**
	 * Index-aligned with pageTags and pageButtonIds; a new page needs an entry in all three,
	 * because getCount comes from pageTags alone.
	 */
	private final static String[] pageTitles = new String[] { "本週限定","特約球場", "訂場紀錄", "會員優惠"};
	private final static String[] pageTags = new String[] {"golfspecial", "golfcourse","golforder","news"};
	private final static int[] pageButtonIds = new int[] { DrawableIds.btn_special,DrawableIds.btn_golfcourse,DrawableIds.btn_history,DrawableIds.btn_news};
	private Map fragments = new HashMap();
	private Fragment primaryItem;
	private int pageCount=0;
	public GolfFragmentAdapter(FragmentManager fm) {
		super(fm);
		// The count is taken from pageTags, so getPageTitle and getIconResId index past the end if
		// either of the other arrays is shorter.
		this.pageCount = GolfFragmentAdapter.pageTags.length;
	}

	@Override
	public Fragment getItem(int position) {
		// Each call builds a new instance; FragmentStatePagerAdapter decides when to call this and
		// keeps the fragments it gets.
		BaseListFragment rFragment = null;

		if(pageTags[position].equals("news")){
			Log.d("GolfFragmentAdapter","Create NewsFragment");
			rFragment = NewsFragment.newInstance();
		}else if(pageTags[position].equals("allgolfcourse")){
			Log.d("GolfFragmentAdapter","Create AllGolfCourseFragment");
			rFragment = GolfCourseListFragment.newInstance();
		}else if(pageTags[position].equals("golfspecial")){
			Log.d("GolfFragmentAdapter","Create GolfSpecialFragment");
			rFragment = GolfSpecialFragment.newInstance();
		}else if(pageTags[position].equals("golfcourse")){
			Log.d("GolfFragmentAdapter","Create GolfCourseFragment");
			rFragment = GolfCourseFragment.newInstance();
		}else if(pageTags[position].equals("golforder")){
			Log.d("GolfFragmentAdapter","Create GolfOrderFragment");
			rFragment = GolfOrderFragment.newInstance();
		}

		return rFragment;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return pageTitles[position];
	}
	@Override
	public void destroyItem(View container, int position, Object object) {
	   super.destroyItem(container, position, object);
	   // After the superclass removes the page, any entry for this position is dropped from the
	   // fragments map.
	   fragments.remove(Integer.valueOf(position));
	}

	/**
	 * This support library's adapter marks the shown page only by its menu visibility; the pages
	 * learn that they are shown, as GolfOrderFragment expects, from setUserVisibleHint.
	 */
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// Acts only when the page changes: the old fragment is marked hidden before the new one is
		// marked visible, so at most one page reports itself shown at a time.
		if (object != primaryItem) {
			if (primaryItem != null) {
				primaryItem.setUserVisibleHint(false);
			}
			primaryItem = (Fragment) object;
			primaryItem.setUserVisibleHint(true);
		}
	}

	@Override
	public int getIconResId(int index) {
		return GolfFragmentAdapter.pageButtonIds[index];
	}

}
