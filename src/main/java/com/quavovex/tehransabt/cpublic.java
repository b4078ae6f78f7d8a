/*
 * Static helper module shared by the app's screens and services: it defines plain record types for
 * agents, news, FAQ entries, users, cars, map points, notifications, locations and Shamsi dates,
 * and the routines that write and read them through the SQLite connection held in main._sql1.
 * Write routines return an empty string on success, or the exception's message after storing the
 * exception on the BA. Most read routines start from an Initialize'd record or an empty Map, fill
 * it from the first or every cursor row, and swallow failures, so callers get defaults instead of
 * an exception. The remaining helpers convert Gregorian dates to Shamsi text, swap digit and
 * letter forms, decode encoded polylines, split time spans and adjust Android views through
 * reflection. Every database helper needs main._sql1 to be open first, and several date helpers
 * change the process-wide DateTime formats as a side effect.
 */
package com.quavovex.tehransabt;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

public class cpublic {
	/**
	 * Single instance kept for the code-module pattern; the static methods below never read it or
	 * the module reference fields that follow.
	 */
	private static cpublic mostCurrent = new cpublic();
	public Common __c = null;
	public httputils2service _httputils2service = null;
	public main _main = null;
	public about _about = null;
	public contact _contact = null;
	public payment _payment = null;
	public category _category = null;
	public subcategory _subcategory = null;
	public content _content = null;
	public utils _utils = null;
	public map _map = null;
	public firebasemessaging _firebasemessaging = null;
	public sendrequest _sendrequest = null;
	public contacttype _contacttype = null;
	public starter _starter = null;
	public contactagents _contactagents = null;
	public isoinfo _isoinfo = null;
	public isolist _isolist = null;
	public notificationdownloader _notificationdownloader = null;
	public notificationlauncher _notificationlauncher = null;
	public pushserviceimagedownloader _pushserviceimagedownloader = null;
	public peygiri _peygiri = null;
	public subcategory2 _subcategory2 = null;
	public isocategory _isocategory = null;
	public isosearch _isosearch = null;
	public notification _notification = null;
	public registration _registration = null;
	public downloaderservice _downloaderservice = null;
	/**
	 * A code module has no object to hand out, so any call fails at once with a RuntimeException.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
/**
 * One row of tblAgent. _addagent writes the fields in declaration order, from ID to IsSelected, so
 * any new field must also be placed in that INSERT list at the matching column position.
 */
public static class _agentstructure {
public boolean IsInitialized;
public int ID;
public String Code;
public String Name;
public String City;
public int AgentType;
public String Address;
public String Phone;
public String Fax;
public double Lat;
public double Lon;
public int Status;
public String State;
public String PostalCode;
public long LastUpdate;
public int IsSelected;

/**
 * Resets every field to an empty string or zero and marks the record initialized. The readers call
 * this before filling the record, so an agent id that finds no row comes back with ID 0 and empty
 * strings.
 */
public void Initialize() {
IsInitialized = true;
ID = 0;
Code = "";
Name = "";
City = "";
AgentType = 0;
Address = "";
Phone = "";
Fax = "";
Lat = 0;
Lon = 0;
Status = 0;
State = "";
PostalCode = "";
LastUpdate = 0L;
IsSelected = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One row of tblNews; _addnews writes ID, Title, Body, Link and AddDate in that order.
 */
public static class _newsstructure {
public boolean IsInitialized;
public int ID;
public String Title;
public String Body;
public String Link;
public long AddDate;

public void Initialize() {
IsInitialized = true;
ID = 0;
Title = "";
Body = "";
Link = "";
AddDate = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One FAQ row, stored either in tblFAQ or in tblUserFAQ with the same five columns.
 */
public static class _faqstructure {
public boolean IsInitialized;
public int ID;
public String Q;
public String A;
public String Cat;
/**
 * Holds the AddDate column: the readers fill it from AddDate and the update routines write it back
 * to AddDate.
 */
public long LastUpdaste;

public void Initialize() {
IsInitialized = true;
ID = 0;
Q = "";
A = "";
Cat = "";
LastUpdaste = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One row of tblUserInfo. _adduserdata writes LastAccess in the sixth column, but none of the
 * readers shown here fill it back, so it stays 0 on every record they return.
 */
public static class _userstructure {
public boolean IsInitialized;
public int ID;
public String Name;
public String Mobile;
public String Email;
public String VIN;
public long LastAccess;
public String DeviceID;
/**
 * 1 marks a confirmed user. _getactiveuserdata and _getvinlist only see rows whose Confirmed
 * column is 1.
 */
public int Confirmed;

public void Initialize() {
IsInitialized = true;
ID = 0;
Name = "";
Mobile = "";
Email = "";
VIN = "";
LastAccess = 0L;
DeviceID = "";
Confirmed = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One row of tblCar. The INSERT in _addcar uses a different order from the declarations: MaxSpeed
 * follows Weight and comes before FuelTank.
 */
public static class _carstructure {
public boolean IsInitialized;
public int ID;
public String Title;
public int Year;
public String Tip;
public String Company;
public String Dim;
public String Weight;
public int MaxSpeed;
public int FuelTank;
public String MotorType;
public String MotorValue;
public String MotorPower;
public String Torque;
public String GearBox;
public String FuelConsume;
public String Award;
public String Desc;
public long AddDate;
public int Status;
/**
 * Stored as an integer flag column that _updatecarlike overwrites with whatever status the caller
 * passes.
 */
public int Liked;

public void Initialize() {
IsInitialized = true;
ID = 0;
Title = "";
Year = 0;
Tip = "";
Company = "";
Dim = "";
Weight = "";
FuelTank = 0;
MotorType = "";
MotorValue = "";
MotorPower = "";
Torque = "";
GearBox = "";
FuelConsume = "";
Award = "";
MaxSpeed = 0;
Desc = "";
AddDate = 0L;
Status = 0;
Liked = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One decoded polyline vertex in degrees, as produced by _mapsdecodepolyline.
 */
public static class _mapspointitem {
public boolean IsInitialized;
public double dLatitude;
public double dLongitude;
/**
 * The decoder always sets this to 0; nothing in this module changes it afterwards.
 */
public int iPassed;

public void Initialize() {
IsInitialized = true;
dLatitude = 0;
dLongitude = 0;
iPassed = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Parameters for a big-picture notification. Only the record type lives here, and its Initialize
 * gives the two arrays zero length instead of leaving them null.
 */
public static class _notificationbigpicturestructure {
public boolean IsInitialized;
public String BigContentTitle;
public String SummaryText;
public String BigPicture;
public String ContentInfo;
public String ContentText;
public String ContentTitle;
/**
 * Pattern array; Initialize replaces null with an empty array so callers can read its length
 * without a null check.
 */
public long[] CustomVibrate;
public int[] SetCustomLight;
public boolean AutoCancel;
public String ID;
public String Action1Title;
public String Action1Tag;
public String Action2Title;
public String Action2Tag;
public String Action3Title;
public String Action3Tag;
public String Ticker;
public int Priority;
public String LargeIcon;
public String sActivity;

public void Initialize() {
IsInitialized = true;
BigContentTitle = "";
SummaryText = "";
BigPicture = "";
ContentInfo = "";
ContentText = "";
ContentTitle = "";
CustomVibrate = new long[0];
SetCustomLight = new int[0];
AutoCancel = false;
ID = "";
Action1Title = "";
Action1Tag = "";
Action2Title = "";
Action2Tag = "";
Action3Title = "";
Action3Tag = "";
Ticker = "";
Priority = 0;
LargeIcon = "";
sActivity = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * A stored position plus its accuracy and a timestamp in a long.
 */
public static class _locationstructure {
public boolean IsInitialized;
public double Latitude;
public double Longitude;
public float Accuracy;
public long LastTime;

public void Initialize() {
IsInitialized = true;
Latitude = 0;
Longitude = 0;
Accuracy = 0;
LastTime = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Result holder for _getfdate. That method assigns all three fields directly and never calls
 * Initialize, so IsInitialized stays false there.
 */
public static class _shamsidate {
public boolean IsInitialized;
public int iYear;
public int iMonth;
public int iDay;

public void Initialize() {
IsInitialized = true;
iYear = 0;
iMonth = 0;
iDay = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Inserts one agent as a new tblAgent row using positional placeholders. On failure it logs the
 * message as well as returning it, which the other add routines do not do.
 */
public static String  _addagent(anywheresoftware.b4a.BA ba,cpublic._agentstructure _agent) throws Exception{
try {
// Fifteen placeholders matched one-to-one with the list; adding a column to tblAgent means
// extending both, or SQLite rejects the statement.
main._sql1.ExecNonQuery2("INSERT INTO tblAgent VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", Common.ArrayToList(new Object[]{(Object)(_agent.ID),_agent.Code,_agent.Name,_agent.City,(Object)(_agent.AgentType),_agent.Address,_agent.Phone,_agent.Fax,(Object)(_agent.Lat),(Object)(_agent.Lon),(Object)(_agent.Status),_agent.State,_agent.PostalCode,(Object)(_agent.LastUpdate),(Object)(_agent.IsSelected)}));
return "";
} 
catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);Common.Log(Common.LastException(ba).getMessage());return Common.LastException(ba).getMessage();}
}
/**
 * Inserts one car. The list must stay in tblCar's column order, which puts MaxSpeed seventh and
 * FuelTank eighth.
 */
public static String  _addcar(anywheresoftware.b4a.BA ba,cpublic._carstructure _car) throws Exception{
try {
main._sql1.ExecNonQuery2("INSERT INTO tblCar VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", Common.ArrayToList(new Object[]{(Object)(_car.ID),_car.Title,(Object)(_car.Year),_car.Tip,_car.Company,_car.Dim,_car.Weight,(Object)(_car.MaxSpeed),(Object)(_car.FuelTank),_car.MotorType,_car.MotorValue,_car.MotorPower,_car.Torque,_car.GearBox,_car.FuelConsume,_car.Award,_car.Desc,(Object)(_car.AddDate),(Object)(_car.Status),(Object)(_car.Liked)}));
return "";
} 
catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);return Common.LastException(ba).getMessage();}
}
/**
 * Inserts one row into tblFAQ. The fifth value is LastUpdaste, which the readers take back from
 * the AddDate column.
 */
public static String  _addfaq(anywheresoftware.b4a.BA ba,cpublic._faqstructure _faq) throws Exception{
try {

		main._sql1.ExecNonQuery2("INSERT INTO tblFAQ VALUES(?, ?, ?, ?, ?)", Common.ArrayToList(new Object[]{(Object)(_faq.ID),_faq.Q,_faq.A,_faq.Cat,(Object)(_faq.LastUpdaste)}));
return "";
} 
catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);return Common.LastException(ba).getMessage();}
}
/**
 * Same five-column insert as _addfaq, but it targets tblUserFAQ.
 */
public static String  _addmyfaq(anywheresoftware.b4a.BA ba,cpublic._faqstructure _faq) throws Exception{
try {

		main._sql1.ExecNonQuery2("INSERT INTO tblUserFAQ VALUES(?, ?, ?, ?, ?)", Common.ArrayToList(new Object[]{(Object)(_faq.ID),_faq.Q,_faq.A,_faq.Cat,(Object)(_faq.LastUpdaste)}));
return "";
} 
catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);return Common.LastException(ba).getMessage();}
}
/**
 * Inserts a news row. The caller must supply a unique ID, because it is written explicitly as the
 * first column.
 */
public static String  _addnews(anywheresoftware.b4a.BA ba,cpublic._newsstructure _news) throws Exception{
try {

		main._sql1.ExecNonQuery2("INSERT INTO tblNews VALUES(?, ?, ?, ?, ?)", Common.ArrayToList(new Object[]{(Object)(_news.ID),_news.Title,_news.Body,_news.Link,(Object)(_news.AddDate)}));
return "";
} 
catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);return Common.LastException(ba).getMessage();}
}
/**
 * Adds a user row. The eighth column, Confirmed, is always written as 0, so a new user stays
 * invisible to _getactiveuserdata and _getvinlist until _validateuser or _validateuserbyvin sets
 * it to 1.
 */
public static String  _adduserdata(anywheresoftware.b4a.BA ba,cpublic._userstructure _user) throws Exception{
try {

		main._sql1.ExecNonQuery2("INSERT INTO tblUserInfo VALUES(?, ?, ?, ?, ?, ?, ?, ?)", Common.ArrayToList(new Object[]{(Object)(_user.ID),_user.Name,_user.Mobile,_user.Email,_user.VIN,(Object)(_user.LastAccess),_user.DeviceID,(Object)(0)}));
return "";
} 
catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);return Common.LastException(ba).getMessage();}
}
public static boolean  _checkforinternet(anywheresoftware.b4a.BA ba) throws Exception{
return main._mylan.GetMyIP().equals("127.0.0.1") == false;
}
// Parses "{key=value},{key=value}" text into a map
public static anywheresoftware.b4a.objects.collections.Map  _data2map(anywheresoftware.b4a.BA ba,String _src) throws Exception{
// Example: "{a=1},{b=2}" splits into "{a=1}" and "{b=2}", braces are stripped, and the map gets
// a->"1" and b->"2". A later duplicate key overwrites the earlier value.
anywheresoftware.b4a.objects.collections.Map _ret = null;
String[] _values = null;
String _dataitem = "";
String[] _dataitemarr = null;
_ret = new anywheresoftware.b4a.objects.collections.Map();
_ret.Initialize();
try {
_values = new String[(int) (0 + 1)];
java.util.Arrays.fill(_values,"");
// The single-element pre-fill is replaced immediately by the split result. Commas are not escaped,
// so a value that contains a comma is cut in two.
_values = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_src);
{
final String[] group = _values;
final int groupLen = group.length
;int index = 0;
;
for (; index < groupLen;index++){
_dataitem = group[index];
_dataitemarr = new String[(int) (0 + 1)];
java.util.Arrays.fill(_dataitemarr,"");
// Every brace is removed, not only the outer ones, so braces inside a value are lost too.
_dataitem = _dataitem.replace("{","").replace("}","");
_dataitemarr = anywheresoftware.b4a.keywords.Common.Regex.Split("=",_dataitem);
// Only the text before a second "=" is kept as the value. An item with no "=" raises an index
// exception, which ends the loop; the catch below keeps the pairs already parsed.
_ret.Put((Object)(_dataitemarr[(int) (0)]),(Object)(_dataitemarr[(int) (1)]));
 }
};
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
// Always returns an initialized Map, empty when parsing failed on the first item.
return _ret;
}
/**
 * Counts whole days by flooring the millisecond gap. Example: 36 hours gives 1, and date2 12 hours
 * before date1 gives -1. It also resets the global DateTime formats, which affects any later
 * DateTime parsing.
 */
public static int  _daysbetweendates(anywheresoftware.b4a.BA ba,long _date1,long _date2) throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
return (int) (anywheresoftware.b4a.keywords.Common.Floor((_date2-_date1)/(double)86400000));
}
/**
 * Deletes every tblUserInfo row; the condition 1 = 1 matches all rows.
 */
public static String  _deleteuserdata(anywheresoftware.b4a.BA ba) throws Exception{
try {

		main._sql1.ExecNonQuery("Delete From tblUserInfo Where 1 = 1");
return "";
} 
catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);return Common.LastException(ba).getMessage();}
}
/**
 * Replaces each of the ten code points 0x0660 to 0x0669 with the ASCII digit of the same position,
 * so 0x0663 becomes "3". Characters outside that range pass through unchanged.
 */
public static String  _englishdigit(anywheresoftware.b4a.BA ba,String _txt) throws Exception{
_txt = _txt.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0660))),"0");
_txt = _txt.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0661))),"1");
_txt = _txt.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0662))),"2");
_txt = _txt.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0663))),"3");
_txt = _txt.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0664))),"4");
_txt = _txt.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0665))),"5");
_txt = _txt.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0666))),"6");
_txt = _txt.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0667))),"7");
_txt = _txt.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0668))),"8");
_txt = _txt.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0669))),"9");
return _txt;
}
/**
 * Inverse of _englishdigit: each ASCII digit becomes the code point at 0x0660 plus its value.
 * Running the two in sequence restores the ASCII digits.
 */
