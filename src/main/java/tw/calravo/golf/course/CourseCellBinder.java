/*
 * Binds the special-offer cells of each golf course list row for a SimpleCursorAdapter. For photo,
 * the two price fields, points and the remaining-spots field, it runs a database query for the
 * course's special offer that is on shelf now and, if one exists, shows the special value in red
 * next to the struck-through regular value. Other views go to the adapter's default binding.
 */
package tw.calravo.golf.course;

import android.database.Cursor;
import android.graphics.Color;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.util.Date;
import java.util.List;

import tw.calravo.golf.ViewIds;
import tw.calravo.golf.dao.GolfCourseDao;
import tw.calravo.golf.dao.GolfSpecial;
import tw.calravo.golf.dao.GolfSpecialDao;

class CourseCellBinder implements SimpleCursorAdapter.ViewBinder 
{
	/**
	 * Supplies the DaoSession used by every special-offer query below.
	 */
	final GolfCourseFragment fragment;
	
	CourseCellBinder(GolfCourseFragment gcf)
	{
		fragment = gcf;
	}

	@Override
	public boolean setViewValue(View view, Cursor c, int columnIndex) 
	{
		// Stays false for views not handled here, such as the course name, so SimpleCursorAdapter
		// binds them itself as plain text.
		boolean done = false;
		
		if (view.getId() == ViewIds.photo)
		{
			String photo = c.getString(columnIndex);
			
			SmartImageView siv = (SmartImageView)view;
			// The photo column holds only a key that is appended to a fixed base path;
			// SmartImageView fetches and shows the image.
			siv.setImageUrl("http://api.photohost.example/i/200/" + photo);
			done = true;
		}
		else if (view.getId() == ViewIds.txt_price1)
		{
			TextView txv = (TextView)view;
			int price1 = c.getInt(columnIndex);
			// The column index passed in points at the price column, so the course id is looked up
			// by column name.
			long id = c.getLong(c.getColumnIndexOrThrow(GolfCourseDao.Properties.Id.columnName));
			
			// A new query runs each time the cell is bound: specials for this course with
			// OnShelfAt at or before now and OffShelfAt after now.
			List<GolfSpecial> gslist = fragment.getDaoSession().getGolfSpecialDao().queryBuilder()
				.where(GolfSpecialDao.Properties.GolfCourseId.eq(id), GolfSpecialDao.Properties.OnShelfAt.le(new Date()), GolfSpecialDao.Properties.OffShelfAt.gt(new Date()))
				.list();
			// No ordering is set, so the first row the query returns is used; an empty result
			// means no special.
			GolfSpecial gs = gslist.size() > 0 ? gslist.get(0) : null;
			
			// -1 and 0 are marker values with fixed labels. Any other negative value matches no
			// branch and leaves the old text in place.
			if (price1 == -1)
			{
				txv.setText("不提供訂場");
			}
			else if (price1 == 0)
			{
				txv.setText("報價");
			}
			else if (price1 > 0)
			{
				if (gs != null && gs.getPrice1() > 0)
				{
					// discounted price in red, followed by the struck-through regular price
					String txt = (price1 - gs.getPrice1() + " " + price1 + "元");
					
					SpannableString sps = new SpannableString(txt);
					ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#f32718"));
					// Example: price1 3000 with special price1 500 gives "2500 3000元"; the red
					// span covers 0..4, which is "2500".
					sps.setSpan(fcs, 0, String.valueOf(price1 - gs.getPrice1()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
					
					StrikethroughSpan sts = new StrikethroughSpan();
					// indexOf("3000") finds 5, so the strikethrough covers 5..9; start and end are
					// the same offset.
					int start = txt.indexOf(String.valueOf(price1));
					int end = txt.indexOf(String.valueOf(price1));
					sps.setSpan(sts, start, end + String.valueOf(price1).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
					
					txv.setText(sps);
				}
				else
				{
					// With no active special, or a special whose price1 is not positive, the
					// regular price is shown alone.
					txv.setText(Html.fromHtml(price1 + "元"));
				}
			}
			done = true;
		}
		else if (view.getId() == ViewIds.txt_price2)
		{
			TextView txv = (TextView)view;
			int price2 = c.getInt(columnIndex);
			long id = c.getLong(c.getColumnIndexOrThrow(GolfCourseDao.Properties.Id.columnName));

			List<GolfSpecial> gslist = fragment.getDaoSession().getGolfSpecialDao().queryBuilder()
				.where(GolfSpecialDao.Properties.GolfCourseId.eq(id), GolfSpecialDao.Properties.OnShelfAt.le(new Date()), GolfSpecialDao.Properties.OffShelfAt.gt(new Date()))
				.list();
			GolfSpecial gs = gslist.size() > 0 ? gslist.get(0) : null;
			
			if (price2 == -1)
			{
				txv.setText("不提供訂場");
			}
			else if (price2 == 0)
			{
				txv.setText("報價");
			}
			else if (price2 > 0)
			{
				// Follows the same rules as price1, but uses the special's price2.
				if (gs != null && gs.getPrice2() > 0)
				{
					String txt = (price2 - gs.getPrice2() + " " + price2 + "元");

					SpannableString sps = new SpannableString(txt);
					ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#f32718"));
					sps.setSpan(fcs, 0, String.valueOf(price2 - gs.getPrice2()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 

					StrikethroughSpan sts = new StrikethroughSpan();
					int start = txt.indexOf(String.valueOf(price2));
					int end = txt.indexOf(String.valueOf(price2));
					sps.setSpan(sts, start, end + String.valueOf(price2).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 

					txv.setText(sps);
				}
				else
				{
					txv.setText(Html.fromHtml(price2 + "元"));
				}
			}
			done = true;
		}
		else if (view.getId() == ViewIds.txt_point)
		{
			TextView txv = (TextView)view;
			int point = c.getInt(columnIndex);
			long id = c.getLong(c.getColumnIndexOrThrow(GolfCourseDao.Properties.Id.columnName));

			List<GolfSpecial> gslist = fragment.getDaoSession().getGolfSpecialDao().queryBuilder()
				.where(GolfSpecialDao.Properties.GolfCourseId.eq(id), GolfSpecialDao.Properties.OnShelfAt.le(new Date()), GolfSpecialDao.Properties.OffShelfAt.gt(new Date()))
				.list();
			GolfSpecial gs = gslist.size() > 0 ? gslist.get(0) : null;

			// The special's point value is shown as it is and is not subtracted from the regular
			// points.
			if (gs != null && gs.getPoint1() > 0)
			{
				// Example: a special with 20 points and a regular 10 gives "20 10點"; red covers
				// 0..2.
				String txt = (gs.getPoint1() + " " + point + "點");
				
				SpannableString sps = new SpannableString(txt);
				ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#f32718"));
				sps.setSpan(fcs, 0, String.valueOf(gs.getPoint1()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
				
				StrikethroughSpan sts = new StrikethroughSpan();
				// lastIndexOf finds the regular value at the end of the text: 3 in the example, so
				// the strikethrough covers 3..5.
				int start = txt.lastIndexOf(String.valueOf(point));
				int end = txt.lastIndexOf(String.valueOf(point));
				sps.setSpan(sts, start, end + String.valueOf(point).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 

				txv.setText(sps);
			}
			else
			{
				txv.setText(point + "點");
			}

			done = true;
		}
		else if (view.getId() == ViewIds.txt_total)
		{
			TextView txv = (TextView)view;
			// The fragment maps the Id column to this view, so columnIndex here holds the course
			// id.
			long golfCourseId = c.getLong(columnIndex);

			List<GolfSpecial> gslist = fragment.getDaoSession().getGolfSpecialDao().queryBuilder()
				.where(GolfSpecialDao.Properties.GolfCourseId.eq(golfCourseId), GolfSpecialDao.Properties.OnShelfAt.le(new Date()), GolfSpecialDao.Properties.OffShelfAt.gt(new Date()))
				.list();
			
			if (gslist.size() > 0)
			{
				txv.setVisibility(View.VISIBLE);
				
				GolfSpecial gs = gslist.get(0);

				Log.d("GolfSpecialFragment", "Total: " + gs.getTotal());
				Log.d("GolfSpecialFragment", "Used: " + gs.getUsed());
				
				// Example: total 10, used 3 gives rem 7 and "剩7名"; indexOf("7") is 1, so red
				// covers 1..2.
				int rem = gs.getTotal() - gs.getUsed();
				
				String total = "剩" + rem + "名";

				Log.d("GolfSpecialFragment", "total: " + total);
				
				SpannableString sps = new SpannableString(total);
				ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#f32718"));
				int start = total.indexOf(String.valueOf(rem));
				int end = total.indexOf(String.valueOf(rem));
				sps.setSpan(fcs, start, end + String.valueOf(rem).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				txv.setText(sps);
				
			} 
			else
			{
				// Hidden when there is no active special, so the row leaves no space for it.
				txv.setVisibility(View.GONE);
			}
			
			done = true;
		}
		
		return done;
	}
}
