/*
 * Shows the messages whose fav column is "1" as a list, or a no-data view when there are none,
 * with a banner ad and an interstitial. Favoriteitemlist both builds Global.favlist and switches
 * which of the list or the nodata view is visible, so both views must be found before it runs.
 * Tapping a row opens FullstatusActivity with that row's status, favourite flag and row id. Taps
 * and back presses advance the shared Global.ads counter that paces the interstitial.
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

public class Favoritelist extends AppCompatActivity {
	ListView list;
	InterstitialAd mInterstitialAd;
	MessagesAdapter dbAdp;
	TextView nodata;
		/**
		 * Loads a new interstitial with the listed test devices. mInterstitialAd must be created
		 * and given its unit id first.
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
		setContentView(R.layout.activity_fav);
		try {
			// getSupportActionBar can return null, and the catch keeps onCreate running in that
			// case.
			getSupportActionBar().setTitle("Favorite list");
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		} catch (Exception e) {
			e.printStackTrace();
		}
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
		nodata = findViewById(R.id.nodata);
		list = findViewById(R.id.list);
		dbAdp = new MessagesAdapter(this);
		// Must run after nodata, list and dbAdp are set on the lines above, since the loader uses
		// all three.
		Global.favlist = Favoriteitemlist();
		list.setAdapter(new ListAdapter(this, Global.favlist));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				Intent i = new Intent(Favoritelist.this, FullstatusActivity.class);
				i.putExtra("status", Global.favlist.get(position).getStatus());
				i.putExtra("fav", Global.favlist.get(position).getFavourite());
				i.putExtra("rowid", Global.favlist.get(position).getRowid());
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				// At 3 the counter moves to 4 and a fresh interstitial loads; at 4 it resets to 0
				// and shows the ad if loaded; any other value just counts up. From 0, the fifth
				// counted action can show the ad.
				if (Global.ads == 4) {
					Global.ads = 0;
					if (mInterstitialAd.isLoaded())
						mInterstitialAd.show();
				} else if (Global.ads == 3) {
					Global.ads++;

					requestNewInterstitial();
				} else
					Global.ads++;
			}
		});
	}
	/**
	 * Queries the rows with fav "1" and copies the id, status and fav of each into a Message. With
	 * zero rows it hides the list, shows nodata and returns an empty list; otherwise it does the
	 * reverse. A row whose read throws is still added with the fields set before the failure. The
	 * adapter is opened before the query and closed with the cursor at the end.
	 */
	public ArrayList<Message> Favoriteitemlist()
	{
		ArrayList<Message> objlist_favlist = new ArrayList<>();

		dbAdp.open();

		Cursor c = dbAdp.Favoritelist("1");
		c.moveToFirst();
		if (c.getCount()==0)
		{
			nodata.setVisibility(View.VISIBLE);
			list.setVisibility(View.GONE);
		}
		else
		{
			nodata.setVisibility(View.GONE);
			list.setVisibility(View.VISIBLE);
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
				objlist_favlist.add(obj);
				c.moveToNext(); }
		}
		c.close();
		dbAdp.close();
		return objlist_favlist;
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Back from a message whose favorite may have been removed: load the list again.
		Global.favlist = Favoriteitemlist();
		// A new adapter is set so the list view picks up the new Global.favlist instance.
		list.setAdapter(new ListAdapter(this, Global.favlist));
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
			// Inflates a fresh row on every call without reusing convertView. A failed setText
			// leaves the layout's default text.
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
		// Back is handled before the ad counter step, which follows the same cycle as a row tap.
		super.onBackPressed();
		if (Global.ads == 4) {
			Global.ads = 0;
			if (mInterstitialAd.isLoaded())
				mInterstitialAd.show();
		} else if (Global.ads == 3) {
			Global.ads++;

			requestNewInterstitial();
		} else
			Global.ads++;
	}
}