public static String  _farsidigit(anywheresoftware.b4a.BA ba,String _txt) throws Exception{
_txt = _txt.replace("0",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0660))));
_txt = _txt.replace("1",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0661))));
_txt = _txt.replace("2",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0662))));
_txt = _txt.replace("3",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0663))));
_txt = _txt.replace("4",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0664))));
_txt = _txt.replace("5",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0665))));
_txt = _txt.replace("6",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0666))));
_txt = _txt.replace("7",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0667))));
_txt = _txt.replace("8",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0668))));
_txt = _txt.replace("9",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x0669))));
return _txt;
}
/**
 * Replaces every 0x064A character with 0x06CC. The readers pass names, addresses and text through
 * this so stored strings compare and display with one letter form.
 */
public static String  _filterye(anywheresoftware.b4a.BA ba,String _val) throws Exception{
return _val.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x064a))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x06cc))));
}
/**
 * Rewrites the HTML entity &#039; as a backtick inside PName in the products table. Failures are
 * recorded on the BA and ignored, and the result is always an empty string.
 */
public static String  _fixbug1(anywheresoftware.b4a.BA ba) throws Exception{
try {
main._sql1.ExecNonQuery("Update products SET PName = replace( PName, '&#039;', '`' ) WHERE PName LIKE '%&#039;%'");
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return "";
}
/**
 * Inserts dashes into an eight-character yyyyMMdd string: "20240315" becomes "2024-03-15". Shorter
 * input throws StringIndexOutOfBoundsException, which is not caught here.
 */
public static String  _formatdate(anywheresoftware.b4a.BA ba,String _syyyymmdd) throws Exception{
return _syyyymmdd.substring((int) (0),(int) (4))+"-"+_syyyymmdd.substring((int) (4),(int) (6))+"-"+_syyyymmdd.substring((int) (6),(int) (8));
}
/**
 * Decodes base64 text to a UTF-8 string; on a decoding error the exception is recorded and an
 * empty string is returned.
 */
public static String  _frombase64(anywheresoftware.b4a.BA ba,String _st) throws Exception{
String _retval = "";
anywheresoftware.b4a.agraham.encryption.Base64 _b64 = null;
_retval = "";
_b64 = new anywheresoftware.b4a.agraham.encryption.Base64();
try {
_retval = _b64.DecodeStoS(_st,"UTF8");
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _retval;
}
/**
 * Returns the newest confirmed user, picked by highest ID. If there is none or the query fails,
 * the result is the freshly initialized record with ID 0.
 */
public static cpublic._userstructure  _getactiveuserdata(anywheresoftware.b4a.BA ba) throws Exception{
cpublic._userstructure _user = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_user = new cpublic._userstructure();
_user.Initialize();
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Limit 1 combined with ID Desc picks only the latest confirmed row when several users are
// confirmed.
_cur.setObject(main._sql1.ExecQuery("Select * FROM tblUserInfo Where Confirmed = 1 Order By ID Desc Limit 1"));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_user.ID = _cur.GetInt("id");
_user.Name = _filterye(ba,_cur.GetString("Name"));
_user.Mobile = _cur.GetString("Mobile");
_user.Email = _cur.GetString("EMail");
_user.VIN = _cur.GetString("VIN");
// DeviceID is read as a long and turned into text, so a non-numeric value stored in that column
// does not come back as written.
_user.DeviceID = BA.NumberToString(_cur.GetLong("DeviceID"));
_user.Confirmed = _cur.GetInt("Confirmed");
 };
_cur.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _user;
}
/**
 * Loads one agent by numeric id. A missing id leaves the defaults from Initialize; cursor errors
 * are swallowed.
 */
public static cpublic._agentstructure  _getagent(anywheresoftware.b4a.BA ba,int _agentid) throws Exception{
cpublic._agentstructure _agent = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_agent = new cpublic._agentstructure();
_agent.Initialize();
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The id is an int formatted into the SQL, so only digits and a possible minus sign can reach the
// query text.
_cur.setObject(main._sql1.ExecQuery("Select * FROM tblAgent Where id = "+BA.NumberToString(_agentid)));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_agent.ID = _cur.GetInt("id");
_agent.Code = _cur.GetString("Code");
_agent.Address = _filterye(ba,_cur.GetString("Address"));
_agent.Name = _filterye(ba,_cur.GetString("Name"));
_agent.City = _filterye(ba,_cur.GetString("City"));
_agent.State = _filterye(ba,_cur.GetString("State"));
_agent.Phone = _cur.GetString("Phone");
_agent.Fax = _cur.GetString("Fax");
_agent.PostalCode = _cur.GetString("PostalCode");
_agent.Lat = _cur.GetDouble("Lat");
// A coordinate whose text form is not a number, such as a NaN read from the column, is replaced by
// 0 so map code gets a usable value.
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_agent.Lat))==anywheresoftware.b4a.keywords.Common.False) { 
_agent.Lat = 0;
 };
_agent.Lon = _cur.GetDouble("Lon");
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_agent.Lon))==anywheresoftware.b4a.keywords.Common.False) { 
_agent.Lon = 0;
 };
_agent.AgentType = _cur.GetInt("AgentType");
_agent.IsSelected = _cur.GetInt("IsSelected");
 };
_cur.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _agent;
}
/**
 * Returns UpdateDate from the most recently updated agent, or 0 when tblAgent is empty or the
 * query fails.
 */
public static long  _getagentlastupdate(anywheresoftware.b4a.BA ba) throws Exception{
long _lastupdate = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_lastupdate = (long) (0);
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select * FROM tblAgent Order By UpdateDate Desc Limit 1"));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_lastupdate = _cur.GetLong("UpdateDate");
 };
