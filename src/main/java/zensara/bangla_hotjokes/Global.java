package zensara.bangla_hotjokes;

import android.app.Application;

import java.util.ArrayList;

/**
 * Holds static state shared across the activities: the loaded message lists, the current category
 * name, a favourite default and the interstitial counter.
 */
public class Global extends Application {

	public static ArrayList<Message> catlist;
	public static ArrayList<Message> catitemlist;
	public static ArrayList<Message> favlist;
	public static String moreapp="Example+Dev+Team";
	public static String cat_name;
	public static String fav="0";
	public static int ads=0;
}
