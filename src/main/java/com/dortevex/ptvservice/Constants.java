/*
 * Gathers the integer codes shared across the package: error codes, GO command and event codes, RI
 * message codes and RI event codes, plus a distance constant. Two static methods translate between
 * the GO code space and the RI message and event spaces. Each works through a chain of equality
 * tests and returns -1 when nothing matches. The two translations are not inverses, so converting
 * a code one way and back does not always give it back. Constants without public are visible only
 * inside com.dortevex.ptvservice.
 */
package com.dortevex.ptvservice;

/**
 * <dortevex_ptv> - This class contains re-defined RI
 * commands for sending to activity via handler.
 */

public class Constants {
	/**
	 * Mean radius of the Earth in whole metres; multiplying it by an angle in radians gives a
	 * distance in metres.
	 */
	public static final int EARTH_RADIUS = 6371000;

	/**
	 * Error code for a successful action.
	 */
	public static final int RI_ERROR_NONE = 0;
	/**
	 * Holds the same value, 105, as RI_ERROR_ROUTE_CALC below, so either name compares equal to
	 * that code, and the two cannot both label cases of one switch.
	 */
	static final int RI_ROUTE_CALC_ERROR = 105;
	/**
	 * GO_ERROR is 10, which is 0x0A, the one value skipped in the GO code sequence below, so it
	 * never equals a GO command or event code.
	 */
	public static final int GO_ERROR = 10;
	/**
	 * RI error codes fall into separate numeric ranges: 1 to 7 here, 100 to 120 in the custom
	 * block, and 200 to 201 for route calculation causes.
	 */
	static final int RI_ERROR_NOT_IMPLEMENTED = 1;
	static final int RI_ERROR_LONGTIME_OPERATION_IN_PROGRESS = 2;
	static final int RI_ERROR_FAILED = 3;
	static final int RI_ERROR_NOT_INITIALIZED = 4;
	static final int RI_ERROR_NOT_ALLOWED = 5;
	static final int RI_ERROR_IS_INITIALIZING = 6;
	static final int RI_ERROR_RI_DISABLED = 7;

	// CUSTOM ERR
	static final int RI_ERROR_OPERATION_NOT_ALLOWED = 100;
	static final int RI_ERROR_NO_SUCH_PROFILE = 101;
	static final int RI_ERROR_NO_FILE_FOUND = 102;
	static final int RI_ERROR_NO_RESULT_FOUND = 103;
	static final int RI_BCR_ERROR = 104;
	static final int RI_ERROR_ROUTE_CALC = 105;
	static final int RI_ERROR_NO_STREET_FOUND = 106;
	static final int RI_ERROR_NO_SUCH_KEY = 107;
	static final int RI_ERROR_INVGEOCODE_FAILED = 108;
	static final int RI_ERROR_NOT_DURING_NAVIGATION = 109;
	static final int RI_ERROR_NOT_IN_THIS_ACTIVITY = 110;
	static final int RI_ERROR_SEND_LOCATION_NOT_ALLOWED = 111;
	static final int RI_ERROR_UNSUPPORTED_EVENT_TYPE = 112;
	static final int RI_ERROR_INVALID_PARAMETER = 113;
	static final int RI_ERROR_NO_ROUTE_FOUND = 114;
	static final int RI_ERROR_DIALOG_DISMISSED = 120;

	/**
	 * Route calculation failures with a specific cause start at 200, apart from the generic 105.
	 */
	static final int RI_ERROR_ROUTE_CALC_IDENTICAL_START_AND_END = 200;
	static final int RI_ERROR_ROUTE_CALC_NO_TARGET = 201;
	/**
	 * GO_STATUS is 0x1F, directly after GO_STOP_ADD_START (0x1E), and GO_EVENT_BORDER_CROSSED
	 * continues at 32 (0x20), so GO codes form one run from 0x01 to 34 with only 0x0A missing.
	 */
	public static final int GO_STATUS = 0x1F;
	/**
	 * GO command and event codes.
	 */
	public static final int GO_ADD_STATION = 0x01;
	public static final int GO_DELETE_ALL_STATIONS = 0x02;
	public static final int GO_STOP_NAVIGATION = 0x03;
	public static final int GO_START_NAVIGATION = 0x04;
	public static final int GO_GET_ROUTE = 0x05;
	public static final int GO_BRING_TO_FRONT = 0x06;
	public static final int GO_GET_NAV_VERSION = 0x07;
	public static final int GO_GET_POSITION = 0x08;
	public static final int GO_GET_ETA = 0x09;
	public static final int GO_SHOW_MESSAGE = 0x0B;
	public static final int GO_SHOW_HINT = 0x0C;
	public static final int GO_SHOW_HINT_SPEAK = 0x0D;