_cur.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _lastupdate;
}
/**
 * Builds a Map from agent ID to record for active agents (Status = 1), ordered by Code. _limit is
 * accepted but not used in the query.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getagents(anywheresoftware.b4a.BA ba,String _state,int _limit,int _assigned) throws Exception{
String _s = "";
anywheresoftware.b4a.objects.collections.Map _l = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
cpublic._agentstructure _agent = null;
_s = _state.trim();
_l = new anywheresoftware.b4a.objects.collections.Map();
_l.Initialize();
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// With _assigned = 1, only agents marked IsSelected are returned; an empty or blank state then
// means all states.
if (_assigned==1) { 
if (_s.equalsIgnoreCase("")) { 
_cur.setObject(main._sql1.ExecQuery("Select * FROM tblAgent Where IsSelected = 1 AND Status = 1 Order By Code"));
 }else {
_cur.setObject(main._sql1.ExecQuery2("Select * FROM tblAgent Where State = ? AND IsSelected = 1 AND Status = 1 Order By Code",new String[]{_s}));
 };
 }else {
// Any other _assigned value always filters on State, so an empty state only matches rows whose
// State column is the empty string.
_cur.setObject(main._sql1.ExecQuery2("Select * FROM tblAgent Where State = ? AND Status = 1 Order By Code",new String[]{_s}));
 };
// The Map keeps insertion order, so callers iterating it see the agents sorted by Code; a repeated
// ID keeps the later row in the earlier position.
if (_cur.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_cur.setPosition(_i);
_agent = new cpublic._agentstructure();
_agent.Initialize();
_agent.ID = _cur.GetInt("id");
_agent.Code = _cur.GetString("Code");
_agent.Address = _filterye(ba,_cur.GetString("Address"));
_agent.Name = _filterye(ba,_cur.GetString("Name"));
_agent.City = _filterye(ba,_cur.GetString("City"));
_agent.State = _filterye(ba,_cur.GetString("State"));
_agent.Phone = _cur.GetString("Phone");
_agent.Fax = _cur.GetString("Fax");
_agent.PostalCode = _cur.GetString("PostalCode");
_agent.Lat = _cur.GetDouble("Lat");
_agent.Lon = _cur.GetDouble("Lon");
_agent.AgentType = _cur.GetInt("AgentType");
_agent.IsSelected = _cur.GetInt("IsSelected");
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_agent.Lat))==anywheresoftware.b4a.keywords.Common.False) { 
_agent.Lat = 0;
 };
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_agent.Lon))==anywheresoftware.b4a.keywords.Common.False) { 
_agent.Lon = 0;
 };
// Keyed by ID; the cleaned coordinates above are what callers receive.
_l.Put((Object)(_agent.ID),(Object)(_agent));
 }
};
 };
_cur.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _l;
}
/**
 * Same row-to-record mapping as _getagents but with no filters, ordered by City. It includes
 * inactive and unselected agents.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getallagents(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.Map _l = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
cpublic._agentstructure _agent = null;
_l = new anywheresoftware.b4a.objects.collections.Map();
_l.Initialize();
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select * FROM tblAgent Order By City"));
if (_cur.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_cur.setPosition(_i);
_agent = new cpublic._agentstructure();
_agent.Initialize();
_agent.ID = _cur.GetInt("id");
_agent.Code = _cur.GetString("Code");
_agent.Address = _filterye(ba,_cur.GetString("Address"));
_agent.Name = _filterye(ba,_cur.GetString("Name"));
_agent.City = _filterye(ba,_cur.GetString("City"));
_agent.State = _filterye(ba,_cur.GetString("State"));
_agent.Phone = _cur.GetString("Phone");
_agent.Fax = _cur.GetString("Fax");
_agent.PostalCode = _cur.GetString("PostalCode");
_agent.Lat = _cur.GetDouble("Lat");
_agent.Lon = _cur.GetDouble("Lon");
_agent.AgentType = _cur.GetInt("AgentType");
_agent.IsSelected = _cur.GetInt("IsSelected");
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_agent.Lat))==anywheresoftware.b4a.keywords.Common.False) { 
_agent.Lat = 0;
 };
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_agent.Lon))==anywheresoftware.b4a.keywords.Common.False) { 
_agent.Lon = 0;
 };
_l.Put((Object)(_agent.ID),(Object)(_agent));
 }
};
 };
_cur.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _l;
}
/**
 * Loads every tblUserInfo row, confirmed or not, into a Map keyed by user ID.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getalluserdata(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.Map _l = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
cpublic._userstructure _user = null;
_l = new anywheresoftware.b4a.objects.collections.Map();
_l.Initialize();
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select * FROM tblUserInfo"));
if (_cur.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_cur.setPosition(_i);
_user = new cpublic._userstructure();
_user.Initialize();
_user.ID = _cur.GetInt("id");
_user.Name = _filterye(ba,_cur.GetString("Name"));
_user.Mobile = _cur.GetString("Mobile");
_user.Email = _cur.GetString("EMail");
_user.VIN = _cur.GetString("VIN");
_user.DeviceID = BA.NumberToString(_cur.GetLong("DeviceID"));
_user.Confirmed = _cur.GetInt("Confirmed");
// IDs are the keys, so duplicate IDs in the table would collapse to the last row read.
_l.Put((Object)(_user.ID),(Object)(_user));
 }
};
 };
_cur.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _l;
}
/**
 * Loads one car by ID. Tip and Desc are turned from null into empty strings so callers can
 * concatenate them safely; the other text columns may still be null.
 */
public static cpublic._carstructure  _getcar(anywheresoftware.b4a.BA ba,int _carid) throws Exception{
cpublic._carstructure _car = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_car = new cpublic._carstructure();
_car.Initialize();
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select * FROM tblCar Where id = "+BA.NumberToString(_carid)));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_car.ID = _cur.GetInt("id");
_car.Title = _cur.GetString("Title");
_car.Year = _cur.GetInt("Year");
_car.Tip = _cur.GetString("Tip");
// A NULL column comes back as a Java null from GetString, which is why this check exists.
if (_car.Tip== null) { 
_car.Tip = "";
 };
_car.Company = _cur.GetString("Company");
_car.Dim = _cur.GetString("Dim");
_car.Weight = _cur.GetString("Weight");
_car.FuelTank = _cur.GetInt("FuelTank");
_car.MotorType = _cur.GetString("MotorType");
_car.MotorValue = _cur.GetString("MotorValue");
_car.MotorPower = _cur.GetString("MotorPower");
_car.Torque = _cur.GetString("Torque");
_car.GearBox = _cur.GetString("GearBox");
_car.FuelConsume = _cur.GetString("FuelConsume");
_car.Award = _cur.GetString("Award");
_car.MaxSpeed = _cur.GetInt("MaxSpeed");
_car.Desc = _cur.GetString("Desc");
if (_car.Desc== null) { 
_car.Desc = "";
 };
_car.AddDate = _cur.GetLong("AddDate");
_car.Status = _cur.GetInt("Status");
_car.Liked = _cur.GetInt("Liked");
 };
_cur.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _car;
}
/**
 * Looks a car up by title, optionally narrowed by year. With year 0 it returns the most recently
 * inserted row with that title, by highest ID.
 */
public static cpublic._carstructure  _getcar2(anywheresoftware.b4a.BA ba,String _title,int _year) throws Exception{
cpublic._carstructure _car = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_car = new cpublic._carstructure();
_car.Initialize();
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A year of 0 means any year, so the newest ID wins instead of an exact year match.
if (_year==0) { 
_cur.setObject(main._sql1.ExecQuery2("Select * FROM tblCar Where Title = ? Order By ID Desc Limit 1",new String[]{_title}));
 }else {
// When several rows share the title and year, the first row the cursor returns is used, since
// there is no ORDER BY here.
_cur.setObject(main._sql1.ExecQuery2("Select * FROM tblCar Where Title = ? AND Year = "+BA.NumberToString(_year),new String[]{_title}));
 };
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_car.ID = _cur.GetInt("id");
_car.Title = _cur.GetString("Title");
_car.Year = _cur.GetInt("Year");
_car.Tip = _cur.GetString("Tip");
if (_car.Tip== null) { 
_car.Tip = "";
 };
_car.Company = _cur.GetString("Company");
_car.Dim = _cur.GetString("Dim");
_car.Weight = _cur.GetString("Weight");
_car.FuelTank = _cur.GetInt("FuelTank");
_car.MotorType = _cur.GetString("MotorType");
_car.MotorValue = _cur.GetString("MotorValue");
_car.MotorPower = _cur.GetString("MotorPower");
_car.Torque = _cur.GetString("Torque");
_car.GearBox = _cur.GetString("GearBox");
_car.FuelConsume = _cur.GetString("FuelConsume");
_car.Award = _cur.GetString("Award");
_car.MaxSpeed = _cur.GetInt("MaxSpeed");
_car.Desc = _cur.GetString("Desc");
if (_car.Desc== null) { 
_car.Desc = "";
 };
_car.AddDate = _cur.GetLong("AddDate");
_car.Status = _cur.GetInt("Status");
_car.Liked = _cur.GetInt("Liked");
 };
_cur.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _car;
}
/**
 * Returns the largest AddDate in tblCar, or 0 for an empty table or failed query.
 */
public static long  _getcarlastupdate(anywheresoftware.b4a.BA ba) throws Exception{
long _lastaddate = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_lastaddate = (long) (0);
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select * FROM tblCar Order By AddDate Desc Limit 1"));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_lastaddate = _cur.GetLong("AddDate");
 };
_cur.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _lastaddate;
}
/**
 * Fixed lookup from a numeric model id to a display name. Ids not listed return an empty string.
 */
