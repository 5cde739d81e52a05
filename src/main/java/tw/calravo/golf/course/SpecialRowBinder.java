/*
 * Binds course rows for GolfSpecialFragment: photo, two prices, points and remaining places. For
 * the price, point and remaining views it queries the specials table by this row's course id and
 * uses the first match. Prices show the special's reduction, the price minus the special's amount,
 * in red, followed by the struck-through regular price. Points show the special's own point value
 * in red before the struck-through regular points, and any other view returns false to the
 * adapter.
 */
package tw.calravo.golf.course;

import android.database.Cursor;
import android.graphics.Color;
import android.support.v4.widget.SimpleCursorAdapter.ViewBinder;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.util.List;

import tw.calravo.golf.ViewIds;
import tw.calravo.golf.dao.GolfCourseDao;
import tw.calravo.golf.dao.GolfSpecial;
import tw.calravo.golf.dao.GolfSpecialDao;

class SpecialRowBinder implements ViewBinder {

   final GolfSpecialFragment fragment;

   SpecialRowBinder(GolfSpecialFragment fragment) {
      this.fragment = fragment;
   }
   
   @Override
   public boolean setViewValue(View view, Cursor cursor, int colIdx) {
      boolean done = false;
      if (view.getId() == ViewIds.photo) {
         String photoFile = cursor.getString(colIdx);
         ((SmartImageView)view).setImageUrl("http://api.images.example/i/200/" + photoFile);
                
         done = true;
      }
      else if (view.getId() == ViewIds.txt_price1) {
         TextView txt = (TextView) view;
         
         int price = cursor.getInt(colIdx);
         // The course id is read by column name because colIdx here points at the price column.
         Long golfCourseId = cursor.getLong(cursor.getColumnIndexOrThrow(GolfCourseDao.Properties.Id.columnName));
         
         List<GolfSpecial> sales = fragment.getDaoSession().getGolfSpecialDao().queryBuilder()
               .where(GolfSpecialDao.Properties.GolfCourseId.eq(golfCourseId))
               .list();

         GolfSpecial sale = null;
         // Only the first special found is used; with none, the plain price is shown.
         if (sales.size() > 0)
            sale = sales.get(0);
         
         // A price of -1 shows 不提供訂場 and 0 shows 報價; only positive prices reach the discount
         // check.
         if (price == -1)
            txt.setText("不提供訂場");
         else if (price == 0)
            txt.setText("報價");
         else if (price > 0) {
            if (sale != null && sale.getPrice1() > 0) {
               // 顯示折扣
               String text = (price - sale.getPrice1()) + " " + price + "元";
               SpannableString strText = new SpannableString(text);
               
               ForegroundColorSpan discountPrice = new ForegroundColorSpan(
                     Color.parseColor("#f32718")); 
               strText.setSpan(discountPrice, 0, ((price - sale.getPrice1()) + "").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               
               // 建立刪除線效果
               StrikethroughSpan crossOut = new StrikethroughSpan();
               strText.setSpan(crossOut, text.indexOf(price + ""), text.indexOf(price + "") + (price + "").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

               txt.setText(strText);
            }
            else
               txt.setText(Html.fromHtml(price + "元"));
         }
         
         done = true;
      }
      else if (view.getId() == ViewIds.txt_price2) {
         TextView txt = (TextView) view;
         
         int price = cursor.getInt(colIdx);
         Long golfCourseId = cursor.getLong(cursor.getColumnIndexOrThrow(GolfCourseDao.Properties.Id.columnName));

         List<GolfSpecial> sales = fragment.getDaoSession().getGolfSpecialDao().queryBuilder()
               .where(GolfSpecialDao.Properties.GolfCourseId.eq(golfCourseId))
               .list();

         GolfSpecial sale = null;
         if (sales.size() > 0)
            sale = sales.get(0);
         
         if (price == -1)
            txt.setText("不提供訂場");
         else if (price == 0)
            txt.setText("報價");
         else if (price > 0) {
            // Same layout as price1 but with the special's price2, e.g. price 3000 and price2 500
            // give "2500 3000元".
            if (sale != null && sale.getPrice2() > 0) {
               // 顯示折扣
               String text = (price - sale.getPrice2()) + " " + price + "元";
               SpannableString strText = new SpannableString(text);
               
               ForegroundColorSpan discountPrice = new ForegroundColorSpan(
                     Color.parseColor("#f32718")); 
               strText.setSpan(discountPrice, 0, ((price - sale.getPrice2()) + "").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               
               // 建立刪除線效果
               StrikethroughSpan crossOut = new StrikethroughSpan();
               strText.setSpan(crossOut, text.indexOf(price + ""), text.indexOf(price + "") + (price + "").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               
               txt.setText(strText);
            }
            else
               txt.setText(Html.fromHtml(price + "元"));

         }
         
         done = true;
      }
      else if (view.getId() == ViewIds.txt_point) {
         TextView txt = (TextView) view;
         int point = cursor.getInt(colIdx);
         Long golfCourseId = cursor.getLong(cursor.getColumnIndexOrThrow(GolfCourseDao.Properties.Id.columnName));

         List<GolfSpecial> sales = fragment.getDaoSession().getGolfSpecialDao().queryBuilder()
               .where(GolfSpecialDao.Properties.GolfCourseId.eq(golfCourseId))
               .list();

         GolfSpecial sale = null;
         if (sales.size() > 0)
            sale = sales.get(0);
         
         if (sale != null && sale.getPoint1() > 0) {
            // 顯示折扣
            String text = sale.getPoint1() + " " + point + "點";
            SpannableString strText = new SpannableString(text);
            
            
            ForegroundColorSpan discountPrice = new ForegroundColorSpan(
                  Color.parseColor("#f32718")); 
            strText.setSpan(discountPrice, 0, (sale.getPoint1() + "").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            // 建立刪除線效果
            StrikethroughSpan crossOut = new StrikethroughSpan();
            // The search runs from the end because the special's points come first and may contain
            // the regular value: point1 150 and point 50 give "150 50點", where indexOf("50") would
            // hit inside "150" but lastIndexOf gives 4.
            strText.setSpan(crossOut, text.lastIndexOf(point + ""), text.lastIndexOf(point + "") + (point + "").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            txt.setText(strText);
         }
         else
            txt.setText(point + "點");
         
         done = true;
      }
      else if (view.getId() == ViewIds.txt_total) {
         TextView txt = (TextView) view;
         
         // This view is bound to the Id column, so colIdx gives the course id directly.
         Long golfCourseId = cursor.getLong(colIdx);
         List<GolfSpecial> sales = fragment.getDaoSession().getGolfSpecialDao().queryBuilder()
               .where(GolfSpecialDao.Properties.GolfCourseId.eq(golfCourseId))
               .list();

         GolfSpecial sale = null;
         if (sales.size() > 0) { 
            sale = sales.get(0);
            Log.d("GolfSpecialFragment", "Total: " + sale.getTotal());
            Log.d("GolfSpecialFragment", "Used: " + sale.getUsed());

            // Remaining places are total minus used; total 20 and used 8 give "剩12名", with "12" in
            // red.
            int remain = sale.getTotal() - sale.getUsed();
            
            String total = "剩" + remain + "名";
            Log.d("GolfSpecialFragment", "total: " + total);
            SpannableString strText = new SpannableString(total);
            
            ForegroundColorSpan remainText = new ForegroundColorSpan(
                  Color.parseColor("#f32718")); 
            strText.setSpan(remainText, total.indexOf(remain + ""), total.indexOf(remain + "") + (remain + "").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt.setText(strText);
         }
            
         // With no special found, no text is set, but the view still counts as handled, so the
         // adapter does not show the raw id.
         done = true;
      }
      
      return done;
   }
}