	/**
	 * GO events share one numbering with GO commands, but they overlap numerically with the RI
	 * EVENT_ codes at the end of this class: 0x0E is GO_EVENT_DESTINATION_REACHED here and
	 * EVENT_CURRENT_TOUR_MOVED_STATION there.
	 */
	public static final int GO_EVENT_DESTINATION_REACHED = 0x0E;
	public static final int GO_EVENT_NAVIGATION_STOPPED = 0x0F;
	public static final int GO_EVENT_REROUTE = 0x10;
	public static final int GO_EVENT_CURRENT_TOUR_ADDED_STATION = 0x11;
	public static final int GO_EVENT_CURRENT_TOUR_INSERTED_STATION = 0x12;
	public static final int GO_EVENT_CURRENT_TOUR_DELETED_STATION = 0x13;
	public static final int GO_EVENT_CURRENT_TOUR_MOVED_STATION = 0x14;
	public static final int GO_EVENT_CURRENT_TOUR_CHANGED_STATION = 0x15;
	public static final int GO_EVENT_CURRENT_TOUR_CHANGED_STATUS_OF_STATION = 0x16;
	public static final int GO_NEW_DESTINATION = 0x17;
	public static final int GO_NEW_DESTINATION_MULTIPLE = 0x18;
	public static final int GO_GET_CURRENT_PROFILE = 0x19;
	public static final int GO_QUERY_PROFILES = 0x1A;
	public static final int GO_IMPORT_AND_SET_PROFILE = 0x1B;
	public static final int GO_GENERAL_INFO = 0x1C;
	public static final int GO_SKIP_STATION = 0x1D;
	public static final int GO_STOP_ADD_START = 0x1E;

	public static final int GO_EVENT_BORDER_CROSSED = 32;
	public static final int GO_EVENT_SPEEDLIMIT = 33;
	public static final int GO_SHOW_HINT_SMALL = 34;

	/**
	 * RI message codes are grouped by hundreds: 100s stations, key values and hints, 200s
	 * locations, 300s navigation and BCR, 400s profiles, 500s geocoding, 600s activity switches,
	 * 700s listeners, 800 assistant, 900s buddies, 1000s device and navigator queries, 1100 WLAN.
	 */
	static final int MSG_RI_CHECK_UP_TO_DATE = 1007;
	public static final int MSG_RI_GEOCODE = 500;
	static final int MSG_RI_INVGEOCODE = 501;

	public static final int MSG_RI_START_NAVIGATION = 300;

	/**
	 * This method converts GO command constants to the matching RI message
	 * constants. Unknown values give -1.
	 */
	public static int ConvertConstGoToNavi(int param)
	{
		// Starts at -1, so any code not matched below, such as GO_GET_ETA or any GO event code, is
		// returned as -1. Example: GO_SHOW_HINT (0x0C) matches the seventh test and yields
		// MSG_RI_SET_USERHINT_BIG_SIGN, 121.
		int ret = -1;
		// The tested constants are compile-time constants declared later in the class, which Java
		// allows; each GO code matches at most one test, so the test order does not change the
		// result.
		if (param == GO_START_NAVIGATION)
			ret = MSG_RI_START_NAVIGATION;
		else if (param == GO_STOP_NAVIGATION)
			ret = MSG_RI_STOP_NAVIGATION;
		else if (param == GO_GET_ROUTE)
			ret = MSG_RI_GET_ROUTE_TRACE_AHEAD;
		else if (param == GO_GET_CURRENT_PROFILE)
			ret = MSG_RI_GET_CURRENT_PROFILE;
		else if (param == GO_QUERY_PROFILES)
			ret = MSG_RI_QUERY_PROFILES;
		else if (param == GO_ADD_STATION)
			ret = MSG_RI_ADD_STATION;
		else if (param == GO_SHOW_HINT)
			ret = MSG_RI_SET_USERHINT_BIG_SIGN;
		else if (param == GO_SHOW_HINT_SPEAK)
			ret = MSG_RI_SET_USERHINT_TTS;
		else if (param == GO_SHOW_HINT_SMALL)
			ret = MSG_RI_SET_USERHINT_SMALL_SIGN;
		else if (param == GO_SHOW_MESSAGE)
			ret = MSG_RI_SHOW_MODAL;
		else if (param == GO_DELETE_ALL_STATIONS)
			ret = MSG_RI_DELETE_ALL_STATIONS;
		else if (param == GO_BRING_TO_FRONT)
			ret = MSG_RI_BRING_NAVIGATOR_TO_FRONT;
		else if (param == GO_GET_NAV_VERSION)
			ret = MSG_RI_GET_NAVIGATOR_VERSION;
		else if (param == GO_GET_POSITION)
			ret = MSG_RI_QUERY_MAP_POSITION;
		else if (param == GO_SKIP_STATION)
			ret = MSG_RI_SKIP_STATION;
		// Not every result maps back: GO_STOP_NAVIGATION gives 305, but ConvertConstNaviToGO has
		// no test for 305 and returns -1; the same holds for the profile codes 401 and 400.
		return ret;
	}