public static String  _getcarname(anywheresoftware.b4a.BA ba,int _carid) throws Exception{
String _out = "";
_out = "";
switch (_carid) {
case 11: {
_out = "Prado 3-Door";
 break; }
case 12: {
_out = "Prado 5-Door";
 break; }
case 13: {
_out = "FJ Cruiser";
 break; }
case 14: {
_out = "RAV4";
 break; }
case 15: {
_out = "Fortuner";
 break; }
case 16: {
_out = "Hilux";
 break; }
case 17: {
_out = "Hiace";
 break; }
case 18: {
_out = "Previa";
 break; }
case 19: {
_out = "Aurion";
 break; }
case 21: {
_out = "ES 250";
 break; }
case 22: {
_out = "CT 200";
 break; }
case 110: {
_out = "GT86";
 break; }
case 111: {
_out = "Yaris Hatchback";
 break; }
case 112: {
_out = "Yaris Sedan";
 break; }
case 113: {
_out = "Corolla";
 break; }
case 114: {
_out = "Camry";
 break; }
default: {
_out = "";
 break; }
}
;
return _out;
}
/**
 * Returns only the newest year's variants of a title. Rows come sorted by Year descending; the
 * first row sets _lastyear, and later rows are kept only when their year equals it.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getcars(anywheresoftware.b4a.BA ba,String _title) throws Exception{
anywheresoftware.b4a.objects.collections.Map _l = null;
int _lastyear = 0;
String _lasttip = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
cpublic._carstructure _car = null;
_l = new anywheresoftware.b4a.objects.collections.Map();
_l.Initialize();
_lastyear = (int) (0);
_lasttip = "";
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery2("Select * FROM tblCar Where Title = ? Order By Year Desc",new String[]{_title}));
if (_cur.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_cur.setPosition(_i);
// True only for the first row, unless that row had Year 0 and an empty Tip, in which case the next
// row also takes this branch and resets _lastyear.
if ((_lasttip).equals("") && _lastyear==0) { 
_car = new cpublic._carstructure();
_car.Initialize();
_car.ID = _cur.GetInt("id");
_car.Title = _cur.GetString("Title");
_car.Year = _cur.GetInt("Year");
_car.Tip = _cur.GetString("Tip");
if (_car.Tip== null) { 
_car.Tip = "";
 };
_car.Company = _cur.GetString("Company");
_car.Dim = _cur.GetString("Dim");
_car.Weight = _cur.GetString("Weight");
_car.FuelTank = _cur.GetInt("FuelTank");
_car.MotorType = _cur.GetString("MotorType");
_car.MotorValue = _cur.GetString("MotorValue");
_car.MotorPower = _cur.GetString("MotorPower");
_car.Torque = _cur.GetString("Torque");
_car.GearBox = _cur.GetString("GearBox");
_car.FuelConsume = _cur.GetString("FuelConsume");
_car.Award = _cur.GetString("Award");
_car.MaxSpeed = _cur.GetInt("MaxSpeed");
_car.Desc = _cur.GetString("Desc");
if (_car.Desc== null) { 
_car.Desc = "";
 };
_car.AddDate = _cur.GetLong("AddDate");
_car.Status = _cur.GetInt("Status");
_car.Liked = _cur.GetInt("Liked");
_l.Put((Object)(_car.ID),(Object)(_car));
// Remembered so later, older rows can be compared against the newest year. Example: rows of 2023,
// 2023 and 2022 keep the two 2023 rows.
_lastyear = _car.Year;
_lasttip = _car.Tip;
 }else {
_car = new cpublic._carstructure();
_car.Initialize();
_car.ID = _cur.GetInt("id");
_car.Title = _cur.GetString("Title");
_car.Year = _cur.GetInt("Year");
_car.Tip = _cur.GetString("Tip");
if (_car.Tip== null) { 
_car.Tip = "";
 };
_car.Company = _cur.GetString("Company");
_car.Dim = _cur.GetString("Dim");
_car.Weight = _cur.GetString("Weight");
_car.FuelTank = _cur.GetInt("FuelTank");
_car.MotorType = _cur.GetString("MotorType");
_car.MotorValue = _cur.GetString("MotorValue");
_car.MotorPower = _cur.GetString("MotorPower");
_car.Torque = _cur.GetString("Torque");
_car.GearBox = _cur.GetString("GearBox");
_car.FuelConsume = _cur.GetString("FuelConsume");
_car.Award = _cur.GetString("Award");
_car.MaxSpeed = _cur.GetInt("MaxSpeed");
_car.Desc = _cur.GetString("Desc");
if (_car.Desc== null) { 
_car.Desc = "";
 };
_car.AddDate = _cur.GetLong("AddDate");
_car.Status = _cur.GetInt("Status");
_car.Liked = _cur.GetInt("Liked");
// Rows from older years are read into a record and then discarded.
if (_car.Year==_lastyear) { 
_l.Put((Object)(_car.ID),(Object)(_car));
 };
 };
 }
};
 };
_cur.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _l;
}
/**
 * Returns one active car per distinct title for a company, keyed by ID.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getcarsbycompany(anywheresoftware.b4a.BA ba,String _company) throws Exception{
anywheresoftware.b4a.objects.collections.Map _l = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
cpublic._carstructure _car = null;
_l = new anywheresoftware.b4a.objects.collections.Map();
_l.Initialize();
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// GROUP BY Title without aggregates lets SQLite pick any row from each title group, so the Year
// and ID returned for a title are not guaranteed to be the newest.
_cur.setObject(main._sql1.ExecQuery2("Select * From tblCar Where Company = ? AND Status = 1 Group By Title",new String[]{_company}));
if (_cur.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_cur.setPosition(_i);
_car = new cpublic._carstructure();
_car.Initialize();
_car.ID = _cur.GetInt("id");
_car.Title = _cur.GetString("Title");
_car.Year = _cur.GetInt("Year");
_car.Tip = _cur.GetString("Tip");
if (_car.Tip== null) { 
_car.Tip = "";
 };
_car.Company = _cur.GetString("Company");
_car.Dim = _cur.GetString("Dim");
_car.Weight = _cur.GetString("Weight");
_car.FuelTank = _cur.GetInt("FuelTank");
_car.MotorType = _cur.GetString("MotorType");
_car.MotorValue = _cur.GetString("MotorValue");
_car.MotorPower = _cur.GetString("MotorPower");
_car.Torque = _cur.GetString("Torque");
_car.GearBox = _cur.GetString("GearBox");
_car.FuelConsume = _cur.GetString("FuelConsume");
_car.Award = _cur.GetString("Award");
_car.MaxSpeed = _cur.GetInt("MaxSpeed");
_car.Desc = _cur.GetString("Desc");
if (_car.Desc== null) { 
_car.Desc = "";
 };
_car.AddDate = _cur.GetLong("AddDate");
_car.Status = _cur.GetInt("Status");
_car.Liked = _cur.GetInt("Liked");
_l.Put((Object)(_car.ID),(Object)(_car));
 }
};
 };
_cur.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _l;
}
/**
 * Returns PCategoryName for a PCategoryID, or an empty string when there is no match or the query
 * fails.
 */
public static String  _getcategoryname(anywheresoftware.b4a.BA ba,int _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _ret = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ret = "";
try {
_cur.setObject(main._sql1.ExecQuery("Select * FROM Category Where PCategoryID = "+BA.NumberToString(_id)));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_ret = _cur.GetString("PCategoryName");
 };
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);_ret = "";};
// Closed after the try block, so the cursor is released on both the success and the exception
// path.
_cur.Close();
return _ret;
}
/**
 * Returns an identifier string for the device, read through reflection on android.os.Build.
 */
public static String  _getdeviceid(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
String _id = "";
int _idnum = 0;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_id = "";
// Below API 9 the SERIAL field is not used; a random number persisted in the internal file __id
// stands in for it instead.
if ((double)(BA.ObjectToNumber(_ref.GetStaticField("android.os.Build$VERSION","SDK_INT")))<android.os.Build.VERSION_CODES.GINGERBREAD) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id")) { 
_id = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id");
 }else {
// The first call draws the number and saves it; later calls read it back, so the id stays the same
// until app data is cleared.
_idnum = anywheresoftware.b4a.keywords.Common.Rnd((int) (0x10000000),Integer.MAX_VALUE);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id",BA.NumberToString(_idnum));
_id = BA.NumberToString(_idnum);
 };
 }else {
// From API 9 on, Build.SERIAL is returned as text, with no caching.
_id = BA.ObjectToString(_ref.GetStaticField("android.os.Build","SERIAL"));
 };
return _id;
}
/**
 * Estimates the screen diagonal in inches from layout values.
 */
public static float  _getdevicephysicalsize(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _lv = null;
_lv = new anywheresoftware.b4a.keywords.LayoutValues();
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba);
// Dividing pixels by Scale gives density-independent pixels, and 160 of those make an inch.
// Example: 1920 x 1080 at Scale 3 gives 4 and 2.25 inches, so the diagonal is about 4.59.
return (float) (anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(_lv.Height/(double)_lv.Scale/(double)160,2)+anywheresoftware.b4a.keywords.Common.Power(_lv.Width/(double)_lv.Scale/(double)160,2)));
}
/**
 * Returns tblFAQ rows newest ID first, optionally filtered by category. An empty category
 * (compared ignoring case) means all rows.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getfaq(anywheresoftware.b4a.BA ba,String _cat) throws Exception{
anywheresoftware.b4a.objects.collections.Map _f = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
cpublic._faqstructure _faq = null;
_f = new anywheresoftware.b4a.objects.collections.Map();
_f.Initialize();
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The category value is bound as a parameter, so its text never becomes part of the SQL.
if (_cat.equalsIgnoreCase("")) { 
_cur.setObject(main._sql1.ExecQuery("Select * FROM tblFAQ Order By ID Desc"));
 }else {
_cur.setObject(main._sql1.ExecQuery2("Select * FROM tblFAQ Where Cat = ? Order By ID Desc",new String[]{_cat}));
 };
if (_cur.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_cur.setPosition(_i);
_faq = new cpublic._faqstructure();
_faq.Initialize();
_faq.ID = _cur.GetInt("id");
_faq.Q = _filterye(ba,_cur.GetString("Q"));
_faq.A = _filterye(ba,_cur.GetString("A"));
_faq.Cat = _filterye(ba,_cur.GetString("Cat"));
// The AddDate column fills LastUpdaste; the record keeps the field name while the table uses the
// column name.
_faq.LastUpdaste = _cur.GetLong("AddDate");
_f.Put((Object)(_faq.ID),(Object)(_faq));
 }
};
 };
_cur.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _f;
}
/**
 * Largest AddDate in tblFAQ, or 0 when the table is empty or unreadable.
 */
public static long  _getfaqlastupdate(anywheresoftware.b4a.BA ba) throws Exception{
long _lastaddate = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_lastaddate = (long) (0);
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select * FROM tblFAQ Order By AddDate Desc Limit 1"));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_lastaddate = _cur.GetLong("AddDate");
 };
_cur.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _lastaddate;
}
// Converts a Gregorian date ("yyyy-MM-dd", optionally followed by a time) to a Shamsi date "yyyy/MM/dd"
public static String  _getfdate(anywheresoftware.b4a.BA ba,String _sdate,boolean _label) throws Exception{
int[] _MiladiMM_Beginning_Leap_Array = null;
int[] _MiladiMM_Beginning_Array = null;
cpublic._shamsidate _st = null;
String[] _sdate_Arr = null;
int _MiladiY = 0;
int _MiladiM = 0;
int _MiladiD = 0;
long _CurrentTime = 0L;
int _DayOfYear = 0;
int _Offset = 0;
int _DayDifference = 0;
String _month = "";
String _day = "";
_MiladiMM_Beginning_Leap_Array = new int[(int) (12)];
;
_MiladiMM_Beginning_Array = new int[(int) (12)];
;
_st = new cpublic._shamsidate();
// Number of days before each month starts in a common Gregorian year: January 0, February 31,
// March 59, and so on.
_MiladiMM_Beginning_Array[(int) (0)] = (int) (0);
_MiladiMM_Beginning_Array[(int) (1)] = (int) (31);
_MiladiMM_Beginning_Array[(int) (2)] = (int) (59);
_MiladiMM_Beginning_Array[(int) (3)] = (int) (90);
_MiladiMM_Beginning_Array[(int) (4)] = (int) (120);
_MiladiMM_Beginning_Array[(int) (5)] = (int) (151);
_MiladiMM_Beginning_Array[(int) (6)] = (int) (181);
_MiladiMM_Beginning_Array[(int) (7)] = (int) (212);
_MiladiMM_Beginning_Array[(int) (8)] = (int) (243);
_MiladiMM_Beginning_Array[(int) (9)] = (int) (273);
_MiladiMM_Beginning_Array[(int) (10)] = (int) (304);
_MiladiMM_Beginning_Array[(int) (11)] = (int) (334);
// The same offsets for a leap year, one day later from March on.
_MiladiMM_Beginning_Leap_Array[(int) (0)] = (int) (0);
_MiladiMM_Beginning_Leap_Array[(int) (1)] = (int) (31);
_MiladiMM_Beginning_Leap_Array[(int) (2)] = (int) (60);
_MiladiMM_Beginning_Leap_Array[(int) (3)] = (int) (91);
_MiladiMM_Beginning_Leap_Array[(int) (4)] = (int) (121);
_MiladiMM_Beginning_Leap_Array[(int) (5)] = (int) (152);
_MiladiMM_Beginning_Leap_Array[(int) (6)] = (int) (182);
_MiladiMM_Beginning_Leap_Array[(int) (7)] = (int) (213);
_MiladiMM_Beginning_Leap_Array[(int) (8)] = (int) (244);
_MiladiMM_Beginning_Leap_Array[(int) (9)] = (int) (274);
_MiladiMM_Beginning_Leap_Array[(int) (10)] = (int) (305);
_MiladiMM_Beginning_Leap_Array[(int) (11)] = (int) (335);
_sdate_Arr = new String[(int) (0+1)];
java.util.Arrays.fill(_sdate_Arr,"");
// The input is split on spaces so any time part after the date is ignored; DateParse then uses the
// yyyy-MM-dd format set on the next line.
_sdate_Arr = anywheresoftware.b4a.keywords.Common.Regex.Split("[ ]",_sdate);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
// Splitting always yields at least one element, so the first part of the split is what gets parsed
// in practice.
if (_sdate_Arr.length==0) { 
_CurrentTime = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_sdate);
 }else {
_CurrentTime = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_sdate_Arr[(int) (0)]);
 };
