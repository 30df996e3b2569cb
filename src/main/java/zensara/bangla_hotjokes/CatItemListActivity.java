/*
 * Shows the messages of the category named in Global.cat_name as a list, with a banner ad and an
 * interstitial ad. onCreate loads the rows through MessagesAdapter into Global.catitemlist. The
 * ListAdapter and the click handler both read that same shared list, so a position in the view
 * matches an entry in it. Tapping a row opens FullstatusActivity with that row's status, favourite
 * flag and row id. Row taps and back presses share one counter, Global.ads, which decides when the
 * interstitial is shown.
 */
package zensara.bangla_hotjokes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class CatItemListActivity extends AppCompatActivity {
	ListView list;
		InterstitialAd mInterstitialAd;
	MessagesAdapter dbAdp;
		/**
		 * Builds a request with the listed test devices and starts loading the interstitial.
		 * mInterstitialAd must already be created and given its unit id, as onCreate does before
		 * the first call.
		 */
		private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("5FC36E398D32B3C994D9507F1539F705")
							.addTestDevice("B11D0AA384623572221246E3855AE2A8")

				.addTestDevice("2CA0A00AF363783B807C6EC0F6DA939E")


				.build();

		mInterstitialAd.loadAd(adRequest);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cat);


try {
	// getSupportActionBar returns null when the activity has no action bar, and the catch keeps
	// that from stopping onCreate.
	getSupportActionBar().setTitle(Global.cat_name);
	getSupportActionBar().setDisplayHomeAsUpEnabled(true);

}
catch (Exception e)
{
e.printStackTrace();
}
		dbAdp=new MessagesAdapter(this);

				AdView adView = findViewById(R.id.adView);



			// Create the interstitial.
		mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interid));

		requestNewInterstitial();


				AdRequest adRequest = new AdRequest.Builder()
							.addTestDevice("46CB8DBFEFDC22C98EA81B8B4CA46419")
							.addTestDevice("5FC36E398D32B3C994D9507F1539F705")

							.addTestDevice("2CA0A00AF363783B807C6EC0F6DA939E")

		
		
		

.build();

		adView.loadAd(adRequest);
		// The list is loaded before the adapter is set. It must stay in Global.catitemlist because
		// the click handler below reads its positions from there.
		Global.catitemlist = Catagoryitemlist(Global.cat_name);
		list= findViewById(R.id.list);

		list.setAdapter(new ListAdapter(this,Global.catitemlist));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id)
			{
				Intent i=new Intent(CatItemListActivity.this,FullstatusActivity.class);
				i.putExtra("status",Global.catitemlist.get(position).getStatus());
				i.putExtra("fav",Global.catitemlist.get(position).getFavourite());
				i.putExtra("rowid",Global.catitemlist.get(position).getRowid());
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				// The counter is shared with the other screens. At 3 it moves to 4 and a fresh
				// interstitial loads; at 4 it resets to 0 and the ad shows if loaded; any other
				// value just counts up. Starting from 0, the fifth counted action is the one that
				// can show the ad.
				if (Global.ads==4)
			{
				Global.ads=0;
				if (mInterstitialAd.isLoaded())
					mInterstitialAd.show();
			}
				else if (Global.ads==3)
				{
					Global.ads++;

					requestNewInterstitial();
				}
			else
				Global.ads++;

			}
		});
	}
	/**
	 * Reads every row returned for the category into Message objects holding id, status and fav.
	 * The adapter is opened before the query, and the cursor and adapter are closed after it. An
	 * empty result gives an empty list. If reading a row throws, that Message is still added with
	 * whatever fields were set before the error.
	 */
	public ArrayList<Message> Catagoryitemlist(String catname)
	{
		ArrayList<Message> objlist_catlist = new ArrayList<>();

		dbAdp.open();

		Cursor c = dbAdp.Catagoryitemlist(catname);
		c.moveToFirst();
		for (int i = 0; i < c.getCount(); i++) {
			Message obj = new Message();
			try {

				String rowid = c.getString(c.getColumnIndex("id"));
				String status = c.getString(c.getColumnIndex("status"));
				String fav = c.getString(c.getColumnIndex("fav"));



				obj.setRowid(rowid);
				obj.setStatus(status);
				obj.setFavourite(fav);

			} catch (Exception e) {
				e.printStackTrace();
			}
			objlist_catlist.add(obj);
			c.moveToNext();
		}
		c.close();
		dbAdp.close();
		return objlist_catlist;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	public class ListAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<Message> objlist;

		public ListAdapter(Context context,
						   ArrayList<Message> objlist) {
			this.context = context;
			this.objlist = objlist;
		}

		public int getCount() {
			return objlist.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint({"ViewHolder", "InflateParams"})
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			final LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row view is inflated on each call and convertView is not reused. If setting
			// the text fails, the row keeps the layout's own text.
			View rowView = inflater.inflate(R.layout.list_item, null);
			TextView txt = rowView.findViewById(R.id.text);
			try {
				txt.setText(objlist.get(position).getStatus());

			} catch (Exception ignored) {
			}

			return rowView;
		}
	}
	@Override
	public void onBackPressed() {
		// The back press is handled first, then the same counter cycle as a row tap runs.
		super.onBackPressed();
		if (Global.ads==4)
		{
			Global.ads=0;
			if (mInterstitialAd.isLoaded())
				mInterstitialAd.show();
		}
		else if (Global.ads==3)
		{
			Global.ads++;

			requestNewInterstitial();
		}
		else
			Global.ads++;
	}
}
