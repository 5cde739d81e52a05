/*
 * Shows and edits the profile of the user whose id PreferenceHelper holds. onCreate binds the form
 * widgets, fills the birth year, month, day and county spinners, and wires the listener and
 * handler objects, each of which receives this activity. onResume shows the stored e-mail, applies
 * the enabled flag to the inputs and asks RestClient for the profile, with the reply going to
 * ProfileResponseHandler. County and district choices come from tables indexed by county position,
 * and loadDistricts swaps the district list for one county index. submit either unlocks a
 * read-only form or validates the fields and sends them through RestClient.saveProfile.
 */
package tw.calravo.golf.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Date;

import tw.calnovan.StringUtils;
import tw.calnovan.PreferenceHelper;
import tw.calnovan.RestClient;
import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.StringResourceIds;
import tw.calravo.golf.ViewIds;

/**
 * Fields without a private modifier, and the final methods, are package-private, so the listener
 * and handler classes in this package that receive this activity can reach them.
 */
public class ProfileActivity extends BaseGolfActivity {
	/**
	 * Each widget reference below is null until onCreate assigns it, so no other method here may
	 * run before onCreate.
	 */
	private TextView mailView;
	EditText nameInput, phoneInput;
	Spinner yearSpinner, monthSpinner, daySpinner, countySpinner, districtSpinner;
	TextView zipView;
	EditText addressInput;
	
	RadioButton maleRadio, femaleRadio;
	CheckBox zone1Check, zone2Check, zone3Check, zone4Check;
	private Button finishButton, cancelButton;
	
	/**
	 * Read by refreshEnabledState and submit; when false, the text inputs, radios and spinners are
	 * disabled and the finish button only unlocks them.
	 */
	boolean enabled = true;
	
	/**
	 * Date.getYear counts years from 1900, so adding 1900 gives the calendar year at the moment
	 * the activity is constructed.
	 */
	private final int currentYear = (new Date()).getYear() + 1900;
	/**
	 * Lower bound of the birth-year list; slot 1 of the year spinner holds this year.
	 */
	int minYear = 1949;
	/**
	 * Declared after currentYear so that field is already set when this initializer runs; the
	 * newest selectable birth year is the year 18 years before the current one.
	 */
	private int maxYear = currentYear - 18;

