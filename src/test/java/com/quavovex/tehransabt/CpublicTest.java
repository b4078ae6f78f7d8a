/*
 * Robolectric tests that drive cpublic's static helpers against the database opened by a fresh
 * launch of main. Each test launches main through App.startMain, which resets isFirst so
 * _activity_create applies the schema; the tests assume its tables start empty. cpublic is called
 * with main.processBA, and the tests check the returned records, maps and error strings. The
 * record builders and the exec and one helpers seed and read main._sql1 directly, bypassing
 * cpublic. Later tests cover Shamsi date conversion, time and text helpers, device and view
 * helpers, and the registration files in the internal directory.
 */
package com.quavovex.tehransabt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CpublicTest {
	private main activity;
	/**
	 * Taken from the launch in startApp and passed as the first argument to every cpublic call.
	 */
	private BA ba;

	/**
	 * Runs before each test, so every test gets a newly launched main with the schema applied.
	 */
	@Before
	public void startApp() {
		activity = App.startMain().get();
		ba = main.processBA;
	}

	/**
	 * The Name contains Arabic yeh U+064A, so reads can check that it comes back as Persian yeh
	 * U+06CC; Address and Phone follow the id, e.g. id 2 gives Street 2 and 021-2.
	 */
	private static cpublic._agentstructure agent(int id, String code, String city, String state, int selected, long update) {
		cpublic._agentstructure a = new cpublic._agentstructure();
		a.Initialize();
		a.ID = id;
		a.Code = code;
		a.Name = "Agent \u064a " + code;
		a.City = city;
		a.State = state;
		a.Address = "Street " + id;
		a.Phone = "021-" + id;
		a.Lat = 35.7;
		a.Lon = 51.4;
		a.Status = 1;
		a.AgentType = 2;
		a.IsSelected = selected;
		a.LastUpdate = update;
		return a;
	}

	/**
	 * Speed, tank and Desc are fixed or follow the id, e.g. id 3 gives desc 3, so reads can be
	 * checked against the id alone.
	 */
	private static cpublic._carstructure car(int id, String title, int year, String tip, String company, int status, long added) {
		cpublic._carstructure c = new cpublic._carstructure();
		c.Initialize();
		c.ID = id;
		c.Title = title;
		c.Year = year;
		c.Tip = tip;
		c.Company = company;
		c.MaxSpeed = 180;
		c.FuelTank = 50;
		c.Desc = "desc " + id;
		c.Status = status;
		c.AddDate = added;
		return c;
	}

	/**
	 * Seeds rows with a parameterized statement on main._sql1, outside cpublic.
	 */
	private static void exec(String sql, Object... args) {
		main._sql1.ExecNonQuery2(sql, Common.ArrayToList(args));
	}

	/**
	 * Returns column 0 of the first row as a string; the query must return at least one row,
	 * because position 0 is read without a check.
	 */
	private static String one(String query) {
		SQL.CursorWrapper c = new SQL.CursorWrapper();
		c.setObject(main._sql1.ExecQuery(query));
		c.setPosition(0);
		return c.getObject().getString(0);
	}

	@Test
	public void agentsAreStoredListedUpdatedAndFound() throws Exception {
		// An empty string means success; otherwise the SQL error text is returned, as the mistakes
		// test shows.
		assertEquals("", cpublic._addagent(ba, agent(1, "200", "Karaj", "Alborz", 0, 100)));
		assertEquals("", cpublic._addagent(ba, agent(2, "100", "Tehran", "Tehran", 1, 300)));
		assertEquals("", cpublic._addagent(ba, agent(3, "300", "Rey", "Tehran", 0, 200)));
		cpublic._agentstructure a = cpublic._getagent(ba, 2);
		assertEquals("100", a.Code);
		assertEquals("Agent \u06cc 100", a.Name);
		assertEquals("Tehran", a.City);
		assertEquals("021-2", a.Phone);
		assertEquals(35.7, a.Lat, 0);
		assertEquals(2, a.AgentType);
		assertEquals(1, a.IsSelected);
		// A padded state still matches both Tehran agents, 2 and 3, with key 2 first.
		Map byState = cpublic._getagents(ba, " Tehran ", 0, 0);
		assertEquals(2, byState.getSize());
		assertEquals(2, byState.GetKeyAt(0));
		// With an empty state, the call ending in 1 yields one agent, and at this point only agent
		// 2 has IsSelected 1; the call ending in 0 yields none.
		assertEquals(1, cpublic._getagents(ba, "", 0, 1).getSize());
		assertEquals(0, cpublic._getagents(ba, "", 0, 0).getSize());
		Map all = cpublic._getallagents(ba);
		assertEquals(3, all.getSize());
		assertEquals(1, all.GetKeyAt(0));
		// The update matches on Code, not ID: a record with id 9 and code 300 rewrites agent 3,
		// which then counts as selected, giving two Tehran matches.
		cpublic._agentstructure changed = agent(9, "300", "Rey", "Tehran", 1, 500);
		changed.Name = "New";
		assertEquals("", cpublic._updateagent(ba, changed));
		assertEquals("New", cpublic._getagent(ba, 3).Name);
		assertEquals(2, cpublic._getagents(ba, "Tehran", 0, 1).getSize());
		// Takes a code, e.g. 300; no agent has id 300.
		assertTrue(cpublic._isagentexists(ba, 300));
		assertFalse(cpublic._isagentexists(ba, 400));
		// 500 is the LastUpdate written by the update and the largest value stored.
		assertEquals(500, cpublic._getagentlastupdate(ba));
	}

	@Test
	public void carsKeepTheNewestYearsVariantsAndOneRowPerTitle() throws Exception {
		assertEquals("", cpublic._addcar(ba, car(1, "Corolla", 2023, "XLi", "Toyota", 1, 10)));
		assertEquals("", cpublic._addcar(ba, car(2, "Corolla", 2024, "GLi", "Toyota", 1, 30)));
		// A null Tip is stored and read back as an empty string, as the asserts on car 3 show.
		assertEquals("", cpublic._addcar(ba, car(3, "Corolla", 2024, null, "Toyota", 1, 20)));
		assertEquals("", cpublic._addcar(ba, car(4, "Camry", 2024, "SE", "Toyota", 0, 5)));
		cpublic._carstructure c = cpublic._getcar(ba, 3);
		assertEquals("Corolla", c.Title);
		assertEquals(2024, c.Year);
		assertEquals("", c.Tip);
		assertEquals(180, c.MaxSpeed);
		assertEquals("desc 3", c.Desc);
		// Year 0 picks car 3 among the 2024 Corollas, and year 2023 picks car 1.
		assertEquals(3, cpublic._getcar2(ba, "Corolla", 0).ID);
		assertEquals(1, cpublic._getcar2(ba, "Corolla", 2023).ID);
		// Only the newest model year's rows come back: cars 2 and 3, without the 2023 car 1.
		Map newest = cpublic._getcars(ba, "Corolla");
		assertEquals(2, newest.getSize());
		assertFalse(newest.ContainsKey(1));
		// One row per title comes back, and the Status 0 Camry is left out, leaving only Corolla.
		Map byCompany = cpublic._getcarsbycompany(ba, "Toyota");
		assertEquals(1, byCompany.getSize());
		assertEquals("Corolla", ((cpublic._carstructure) byCompany.GetValueAt(0)).Title);
		// Unlike agents, cars are updated by ID, so car 4 is renamed.
		cpublic._carstructure changed = car(4, "Camry Hybrid", 2025, "HV", "Toyota", 1, 40);
		assertEquals("", cpublic._updatecar(ba, changed));
		assertEquals("Camry Hybrid", cpublic._getcar(ba, 4).Title);
		assertEquals("", cpublic._updatecarlike(ba, 4, 1));
		assertEquals(1, cpublic._getcar(ba, 4).Liked);
		assertTrue(cpublic._iscarexists(ba, 4));
		assertFalse(cpublic._iscarexists(ba, 5));
		// 40 is the AddDate written by the update and the largest value stored.
		assertEquals(40, cpublic._getcarlastupdate(ba));
		assertEquals("Corolla", cpublic._getcarname(ba, 113));
		assertEquals("", cpublic._getcarname(ba, 20));
	}

	@Test
	public void faqsAndUserFaqs() throws Exception {
		// Each FAQ goes into both the shared table and the user table; ids 1 and 3 are in docs and
		// id 2 is in fees, with LastUpdaste 10, 20 and 30.
		for (int i = 1; i <= 3; i++) {
			cpublic._faqstructure f = new cpublic._faqstructure();
			f.Initialize();
			f.ID = i;
			f.Q = "Q\u064a" + i;
			f.A = "A" + i;
			f.Cat = i == 2 ? "fees" : "docs";
			f.LastUpdaste = i * 10;
			assertEquals("", cpublic._addfaq(ba, f));
			assertEquals("", cpublic._addmyfaq(ba, f));
		}
		Map docs = cpublic._getfaq(ba, "docs");
		assertEquals(2, docs.getSize());
		// docs holds ids 1 and 3 with key 3 first, and its question text reads back with yeh
		// U+06CC.
		assertEquals(3, docs.GetKeyAt(0));
		assertEquals("Q\u06cc3", ((cpublic._faqstructure) docs.GetValueAt(0)).Q);
		// An empty category returns all three FAQs.
		assertEquals(3, cpublic._getfaq(ba, "").getSize());
		// Moving FAQ 1 to fees makes fees hold ids 1 and 2, and its LastUpdaste of 99 becomes the
		// largest value.
		cpublic._faqstructure f = (cpublic._faqstructure) docs.Get(1);
		f.Cat = "fees";
		f.LastUpdaste = 99;
		assertEquals("", cpublic._updatefaq(ba, f));
		assertEquals(2, cpublic._getfaq(ba, "fees").getSize());
		assertEquals(99, cpublic._getfaqlastupdate(ba));
		assertTrue(cpublic._isfaqexists(ba, 3));
		assertFalse(cpublic._isfaqexists(ba, 4));
		Map mine = cpublic._getmyfaq(ba, 7);
		assertEquals(3, mine.getSize());
		// _updatemyfaq writes the Cat value into tblUserFAQ's UserID column, as the raw query
		// confirms.
		f.Cat = "7";
		assertEquals("", cpublic._updatemyfaq(ba, f));
		assertEquals("7", one("SELECT UserID FROM tblUserFAQ WHERE ID = 1"));
		assertEquals(99, cpublic._getuserfaqlastupdate(ba));
		assertTrue(cpublic._ismyfaqexists(ba, 2));
		assertFalse(cpublic._ismyfaqexists(ba, 5));
	}

	@Test
	public void news() throws Exception {
		// Two items with AddDate 100 and 200, so the last update is 200.
		for (int i = 1; i <= 2; i++) {
			cpublic._newsstructure n = new cpublic._newsstructure();
			n.Initialize();
			n.ID = i;
			n.Title = "T\u064a" + i;
			n.Body = "B" + i;
			n.Link = "http://x/" + i;
			n.AddDate = 100 * i;
			assertEquals("", cpublic._addnews(ba, n));
		}
		Map all = cpublic._getnews(ba);
		assertEquals(2, all.GetKeyAt(0));
		assertEquals("T\u06cc1", cpublic._getnewsbyid(ba, 1).Title);
		assertEquals("http://x/2", cpublic._getnewsbyid(ba, 2).Link);
		assertTrue(cpublic._isnewsexists(ba, 2));
		assertFalse(cpublic._isnewsexists(ba, 3));
		assertEquals(200, cpublic._getnewslastupdate(ba));
		// Type 1 maps to a fixed Persian label, while 0 and 7 give an empty string.
		assertEquals("مقالات آموزشی", cpublic._getnewstype(ba, 1));
		assertEquals("", cpublic._getnewstype(ba, 0));
		assertEquals("", cpublic._getnewstype(ba, 7));
	}

	@Test
	public void usersStartUnconfirmedAndAreValidated() throws Exception {
		// Added with Confirmed 1, yet the asserts below show that stored users start unconfirmed,
		// with no active user and no VINs listed.
		for (int i = 1; i <= 2; i++) {
			cpublic._userstructure u = new cpublic._userstructure();
			u.Initialize();
			u.ID = i;
			u.Name = "User" + i;
			u.Mobile = "0912";
			u.VIN = "VIN" + i;
			u.DeviceID = "00" + i;
			u.Confirmed = 1;
			assertEquals("", cpublic._adduserdata(ba, u));
		}
		assertEquals(0, cpublic._getuserdata(ba).Confirmed);
		assertEquals(0, cpublic._getactiveuserdata(ba).ID);
		assertEquals(0, cpublic._getvinlist(ba).getSize());
		// Validating user 1 makes it active, and its DeviceID 001 reads back as 1, without the
		// leading zeros.
		assertEquals("", cpublic._validateuser(ba, 1, 1));
		cpublic._userstructure active = cpublic._getactiveuserdata(ba);
		assertEquals(1, active.ID);
		assertEquals("1", active.DeviceID);
		// Validating by VIN makes user 2 the active user.
		assertEquals("", cpublic._validateuserbyvin(ba, "VIN2", 1));
		assertEquals(2, cpublic._getactiveuserdata(ba).ID);
		assertEquals(2, cpublic._getuserdata(ba).ID);
		assertEquals("VIN1", cpublic._getuserdatabyid(ba, 1).VIN);
		assertEquals(2, cpublic._getalluserdata(ba).getSize());
		// Both VINs are listed once both users are validated, with VIN2 at index 1.
		assertEquals("VIN2", cpublic._getvinlist(ba).Get(1));
		// Padded 0912 still matches the stored mobile number, while 0935 does not.
		assertTrue(cpublic._isuservalidphone(ba, " 0912 "));
		assertFalse(cpublic._isuservalidphone(ba, "0935"));
		assertEquals("", cpublic._deleteuserdata(ba));
		assertEquals(0, cpublic._getalluserdata(ba).getSize());
	}

	@Test
	public void catalogAndLastLocation() throws Exception {
		// On empty tables the last-id helpers return 1 and the last update date is a fixed Persian
		// text.
		assertEquals("1", cpublic._getlastcategoryid(ba));
		assertEquals("1", cpublic._getlastnewsid(ba));
		assertEquals("1", cpublic._getlastproductid(ba));
		assertEquals("نامشخص", cpublic._getlastupdatedate(ba));
		exec("INSERT INTO Category VALUES(?, ?), (?, ?)", 4, "Perfume", 9, "Gift");
		// Columns are positional; product 8 carries the timestamp 1710892800 in seconds.
		exec("INSERT INTO Products VALUES(?, ?, ?, ?), (?, ?, ?, ?)", 5, "Rose&#039;s", 0, "", 8, "Oud", 1710892800, "");
		exec("INSERT INTO News VALUES(?)", 12);
		assertEquals("Perfume", cpublic._getcategoryname(ba, 4));
		assertEquals("", cpublic._getcategoryname(ba, 5));
		assertEquals("9", cpublic._getlastcategoryid(ba));
		assertEquals("12", cpublic._getlastnewsid(ba));
		assertEquals("8", cpublic._getlastproductid(ba));
		assertEquals(2, cpublic._getproductscount(ba));
		assertTrue(cpublic._isproductexists(ba, 5));
		assertTrue(cpublic._iscategoryexists(ba, 9));
		assertFalse(cpublic._iscategoryexists(ba, 1));
		// The expected value comes from the same timestamp times 1000, so the stored seconds are
		// read as milliseconds ×1000, formatted by _getfdate itself.
		assertEquals(cpublic._getfdate(ba, Common.DateTime.Date(1710892800000L), false), cpublic._getlastupdatedate(ba));
		// Price and time are stored joined by a semicolon in PProperty10, e.g. 150000;1700000000.
		cpublic._updateprice(ba, 8, 150000, 1700000000);
		assertEquals("150000;1700000000", one("SELECT PProperty10 FROM Products WHERE PID = 8"));
		// _fixbug1 turns the HTML apostrophe entity &#039; in product names into a backtick.
		cpublic._fixbug1(ba);
		assertEquals("Rose`s", one("SELECT PName FROM Products WHERE PID = 5"));
		assertEquals("", cpublic._vacuumsql(ba));
		cpublic._purgedb(ba);
		assertEquals(0, cpublic._getproductscount(ba));
		assertFalse(cpublic._iscategoryexists(ba, 9));
		// Written into the single tblLastLocation row seeded by main, and read back as 35.75 and
		// 51.5.
		cpublic._setlaslocation(ba, 35.75, 51.5);
		assertEquals("35.75", one("SELECT Lat FROM tblLastLocation"));
		assertEquals("51.5", one("SELECT Lon FROM tblLastLocation"));
	}

	@Test
	public void mistakesGiveDefaultsOrTheSqlError() throws Exception {
		// A missing id gives an initialized record with ID 0 and empty strings rather than null.
		assertEquals(0, cpublic._getagent(ba, 42).ID);
		assertEquals("", cpublic._getagent(ba, 42).Name);
		assertEquals(0, cpublic._getcar(ba, 42).ID);
		assertEquals(0, cpublic._getnewsbyid(ba, 42).ID);
		assertEquals("", cpublic._addagent(ba, agent(1, "1", "a", "b", 0, 0)));
		// A duplicate key returns SQL error text containing UNIQUE instead of throwing.
		assertTrue(cpublic._addagent(ba, agent(1, "1", "a", "b", 0, 0)).contains("UNIQUE"));
		assertTrue(cpublic._addcar(ba, car(1, "x", 1, "", "", 1, 0)).isEmpty());
		assertTrue(cpublic._addcar(ba, car(1, "x", 1, "", "", 1, 0)).contains("UNIQUE"));
		// SQLite cannot VACUUM inside an open transaction, so the returned error text mentions
		// transaction; the ROLLBACK then closes the transaction for later statements.
		main._sql1.ExecNonQuery("BEGIN");
		assertTrue(cpublic._vacuumsql(ba).contains("transaction"));
		main._sql1.ExecNonQuery("ROLLBACK");
		// Invalid Base64 returns an empty string and leaves an IllegalArgumentException as
		// LastException.
		assertEquals("", cpublic._frombase64(ba, "not base64!"));
		assertTrue(Common.LastException(ba) instanceof IllegalArgumentException);
	}

	@Test
	public void shamsiDatesAroundTheNewYearAndLeapYears() throws Exception {
		// Around the new year, 2024-03-19 is day 29 of month 12 of 1402 and 2024-03-20 is
		// 1403/01/01; a time part is ignored.
		assertEquals("1402/12/29", cpublic._getfdate(ba, "2024-03-19", false));
		assertEquals("1403/01/01", cpublic._getfdate(ba, "2024-03-20 10:15:00", false));
		assertEquals("1402/01/01", cpublic._getfdate(ba, "2023-03-21", false));
		assertEquals("1401/10/11", cpublic._getfdate(ba, "2023-01-01", false));
		// September 22 is the 31st day of month 6, and the next day starts month 7.
		assertEquals("1402/06/31", cpublic._getfdate(ba, "2023-09-22", false));
		assertEquals("1402/07/01", cpublic._getfdate(ba, "2023-09-23", false));
		// A month without zero padding parses the same.
		assertEquals("1403/01/01", cpublic._getfdate(ba, "2024-3-20", false));
		// Unparsable text throws ParseException rather than returning a default.
		assertThrows(java.text.ParseException.class, () -> cpublic._getfdate(ba, "yesterday", false));
		// _getfdate_ is expected to agree with _getfdate on the same dates.
		assertEquals("1403/01/01", cpublic._getfdate_(ba, "2024-03-20", false));
		assertEquals("1402/12/29", cpublic._getfdate_(ba, "2024-03-19", false));
		assertEquals("1401/10/11", cpublic._getfdate_(ba, "2023-01-01", false));
		assertEquals("1402/07/01", cpublic._getfdate_(ba, "2023-09-23 08:00:00", false));
		// 1403 has a 30th day in month 12, so 2025-03-20 is 1403/12/30 and 1404 starts on March
		// 21.
		assertEquals("1403/12/30", cpublic._getfdate(ba, "2025-03-20", false));
		assertEquals("1403/12/30", cpublic._getfdate_(ba, "2025-03-20", false));
		assertEquals("1404/01/01", cpublic._getfdate_(ba, "2025-03-21", false));
		// Gregorian rule: years divisible by 4 are leap, except centuries not divisible by 400, so
		// 2000 is leap and 1900 is not.
		assertTrue(cpublic._miladiisleap(ba, 2024));
		assertTrue(cpublic._miladiisleap(ba, 2000));
		assertFalse(cpublic._miladiisleap(ba, 1900));
		assertFalse(cpublic._miladiisleap(ba, 2023));
	}

	@Test
	public void dateAndTimeHelpers() throws Exception {
		// Consistent with rounding down: 36 hours is 1.5 days and gives 1, while minus 12 hours is
		// -0.5 and gives -1.
		assertEquals(1, cpublic._daysbetweendates(ba, 0, 36 * 3600000L));
		assertEquals(-1, cpublic._daysbetweendates(ba, 0, -12 * 3600000L));
		// The time of day is added to the date's ticks: 8 h 30 m is 30,600,000 ms.
		assertEquals(Common.DateTime.DateParse("2024-01-02") + 30600000L, cpublic._getticks(ba, "2024-01-02", "08:30:00"));
		// 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second; the extra 500 ms keeps the
		// seconds at 1 while the calls run.
		long later = Common.DateTime.getNow() + 90061000L + 500;
		assertArrayEquals(new int[] {1, 1, 1, 1}, cpublic._gettimedifferencearray(ba, later));
		assertEquals("1  1 : 1 : 1", cpublic._gettimedifferencestring(ba, later));
		// A time in the past gives -1 in every slot.
		assertArrayEquals(new int[] {-1, -1, -1, -1}, cpublic._gettimedifferencearray(ba, Common.DateTime.getNow() - 1000));
		// Dashes are inserted into an eight-digit yyyyMMdd string, and shorter input throws from
		// substring.
		assertEquals("2024-03-15", cpublic._formatdate(ba, "20240315"));
		assertThrows(StringIndexOutOfBoundsException.class, () -> cpublic._formatdate(ba, "202403"));
	}

	@Test
	public void textHelpers() throws Exception {
		// Each ASCII digit becomes U+0660 plus its value, e.g. 9 becomes U+0669, and _englishdigit
		// reverses this.
		String farsi = cpublic._farsidigit(ba, "Tel 0912-345");
		assertEquals("Tel \u0660\u0669\u0661\u0662-\u0663\u0664\u0665", farsi);
		assertEquals("Tel 0912-345", cpublic._englishdigit(ba, farsi));
		// Arabic yeh is replaced by Persian yeh, and an existing Persian yeh is kept.
		assertEquals("\u06cc\u06cc", cpublic._filterye(ba, "\u064a\u06cc"));
		// Returns the text after the last slash, or the whole string when there is no slash.
		assertEquals("c.png", cpublic._getfilename(ba, "http://a/b/c.png"));
		assertEquals("c.png", cpublic._getfilename(ba, "c.png"));
		// Entries have the form {key=value}. A repeated key keeps its last value (a=3), and the
		// value ends at the next equals sign, so b=x=y gives x.
		Map m = cpublic._data2map(ba, "{a=1},{b=x=y},{a=3}");
		assertEquals(2, m.getSize());
		assertEquals("3", m.Get("a"));
		assertEquals("x", m.Get("b"));
		// Parsing stops at the first entry without an equals sign, so c=3 after {broken} is
		// dropped.
		Map cut = cpublic._data2map(ba, "{a=1},{broken},{c=3}");
		assertEquals(1, cut.getSize());
		assertEquals("1", cut.Get("a"));
		String b64 = cpublic._tobase64(ba, "سلام Tehran");
		assertEquals("سلام Tehran", cpublic._frombase64(ba, b64));
		// Expects the lowercase hexadecimal MD5 digest of abc.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", cpublic._getmd5(ba, "abc"));
		List points = new List();
		points.Initialize();
		// Decoded points are appended to the given list: three here, with the last checked against
		// fixed coordinates.
		cpublic._mapsdecodepolyline(ba, "_p~iF~ps|U_ulLnnqC_mqNvxq`@", points);
		assertEquals(3, points.getSize());
		cpublic._mapspointitem last = (cpublic._mapspointitem) points.Get(2);
		assertEquals(43.252, last.dLatitude, 1e-9);
		assertEquals(-126.453, last.dLongitude, 1e-9);
		// A truncated string throws partway through, after one more point was appended, so the
		// list grows from 3 to 4.
		assertThrows(StringIndexOutOfBoundsException.class, () -> cpublic._mapsdecodepolyline(ba, "_p~iF~ps|U_ulL", points));
		assertEquals(4, points.getSize());
	}

	@Test
	public void deviceAndViewHelpers() throws Exception {
		float inches = cpublic._getdevicephysicalsize(ba);
		// Width and height divided by scale give dips, 160 dips make an inch, and the diagonal is
		// their hypotenuse.
		assertEquals(Math.hypot(main._layoutval.Width / main._layoutval.Scale / 160, main._layoutval.Height / main._layoutval.Scale / 160), inches, 1e-4);
		// The device counts as a tablet when the diagonal is over 6 inches.
		assertEquals(inches > 6, cpublic._istablet(ba));
		// Dips are multiplied by scale and rounded to nearest, e.g. 3 dips at scale 1.5 gives 5.0
		// and then 5 pixels.
		assertEquals((int) (3 * main._layoutval.Scale + 0.5), cpublic._inttodip(ba, 3));
		assertFalse(cpublic._isoldos(ba));
		assertFalse(cpublic._isbados(ba));
		assertEquals(android.os.Build.SERIAL, cpublic._getdeviceid(ba));
		LabelWrapper label = new LabelWrapper();
		label.Initialize(ba, "");
		// _setpadding takes a ConcreteViewWrapper, so the label's view is rewrapped through
		// toConcrete; the value 7 reaches the bottom edge.
		cpublic._setpadding(ba, (ConcreteViewWrapper) toConcrete(label.getObject()), 7);
		assertEquals(7, label.getObject().getPaddingBottom());
		// The third value, 3, becomes the right padding, matching Android's left, top, right,
		// bottom order.
		cpublic._setpadding2(ba, (ConcreteViewWrapper) toConcrete(label.getObject()), 1, 2, 3, 4);
		assertEquals(3, label.getObject().getPaddingRight());
		cpublic._setlinespacing(ba, label, 5, 1.5);
		assertEquals(1.5f, ((TextView) label.getObject()).getLineSpacingMultiplier(), 0);
		ListViewWrapper list = new ListViewWrapper();
		list.Initialize(ba, "");
		cpublic._setdivider(ba, list, Common.Colors.Black, 3);
		assertEquals(3, ((ListView) list.getObject()).getDividerHeight());
		CanvasWrapper.BitmapWrapper bmp = new CanvasWrapper.BitmapWrapper();
		bmp.setObject(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
		cpublic._recycle(ba, bmp);
		assertTrue(bmp.getObject().isRecycled());
		// Names are resolved to R.anim fields and set as the activity's pending transition, so an
		// unknown name such as fade throws NoSuchFieldException.
		cpublic._setanimation(ba, "enter", "exit");
		assertEquals(R.anim.enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.exit, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
		assertThrows(NoSuchFieldException.class, () -> cpublic._setanimation(ba, "fade", "exit"));
	}

	/**
	 * Returns Object so that the call site casts it to the ConcreteViewWrapper parameter type.
	 */
	private static Object toConcrete(android.view.View v) {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject(v);
		return w;
	}

	@Test
	public void registrationDataPrefersRegdata() throws Exception {
		String dir = Common.File.getDirInternal();
		assertEquals(0, cpublic._getregistrationdata(ba).getSize());
		Common.File.WriteString(dir, "regdata_.txt", "old");
		assertEquals("old", cpublic._getregistrationdata(ba).Get(0));
		Common.File.WriteString(dir, "regdata.txt", "Ali\n0912\nVIN1");
		List l = cpublic._getregistrationdata(ba);
		assertEquals(3, l.getSize());
		assertEquals("VIN1", l.Get(2));
	}
}
