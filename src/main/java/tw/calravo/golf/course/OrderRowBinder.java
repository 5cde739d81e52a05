/*
 * Binds order list rows for GolfOrderFragment and takes over four views, returning false for the
 * rest so the adapter binds them itself. The time becomes HH:MM, the course name is looked up by
 * id through the course DAO, and status codes become labels. The row block is coloured by
 * reloading the whole order and checking its status, its appointment date and its read flag.
 */
package tw.calravo.golf.course;

import android.database.Cursor;
import android.graphics.Color;
import android.support.v4.widget.SimpleCursorAdapter.ViewBinder;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.util.Date;

import tw.calnovan.StringUtils;
import tw.calravo.golf.DateFormats;
import tw.calravo.golf.DrawableIds;
import tw.calravo.golf.ViewIds;
import tw.calravo.golf.dao.GolfOrder;
import tw.calravo.golf.dao.GolfOrderDao;

class OrderRowBinder implements ViewBinder {
   
   
   final GolfOrderFragment fragment;

   OrderRowBinder(GolfOrderFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean setViewValue(View view, Cursor cursor, int colIdx) {
      // done tells SimpleCursorAdapter whether this binder handled the view; false makes it fall
      // back to its own binding.
      boolean done = false;
      if (view.getId() == ViewIds.txt_time) {
         String time = cursor.getString(colIdx);

         // Times are stored as four characters, so "0730" is shown as "07:30". Any other length,
         // or an empty value, shows no time.
         if (!StringUtils.isEmpty(time) && time.length() == 4) {
            ((TextView) view).setText(time.substring(0, 2) + ":" + time.substring(2, time.length()));
         }
         else
            ((TextView) view).setText("");

         done = true;
      }
      else if (view.getId() == ViewIds.txt_golfcoursename) {
         // The name comes from the course table, not the order row: the course id is read from the
         // order by column name and then loaded.
         Long golfCourseId = cursor.getLong(cursor.getColumnIndexOrThrow(GolfOrderDao.Properties.GolfCourseId.columnName));
         String golfCourseName = fragment.getGolfCourseDao().load(golfCourseId).getName();
         
         ((TextView) view).setText((Html.fromHtml(golfCourseName)));
         
         done = true;
      }
      else if (view.getId() == ViewIds.txt_status) {
         // Codes 03 and 04 both show as cancelled; any other code, null included, leaves the label
         // empty.
         String status = cursor.getString(colIdx);
         String label = "";
         
         if ("01".equals(status))
            label = "處理中";
         else if ("02".equals(status))
            label = "訂場成功";
         else if ("03".equals(status))
            label = "已取消";
         else if ("04".equals(status))
            label = "已取消";
         else if ("05".equals(status))
            label = "訂場失敗";
         
         ((TextView) view).setText(label);
         
         done = true;
      }
      else if (view.getId() == ViewIds.block) {
         // The column bound to the block holds the order id; the full order is loaded to read its
         // status, appointment date and read flag.
         Long orderId = cursor.getLong(colIdx);
         GolfOrder order = fragment.getDaoSession().getGolfOrderDao().load(orderId);
         String status = order.getStatus();

         RelativeLayout block = (RelativeLayout) view;
         
         TextView txt_date = (TextView)block.findViewById(ViewIds.txt_date);
         TextView txt_time = (TextView)block.findViewById(ViewIds.txt_time);
         TextView txt_golfcoursename = (TextView)block.findViewById(ViewIds.txt_golfcoursename);
         TextView txt_status = (TextView)block.findViewById(ViewIds.txt_status);
         
         // Every branch sets the background, all four text colours and the status icon, so a
         // recycled row keeps nothing from a previous row. Status 01 gets blue with white text and
         // the in icon.
         if ("01".equals(status)) {
            block.setBackgroundColor(Color.parseColor("#66cbff"));
            txt_date.setTextColor(Color.WHITE);
            txt_time.setTextColor(Color.WHITE);
            txt_golfcoursename.setTextColor(Color.WHITE);
            txt_status.setTextColor(Color.WHITE);
            txt_status.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.in, 0, 0, 0);
         }
         else if ("02".equals(status)) {
         
            // 檢查訂場日期是否已過
            Date appointDate = null;
            try {
               // If parsing fails, appointDate stays null and the booking is styled as past: grey,
               // with the ok2 icon.
               appointDate = DateFormats.dateFormat.parse(order.getAppointDate());
            }
            catch (ParseException e) {
               e.printStackTrace();
            }
            
            // Only an appointment strictly later than now counts as upcoming and gets green with
            // the ok icon; otherwise the row is grey with ok2.
            if (appointDate != null && appointDate.after(new java.util.Date())) {
               block.setBackgroundColor(Color.parseColor("#73d58f"));
               txt_date.setTextColor(Color.WHITE);
               txt_time.setTextColor(Color.WHITE);
               txt_golfcoursename.setTextColor(Color.WHITE);
               txt_status.setTextColor(Color.WHITE);
               txt_status.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ok, 0, 0, 0);
            }
            else {
               block.setBackgroundColor(Color.parseColor("#e2e2e2"));
               txt_date.setTextColor(Color.parseColor("#5f5f5f"));
               txt_time.setTextColor(Color.parseColor("#5f5f5f"));
               txt_golfcoursename.setTextColor(Color.parseColor("#5f5f5f"));
               txt_status.setTextColor(Color.parseColor("#5f5f5f"));
               txt_status.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ok2, 0, 0, 0);
            }
         }
         else if ("05".equals(status) && "00".equals(order.getRead())) {
            block.setBackgroundColor(Color.parseColor("#bdbdbd"));
            txt_date.setTextColor(Color.WHITE);
            txt_time.setTextColor(Color.WHITE);
            txt_golfcoursename.setTextColor(Color.WHITE);
            txt_status.setTextColor(Color.WHITE);
            txt_status.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.no, 0, 0, 0);
         }
         else {
            block.setBackgroundColor(Color.parseColor("#e2e2e2"));
            txt_date.setTextColor(Color.parseColor("#5f5f5f"));
            txt_time.setTextColor(Color.parseColor("#5f5f5f"));
            txt_golfcoursename.setTextColor(Color.parseColor("#5f5f5f"));
            txt_status.setTextColor(Color.parseColor("#5f5f5f"));
            txt_status.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.no, 0, 0, 0);
         }
            
         done = true;
      }
      
      return done;
   }

}