	/**
	 * This method converts RI message and tour event constants to the matching
	 * GO constants. Unknown values give -1.
	 */
	public static int ConvertConstNaviToGO(int param)
	{
		// Starts at -1, returned for any unmatched code, including RI events such as
		// EVENT_DESTINATION_REACHED (0x04) that have a GO counterpart but no test here.
		int ret = -1;
		// RI message codes are all 100 or more, while the RI event codes tested below are 0x0B to
		// 0x10, so one int can carry either kind without ambiguity. A GO code passed in is not
		// detected: GO_EVENT_DESTINATION_REACHED (0x0E) would match
		// EVENT_CURRENT_TOUR_MOVED_STATION and return 0x14.
		if (param == MSG_RI_START_NAVIGATION)
			ret = GO_START_NAVIGATION;
		else if (param == MSG_RI_GET_ROUTE_TRACE_AHEAD)
			ret = GO_GET_ROUTE;
		else if (param == MSG_RI_SET_USERHINT_BIG_SIGN)
			ret = GO_SHOW_HINT;
		else if (param == MSG_RI_SET_USERHINT_TTS)
			ret = GO_SHOW_HINT_SPEAK;
		else if (param == MSG_RI_SET_USERHINT_SMALL_SIGN)
			ret = GO_SHOW_HINT_SMALL;
		else if (param == MSG_RI_SHOW_MODAL)
			ret = GO_SHOW_MESSAGE;
		else if (param == MSG_RI_ADD_STATION)
			ret = GO_ADD_STATION;
		else if (param == MSG_RI_DELETE_ALL_STATIONS)
			ret = GO_DELETE_ALL_STATIONS;
		else if (param == MSG_RI_BRING_NAVIGATOR_TO_FRONT)
			ret = GO_BRING_TO_FRONT;
		else if (param == MSG_RI_GET_NAVIGATOR_VERSION)
			ret = GO_GET_NAV_VERSION;
		else if (param == MSG_RI_QUERY_MAP_POSITION)
			ret = GO_GET_POSITION;
		else if (param == MSG_RI_SKIP_STATION)
			ret = GO_SKIP_STATION;
		else if (param == MSG_RI_SET_CURRENT_PROFILE)
			ret = GO_IMPORT_AND_SET_PROFILE;

		else if (param == EVENT_CURRENT_TOUR_ADDED_STATION)
			ret = GO_EVENT_CURRENT_TOUR_ADDED_STATION;
		else if (param == EVENT_CURRENT_TOUR_INSERTED_STATION)
			ret = GO_EVENT_CURRENT_TOUR_INSERTED_STATION;
		else if (param == EVENT_CURRENT_TOUR_DELETED_STATION)
			ret = GO_EVENT_CURRENT_TOUR_DELETED_STATION;
		else if (param == EVENT_CURRENT_TOUR_MOVED_STATION)
			ret = GO_EVENT_CURRENT_TOUR_MOVED_STATION;
		else if (param == EVENT_CURRENT_TOUR_CHANGED_STATION)
			ret = GO_EVENT_CURRENT_TOUR_CHANGED_STATION;
		else if (param == EVENT_CURRENT_TOUR_CHANGED_STATUS_OF_STATION)
			ret = GO_EVENT_CURRENT_TOUR_CHANGED_STATUS_OF_STATION;
		// MSG_RI_SET_CURRENT_PROFILE (402) maps to GO_IMPORT_AND_SET_PROFILE, which
		// ConvertConstGoToNavi does not test for, so that pair converts in this direction only.
		return ret;
	}

	static final int MSG_RI_SHOW_ASSISTANT = 800;
	/**
	 * Set far above every error code, the highest of which is 201, so it cannot be mistaken for
	 * one.
	 */
	public static final int RI_WARNING_ALREADY_IN_MAIN_ACTIVITY = 100000;

	static final int MSG_RI_LOAD_BCR = 304;
	public static final int MSG_RI_DOWNLOAD_AND_START_BCR = 307;
	static final int MSG_RI_SET_LOCATION_FROM_DEVICE = 205;
	public static final int MSG_RI_STOP_NAVIGATION = 305;