_MiladiD = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_CurrentTime);
_MiladiM = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_CurrentTime);
_MiladiY = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_CurrentTime);
// Day of the Gregorian year, 1 to 366. Example: 2023-10-01 in a common year gives 273 + 1 = 274.
if (_miladiisleap(ba,_MiladiY)) { 
_DayOfYear = _MiladiMM_Beginning_Leap_Array[(int) (_MiladiM-1)]+_MiladiD;
 }else {
_DayOfYear = _MiladiMM_Beginning_Array[(int) (_MiladiM-1)]+_MiladiD;
 };
// Used only for dates up to day 79. The earlier Shamsi months span the Gregorian new year, so the
// count depends on whether the previous Gregorian year was leap: 11 if it was, otherwise 10.
if (_miladiisleap(ba,_MiladiY-1)) { 
_Offset = 11;
 }else {
_Offset = 10;
 };
// Day 79 of the Gregorian year is the last day counted in the previous Shamsi year. From day 80
// on, the date falls in the new Shamsi year, counted from _DayOfYear - 79. Example: 2024-03-20 in a leap
// year gives 60 + 20 = 80, a difference of 1, so month 1 day 1 of 2024 - 621 = 1403.
if (_DayOfYear>79) { 
_DayDifference = _DayOfYear-79;
// The first six Shamsi months have 31 days each, 186 in all. Day 31 divides evenly and stays in
// the month it closes rather than rolling into the next one.
if (_DayDifference<=186) { 
if (_DayDifference%31==0) { 
_st.iMonth = (int) (_DayDifference/(double)31);
_st.iDay = 31;
 }else {
_st.iMonth = (int) (_DayDifference/(double)31+1);
_st.iDay = _DayDifference%31;
 };
_st.iYear = _MiladiY-621;
 }else {
// Months 7 to 12 are counted as 30-day months. Example: 2023-10-01 gives 274 - 79 = 195, then 195
// - 186 = 9, so month (int)(9/30 + 7) = 7, day 9, year 1402.
_DayDifference = _DayDifference-186;
if (_DayDifference%30==0) { 
_st.iMonth = (int) (_DayDifference/(double)30+6);
_st.iDay = 30;
 }else {
_st.iMonth = (int) (_DayDifference/(double)30+7);
_st.iDay = _DayDifference%30;
 };
_st.iYear = _MiladiY-621;
 };
 }else {
// Dates up to day 79 belong to Shamsi months 10 to 12 of the previous year. Example: 2023-01-01
// with 2022 not leap gives 10 + 1 = 11, so month 10, day 11.
_DayDifference = _Offset+_DayOfYear;
if (_DayDifference%30==0) { 
_st.iMonth = (int) (_DayDifference/(double)30+9);
_st.iDay = 30;
 }else {
_st.iMonth = (int) (_DayDifference/(double)30+10);
_st.iDay = _DayDifference%30;
 };
// One less than the 621 used above, because these dates are before the Shamsi new year. Example:
// 2023 - 622 = 1401, so 2023-01-01 becomes 1401/10/11.
_st.iYear = _MiladiY-622;
 };
_month = BA.NumberToString(_st.iMonth);
_day = BA.NumberToString(_st.iDay);
// Month and day are padded to two digits; the year is printed as is.
return BA.NumberToString(_st.iYear)+"/"+(_month.length()==1?"0"+_month:_month)+"/"+(_day.length()==1?"0"+_day:_day);
}
// Alternative Gregorian to Shamsi conversion working on string values
public static String  _getfdate_(anywheresoftware.b4a.BA ba,String _sdate,boolean _label) throws Exception{
String[] _sdate_arr = null;
int[] _monthsbound = null;
int[] _monthsbefore = null;
long _g = 0L;
double _eo = 0;
String _dd = "";
String _mm = "";
String _yy = "";
String _leapy = "";
String _moffset = "";
String _lp = "";
String _md = "";
String _ty = "";
String _tm = "";
String _tdd = "";
String _tr = "";
String _hf = "";
String _month = "";
String _next = "";
_sdate_arr = new String[(int) (0+1)];
java.util.Arrays.fill(_sdate_arr,"");
_monthsbound = new int[(int) (12)];
;
_monthsbefore = new int[(int) (12)];
;
// The last Gregorian day of each month that still falls in the Shamsi month that started in it,
// indexed by Gregorian month minus 1.
_monthsbound[(int) (0)] = (int) (20);
_monthsbound[(int) (1)] = (int) (19);
_monthsbound[(int) (2)] = (int) (20);
_monthsbound[(int) (3)] = (int) (20);
_monthsbound[(int) (4)] = (int) (21);
_monthsbound[(int) (5)] = (int) (21);
_monthsbound[(int) (6)] = (int) (22);
_monthsbound[(int) (7)] = (int) (22);
_monthsbound[(int) (8)] = (int) (22);
_monthsbound[(int) (9)] = (int) (22);
_monthsbound[(int) (10)] = (int) (21);
_monthsbound[(int) (11)] = (int) (21);
// The Shamsi day number minus 1 on the first day of each Gregorian month, indexed by Gregorian
// month minus 1.
_monthsbefore[(int) (0)] = (int) (11);
_monthsbefore[(int) (1)] = (int) (12);
_monthsbefore[(int) (2)] = (int) (10);
_monthsbefore[(int) (3)] = (int) (12);
_monthsbefore[(int) (4)] = (int) (11);
_monthsbefore[(int) (5)] = (int) (11);
_monthsbefore[(int) (6)] = (int) (10);
_monthsbefore[(int) (7)] = (int) (10);
_monthsbefore[(int) (8)] = (int) (10);
_monthsbefore[(int) (9)] = (int) (9);
_monthsbefore[(int) (10)] = (int) (10);
_monthsbefore[(int) (11)] = (int) (10);
_sdate_arr = anywheresoftware.b4a.keywords.Common.Regex.Split("[ ]",_sdate);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_g = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_sdate_arr[(int) (0)]);
_dd = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_g));
_mm = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_g));
_yy = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_g));
_leapy = BA.NumberToString(0);
_lp = BA.NumberToString(0);
// Gregorian leap flag built from divide-and-floor tests: divisible by 4 sets it, and divisible by
// 100 but not 400 clears it again.
if ((double)(Double.parseDouble(_yy))/(double)4==anywheresoftware.b4a.keywords.Common.Floor((double)(Double.parseDouble(_yy))/(double)4)) { 
_leapy = BA.NumberToString(1);};
if ((double)(Double.parseDouble(_yy))/(double)100==anywheresoftware.b4a.keywords.Common.Floor((double)(Double.parseDouble(_yy))/(double)100) && (double)(Double.parseDouble(_yy))/(double)400!=anywheresoftware.b4a.keywords.Common.Floor((double)(Double.parseDouble(_yy))/(double)400)) { 
_leapy = BA.NumberToString(0);};
// _ty is the Shamsi year that the start of this Gregorian year falls in. _md is its place in a
// 33-year cycle; a multiple of 4 other than 32 marks _lp.
_ty = BA.NumberToString((double)(Double.parseDouble(_yy))-622);
_md = BA.NumberToString((double)(Double.parseDouble(BA.NumberToString((double)(Double.parseDouble(_ty))-22)))%(double)(33));
if ((double)(Double.parseDouble(_md))/(double)4==anywheresoftware.b4a.keywords.Common.Floor((double)(Double.parseDouble(_md))/(double)4) && _md.equals(BA.NumberToString(32))==false) { 
_lp = BA.NumberToString(1);};
// Combines the flags as (1 - _lp) + 2 * (1 - _leapy), giving 0 to 3. Example: 2023 with _lp 0 and
// _leapy 0 gives 3.
_eo = -((double)(Double.parseDouble(_lp))-2+1)-((double)(Double.parseDouble(_leapy))-2+1)*2;
_moffset = BA.NumberToString(_eo);
_hf = BA.NumberToString(0);
// Only when both flags are set is the offset 0. Then March gets a one-day shift through _hf, and
// the offset is treated as 3 afterwards.
if (_moffset.equals(BA.NumberToString(0)) && _mm.equals(BA.NumberToString(3))) { 
_hf = BA.NumberToString(1);};
if (_moffset.equals(BA.NumberToString(0))) { 
_moffset = BA.NumberToString(3);};
// Maps the Gregorian month to the Shamsi month it starts in: (mm + 9) mod 13, plus 1 when below
// 10. Example: October gives 19 mod 13 = 6, then 7; January gives 10.
_month = BA.NumberToString(((double)(Double.parseDouble(_mm))+9)%13);
if ((double)(Double.parseDouble(_month))<10) { 
_month = BA.NumberToString((double)(Double.parseDouble(_month))+1);};
// Offsets 1 and 2 move the month boundary back a day for certain months, and the next block adds a
// day to the starting day number for the same cases.
_tm = BA.NumberToString(_monthsbound[(int) (Double.parseDouble(_mm)-1)]);
if (_moffset.equals(BA.NumberToString(1)) && Double.parseDouble(_mm)>2) { 
_tm = BA.NumberToString(Double.parseDouble(_tm)-1);};
if (_moffset.equals(BA.NumberToString(2)) && Double.parseDouble(_mm)<3) { 
_tm = BA.NumberToString(Double.parseDouble(_tm)-1);};
_tdd = BA.NumberToString(_monthsbefore[(int) (Double.parseDouble(_mm)-1)]);
if (_moffset.equals(BA.NumberToString(1)) && Double.parseDouble(_mm)>2) { 
_tdd = BA.NumberToString(Double.parseDouble(_tdd)+1);};
if (_moffset.equals(BA.NumberToString(2)) && Double.parseDouble(_mm)<4) { 
_tdd = BA.NumberToString(Double.parseDouble(_tdd)+1);};
// Days up to the boundary stay in the starting Shamsi month. Example: 2023-10-01 gives 0 + 9 + 1 -
// 1 = 9 in month 7.
if (Double.parseDouble(_dd)>0 && Double.parseDouble(_dd)<=Double.parseDouble(_tm)) { 
_dd = BA.NumberToString((double)(Double.parseDouble(_hf))+((double)(Double.parseDouble(_tdd))+(double)(Double.parseDouble(_dd)))-1);
_tr = BA.NumberToString(1);
 }else {
// Past the boundary the day restarts from 1 in the next Shamsi month, and month 12 wraps around to
// 1.
_dd = BA.NumberToString((double)(Double.parseDouble(_dd))-Double.parseDouble(_tm));
_next = BA.NumberToString((double)(Double.parseDouble(_month))+1);
if (_next.equals(BA.NumberToString(13))) { 
_month = BA.NumberToString(1);
 }else {
_month = _next;
 };
_tr = BA.NumberToString(2);
 };