	/**
	 * Index 0 is the blank "no county" entry; a county's position here is the row it uses in
	 * districts and zipCodes, so inserting or reordering entries must be matched in both tables.
	 */
	String[] counties = { "", "\u57fa\u9686\u5e02", "\u53f0\u5317\u5e02", "\u65b0\u5317\u5e02", "\u5b9c\u862d\u7e23",
			"\u65b0\u7af9\u5e02", "\u65b0\u7af9\u7e23", "\u6843\u5712\u5e02", "\u82d7\u6817\u7e23",
			"\u81fa\u4e2d\u5e02", "\u81fa\u4e2d\u7e23", "\u5f70\u5316\u7e23", "\u5357\u6295\u7e23",
			"\u5609\u7fa9\u5e02", "\u5609\u7fa9\u7e23", "\u96f2\u6797\u7e23", "\u81fa\u5357\u5e02",
			"\u81fa\u5357\u7e23", "\u9ad8\u96c4\u5e02", "\u9ad8\u96c4\u7e23", "\u6f8e\u6e56\u7e23",
			"\u5c4f\u6771\u7e23", "\u81fa\u6771\u7e23", "\u82b1\u84ee\u7e23", "\u91d1\u9580\u7e23",
			"\u9023\u6c5f\u7e23", "\u5357\u6d77\u8af8\u5cf6" };
	/**
	 * Row i lists the districts of county i, and row 0 holds one blank entry so a blank county
	 * still gives the district spinner an item; loadDistricts uses the county position directly as
	 * the row index.
	 */
	String[][] districts = { { "" },
			{ "\u4ec1\u611b\u5340", "\u4fe1\u7fa9\u5340", "\u4e2d\u6b63\u5340", "\u4e2d\u5c71\u5340",
			"\u5b89\u6a02\u5340", "\u6696\u6696\u5340", "\u4e03\u5835\u5340" },
			{ "\u4e2d\u6b63\u5340", "\u5927\u540c\u5340", "\u4e2d\u5c71\u5340", "\u677e\u5c71\u5340",
			"\u5927\u5b89\u5340", "\u842c\u83ef\u5340", "\u4fe1\u7fa9\u5340", "\u58eb\u6797\u5340",
			"\u5317\u6295\u5340", "\u5167\u6e56\u5340", "\u5357\u6e2f\u5340", "\u6587\u5c71\u5340" },
			{ "\u842c\u91cc\u5340", "\u91d1\u5c71\u5340", "\u677f\u6a4b\u5e02", "\u6c50\u6b62\u93ae",
			"\u6df1\u5751\u5340", "\u77f3\u7887\u5340", "\u745e\u82b3\u93ae", "\u5e73\u6eaa\u5340",
			"\u96d9\u6eaa\u5340", "\u8ca2\u5bee\u5340", "\u65b0\u5e97\u5e02", "\u576a\u6797\u5340",
			"\u70cf\u4f86\u5340", "\u6c38\u548c\u5340", "\u4e2d\u548c\u5340", "\u571f\u57ce\u5340",
			"\u4e09\u5cfd\u5340", "\u6a39\u6797\u5340", "\u9daf\u6b4c\u5340", "\u4e09\u91cd\u5340",
			"\u65b0\u838a\u5340", "\u6cf0\u5c71\u5340", "\u6797\u53e3\u5340", "\u8606\u6d32\u5340",
			"\u4e94\u80a1\u5340", "\u516b\u91cc\u5340", "\u6de1\u6c34\u5340", "\u4e09\u829d\u5340",
			"\u77f3\u9580\u5340" },
			{ "\u5b9c\u862d\u5e02", "\u982d\u57ce\u93ae", "\u7901\u6eaa\u9109", "\u58ef\u570d\u9109",
			"\u54e1\u5c71\u9109", "\u7f85\u6771\u93ae", "\u4e09\u661f\u9109", "\u5927\u540c\u9109",
			"\u4e94\u7d50\u9109", "\u51ac\u5c71\u9109", "\u8607\u6fb3\u93ae", "\u5357\u6fb3\u9109" },
			{ "\u65b0\u7af9\u5e02" },
			{ "\u7af9\u5317\u5e02", "\u6e56\u53e3\u9109", "\u65b0\u8c50\u9109", "\u65b0\u57d4\u9109",
			"\u95dc\u897f\u93ae", "\u828e\u6797\u9109", "\u5bf6\u5c71\u9109", "\u7af9\u6771\u93ae",
			"\u4e94\u5cf0\u9109", "\u6a6b\u5c71\u9109", "\u5c16\u77f3\u9109", "\u5317\u57d4\u9109",
			"\u5ce8\u5d4b\u9109" },
			{ "\u4e2d\u58e2\u5340", "\u5e73\u93ae\u5340", "\u9f8d\u6f6d\u5340", "\u694a\u6885\u5340",
			"\u65b0\u5c4b\u5340", "\u89c0\u97f3\u5340", "\u6843\u5712\u5340", "\u9f9c\u5c71\u5340",
			"\u516b\u5fb7\u5340", "\u5927\u6eaa\u5340", "\u5fa9\u8208\u5340", "\u5927\u5712\u5340",
			"\u8606\u7af9\u5340" },
			{ "\u7af9\u5357\u93ae", "\u982d\u4efd\u93ae", "\u4e09\u7063\u9109", "\u5357\u5e84\u9109",
			"\u7345\u6f6d\u9109", "\u5f8c\u9f8d\u93ae", "\u901a\u9704\u93ae", "\u82d1\u88e1\u93ae",
			"\u82d7\u6817\u5e02", "\u9020\u6a4b\u9109", "\u982d\u5c4b\u9109", "\u516c\u9928\u9109",
			"\u5927\u6e56\u9109", "\u6cf0\u5b89\u9109", "\u9270\u947c\u9109", "\u4e09\u7fa9\u9109",
			"\u897f\u6e56\u9109", "\u5353\u862d\u9109" },
			{ "\u4e2d\u5340", "\u6771\u5340", "\u5357\u5340", "\u897f\u5340", "\u5317\u5340", "\u5317\u5c6f\u5340",
			"\u897f\u5c6f\u5340", "\u5357\u5c6f\u5340" },
			{ "\u592a\u5e73\u5e02", "\u5927\u91cc\u5e02", "\u9727\u5cf0\u9109", "\u70cf\u65e5\u9109",
			"\u8c50\u539f\u5e02", "\u540e\u91cc\u9109", "\u77f3\u5ca1\u9109", "\u6771\u52e2\u93ae",
			"\u548c\u5e73\u9109", "\u65b0\u793e\u9109", "\u6f6d\u5b50\u9109", "\u5927\u96c5\u9109",
			"\u795e\u5ca1\u9109", "\u5927\u809a\u9109", "\u6c99\u9e7f\u93ae", "\u9f8d\u4e95\u9109",
			"\u68a7\u68f2\u93ae", "\u6e05\u6c34\u93ae", "\u5927\u7532\u93ae", "\u5916\u5703\u9109",
			"\u5927\u5b89\u9109" },
			{ "\u5f70\u5316\u5e02", "\u82ac\u5712\u9109", "\u82b1\u58c7\u9109", "\u79c0\u6c34\u9109",
			"\u9e7f\u6e2f\u93ae", "\u798f\u8208\u9109", "\u7dda\u897f\u9109", "\u548c\u7f8e\u93ae",
			"\u4f38\u6e2f\u9109", "\u54e1\u6797\u93ae", "\u793e\u982d\u9109", "\u6c38\u9756\u9109",
			"\u57d4\u5fc3\u9109", "\u6eaa\u6e56\u93ae", "\u5927\u6751\u9109", "\u57d4\u9e7d\u9109",
			"\u7530\u4e2d\u93ae", "\u5317\u6597\u93ae", "\u7530\u5c3e\u9109", "\u57e4\u982d\u9109",
			"\u6eaa\u5dde\u9109", "\u7af9\u5858\u9109", "\u4e8c\u6797\u93ae", "\u5927\u57ce\u9109",
			"\u82b3\u82d1\u9109", "\u4e8c\u6c34\u9109" },
			{ "\u5357\u6295\u5e02", "\u4e2d\u5bee\u9109", "\u8349\u5c6f\u93ae", "\u570b\u59d3\u9109",
			"\u57d4\u91cc\u93ae", "\u4ec1\u611b\u9109", "\u540d\u9593\u9109", "\u96c6\u96c6\u9109",
			"\u6c34\u91cc\u9109", "\u9b5a\u6c60\u9109", "\u4fe1\u7fa9\u9109", "\u7af9\u5c71\u93ae",
			"\u9e7f\u8c37\u9109" },
			{ "\u5609\u7fa9\u5e02" },
			{ "\u756a\u8def\u9109", "\u6885\u5c71\u9109", "\u7af9\u5d0e\u9109", "\u963f\u91cc\u5c71\u9109",
			"\u4e2d\u57d4\u9109", "\u5927\u57d4\u9109", "\u6c34\u4e0a\u9109", "\u9e7f\u8349\u9109",
			"\u592a\u4fdd\u5e02", "\u6734\u5b50\u5e02", "\u6771\u77f3\u9109", "\u516d\u8173\u9109",
			"\u65b0\u6e2f\u9109", "\u6c11\u96c4\u9109", "\u5927\u6797\u93ae", "\u6f22\u53e3\u9109",
			"\u7fa9\u7af9\u9109", "\u5e03\u888b\u93ae" },
			{ "\u6597\u5357\u93ae", "\u5927\u57e4\u9109", "\u864e\u5c3e\u93ae", "\u571f\u5eab\u93ae",
			"\u8912\u5fe0\u9109", "\u6771\u52e2\u9109", "\u81fa\u897f\u9109", "\u5d19\u80cc\u9109",
			"\u9ea5\u5bee\u9109", "\u6597\u516d\u5e02", "\u6797\u5167\u9109", "\u53e4\u5751\u9109",
			"\u83bf\u6850\u9109", "\u897f\u87ba\u93ae", "\u4e8c\u5d19\u9109", "\u5317\u6e2f\u93ae",
			"\u6c34\u6797\u9109", "\u53e3\u6e56\u9109", "\u56db\u6e56\u9109", "\u5143\u9577\u9109" },
			{ "\u4e2d\u5340", "\u6771\u5340", "\u5357\u5340", "\u897f\u5340", "\u5317\u5340", "\u5b89\u5e73\u5340",
			"\u5b89\u5357\u5340" },
			{ "\u6c38\u5eb7\u5e02", "\u6b78\u4ec1\u9109", "\u65b0\u5316\u93ae", "\u5de6\u93ae\u9109",
			"\u7389\u4e95\u9109", "\u6960\u897f\u9109", "\u5357\u5316\u9109", "\u4ec1\u5fb7\u9109",
			"\u95dc\u5edf\u9109", "\u9f8d\u5d0e\u9109", "\u5b98\u7530\u9109", "\u9ebb\u8c46\u93ae",
			"\u4f73\u91cc\u93ae", "\u897f\u6e2f\u9109", "\u4e03\u80a1\u9109", "\u5c07\u8ecd\u9109",
			"\u5b78\u7532\u93ae", "\u5317\u9580\u9109", "\u65b0\u71df\u5e02", "\u5f8c\u58c1\u9109",
			"\u767d\u6cb3\u93ae", "\u6771\u5c71\u9109", "\u516d\u7532\u9109", "\u4e0b\u71df\u9109",
			"\u67f3\u71df\u9109", "\u9e7d\u6c34\u93ae", "\u5584\u5316\u93ae", "\u5927\u5167\u9109",
			"\u5c71\u4e0a\u9109", "\u65b0\u5e02\u9109", "\u5b89\u5b9a\u9109" },
			{ "\u65b0\u8208\u5340", "\u524d\u91d1\u5340", "\u82d3\u96c5\u5340", "\u9e7d\u57d5\u5340",
			"\u9f13\u5c71\u5340", "\u65d7\u6d25\u5340", "\u524d\u93ae\u5340", "\u4e09\u6c11\u5340",
			"\u6960\u6893\u5340", "\u5c0f\u6e2f\u5340", "\u5de6\u71df\u5340" },
			{ "\u4ec1\u6b66\u9109", "\u5927\u793e\u9109", "\u5ca1\u5c71\u93ae", "\u8def\u7af9\u9109",
			"\u963f\u84ee\u9109", "\u7530\u5bee\u9109", "\u71d5\u5de2\u9109", "\u6a4b\u982d\u9109",
			"\u6893\u5b98\u9109", "\u5f4c\u9640\u9109", "\u6c38\u5b89\u9109", "\u6e56\u5167\u9109",
			"\u9cf3\u5c71\u5e02", "\u5927\u5bee\u9109", "\u6797\u5712\u9109", "\u9ce5\u677e\u9109",
			"\u5927\u6a39\u9109", "\u65d7\u5c71\u93ae", "\u7f8e\u6fc3\u93ae", "\u516d\u9f9c\u9109",
			"\u5167\u9580\u9109", "\u6749\u6797\u9109", "\u7532\u4ed9\u9109", "\u6843\u6e90\u9109",
			"\u4e09\u6c11\u9109", "\u8302\u6797\u9109", "\u8304\u8423\u9109" },
			{ "\u99ac\u516c\u5e02", "\u897f\u5dbc\u9109", "\u671b\u5b89\u9109", "\u4e03\u7f8e\u9109",
			"\u767d\u6c99\u9109", "\u6e56\u897f\u9109" },
			{ "\u5c4f\u6771\u5e02", "\u4e09\u5730\u9580\u9109", "\u9727\u81fa\u9109", "\u746a\u5bb6\u9109",
			"\u4e5d\u5982\u9109", "\u91cc\u6e2f\u9109", "\u9ad8\u6a39\u9109", "\u9e7d\u57d4\u9109",
			"\u9577\u6cbb\u9109", "\u9e9f\u6d1b\u9109", "\u7af9\u7530\u9109", "\u5167\u57d4\u9109",
			"\u842c\u4e39\u9109", "\u6f6e\u5dde\u93ae", "\u6cf0\u6b66\u9109", "\u4f86\u7fa9\u9109",
			"\u842c\u5dd2\u9109", "\u5d4c\u9802\u9109", "\u65b0\u57e4\u9109", "\u5357\u5dde\u9109",
			"\u6797\u908a\u9109", "\u6771\u6e2f\u93ae", "\u7409\u7403\u9109", "\u4f73\u51ac\u9109",
			"\u65b0\u5712\u9109", "\u678b\u5bee\u9109", "\u678b\u5c71\u9109", "\u6625\u65e5\u9109",
			"\u7345\u5b50\u9109", "\u8eca\u57ce\u9109", "\u7261\u4e39\u9109", "\u6046\u6625\u93ae",
			"\u6eff\u5dde\u9109" },
			{ "\u81fa\u6771\u5e02", "\u7da0\u5cf6\u9109", "\u862d\u5dbc\u9109", "\u5ef6\u5e73\u9109",
			"\u5351\u5357\u9109", "\u9e7f\u91ce\u9109", "\u95dc\u5c71\u93ae", "\u6d77\u7aef\u9109",
			"\u6c60\u4e0a\u9109", "\u6771\u6cb3\u9109", "\u6210\u529f\u93ae", "\u9577\u6ff1\u9109",
			"\u592a\u9ebb\u91cc\u9109", "\u91d1\u5cf0\u9109", "\u5927\u6b66\u9109", "\u9054\u4ec1\u9109" },
			{ "\u82b1\u84ee\u5e02", "\u65b0\u57ce\u9109", "\u79c0\u6797\u9109", "\u5409\u5b89\u9109",
			"\u58fd\u8c50\u9109", "\u9cf3\u6797\u93ae", "\u5149\u5fa9\u9109", "\u8c50\u6ff1\u9109",
			"\u745e\u7a57\u9109", "\u842c\u69ae\u9109", "\u7389\u91cc\u93ae", "\u5353\u6eaa\u9109",
			"\u5bcc\u91cc\u9109" },
			{ "\u91d1\u6c99\u93ae", "\u91d1\u6e56\u93ae", "\u91d1\u5be7\u9109", "\u91d1\u57ce\u93ae",
			"\u70c8\u5dbc\u9109", "\u70cf\u5775\u9109" },
			{ "\u5357\u7aff\u9109", "\u5317\u7aff\u9109", "\u8392\u5149\u9109", "\u6771\u5f15" },
			{ "\u6771\u6c99", "\u5357\u6c99" } };
	