	public static final int MSG_RI_ADD_STATION = 100;
	public static final int MSG_RI_DELETE_ALL_STATIONS = 101;
	static final int MSG_RI_SKIP_STATION = 102;

	static final int MSG_RI_GET_CURRENT_TOUR = 310;
	static final int MSG_RI_SET_ENSURE_NAVIGATION = 309;
	static final int MSG_RI_DOWNLOAD_BCR = 306;

	public static final int MSG_RI_GO_TO_MAIN = 600;
	static final int MSG_RI_BRING_NAVIGATOR_TO_FRONT = 601;

	static final int MSG_RI_GET_CURRENT_PROFILE = 401;
	public static final int MSG_RI_IMPORT_PROFILE = 403;
	public static final int MSG_RI_SET_CURRENT_PROFILE = 402;

	static final int MSG_RI_ADD_VALUE_BY_KEY = 110;

	static final int MSG_RI_GET_VALUE_BY_KEY = 111;
	static final int MSG_RI_QUERY_PROFILES = 400;

	static final int MSG_RI_QUERY_MAP_POSITION = 410;
	static final int MSG_RI_EVENT_DATA = 703;
	static final int MSG_RI_REGISTER_EVENT_LISTENER = 701;
	static final int MSG_RI_REGISTER_ROUTE_CORRIDOR_PASSED_LISTENER = 704;
	static final int MSG_RI_UNREGISTER_EVENT_LISTENER = 702;

	static final int MSG_RI_SEND_LOCATION = 203;
	static final int MSG_RI_UNREGISTER_ROUTE_CORRIDOR_PASSED_LISTENER = 705;

	static final int MSG_RI_GET_NAVIGATOR_VERSION = 1001;
	static final int MSG_RI_GET_ROUTE_TRACE_AHEAD = 308;
	static final int MSG_RI_GET_FREE_SPACE = 1006;
	static final int MSG_RI_GET_LANGUAGE = 1004;
	static final int MSG_RI_GET_IMEI = 1008;
	static final int MSG_RI_GET_DEVICE_ID = 1000;
	static final int MSG_RI_GET_INSTALLED_FEATURES = 1002;
	static final int MSG_RI_GET_USER_ID = 1003;
	static final int MSG_RI_GET_SPEAKER = 1005;
	static final int MSG_RI_SHOW_MODAL = 123;
	static final int MSG_RI_SET_USERHINT_BIG_SIGN = 121;
	static final int MSG_RI_SET_USERHINT_SMALL_SIGN = 122;
	static final int MSG_RI_SET_USERHINT_TTS = 120;
	static final int MSG_RI_SET_LOCATION_FROM_RI = 204;
	static final int MSG_RI_ADD_BUDDY = 900;
	static final int MSG_RI_DELETE_BUDDY = 901;
	static final int MSG_RI_POSITION_BUDDY = 902;
	static final int MSG_RI_ADD_BUDDY_ALERT = 903;
	static final int MSG_RI_DELETE_BUDDY_ALERT = 904;
	static final int MSG_RI_SET_WLAN_USAGE_ALLOWED = 1100;

	/**
	 * RI event codes run from 0x01 to 0x10 in their own space; only the six tour events, 0x0B to
	 * 0x10, are translated by ConvertConstNaviToGO.
	 */
	static final int EVENT_GPS_INFO = 0x01;
	static final int EVENT_NAVIGATION_INFO = 0x02;
	static final int EVENT_SPEEDLIMIT = 0x03;
	static final int EVENT_DESTINATION_REACHED = 0x04;
	static final int EVENT_NAVIGATION_STOPPED = 0x05;
	static final int EVENT_REROUTE = 0x06;
	static final int EVENT_AREA_ALERT = 0x07;
	static final int EVENT_BORDER_CROSSED = 0x08;
	static final int EVENT_ROUTE_CORRIDOR_CROSSED = 0x09;
	static final int EVENT_BUDDY_ALERT = 0x0A;
	static final int EVENT_CURRENT_TOUR_ADDED_STATION = 0x0B;
	static final int EVENT_CURRENT_TOUR_INSERTED_STATION = 0x0C;
	static final int EVENT_CURRENT_TOUR_DELETED_STATION = 0x0D;
	static final int EVENT_CURRENT_TOUR_MOVED_STATION = 0x0E;
	static final int EVENT_CURRENT_TOUR_CHANGED_STATION = 0x0F;
	static final int EVENT_CURRENT_TOUR_CHANGED_STATUS_OF_STATION = 0x10;
}