// From late March on the Shamsi year has advanced, so it becomes _ty + 1. Example: 2023-10-01
// gives 1401 + 1 = 1402, so the result is 1402/07/09.
if ((_mm.equals(BA.NumberToString(3)) && _tr.equals(BA.NumberToString(2))) || Double.parseDouble(_mm)>3) { 
_yy = BA.NumberToString((double)(Double.parseDouble(_ty))+1);
 }else {
_yy = _ty;
 };
// Month and day are padded only when they are one character long.
return _yy+"/"+(_month.length()==1?"0"+_month:_month)+"/"+(_dd.length()==1?"0"+_dd:_dd);
}
/**
 * Returns the text after the last slash. With no slash, lastIndexOf gives -1 and the whole string
 * is returned.
 */
public static String  _getfilename(anywheresoftware.b4a.BA ba,String _url) throws Exception{
return _url.substring((int) (_url.lastIndexOf("/")+1),_url.length());
}
/**
 * Returns the highest PCategoryID as text, or "1" when Category is empty. Query errors are not
 * caught here.
 */
public static String  _getlastcategoryid(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _ret = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select PCategoryID FROM Category Order By PCategoryID Desc Limit 1"));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_ret = "";
_ret = _cur.GetString("PCategoryID");
 }else {
_ret = "";
_ret = "1";
 };
_cur.Close();
return _ret;
}
/**
 * Highest NewsID from the News table, or "1" when it is empty. Note that this reads News, not the
 * tblNews table used elsewhere in this module.
 */
public static String  _getlastnewsid(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _ret = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select NewsID FROM News Order By NewsID Desc Limit 1"));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_ret = "";
_ret = _cur.GetString("NewsID");
 }else {
_ret = "";
_ret = "1";
 };
_cur.Close();
return _ret;
}
/**
 * Highest PID in Products as text, or "1" for an empty table.
 */
public static String  _getlastproductid(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _ret = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select PID FROM Products Order By PID Desc Limit 1"));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_ret = "";
_ret = _cur.GetString("PID");
 }else {
_ret = "";
_ret = "1";
 };
_cur.Close();
return _ret;
}
/**
 * Takes the PDate of the product with the highest PID and returns it as a Shamsi date string.
 */
public static String  _getlastupdatedate(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _ret = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select PDate FROM Products Order By PID Desc Limit 1"));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
// PDate is multiplied by 1000 to turn seconds into milliseconds. Month and day are not
// zero-padded, so text like 2024-3-5 is passed on to _getfdate.
_ret = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_cur.GetLong("PDate")*1000L))+"-"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_cur.GetLong("PDate")*1000L))+"-"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_cur.GetLong("PDate")*1000L));
_ret = _getfdate(ba,_ret,anywheresoftware.b4a.keywords.Common.False);
 }else {
_ret = "";
// Fixed text used when there are no products.
_ret = "نامشخص";
 };
_cur.Close();
return _ret;
}
/**
 * Hashes the UTF-8 bytes with MD5 and returns the 16 bytes as 32 hex characters.
 */
public static String  _getmd5(anywheresoftware.b4a.BA ba,String _mystring) throws Exception{
anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper _md = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String _hash = "";
_md = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_hash = "";
_hash = _bc.HexFromBytes(_md.GetMessageDigest(_bc.StringToBytes(_mystring,"UTF8"),"MD5"));
return _hash;
}
/**
 * Returns tblUserFAQ rows, newest ID first. The _userid parameter is not used in the query, and
 * Cat is left empty on each record.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getmyfaq(anywheresoftware.b4a.BA ba,int _userid) throws Exception{
anywheresoftware.b4a.objects.collections.Map _f = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
cpublic._faqstructure _faq = null;
_f = new anywheresoftware.b4a.objects.collections.Map();
_f.Initialize();
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select * FROM tblUserFAQ Order By ID Desc"));
if (_cur.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_cur.setPosition(_i);
_faq = new cpublic._faqstructure();
_faq.Initialize();
_faq.ID = _cur.GetInt("id");
_faq.Q = _filterye(ba,_cur.GetString("Q"));
_faq.A = _filterye(ba,_cur.GetString("A"));
_faq.LastUpdaste = _cur.GetLong("AddDate");
_f.Put((Object)(_faq.ID),(Object)(_faq));
 }
};
 };
_cur.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _f;
}
/**
 * Loads all news, newest ID first, into a Map keyed by ID. Title and Body pass through _filterye;
 * Link does not.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getnews(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.Map _l = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
cpublic._newsstructure _news = null;
_l = new anywheresoftware.b4a.objects.collections.Map();
_l.Initialize();
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select * FROM tblNews Order By ID Desc"));
if (_cur.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_cur.setPosition(_i);
_news = new cpublic._newsstructure();
_news.Initialize();
_news.ID = _cur.GetInt("id");
_news.Title = _filterye(ba,_cur.GetString("Title"));
_news.Body = _filterye(ba,_cur.GetString("Body"));
_news.Link = _cur.GetString("Link");
_news.AddDate = _cur.GetLong("AddDate");
_l.Put((Object)(_news.ID),(Object)(_news));
 }
};
 };
_cur.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _l;
}
/**
 * One news row by ID, or an initialized empty record when it is missing.
 */
public static cpublic._newsstructure  _getnewsbyid(anywheresoftware.b4a.BA ba,int _id) throws Exception{
cpublic._newsstructure _news = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_news = new cpublic._newsstructure();
_news.Initialize();
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select * FROM tblNews Where ID = "+BA.NumberToString(_id)));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_news.ID = _cur.GetInt("id");
_news.Title = _filterye(ba,_cur.GetString("Title"));
_news.Body = _filterye(ba,_cur.GetString("Body"));
_news.Link = _cur.GetString("Link");
_news.AddDate = _cur.GetLong("AddDate");
 };
_cur.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _news;
}
/**
 * Largest AddDate in tblNews, or 0.
 */
public static long  _getnewslastupdate(anywheresoftware.b4a.BA ba) throws Exception{
long _lastaddate = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_lastaddate = (long) (0);
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select * FROM tblNews Order By AddDate Desc Limit 1"));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_lastaddate = _cur.GetLong("AddDate");
 };
_cur.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _lastaddate;
}
/**
 * Maps news type 1 to 4 to fixed labels; 0 and any other value give an empty string.
 */
public static String  _getnewstype(anywheresoftware.b4a.BA ba,int _newstype) throws Exception{
String _tmpstr = "";
_tmpstr = "";
// switchObjectToInt returns the position of the matching value in the list that follows, which
// here equals the value itself for 0 to 4.
switch (BA.switchObjectToInt(_newstype,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: {
_tmpstr = "";
 break; }
case 1: {
_tmpstr = "مقالات آموزشی";
 break; }
case 2: {
_tmpstr = "بررسی تخصصی عطر ها";
 break; }
case 3: {
_tmpstr = "جدیدترین اخبار عطر ها";
 break; }
case 4: {
_tmpstr = "اطلاعیه های سایت ( اخبار سایت )";
 break; }
default: {
_tmpstr = "";
 break; }
}
;
return _tmpstr;
}
/**
 * Counts product rows by fetching every PID and reading the cursor's row count.
 */
public static int  _getproductscount(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _ret = 0;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select PID FROM Products"));
_ret = _cur.getRowCount();
_cur.Close();
return _ret;
}
/**
 * Reads the registration lines from regdata.txt in internal storage, falling back to regdata_.txt.
 * With neither file present, an empty list is returned.
 */
public static anywheresoftware.b4a.objects.collections.List  _getregistrationdata(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _ret = null;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _t = null;
_ret = new anywheresoftware.b4a.objects.collections.List();
_ret.Initialize();
// The first file wins whenever it exists, even if it is empty.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"regdata.txt")) { 
_t = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_t.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"regdata.txt").getObject()));
_ret = _t.ReadList();
_t.Close();
 }else 
{ if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"regdata_.txt")) { 
_t = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_t.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"regdata_.txt").getObject()));
_ret = _t.ReadList();
_t.Close();
 }}
;
return _ret;
}
/**
 * Combines a date string and a time string into one tick value in the device's time zone.
 */
public static long  _getticks(anywheresoftware.b4a.BA ba,String _date,String _time) throws Exception{
long _ticks = 0L;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
_ticks = 0L;
// TimeParse puts the time on today's date, so subtracting today's midnight leaves only the
// time-of-day offset. Example: 2024-01-10 and 08:30:00 give midnight of Jan 10 plus 8.5 hours.
_ticks = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_date)+(anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_time)-anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
return _ticks;
}
/**
 * Splits the time from now until _futuretime into days, hours, minutes and seconds, in that order
 * in the array.
 */
public static int[]  _gettimedifferencearray(anywheresoftware.b4a.BA ba,long _futuretime) throws Exception{
double _e = 0;
int _d = 0;
int _h = 0;
int _m = 0;
int _s = 0;
int[] _data = null;
// Example: 90061000 ms ahead gives 1 day, 1 hour, 1 minute and 1 second. A moment already passed
// gives negative parts, because floor rounds down and Java's % keeps the sign.
_e = _futuretime-anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_d = (int) (anywheresoftware.b4a.keywords.Common.Floor(_e/(double)86400000));
// Each remainder strips the larger unit before the next division; leftover milliseconds are
// dropped by the final floor.
_e = (long) (_e%86400000);
_h = (int) (anywheresoftware.b4a.keywords.Common.Floor(_e/(double)3600000));
_e = (long) (_e%3600000);
_m = (int) (anywheresoftware.b4a.keywords.Common.Floor(_e/(double)60000));
_e = (long) (_e%60000);
_s = (int) (anywheresoftware.b4a.keywords.Common.Floor(_e/(double)1000));
_data = new int[]{_d,_h,_m,_s};
return _data;
}
/**
 * Same split as _gettimedifferencearray, formatted as days, two spaces, then h : m : s without
 * zero padding. It also resets the global DateTime formats.
 */