	/**
	 * Row i holds codes for county i, in the same position order as the district names of
	 * districts row i.
	 */
	String[][] zipCodes = { { "" },
			{ "200", "201", "202", "203", "204", "205", "206" },
			{ "100", "103", "104", "105", "106", "108", "110", "111", "112", "114", "115", "116" },
			{ "207", "208", "220", "221", "222", "223", "224", "226", "227", "228", "231", "232", "233", "234", "235", "236", "237", "238", "239", "241", "242", "243", "244", "247", "248", "249", "251", "252", "253" },
			{ "260", "261", "262", "263", "264", "265", "266", "267", "268", "269", "270", "272" },
			{ "300" },
			{ "302", "303", "304", "305", "306", "307", "308", "310", "311", "312", "313", "314", "315" },
			{ "320", "324", "325", "326", "327", "328", "330", "333", "334", "335", "336", "337", "338" },
			{ "350", "351", "352", "353", "354", "356", "357", "358", "360", "361", "362", "363", "364", "365", "366", "367", "368", "369" },
			{ "400", "401", "402", "403", "404", "406", "407", "408" },
			{ "411", "412", "413", "414", "420", "421", "422", "423", "424", "426", "427", "428", "429", "432", "433", "434", "435", "436", "437", "438", "439" },
			{ "500", "502", "503", "504", "505", "506", "507", "508", "509", "510", "511", "512", "513", "514", "515", "516", "520", "521", "522", "523", "524", "525", "526", "527", "528", "530" },
			{ "540", "541", "542", "544", "545", "546", "551", "552", "553", "555", "556", "557", "558" },
			{ "600" },
			{ "602", "603", "604", "605", "606", "607", "608", "611", "612", "613", "614", "615", "616", "621", "622", "623", "624", "625" },
			{ "630", "631", "632", "633", "634", "635", "636", "637", "638", "640", "643", "646", "647", "648", "649", "651", "652", "653", "654", "655" },
			{ "700", "701", "702", "703", "704", "708", "709" },
			{ "710", "711", "712", "713", "714", "715", "716", "717", "718", "719", "720", "721", "722", "723", "724", "725", "726", "727", "730", "731", "732", "733", "734", "735", "736", "737", "741", "742", "743", "744", "745" },
			{ "800", "801", "802", "803", "804", "805", "806", "807", "811", "812", "813" },
			{ "814", "815", "820", "821", "822", "823", "824", "825", "826", "827", "828", "829", "830", "831", "832", "833", "840", "842", "843", "844", "845", "846", "847", "848", "849", "851", "852" },
			{ "880", "881", "882", "883", "884", "885" },
			{ "900", "901", "902", "903", "904", "905", "906", "907", "908", "909", "911", "912", "913", "920", "921", "922", "923", "924", "925", "926", "927", "928", "929", "931", "932", "940", "941", "942", "943", "944", "945", "946", "947" },
			{ "950", "951", "952", "953", "954", "955", "956", "957", "958", "959", "961", "962", "963", "964", "965", "966" },
			{ "970", "971", "972", "973", "974", "975", "976", "977", "978", "979", "981", "982", "983" },
			{ "890", "891", "892", "893", "894", "896" },
			{ "209", "210", "211", "212" },
			{ "817", "819", "290" } };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView and before getSupportActionBar, which needs the activity
		// set up by the base class.
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.profile);
		
		// Shows the up arrow and the text title instead of the logo.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(false);		
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		setTitle(getResources().getString(StringResourceIds.profile));
		
		// These lookups need the layout set above; a missing id would leave a field null and fail
		// at its first use.
		mailView = (TextView)findViewById(ViewIds.txt_mail);
		nameInput = (EditText)findViewById(ViewIds.edt_username);
		phoneInput = (EditText)findViewById(ViewIds.edt_userphone);
		yearSpinner = (Spinner)findViewById(ViewIds.sp_year);
		monthSpinner = (Spinner)findViewById(ViewIds.sp_month);
		daySpinner = (Spinner)findViewById(ViewIds.sp_day);
		countySpinner = (Spinner)findViewById(ViewIds.sp_county);
		districtSpinner = (Spinner)findViewById(ViewIds.sp_district);
		zipView = (TextView)findViewById(ViewIds.txt_zip);
		addressInput = (EditText)findViewById(ViewIds.edt_useraddr);
		maleRadio = (RadioButton)findViewById(ViewIds.rb_male);
		femaleRadio = (RadioButton)findViewById(ViewIds.rb_female);
		zone1Check = (CheckBox)findViewById(ViewIds.cb_zone1);
		zone2Check = (CheckBox)findViewById(ViewIds.cb_zone2);
		zone3Check = (CheckBox)findViewById(ViewIds.cb_zone3);
		zone4Check = (CheckBox)findViewById(ViewIds.cb_zone4);
		finishButton = (Button)findViewById(ViewIds.btn_finish);
		cancelButton = (Button)findViewById(ViewIds.btn_cancel);
		
		
		// Leading empty entry means "not selected"
		String[] years = new String[maxYear - minYear + 2];
		years[0] = "";
		// The bound currentYear - 18 equals maxYear, so the loop fills exactly the slots counted
		// above.
		for (int i = minYear; i <= currentYear - 18; i++) {
			// %04d pads to four digits and %02d in the loops below pads months and days to two, so
			// the chosen strings are "01" to "12" and "01" to "31".
			String year = String.format("%04d", i);
			years[i - minYear + 1] = year;
		}
		String[] months = new String[13];
		months[0] = "";
		for (int i = 1; i <= 12; i++) {
			String month = String.format("%02d", i);
			months[i] = month;
		}
		// Every month offers days 01 to 31; the day is not checked against the month or year
		// anywhere in submit.
		String[] days = new String[32];
		days[0] = "";
		for (int i = 1; i <= 31; i++) {
			String day = String.format("%02d", i);
			days[i] = day;
		}
		
		ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(getApplicationContext(), LayoutIds.spinner_item, years);
		yearAdapter.setDropDownViewResource(LayoutIds.spinner_item);
		yearSpinner.setAdapter(yearAdapter);
		// Selecting index 0 starts each date spinner on the blank entry, so a birthday is empty
		// until the user picks values.
		yearSpinner.setSelection(0, true);
		
		ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(getApplicationContext(), LayoutIds.spinner_item, months);
		monthAdapter.setDropDownViewResource(LayoutIds.spinner_item);
		monthSpinner.setAdapter(monthAdapter);
		monthSpinner.setSelection(0, true);
		
		ArrayAdapter<String> dayAdapter = new ArrayAdapter<String>(getApplicationContext(), LayoutIds.spinner_item, days);
		dayAdapter.setDropDownViewResource(LayoutIds.spinner_item);
		daySpinner.setAdapter(dayAdapter);
		daySpinner.setSelection(0, true);
		
		// The county spinner gets no explicit selection, so it shows index 0, the blank county,
		// until something selects another entry.
		ArrayAdapter<String> countyAdapter = new ArrayAdapter<String>(getApplicationContext(), LayoutIds.spinner_item, counties);
		countyAdapter.setDropDownViewResource(LayoutIds.spinner_item);
		countySpinner.setAdapter(countyAdapter);
		countySpinner.setOnItemSelectedListener(new CountySelectedListener(this));
		
		// The district spinner has no adapter yet; it gets one only through loadDistricts.
		districtSpinner.setOnItemSelectedListener(new DistrictSelectedListener(this));

		finishButton.setOnClickListener(new ProfileSaveClickListener(this));
		cancelButton.setOnClickListener(new ProfileCloseClickListener(this));		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, so the e-mail shown always reflects the value PreferenceHelper
		// holds at that moment.
		mailView.setText(PreferenceHelper.getEmail(getApplicationContext()));
		
		// Applied before the profile request is sent, so the inputs match the flag while the reply
		// is pending.
		refreshEnabledState();
		
		// Because this sits in onResume, the profile is requested again each time the activity
		// comes back to the foreground.
		loadProfile();
	}

	/**
	 * Applies the enabled flag to the text inputs, gender radios and all five spinners; the zone
	 * checkboxes and the two buttons are left as they are.
	 */
	final void refreshEnabledState() {
		nameInput.setEnabled(enabled);
		phoneInput.setEnabled(enabled);
		addressInput.setEnabled(enabled);
		maleRadio.setEnabled(enabled);
		femaleRadio.setEnabled(enabled);
		yearSpinner.setEnabled(enabled);
		// getSelectedView is null while a spinner has no adapter or nothing laid out yet, as with
		// the district spinner before loadDistricts, so each call is guarded; the shown item view
		// is a separate child and gets the flag directly.
		if(yearSpinner.getSelectedView() != null)
			yearSpinner.getSelectedView().setEnabled(enabled);
		monthSpinner.setEnabled(enabled);
		if(monthSpinner.getSelectedView() != null)
			monthSpinner.getSelectedView().setEnabled(enabled);
		daySpinner.setEnabled(enabled);
		if(daySpinner.getSelectedView() != null)
			daySpinner.getSelectedView().setEnabled(enabled);
		countySpinner.setEnabled(enabled);
		if(countySpinner.getSelectedView() != null)
			countySpinner.getSelectedView().setEnabled(enabled);
		districtSpinner.setEnabled(enabled);
		if(districtSpinner.getSelectedView() != null)
			districtSpinner.getSelectedView().setEnabled(enabled);
	}
	
	private void loadProfile() {
		// The user id comes from PreferenceHelper at call time; the reply is handed to a
		// ProfileResponseHandler bound to this activity.
		RestClient.inquireProfile(true, PreferenceHelper.getUserId(getApplicationContext()), new ProfileResponseHandler(this));
	}
	
	/**
	 * pos is a county position: 0 gives the single blank district, 1 gives the first real county's
	 * row, and a value past the last row throws ArrayIndexOutOfBoundsException.
	 */
	final void loadDistricts(int pos) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), LayoutIds.spinner_item, districts[pos]);
		adapter.setDropDownViewResource(LayoutIds.spinner_item);
		// Replacing the adapter replaces the whole district list, so the district selection
		// restarts at the new list's first entry rather than keeping the old county's choice.
		districtSpinner.setAdapter(adapter);
	}
	
	final void submit() {
		// While the form is read-only, the first press only unlocks editing
		if (!enabled) {
			// Returning after the unlock means the form is not sent on this press; a second press
			// takes the save path.
			enabled = true;
			refreshEnabledState();
		}
		else {
			// Checks run in order name, then phone, and the first failure shows a dialog and
			// returns, so nothing is sent until both pass.
			String userid = PreferenceHelper.getUserId(getApplicationContext());
			
			String name = nameInput.getText().toString();
			if (StringUtils.isEmpty(name)) {
		        AlertDialog.Builder builder = new AlertDialog.Builder(this);
		        builder.setMessage(getResources().getString(StringResourceIds.nameerror));
		        builder.setPositiveButton(getResources().getString(StringResourceIds.btn_ok), new ProfileNameErrorOkListener(this));
		        
		        AlertDialog dialog = builder.create();
		        dialog.show();
		        // Leaves submit with no request sent; what happens next depends on
		        // ProfileNameErrorOkListener.
		        return;
			}

			// getSelectedItem is the string shown, so an untouched spinner yields "" here.
			String year = yearSpinner.getSelectedItem().toString();
			String month = monthSpinner.getSelectedItem().toString();
			String day = daySpinner.getSelectedItem().toString();
			String birthday = "";
			if (year != null && month != null && day != null) {
				// Format is year/month/day with the padded strings, so leaving all three spinners
				// on the blank entry gives "//", and choosing only a year gives the four-digit
				// year followed by "//".
				birthday = year + "/" + month + "/" + day;
			}

			// Mobile numbers must be 10 digits starting with "09"
			String phone = phoneInput.getText().toString();
			// The test looks only at prefix and length: "0912345678" passes, while "912345678"
			// (nine characters) and "0812345678" (wrong prefix) both fail.
			if (StringUtils.isEmpty(phone) || !phone.startsWith("09") || phone.length() != 10) {
		        AlertDialog.Builder builder = new AlertDialog.Builder(this);
		        builder.setMessage(getResources().getString(StringResourceIds.msisdnerror));
		        builder.setPositiveButton(getResources().getString(StringResourceIds.btn_ok), new ProfileClearPhoneListener(this));
		        
		        AlertDialog dialog = builder.create();
		        dialog.show();
		        // Leaves submit with no request sent; the dialog's button is handled by
		        // ProfileClearPhoneListener.
		        return;
			}
			
			// County and district are sent as the displayed strings, not as positions, and zip is
			// whatever text zipView shows at this moment.
			String county = countySpinner.getSelectedItem().toString();
			String district = districtSpinner.getSelectedItem().toString();
			String zip = zipView.getText().toString();
			String addr = addressInput.getText().toString();
			
			// "00" means neither radio is checked; because male is tested first, male wins if both
			// were ever checked.
			String gender = "00";
			if (maleRadio.isChecked())
				gender = "01";
			else if (femaleRadio.isChecked())
				gender = "02";

			// Selected zones as a comma separated list of codes
			String zone = "";
			// Codes are joined in fixed order with ", " as separator: checking zones 2 and 4 gives
			// "02, 04", all four give "01, 02, 03, 04", and none gives "".
			if (zone1Check.isChecked()) {
				zone = "01";
			}
			if (zone2Check.isChecked()) {
				// The emptiness test decides whether this is the first code, so no separator is
				// placed before it.
				if (StringUtils.isEmpty(zone))
					zone = "02";
				else
					zone += ", 02";
			}
			if (zone3Check.isChecked()) {
				if (StringUtils.isEmpty(zone))
					zone = "03";
				else
					zone += ", 03";
			}
			if (zone4Check.isChecked()) {
				if (StringUtils.isEmpty(zone))
					zone = "04";
				else
					zone += ", 04";
			}

			// Debug log lines under the tag "ProfileActivity" showing the values about to be sent.
			Log.d("ProfileActivity", "userid:" + userid + "name:" + name + "gender:" + gender + "birthday:" + birthday);
			Log.d("ProfileActivity", "msisdn:" + phone + "county:" + county + "district:" + district + "zip:" + zip + "addr:" + addr);
			
			// The argument order is userid, name, gender, birthday, phone, zone, county, district,
			// zip, address; the reply goes to ProfileSaveResponseHandler bound to this activity.
			RestClient.saveProfile(true, userid, name, gender, birthday, phone, zone, county, district, zip, addr, new ProfileSaveResponseHandler(this));
	    }
	}

}
