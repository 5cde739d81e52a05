/*
 * Runs the booking screen for one golf course: it shows the member's name, the course's price
 * labels and an HTML page of prices and booking terms, and it computes the price for the chosen
 * date and time. onCreate binds the views, attaches the click listeners (separate classes that are
 * handed this activity) and sets calendar to the current moment. onResume then loads golfCourse
 * and golfSpecial from the DAO session using the golfCourseId intent extra. queryPrice and
 * isSpecialPriceAvailable read golfCourse, so they depend on onResume having run first. queryPrice
 * reads calendar, and isDateBookable takes a date and checks it against the holiday table.
 */
package tw.calravo.golf.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import tw.calnovan.DateFormats;
import tw.calnovan.PreferenceHelper;
import tw.calnovan.StringUtils;
import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.ViewIds;
import tw.calravo.golf.dao.GolfCourse;
import tw.calravo.golf.dao.GolfHolidayDao;
import tw.calravo.golf.dao.GolfOrder;
import tw.calravo.golf.dao.GolfOrderDao;
import tw.calravo.golf.dao.GolfSpecial;
import tw.calravo.golf.dao.GolfSpecialDao;

public class OrderActivity extends MemberActivity {
	private static final String TAG = "OrderActivity";
	private WebView eulaWebView;
	private TextView nameView;	
	/**
	 * Package-private, unlike the views around it, so the listener classes in this package that
	 * are given this activity can reach them.
	 */
	TextView priceView;	
	TextView dateView;	
	TextView timeView;	
	private TextView eulaView;
	private TextView weekdayPriceView;
	private TextView holidayPriceView;
	private TextView highBallPriceView;
	private TextView earlyMorningPriceView;
	private Button orderButton;
	private Button cancelButton;
	private Button dateButton;
	private Button timeButton;
	/**
	 * Selected booking moment. queryPrice reads its day of week, its date for the holiday lookup,
	 * and its hour and minute for time-limited rules.
	 */
	Calendar calendar;
	/**
	 * Party size, starting at 4. This class only sets the default and never changes it.
	 */
	int people=4;
	
	//當天按入幾人用
	RadioGroup peopleGroup;
	
	/**
	 * Result of the last queryPrice call. It is reset to 0 at the start of each call, and 0 inside
	 * that method means no rule has set a price yet.
	 */
	int price;
	
	/**
	 * Taken from the intent in onResume, and -1 when the extra is absent.
	 */
	Long golfCourseId;
	/**
	 * First special-offer row for this course. It stays null until onResume finds a row.
	 */
	private GolfSpecial golfSpecial;

	String timeSlot;
	GolfCourse golfCourse;
	
	// 防呆
	boolean submitted = false;

	/**
	 * Built and configured in onCreate, but never shown or dismissed within this class.
	 */
	ProgressDialog orderProgressDialog;
	