public static String  _gettimedifferencestring(anywheresoftware.b4a.BA ba,long _futuretime) throws Exception{
double _e = 0;
int _d = 0;
int _h = 0;
int _m = 0;
int _s = 0;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
_e = _futuretime-anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_d = (int) (anywheresoftware.b4a.keywords.Common.Floor(_e/(double)86400000));
_e = (long) (_e%86400000);
_h = (int) (anywheresoftware.b4a.keywords.Common.Floor(_e/(double)3600000));
_e = (long) (_e%3600000);
_m = (int) (anywheresoftware.b4a.keywords.Common.Floor(_e/(double)60000));
_e = (long) (_e%60000);
_s = (int) (anywheresoftware.b4a.keywords.Common.Floor(_e/(double)1000));
return BA.NumberToString(_d)+"  "+BA.NumberToString(_h)+" : "+BA.NumberToString(_m)+" : "+BA.NumberToString(_s);
}
/**
 * Returns the most recently inserted user by highest ID, whether confirmed or not.
 */
public static cpublic._userstructure  _getuserdata(anywheresoftware.b4a.BA ba) throws Exception{
cpublic._userstructure _user = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_user = new cpublic._userstructure();
_user.Initialize();
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select * FROM tblUserInfo Order By ID Desc Limit 1"));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_user.ID = _cur.GetInt("id");
_user.Name = _filterye(ba,_cur.GetString("Name"));
_user.Mobile = _cur.GetString("Mobile");
_user.Email = _cur.GetString("EMail");
_user.VIN = _cur.GetString("VIN");
_user.DeviceID = BA.NumberToString(_cur.GetLong("DeviceID"));
_user.Confirmed = _cur.GetInt("Confirmed");
 };
_cur.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _user;
}
/**
 * Loads a user by ID; a missing ID leaves the Initialize defaults.
 */
public static cpublic._userstructure  _getuserdatabyid(anywheresoftware.b4a.BA ba,int _userid) throws Exception{
cpublic._userstructure _user = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_user = new cpublic._userstructure();
_user.Initialize();
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select * FROM tblUserInfo Where id = "+BA.NumberToString(_userid)));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_user.ID = _cur.GetInt("id");
_user.Name = _filterye(ba,_cur.GetString("Name"));
_user.Mobile = _cur.GetString("Mobile");
_user.Email = _cur.GetString("EMail");
_user.VIN = _cur.GetString("VIN");
_user.DeviceID = BA.NumberToString(_cur.GetLong("DeviceID"));
_user.Confirmed = _cur.GetInt("Confirmed");
 };
_cur.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _user;
}
/**
 * Largest AddDate in tblUserFAQ, or 0.
 */
public static long  _getuserfaqlastupdate(anywheresoftware.b4a.BA ba) throws Exception{
long _lastaddate = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_lastaddate = (long) (0);
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select * FROM tblUserFAQ Order By AddDate Desc Limit 1"));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_lastaddate = _cur.GetLong("AddDate");
 };
_cur.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _lastaddate;
}
/**
 * Collects the VIN of each confirmed user in cursor order. Duplicates are kept.
 */
public static anywheresoftware.b4a.objects.collections.List  _getvinlist(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _vins = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
_vins = new anywheresoftware.b4a.objects.collections.List();
_vins.Initialize();
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select * FROM tblUserInfo Where Confirmed = 1"));
if (_cur.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_cur.setPosition(_i);
_vins.Add((Object)(_cur.GetString("VIN")));
 }
};
 };
_cur.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _vins;
}
/**
 * Converts a dip value to pixels using the display density read through reflection.
 */
public static int  _inttodip(anywheresoftware.b4a.BA ba,int _value) throws Exception{
float _dens = 0f;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_dens = 0f;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.GetContext(ba.processBA != null ? ba.processBA : ba);
_r.Target = _r.RunMethod("getResources");
_r.Target = _r.RunMethod("getDisplayMetrics");
_dens = (float) (BA.ObjectToNumber(_r.GetField("density")));
// Adding 0.5 before truncating rounds to the nearest pixel for positive values. Example: 10 at
// density 1.5 gives 15.5, which becomes 15.
return (int) (_value*_dens+0.5);
}
/**
 * Checks whether an agent with this code exists.
 */
public static boolean  _isagentexists(anywheresoftware.b4a.BA ba,int _agentcode) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
boolean _ret = false;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The code is compared as quoted text because the Code column holds strings.
_c.setObject(main._sql1.ExecQuery("Select * FROM tblAgent Where Code = '"+BA.NumberToString(_agentcode)+"'"));
_ret = _c.getRowCount()>0;
_c.Close();
return _ret;
}
/**
 * True only on API levels 14 and 15; every other level returns false.
 */
public static boolean  _isbados(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
switch (BA.switchObjectToInt(_p.getSdkVersion(),android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH,android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)) {
case 0: 
case 1: {
return anywheresoftware.b4a.keywords.Common.True;
 }
default: {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
}
/**
 * True when tblCar holds a row with this ID. Query errors propagate to the caller.
 */
public static boolean  _iscarexists(anywheresoftware.b4a.BA ba,int _carid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
boolean _ret = false;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject(main._sql1.ExecQuery("Select * FROM tblCar Where ID = "+BA.NumberToString(_carid)));
_ret = _c.getRowCount()>0;
_c.Close();
return _ret;
}
/**
 * Existence check on Category by PCategoryID.
 */
public static boolean  _iscategoryexists(anywheresoftware.b4a.BA ba,int _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
boolean _ret = false;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select PCategoryID FROM Category Where PCategoryID = "+BA.NumberToString(_id)));
_ret = _cur.getRowCount()>0;
_cur.Close();
return _ret;
}
/**
 * Existence check on tblFAQ by ID.
 */
public static boolean  _isfaqexists(anywheresoftware.b4a.BA ba,int _faqid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
boolean _ret = false;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject(main._sql1.ExecQuery("Select * FROM tblFAQ Where ID = "+BA.NumberToString(_faqid)));
_ret = _c.getRowCount()>0;
_c.Close();
return _ret;
}
/**
 * Existence check on tblUserFAQ by ID.
 */
public static boolean  _ismyfaqexists(anywheresoftware.b4a.BA ba,int _faqid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
boolean _ret = false;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject(main._sql1.ExecQuery("Select * FROM tblUserFAQ Where ID = "+BA.NumberToString(_faqid)));
_ret = _c.getRowCount()>0;
_c.Close();
return _ret;
}
/**
 * Existence check on tblNews by ID.
 */
public static boolean  _isnewsexists(anywheresoftware.b4a.BA ba,int _newsid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
boolean _ret = false;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select ID FROM tblNews Where ID = "+BA.NumberToString(_newsid)));
_ret = _cur.getRowCount()>0;
_cur.Close();
return _ret;
}
/**
 * True for API level 10 and below.
 */
public static boolean  _isoldos(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
return _p.getSdkVersion()<=android.os.Build.VERSION_CODES.GINGERBREAD_MR1;
}
/**
 * Existence check on Products by PID.
 */
public static boolean  _isproductexists(anywheresoftware.b4a.BA ba,int _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
boolean _ret = false;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select PID FROM Products Where PID = "+BA.NumberToString(_id)));
_ret = _cur.getRowCount()>0;
_cur.Close();
return _ret;
}
/**
 * Classifies a device as a tablet when its diagonal from _getdevicephysicalsize is over 6 inches.
 */
public static boolean  _istablet(anywheresoftware.b4a.BA ba) throws Exception{
return _getdevicephysicalsize(ba)>6;
}
// True when no stored user has a mobile number different from the given one
public static boolean  _isuservalidphone(anywheresoftware.b4a.BA ba,String _mobile) throws Exception{
// Starts true, so an empty table or a failed query returns true.
boolean _ret = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
_ret = anywheresoftware.b4a.keywords.Common.True;
try {
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(main._sql1.ExecQuery("Select * FROM tblUserInfo"));
if (_cur.getRowCount()>0) { 
{
final int step = 1;
final int limit = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_cur.setPosition(_i);
// Comparison ignores case and trims only the given number; a stored value with spaces never
// matches. A single mismatch sets the result to false for good.
if (!_cur.GetString("Mobile").equalsIgnoreCase(_mobile.trim())) { 
_ret = anywheresoftware.b4a.keywords.Common.False;
 };
 }
};
 };
_cur.Close();
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _ret;
}
// Decodes an encoded polyline string into MapsPointItem entries added to the result list
public static String  _mapsdecodepolyline(anywheresoftware.b4a.BA ba,String _encoded,anywheresoftware.b4a.objects.collections.List _result) throws Exception{
// Running totals: each point stores a delta from the previous one, so _lat and _lng accumulate
// across the loop.
int _index = 0;
int _lat = 0;
int _lng = 0;
int _b = 0;
int _delta = 0;
int _shift = 0;
float _lati = 0f;
float _lngi = 0f;
cpublic._mapspointitem _point = null;
_index = 0;
_lat = 0;
_lng = 0;
// Each iteration reads one latitude chunk sequence and one longitude chunk sequence. The input
// must hold complete pairs, or substring runs past the end and throws.
while (_index<_encoded.length()) {
_b = 0;
_delta = 0;
_shift = 0;
// Each character minus 63 carries 5 data bits; a value of 32 or more means another chunk follows.
// Example: "A" is 65 - 63 = 2, which ends the value at once with a delta of 2.
do  {
_b = (int) (anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_encoded.substring(_index,(int) (_index+1))))-63);
_index = (int) (_index+1);
// The chunks arrive low bits first, so each one is shifted 5 bits further left than the previous
// one.
_delta = anywheresoftware.b4a.keywords.Common.Bit.Or(_delta,anywheresoftware.b4a.keywords.Common.Bit.ShiftLeft(anywheresoftware.b4a.keywords.Common.Bit.And(_b,(int) (31)),_shift));
_shift = (int) (_shift+5);
 }while (!(_b<32));
// The low bit carries the sign. Example: delta 2 has bit 0 clear, so it shifts to +1; delta 3
// would become NOT(1) = -2.
if (anywheresoftware.b4a.keywords.Common.Bit.And(_delta,1)==1) { 
_delta = anywheresoftware.b4a.keywords.Common.Bit.Not(anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_delta,(int) (1)));
 }else {
_delta = anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_delta,(int) (1));
 };
_lat = (int) (_lat+_delta);
_delta = (int) (0);
_shift = (int) (0);
// Same decoding as above for the longitude delta, with shift and delta reset just before.
do  {
_b = (int) (anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_encoded.substring(_index,(int) (_index+1))))-63);
_index = (int) (_index+1);
_delta = anywheresoftware.b4a.keywords.Common.Bit.Or(_delta,anywheresoftware.b4a.keywords.Common.Bit.ShiftLeft(anywheresoftware.b4a.keywords.Common.Bit.And(_b,(int) (31)),_shift));
_shift = (int) (_shift+5);
 }while (!(_b<32));
if (anywheresoftware.b4a.keywords.Common.Bit.And(_delta,1)==1) { 
_delta = anywheresoftware.b4a.keywords.Common.Bit.Not(anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_delta,(int) (1)));
 }else {
_delta = anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_delta,(int) (1));
 };
_lng = (int) (_lng+_delta);
_lati = (float) (_lat);
_lngi = (float) (_lng);
_point = new cpublic._mapspointitem();
_point.Initialize();
_point.iPassed = (int) (0);
// The coordinates are stored in units of 1e-5 degrees, so a running latitude of 1 becomes 0.00001.
// Passing through float first limits precision to about seven significant digits.
_point.dLatitude = _lati/(double)1E5;
_point.dLongitude = _lngi/(double)1E5;
_result.Add((Object)(_point));
 }
