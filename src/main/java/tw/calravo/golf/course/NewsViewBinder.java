/*
 * Formats the row views that SimpleCursorAdapter binds for NewsFragment. Each handled view id
 * returns true, so the adapter skips its default binding for that view. Other views, such as the
 * title, return false and get the adapter's plain text binding.
 */
package tw.calravo.golf.course;

import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.util.Date;

import tw.calnovan.DateFormats;
import tw.calravo.golf.ViewIds;

class NewsViewBinder implements SimpleCursorAdapter.ViewBinder {
	
	final NewsFragment fragment;
	
	NewsViewBinder(NewsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		if (view.getId() == ViewIds.date) {
			// A null or non-positive timestamp shows an empty date instead of formatting the epoch
			// or a negative time.
			if (cursor.isNull(columnIndex) || cursor.getLong(columnIndex) <= 0) {
				((TextView)view).setText("");
			} else {
				((TextView)view).setText(DateFormats.dottedDate.format(new Date(cursor.getLong(columnIndex))));
			}
			
			return true;
		} else if (view.getId() == ViewIds.photo) {
			// The photo column value is appended to a fixed image base address and loaded by
			// SmartImageView.
			String photo = cursor.getString(columnIndex);
			
			((SmartImageView) view).setImageUrl("http://images.example/i/200/" + photo);
			
			return true;
		} else if (view.getId() == ViewIds.type) {
			String type = cursor.getString(columnIndex);
			
			// Only type "01" shows the fixed label; any other value, including null, hides the
			// label with GONE.
			if ("01".equals(type)) {
				view.setVisibility(View.VISIBLE);
				((TextView)view).setText("優惠");
			} else {
				view.setVisibility(View.GONE);
			}
			
			return true;
		} else if (view.getId() == ViewIds.block) {
			String type = cursor.getString(columnIndex);
			
			RelativeLayout block = (RelativeLayout) view;
			
			TextView date = (TextView)block.findViewById(ViewIds.date);
			TextView title = (TextView) block.findViewById(ViewIds.title);
			
			"01".equals(type);
			
			return true;
		}
		return false;
	}

}