	/**
	 * Created during field initialisation with this activity, before onCreate runs.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new OrderDateSetListener(this);
	private TimePickerDialog.OnTimeSetListener timeSetListener= new OrderTimeSetListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.order);
		
		// Only the spinner style and message are prepared here.
		orderProgressDialog = new ProgressDialog(OrderActivity.this);
		orderProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		orderProgressDialog.setMessage("預約訂場中, 請稍候");

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);	
        eulaWebView = (WebView) findViewById(ViewIds.wv_eula);
        nameView = (TextView) findViewById(ViewIds.txt_name);
        priceView = (TextView) findViewById(ViewIds.txt_price);        
        dateView = (TextView) findViewById(ViewIds.txt_date);
        timeView = (TextView) findViewById(ViewIds.txt_time);
        eulaView = (TextView) findViewById(ViewIds.txt_eula);
        weekdayPriceView= (TextView) findViewById(ViewIds.txt_price1);
        holidayPriceView= (TextView) findViewById(ViewIds.txt_price2);
        highBallPriceView= (TextView) findViewById(ViewIds.txt_price3);
        earlyMorningPriceView= (TextView) findViewById(ViewIds.txt_price4);
        // make eula scrollable
        eulaView.setMovementMethod(new ScrollingMovementMethod());
        orderButton = (Button) findViewById(ViewIds.btn_order);
        cancelButton = (Button) findViewById(ViewIds.btn_cancel);
        dateButton = (Button) findViewById(ViewIds.btn_date);
        timeButton = (Button) findViewById(ViewIds.btn_time);
        peopleGroup=(RadioGroup)findViewById(ViewIds.rdo_people);
        orderButton.setOnClickListener(new OrderSubmitClickListener(OrderActivity.this));
        cancelButton.setOnClickListener(new OrderCloseClickListener(OrderActivity.this));
        
        dateButton.setOnClickListener(new DatePickClickListener(OrderActivity.this));
        timeButton.setOnClickListener(new TimePickClickListener(OrderActivity.this));
        
        // The booking date and time start as now. queryPrice reads both the day and the hour
        // and minute from this field.
        calendar = Calendar.getInstance();
        
        // When the notice has not been acknowledged in preferences, NoticeActivity is started on
        // top of this screen, which stays created beneath it.
        if(!PreferenceHelper.isNoticed(getApplicationContext())){
        	Intent intent = new Intent(this, NoticeActivity.class);   	
            startActivity(intent);
        }        
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action-bar home arrow, enabled in onCreate, closes the screen. Any other item goes
		// to the superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			// app icon in action bar clicked; close this screen
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The course and its special row are reloaded on every resume, so returning to the screen
		// picks up changes in the database.
		golfCourseId = this.getIntent().getLongExtra("golfCourseId", -1);
		golfCourse = getDaoSession().getGolfCourseDao().load(golfCourseId);
		// Only the first matching special row is used, and the list order is whatever the query
		// returns.
		List<GolfSpecial> golfSpecials = getDaoSession().getGolfSpecialDao().queryBuilder().where(GolfSpecialDao.Properties.GolfCourseId.eq(golfCourseId)).list();
		if(golfSpecials.size() > 0) {
			golfSpecial=golfSpecials.get(0); 
		}

		setTitle("預約球場: "+golfCourse.getName());
		
		nameView.setText(PreferenceHelper.getUsername(getApplicationContext()));
		
		// price section
		String weekdayPriceString = "";
		// Price codes work the same way for all four prices: -1 means booking is not offered, 0
		// means quote on request, and a positive value is shown as a price. For positive values
		// the label is not set; the string only feeds the HTML page below.
		if(golfCourse.getPrice1()==-1){				
			weekdayPriceString = "平日: 不提供訂場\n";
			weekdayPriceView.setText(weekdayPriceString);
		}
		else if(golfCourse.getPrice1()==0){
			weekdayPriceString = "平日: 報價\n";
			weekdayPriceView.setText(weekdayPriceString);
		}
		else if(golfCourse.getPrice1()>0){
			if(golfSpecial!=null){
				// With a special row, the discounted amount is shown in red, followed by the
				// struck-through original. For example, price1 2500 with a special price1 of 500
				// shows a red 2000 followed by a struck-through 2500.
				weekdayPriceString = "平日: <font color='#f32718'>"+(golfCourse.getPrice1()-golfSpecial.getPrice1())+"</font><del>"+golfCourse.getPrice1()+"</del>元\n";
			}
			else{
				weekdayPriceString = "平日: "+golfCourse.getPrice1()+"元\n";
			}					
		}

		String holidayPriceString = "";
		if(golfCourse.getPrice2()==-1){
			holidayPriceString = "假日: 不提供訂場\n";
			holidayPriceView.setText(holidayPriceString);
		}
		else if(golfCourse.getPrice2()==0){
			holidayPriceString = "假日: 報價\n";
			holidayPriceView.setText(holidayPriceString);
		}
		else if(golfCourse.getPrice2()>0){
			if(golfSpecial!=null){
				holidayPriceString = "假日: <font color='#f32718'>"+(golfCourse.getPrice2()-golfSpecial.getPrice2())+"</font><del>"+golfCourse.getPrice2()+"</del>元\n";
			}
			else{
				holidayPriceString = "假日: "+golfCourse.getPrice2()+"元\n";
			}					
		}

		// The high-ball and early-morning labels show no special discount. Their label is set in
		// every case, and it is empty when the code is below -1.
		String highBallPrice = "";
		if(golfCourse.getPrice3()==-1){				
			highBallPrice = "高球日: 不提供訂場\n";
		}
		else if(golfCourse.getPrice3()==0){
			highBallPrice = "高球日: 報價\n";
		}
		else if(golfCourse.getPrice3()>0){
			highBallPrice = "高球日: "+golfCourse.getPrice3()+"元\n";		
		}
		highBallPriceView.setText(highBallPrice);	

		String earlyMorningPrice = "";
		if(golfCourse.getPrice4()==-1){				
			earlyMorningPrice = "平日早球: 不提供訂場\n";
		}
		else if(golfCourse.getPrice4()==0){
			earlyMorningPrice = "平日早球: 報價\n";
		}
		else if(golfCourse.getPrice4()>0){
			earlyMorningPrice = "平日早球: "+golfCourse.getPrice4()+"元\n";		
		}

		earlyMorningPriceView.setText(earlyMorningPrice);
    	  
		// The four price strings, the course comment and fixed terms text are joined into one
		// page. The plain newlines in it are converted below.
		StringBuffer eulaHtml = new StringBuffer();
		eulaHtml.append("<html><body bgcolor='#dddcdc'>")
		.append(weekdayPriceString)
		.append(holidayPriceString)
		.append(highBallPrice)
		.append(earlyMorningPrice)
		.append("\n"+golfCourse.getComment()+"\n\n")		
		.append("<font color='#0000FF'>當您取得本週限定名額，同組球友也是加值會員，同享本週限定價格，請來電 02-5550 0100 告知球友加值電話</font><br/><br/>")
		.append("<font color='#0000FF'>當您取得本週限定名額，加值會員參與球隊訂場，請來電 02-5550 0100 告知「球隊名稱」資料，可以本週限定價格替換</font><br/><br/>")
		.append("<font color='#FF0000'>本週限定訂場須知<br/>"
				+"<ol>"
				+"<li>加值會員享有本週限定價格，其他球友為特約球場價格\n"
				+"<li>本週限定球場預定未完成(球場客滿或其他原因)，此次權利不保留。會員需重新執行訂場動作。</li>"
				+"<li>會員於本週限定球場預定成功以庫存兩場為限，且需不同球場。另，擊球時需為加值會員。</li>"
				+"<li>訂場價格包含果嶺+桿弟+球車+稅，以四人為一組做計算，不滿四人，球車及桿弟費差價則另計。</li>"
				+"<li>非服務時間，以客服系統收到的確認信先後順序為處理依據。</li>"
				+"</ol></font>")
		.append("訂場需知<br/>"
				
				+"<ol>"
				+"<li>各球場平、假日價格會隨時間、季節有所不同，最新資訊請依官方App或網站公告為準。</li>"
				+"<li>訂場價格包含果嶺+桿弟+球車+稅，以四人為一組做計算，不滿四人，球車及桿弟費差價則另計；部分球場擊球費用，不包括球車，我們會在價格表上另行標記。</li>"
				+"<li>本會員權益限會員本人使用，不得轉讓、更換、折現或與球場其他優惠合併使用。</li>"
				+"<li>本服務僅限個人使用，如門號登記為公司，則以第一次使用訂場服務之用戶為訂場代表，日後訂場時，該會員需為擊球人員之一，其他同組球友方可同享擊球優惠。</li>"
				+"<li>訂場服務採預約制：客服人員會依球場的訂場狀況，安排最接近會員訂場的擊球時段。預約成功與否，將視球場狀況而定；未經預約而自行前往者，球場將不受理。</li>"
				+"<li>如欲取消預約，可在一日前，以ExampleAPP或手機網站取消。</li>"
				+"<li>如會員每月爽約三次以上，本公司有停止會員使用權利。</li>"
				+"<li>訂場服務時間為：週一到週五，早上九點至下午五點。(不含國定假日)</li>"
				+"<li>如遇擊球金額與平台報價不符，請於服務時間，洽詢客服，客訴專線02-5550-0199。</li>"
				+"<li>如果會員指定預約之球場發生客滿狀況，我們將提供附近其他或相等價位之球場，供會員作為備案選擇。</li>"
				+"</ol>"				
		)
		.append("</body></html>");
		// HTML ignores plain newlines, so each one is replaced with <br/> before the page is
		// loaded. The base URL is null and the encoding is utf-8.
		eulaWebView.loadDataWithBaseURL(null, eulaHtml.toString().replaceAll("\n","<br/>"), "text/html", "utf-8", null);
	}
	
	/**
	 * 查詢價格
	 */
	final int queryPrice(){		
		
		// Weekdays that are not holidays take a high-ball price, then possibly a cheaper
		// early-morning price, and otherwise the normal (price1 or rule) price, with the special
		// discount folded in. Weekends and holidays take a price2 rule or price2, minus the
		// special price2 discount.
		Log.d(TAG,"訂單時間: "+DateFormats.dateTime.format(calendar.getTime()));
		
		Log.d(TAG,"price3Day: "+golfCourse.getPrice3Day());
		
		Log.d(TAG,"price4Day: "+golfCourse.getPrice4Day());
		Log.d(TAG,"price4Time: "+golfCourse.getPrice4Time());
		
		
		price=0;
		// Day numbers in the course rules are DAY_OF_WEEK minus 1, so Sunday is 0 and Saturday is
		// 6. For example, a Wednesday gives DAY_OF_WEEK 4 and matches day "3".
		int iDay = calendar.get(Calendar.DAY_OF_WEEK);
		
		Log.d(TAG,"Day: "+iDay);
		// 國定假日
		long iHoliday = getHolidayDao()
			   .queryBuilder()
			   .where(GolfHolidayDao.Properties.Holiday.eq(DateFormats.slashDate.format(calendar.getTime())))
			   .count();
		// 平日 (非週末且非國定假日)
		if(iDay!=Calendar.SATURDAY&&iDay!=Calendar.SUNDAY&&iHoliday<=0){
			// check rule of normal date
			// 高球日
			if(StringUtils.isNotEmpty(golfCourse.getPrice3Day())){
				// price3Day is a comma list of day numbers. For example, "1,3" gives price3 on
				// Monday and Wednesday, and blank entries are skipped.
				String[] price3SaleDays = golfCourse.getPrice3Day().split(",");
				for(int i=0;i<price3SaleDays.length;i++){
					if(StringUtils.isNotEmpty(price3SaleDays[i].trim()) && iDay-1 == Integer.parseInt(price3SaleDays[i].trim())) {
						price = golfCourse.getPrice3();
						break;
					}
				}
				
				// 規則格式: 星期[-時間]=價格，有時間時只適用於該時間之前
				if(StringUtils.isNotEmpty(golfCourse.getPrice3Rule())){
					// Each rule has the form day[-time]=price, where the time uses the
					// DateFormats.timeOfDay format, and rules are separated by commas or newlines.
					// Only the first rule that applies counts, which checkFlag enforces. A rule
					// that fails to parse is printed and skipped.
					String rules[] = golfCourse.getPrice3Rule().split("[,\n]");
					
					int checkFlag=0;
					for(int i=0;i<rules.length;i++){						
						String rule = rules[i].trim();
						Log.d(TAG, "rule: "+rule);
						if(checkFlag==0&&StringUtils.isNotEmpty(rule)&&rule.startsWith((iDay-1)+"")){
							try {
								int aPrice = Integer.parseInt(rule.substring(rule.indexOf("=")+1,rule.length()).trim());
								// 表示有時間
								if(rule.indexOf("-")!=-1){
									Calendar cal = Calendar.getInstance();
									cal.setTime(DateFormats.timeOfDay.parse(rule.substring(rule.indexOf("-")+1,rule.indexOf("="))));
									Log.d(TAG,"h: "+cal.get(Calendar.HOUR_OF_DAY)+", m: "+cal.get(Calendar.MINUTE));
									Log.d(TAG,"h: "+calendar.get(Calendar.HOUR_OF_DAY)+", m: "+calendar.get(Calendar.MINUTE));
									int sh = calendar.get(Calendar.HOUR_OF_DAY);
									int sm = calendar.get(Calendar.MINUTE);
									if( (sh<cal.get(Calendar.HOUR_OF_DAY))||
										(sh==cal.get(Calendar.HOUR_OF_DAY)&&sm<cal.get(Calendar.MINUTE))){
										Log.d(TAG, "here, rulePrice: "+aPrice);
										price=aPrice;
										checkFlag=1;
									}
								}
								else {
									price=aPrice;
									checkFlag=1;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}					
			}
			
			Log.d(TAG,"檢查完高球日 price: "+price);
			
			// 平日早球
			if(StringUtils.isNotEmpty(golfCourse.getPrice4Time())){
				try {
					Calendar cal = Calendar.getInstance();
					cal.setTime(DateFormats.timeOfDay.parse(golfCourse.getPrice4Time()));
					if( (calendar.get(Calendar.HOUR_OF_DAY)<cal.get(Calendar.HOUR_OF_DAY))||
						 (calendar.get(Calendar.HOUR_OF_DAY)==cal.get(Calendar.HOUR_OF_DAY)&&calendar.get(Calendar.MINUTE)<cal.get(Calendar.MINUTE))){
						
						// 限定平日早球
						if(StringUtils.isNotEmpty(golfCourse.getPrice4Day())){
							String[] price4Days = golfCourse.getPrice4Day().split(",");
							for(int i=0;i<price4Days.length;i++){
								if(iDay-1 == Integer.parseInt(price4Days[i].trim())
									 &&(price==0||price>golfCourse.getPrice4())) {
									price = golfCourse.getPrice4();
									break;
								}
							}
						}
						else{
							if(price==0||price>golfCourse.getPrice4())
								price = golfCourse.getPrice4();
						}
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			Log.d(TAG,"檢查完平日早球 price: "+price);
			
	    	// This normal price is used when neither the high-ball price nor the early-morning
	    	// price applies. price1Rule can override it with the same day[-time]=price matching as
	    	// price3Rule.
	    	int normalPrice = golfCourse.getPrice1();
			
			if(StringUtils.isNotEmpty(golfCourse.getPrice1Rule())){
				String rules[] = golfCourse.getPrice1Rule().split("[,\n]");
				
				int checkFlag=0;
				for(int i=0;i<rules.length;i++){						
					String rule = rules[i].trim();
					if(checkFlag==0&&StringUtils.isNotEmpty(rule)&&rule.startsWith((iDay-1)+"")){
						try {
							int tmpAmount = Integer.parseInt(rule.substring(rule.indexOf("=")+1,rule.length()).trim());
							// 表示有時間
							boolean isOK = true;
							// An untimed rule is taken at once. A timed rule is taken only when
							// the booking falls before its time, and the isOK check below then
							// sets it.
							if(rule.indexOf("-")!=-1){
								Calendar cal = Calendar.getInstance();
								cal.setTime(DateFormats.timeOfDay.parse(rule.substring(rule.indexOf("-")+1,rule.indexOf("="))));
								if(	(calendar.get(Calendar.HOUR_OF_DAY)<cal.get(Calendar.HOUR_OF_DAY))||
									(calendar.get(Calendar.HOUR_OF_DAY)==cal.get(Calendar.HOUR_OF_DAY)&&
									 calendar.get(Calendar.MINUTE)<cal.get(Calendar.MINUTE))){
									isOK = true;		
								}
								else isOK = false;									
							}
							else {// 表示無時間限制的rule
									normalPrice=tmpAmount;
								    checkFlag=1;
							}
							
							// 訂場時間在規則時間之前才適用
							if(isOK){
								normalPrice=tmpAmount;
								checkFlag=1;							
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}

		    // No high-ball or early-morning price was set, so the normal price is used, minus the
		    // special price1 when the member qualifies. For example, 2500 with a special of 500
		    // gives 2000.
		    if(price==0) {
		    	price = normalPrice;                   
		    	
		    	if(isSpecialPriceAvailable()) {
		    		List<GolfSpecial> golfSpecials = getDaoSession().getGolfSpecialDao().queryBuilder().where(GolfSpecialDao.Properties.GolfCourseId.eq(golfCourseId)).list();
		    		if(golfSpecials.size() > 0) {
		    			GolfSpecial gs = golfSpecials.get(0);
		    			price = price-gs.getPrice1();
		    		}
		    	}
		    }
		    else if(isSpecialPriceAvailable()) { // 平日決定早球或高球，還得考慮特價
		    	List<GolfSpecial> golfSpecials = getDaoSession().getGolfSpecialDao().queryBuilder().where(GolfSpecialDao.Properties.GolfCourseId.eq(golfCourseId)).list();
		    	if(golfSpecials.size() > 0) {
		    		GolfSpecial gs = golfSpecials.get(0);
		    		if(price>normalPrice-gs.getPrice1())
		    			price = normalPrice-gs.getPrice1();
		    	}
		    }		    
		} else {			
			// 假日
			
			// check rule of holiday
			if(StringUtils.isNotEmpty(golfCourse.getPrice2Rule())){
				String rules[] = golfCourse.getPrice2Rule().split("[,\n]");

				int checkFlag=0;
				for(int i=0;i<rules.length;i++){						
					String rule = rules[i].trim();
					// Rules starting with "h" match on every weekend day and holiday. Rules
					// starting with a digit match that weekday only.
					if(checkFlag==0&&StringUtils.isNotEmpty(rule)&&
							( rule.startsWith((iDay-1)+"") || rule.startsWith("h"))){
						try {
							int tmpAmount = Integer.parseInt(rule.substring(rule.indexOf("=")+1,rule.length()).trim());
							// 表示有時間
							boolean isOK = true;
							if(rule.indexOf("-")!=-1){
								Calendar cal = Calendar.getInstance();
								cal.setTime(DateFormats.timeOfDay.parse(rule.substring(rule.indexOf("-")+1,rule.indexOf("="))));
								if(	(calendar.get(Calendar.HOUR_OF_DAY)<cal.get(Calendar.HOUR_OF_DAY))||
									(calendar.get(Calendar.HOUR_OF_DAY)==cal.get(Calendar.HOUR_OF_DAY)&&
									 calendar.get(Calendar.MINUTE)<cal.get(Calendar.MINUTE))){
									isOK = true;		
								}
								else isOK = false;									
							}
							else {// 表示無時間限制的rule
									price=tmpAmount;
								    checkFlag=1;
							}
							
							// 訂場時間在規則時間之前才適用
							if(isOK){
								price=tmpAmount;
								checkFlag=1;							
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			
			// Without a matching rule the holiday price2 is used. The special price2 discount
			// below then applies to either source.
			if(price==0)
				price = golfCourse.getPrice2();
			
			// 檢查特價日
			if(isSpecialPriceAvailable()) {
				List<GolfSpecial> golfSpecials = getDaoSession().getGolfSpecialDao().queryBuilder().where(GolfSpecialDao.Properties.GolfCourseId.eq(golfCourseId)).list();
				if(golfSpecials.size() > 0) {
					GolfSpecial gs = golfSpecials.get(0);
					price = price-gs.getPrice2();
				}
			}
		}
		
		return price;		
	}
	
	/**
	 * Returns true if the date can be booked. For today, that requires a non-holiday weekday
	 * before 15:00 by the current clock. For a later date, it walks day by day from today's
	 * midnight up to the selected moment and returns true at the first non-holiday weekday in that
	 * span.
	 */
	boolean isDateBookable(Date dt){		
		Calendar cal = Calendar.getInstance();
		Calendar selCal = Calendar.getInstance();
		selCal.setTime(dt);
		boolean find = false;
		// 十五點前可訂當日
		if(selCal.get(Calendar.YEAR) == cal.get(Calendar.YEAR)&&
		   selCal.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
			Log.d(TAG,"isToday: "+cal.getTime());
			// 當不是國定假日
			long iHoliday = getHolidayDao()
					   .queryBuilder()
					   .where(GolfHolidayDao.Properties.Holiday.eq(DateFormats.slashDate.format(cal.getTime())))
					   .count();
			if(iHoliday==0&&(cal.get(Calendar.DAY_OF_WEEK)!=Calendar.SUNDAY&&cal.get(Calendar.DAY_OF_WEEK)!=Calendar.SATURDAY)&&
				cal.get(Calendar.HOUR_OF_DAY)<15) {				
				find=true;
			}
		}
		else {
			// Truncating to midnight makes the selected day itself part of the walk. Today is
			// checked here too, without the 15:00 limit. For example, a Saturday chosen on a
			// non-holiday Thursday is bookable because Thursday qualifies. A past date never
			// enters the loop and returns false.
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			while(selCal.getTimeInMillis()>=cal.getTimeInMillis()&&!find) {
				  long iHoliday = getHolidayDao()
						   .queryBuilder()
						   .where(GolfHolidayDao.Properties.Holiday.eq(DateFormats.slashDate.format(cal.getTime())))
						   .count();
				  Log.d(TAG,"Today: "+cal.getTimeInMillis());
				  Log.d(TAG,"count: "+iHoliday);  
				  // 假日不開放
				  if(iHoliday==0&&(cal.get(Calendar.DAY_OF_WEEK)!=Calendar.SUNDAY&&cal.get(Calendar.DAY_OF_WEEK)!=Calendar.SATURDAY)){
					  find=true;
				  }
				  cal.add(Calendar.DAY_OF_YEAR, 1);
					Log.d(TAG,"Today: "+cal.getTimeInMillis());
					Log.d(TAG,"found: "+find);
			  }
		}
				
		return find;
	}
	
	/**
	 * The special price needs an active membership. Member type 4 also needs a named, unexpired
	 * coupon of type "01".
	 */
	private boolean isSpecialPriceAvailable(){
		if(PreferenceHelper.hasActiveMembership(getApplicationContext())){
			// 會員類型 4 需另外檢查優惠券
			if(4==PreferenceHelper.getMemberType(getApplicationContext())){
				if(StringUtils.isEmpty(PreferenceHelper.getCouponName(getApplicationContext())))
					return false;
				Date couponEndedAt = PreferenceHelper.getCouponEndedAt(getApplicationContext());
				// 過期
				if(couponEndedAt==null||couponEndedAt.before(new Date())) {
					return false;
				}
				if(!"01".equals(PreferenceHelper.getCouponType(getApplicationContext()))){
					return false;
				}
			}
			String[] orderProcess = "01,02".split(",");
			// 未到期的特價訂單最多兩筆
			List<GolfOrder> orders = getDaoSession().getGolfOrderDao().queryBuilder()
			.where(GolfOrderDao.Properties.GolfSpecialId.gt(0), GolfOrderDao.Properties.Status.in(Arrays.asList(orderProcess)), GolfOrderDao.Properties.AppointDate.gt(DateFormats.slashDate.format(new Date())))
			.list();
			// 是否已有過球場
			for (GolfOrder golfOrder : orders) {
				// An existing special order for this same course rules out another special here,
				// whatever the count.
				if (golfOrder.getGolfCourseId() == this.golfCourse.getId()) {
					return false;
				}
			}
			
			// True only with zero or one qualifying order. For example, two special orders at
			// other courses return false.
			return orders.size()<2;
		}
		return false;
	}
}