;
return "";
}
/**
 * Gregorian leap rule: divisible by 4 and not by 100, or divisible by 400. Example: 1900 is not
 * leap, 2000 is.
 */
public static boolean  _miladiisleap(anywheresoftware.b4a.BA ba,int _yy) throws Exception{
return (_yy %4==0 && _yy %100!=0) || (_yy %100==0 && _yy %400==0);
}
/**
 * Module globals hook; there is nothing to set up, so it just returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Deletes all rows from Category and then from Products. If the first delete throws, the second
 * never runs; the error is recorded and an empty string is returned either way.
 */
public static String  _purgedb(anywheresoftware.b4a.BA ba) throws Exception{
try {

		main._sql1.ExecNonQuery("Delete From Category");
main._sql1.ExecNonQuery("Delete From Products");
} 
catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return "";
}
/**
 * Calls recycle on the native bitmap through reflection. After this the bitmap must not be drawn
 * again.
 */
public static String  _recycle(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
try {
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_bmp.getObject());
_r.RunMethod("recycle");
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return "";
}
/**
 * Applies enter and exit animations to the current activity, given as resource names under the
 * app's anim resources.
 */
public static String  _setanimation(anywheresoftware.b4a.BA ba,String _enteranimation,String _exitanimation) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _packagename = "";
int _enterid = 0;
int _exitid = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_packagename = "";
_packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
_enterid = 0;
_exitid = 0;
// The ids are read as static fields of the generated packageName.R$anim class. A name that does
// not exist makes reflection throw, and nothing here catches it.
_enterid = (int)(BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_enteranimation)));
_exitid = (int)(BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_exitanimation)));
_r.Target = _r.GetActivity(ba.processBA != null ? ba.processBA : ba);
// overridePendingTransition only affects the transition of the activity start or finish that was
// just requested, so this must run right after that call.
_r.RunMethod4("overridePendingTransition",new Object[]{(Object)(_enterid),(Object)(_exitid)},new String[]{"java.lang.int","java.lang.int"});
return "";
}
/**
 * Sets a solid-colour divider on a ListView, in pixels of height.
 */
public static String  _setdivider(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.ListViewWrapper _lv,int _color,int _height) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _c = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_lv.getObject());
_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_c.Initialize(_color,(int) (0));
_r.RunMethod4("setDivider",new Object[]{(Object)(_c.getObject())},new String[]{"android.graphics.drawable.Drawable"});
// Set after the drawable because setDivider resets the divider height from the drawable's own
// size.
_r.RunMethod2("setDividerHeight",BA.NumberToString(_height),"java.lang.int");
return "";
}
/**
 * Overwrites Lat and Lon in every tblLastLocation row; with no rows, nothing is stored. Errors are
 * logged and an empty string is returned.
 */
public static String  _setlaslocation(anywheresoftware.b4a.BA ba,double _lat,double _lon) throws Exception{
try {

		// The coordinates are formatted into the SQL text as numbers rather than bound as
		// parameters.
		main._sql1.ExecNonQuery("Update tblLastLocation Set Lat = "+BA.NumberToString(_lat)+", Lon = "+BA.NumberToString(_lon));
} 
catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);Common.Log(Common.LastException(ba).getMessage());};
return "";
}
/**
 * Calls setLineSpacing(add, mult) on the label's view; both numbers are passed as text and
 * converted to floats by the reflection helper.
 */
public static String  _setlinespacing(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,double _add,double _mult) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = (Object)(_lbl.getObject());
_ref.RunMethod3("setLineSpacing",BA.NumberToString(_add),"java.lang.float",BA.NumberToString(_mult),"java.lang.float");
return "";
}
/**
 * Same padding, in pixels, on all four sides of the view.
 */
public static String  _setpadding(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v,int _padding) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_v.getObject());
_jo.RunMethod("setPadding",new Object[]{(Object)(_padding),(Object)(_padding),(Object)(_padding),(Object)(_padding)});
return "";
}
/**
 * Padding in pixels in left, top, right, bottom order, matching View.setPadding.
 */
public static String  _setpadding2(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v,int _left,int _top,int _right,int _bottom) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_v.getObject());
_jo.RunMethod("setPadding",new Object[]{(Object)(_left),(Object)(_top),(Object)(_right),(Object)(_bottom)});
return "";
}
/**
 * Base64 of the UTF-8 bytes; an empty string when encoding fails.
 */
public static String  _tobase64(anywheresoftware.b4a.BA ba,String _st) throws Exception{
String _retval = "";
anywheresoftware.b4a.agraham.encryption.Base64 _b64 = null;
_retval = "";
_b64 = new anywheresoftware.b4a.agraham.encryption.Base64();
try {
_retval = _b64.EncodeStoS(_st,"UTF8");
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return _retval;
}
/**
 * Updates the tblAgent row matching agent.Code; nothing changes when no row matches. Numbers are
 * concatenated and text fields are bound.
 */
public static String  _updateagent(anywheresoftware.b4a.BA ba,cpublic._agentstructure _agent) throws Exception{
try {

		// The eight bound values must stay in the order of the ? marks: Name, Phone, Address, Fax,
		// City, State, PostalCode, and finally Code for the WHERE clause.
		main._sql1.ExecNonQuery2("Update tblAgent Set Name = ?, Status = "+BA.NumberToString(_agent.Status)+", Lat = "+BA.NumberToString(_agent.Lat)+", Lon = "+BA.NumberToString(_agent.Lon)+", Phone = ?, Address = ?, Fax = ?, AgentType = "+BA.NumberToString(_agent.AgentType)+", City = ?, State = ?, PostalCode = ?, UpdateDate = "+BA.NumberToString(_agent.LastUpdate)+", IsSelected = "+BA.NumberToString(_agent.IsSelected)+" Where Code = ?", Common.ArrayToList(new Object[]{_agent.Name,_agent.Phone,_agent.Address,_agent.Fax,_agent.City,_agent.State,_agent.PostalCode,_agent.Code}));
return "";
} 
catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);return Common.LastException(ba).getMessage();}
}
/**
 * Rewrites every column of the tblCar row whose ID matches car.ID.
 */
public static String  _updatecar(anywheresoftware.b4a.BA ba,cpublic._carstructure _car) throws Exception{
try {

		// Thirteen placeholders bound in order from Title to Desc; numeric columns and the ID are
		// concatenated into the text. Desc is a SQL keyword used here as a column name without
		// quoting.
		main._sql1.ExecNonQuery2("Update tblCar Set Title  = ?, Year = "+BA.NumberToString(_car.Year)+", Tip = ?, Company = ?, Dim = ?, Weight = ?, FuelTank = "+BA.NumberToString(_car.FuelTank)+", MotorType = ?, MotorValue = ?, MotorPower = ?, Torque = ?, GearBox = ?, FuelConsume = ?, Award = ?, MaxSpeed = "+BA.NumberToString(_car.MaxSpeed)+", Desc = ?, AddDate = "+BA.NumberToString(_car.AddDate)+", Status = "+BA.NumberToString(_car.Status)+", Liked = "+BA.NumberToString(_car.Liked)+" Where ID = "+BA.NumberToString(_car.ID), Common.ArrayToList(new Object[]{_car.Title,_car.Tip,_car.Company,_car.Dim,_car.Weight,_car.MotorType,_car.MotorValue,_car.MotorPower,_car.Torque,_car.GearBox,_car.FuelConsume,_car.Award,_car.Desc}));
return "";
} 
catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);return Common.LastException(ba).getMessage();}
}
/**
 * Stores a like flag for one car; any integer is accepted.
 */
public static String  _updatecarlike(anywheresoftware.b4a.BA ba,int _carid,int _likestatus) throws Exception{
try {

		main._sql1.ExecNonQuery("Update tblCar Set Liked = "+BA.NumberToString(_likestatus)+" Where ID = "+BA.NumberToString(_carid));
return "";
} 
catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);return Common.LastException(ba).getMessage();}
}
/**
 * Updates Q, A, Cat and AddDate of the tblFAQ row matching faq.ID.
 */
public static String  _updatefaq(anywheresoftware.b4a.BA ba,cpublic._faqstructure _faq) throws Exception{
try {

		main._sql1.ExecNonQuery2("Update tblFAQ Set Q = ?, A = ?, Cat = ?, AddDate = "+BA.NumberToString(_faq.LastUpdaste)+" Where ID = "+BA.NumberToString(_faq.ID), Common.ArrayToList(new Object[]{_faq.Q,_faq.A,_faq.Cat}));
return "";
} 
catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);return Common.LastException(ba).getMessage();}
}
/**
 * Updates a tblUserFAQ row. The third bound value, faq.Cat, goes into the UserID column.
 */
public static String  _updatemyfaq(anywheresoftware.b4a.BA ba,cpublic._faqstructure _faq) throws Exception{
try {

		main._sql1.ExecNonQuery2("Update tblUserFAQ Set Q = ?, A = ?, UserID = ?, AddDate = "+BA.NumberToString(_faq.LastUpdaste)+" Where ID = "+BA.NumberToString(_faq.ID), Common.ArrayToList(new Object[]{_faq.Q,_faq.A,_faq.Cat}));
return "";
} 
catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);return Common.LastException(ba).getMessage();}
}
/**
 * Stores price and update time together in PProperty10 as one string, "price;time". Example: 1500
 * and 42 give "1500;42".
 */
public static String  _updateprice(anywheresoftware.b4a.BA ba,int _id,int _newprice,long _lastupdate) throws Exception{
try {

		// Errors are recorded and ignored, so callers always get an empty string back.
		main._sql1.ExecNonQuery("Update Products Set PProperty10 = '"+BA.NumberToString(_newprice)+";"+BA.NumberToString(_lastupdate)+"' Where PID = "+BA.NumberToString(_id));
} 
catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return "";
}
/**
 * Rebuilds the database file to reclaim free space. VACUUM fails inside an open transaction, and
 * that failure comes back as the message.
 */
public static String  _vacuumsql(anywheresoftware.b4a.BA ba) throws Exception{
try {

		main._sql1.ExecNonQuery("vacuum;");
return "";
} 
catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);return Common.LastException(ba).getMessage();}
}
/**
 * Sets the Confirmed flag of one user by ID. Setting it to 1 makes that user visible to
 * _getactiveuserdata and _getvinlist.
 */
public static String  _validateuser(anywheresoftware.b4a.BA ba,int _id,int _status) throws Exception{
try {

		main._sql1.ExecNonQuery("Update tblUserInfo Set Confirmed = "+BA.NumberToString(_status)+" Where ID = "+BA.NumberToString(_id));
return "";
} 
catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);return Common.LastException(ba).getMessage();}
}
/**
 * Sets Confirmed for every user with this VIN. The VIN is bound as a parameter, while the status
 * is concatenated into the text.
 */
public static String  _validateuserbyvin(anywheresoftware.b4a.BA ba,String _vin,int _status) throws Exception{
try {

		main._sql1.ExecNonQuery2("Update tblUserInfo Set Confirmed = "+BA.NumberToString(_status)+" Where VIN = ?", Common.ArrayToList(new Object[]{_vin}));
return "";
} 
catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);return Common.LastException(ba).getMessage();}
}
}
