/*
 * Shows one message in full and lets the user resize, copy, share or send it, and toggle its
 * favourite flag in the database. onCreate takes the text, fav value and row id from the launching
 * Intent, reads the stored flag for that row id through getfavtag, and wires up the buttons. The
 * favourite button writes the flipped flag, then reads it back so that favtag and the icon follow
 * the stored value. Most button actions and back presses advance the shared Global.ads counter
 * that paces the interstitial.
 */
package zensara.bangla_hotjokes;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.melnykov.fab.FloatingActionButton;

public class FullstatusActivity extends AppCompatActivity {
	TextView status;
	 InterstitialAd mInterstitialAd;

	FloatingActionButton btnplus, btnminus, btncopy, btnWhatsapp, btnShare, btnfav;
	String sub_title;
	String head, fav, rowid, favtag;
	MessagesAdapter dbAdp;
	/**
	 * Kept in a one-element final array so that the anonymous click listeners can change it. It
	 * holds the stored size, 12 at start, and the text is set to this value plus 2.
	 */
	final float[] size = {12};
		/**
		 * Starts loading a fresh interstitial with the listed test devices. mInterstitialAd must
		 * be created and given its unit id beforehand.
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
		setContentView(R.layout.activity_fullstatus);
		// The favourite state shown on screen comes from getfavtag below, which reads the database
		// for this row id.
		head = getIntent().getStringExtra("status");
		fav = getIntent().getStringExtra("fav");

		rowid = getIntent().getStringExtra("rowid");

		NativeExpressAdView adView = findViewById(R.id.adViewLearn);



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

		dbAdp=new MessagesAdapter(this);

		try {
			// The title is the full message text. getSupportActionBar may return null, and the
			// catch absorbs that.
			getSupportActionBar().setTitle(head);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		status = findViewById(R.id.status);
		btncopy = findViewById(R.id.btncopy);
		btnplus = findViewById(R.id.btnplus);
		btnWhatsapp = findViewById(R.id.btnWhatsapp);
		btnShare = findViewById(R.id.btnShare);
		btnminus = findViewById(R.id.btnminus);
		btnfav = findViewById(R.id.btnfav);

		// The stored flag is read before the icon is chosen and before any toggle, since both
		// branches of the favourite handler test favtag.
		favtag=getfavtag(rowid);
		setfavimage();

		btnfav.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Only "0" and "1", in any case, change anything. After the new value is written,
				// favtag is read back from the database rather than set directly, so the icon
				// reflects what was stored.
				if (favtag.equalsIgnoreCase("0"))
				{

					dbAdp.opentowrite();
					dbAdp.Updatefavtag(rowid,"1");
					favtag=getfavtag(rowid);
					setfavimage();
					Toast.makeText(FullstatusActivity.this,"Add Favorite list Successfully",Toast.LENGTH_SHORT).show();
					// This is the shared counter cycle. At 3 the counter becomes 4 and a fresh
					// interstitial loads; at 4 it resets to 0 and the ad shows if loaded;
					// otherwise it counts up.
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
				else if (favtag.equalsIgnoreCase("1")) {

					dbAdp.opentowrite();
					dbAdp.Updatefavtag(rowid, "0");
					favtag = getfavtag(rowid);
					setfavimage();
					Toast.makeText(FullstatusActivity.this, "Remove Favorite list Successfully", Toast.LENGTH_SHORT).show();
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
		});


		status.setText(head);
		status.setMovementMethod(new ScrollingMovementMethod());
		btnplus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores a size 2 higher and applies that value plus 2. From 12, the first press
				// stores 14 and sets the text to 16.
				size[0] = size[0] + 2;
				status.setTextSize(size[0] + 2);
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
		btnminus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each press lowers the stored size by 2, down to 0, and applies it plus 2. Starting
				// from 12, one press stores 10 and sets the text to 12.
				size[0] = Math.max(size[0] - 2, 0);
				status.setTextSize(size[0] + 2);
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
		btncopy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ClipboardManager clipboard = (ClipboardManager) FullstatusActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
				// Copies what the view shows, which is the head text set earlier.
				clipboard.setText(status.getText().toString());
				Toast.makeText(FullstatusActivity.this, "Text Copy", Toast.LENGTH_SHORT).show();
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
		btnWhatsapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PackageManager pm = FullstatusActivity.this.getPackageManager();
				try {

					Intent waIntent = new Intent(Intent.ACTION_SEND);
					waIntent.setType("text/plain");
					String text = status.getText().toString().trim();

					pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
					//Check if package exists or not. If not then code
					//in catch block will be called
					waIntent.setPackage("com.whatsapp");
					waIntent.putExtra(Intent.EXTRA_TEXT, text);
					startActivity(Intent.createChooser(waIntent, "Share with"));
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
				} catch (PackageManager.NameNotFoundException e) {
					// Reached when the package lookup fails. No share starts and the ad counter is
					// left unchanged.
					Toast.makeText(FullstatusActivity.this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();


				}
			}
		});
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent s = new Intent(Intent.ACTION_SEND);
				s.setType("text/plain");
				// The shared text is the message, then a line with a dash and the app name, then
				// the app's store page built from the package name in parentheses.
				s.putExtra(Intent.EXTRA_TEXT,status.getText().toString()+"\n-"+getApplicationContext().getResources().getString(R.string.app_name)+"\n(https://play.google.com/store/apps/details?id=" + getPackageName() + "\n)");
				startActivity(Intent.createChooser(s,getApplicationContext().getResources().getString(R.string.app_name)));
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
	 * Any flag other than "0" shows the filled icon.
	 */
	private  void setfavimage()
	{
		if (favtag.equalsIgnoreCase("0"))
			btnfav.setImageResource(R.drawable.ic_favorite_border_black_24dp);
			else
			btnfav.setImageResource(R.drawable.ic_favorite_black_24dp);
	}
	/**
	 * Opens the adapter, takes column 0 of the first row returned for the row id, then closes the
	 * cursor and the adapter. The query must return at least one row, or getString on the empty
	 * cursor throws.
	 */
	private String getfavtag(String rowid)
	{
		dbAdp.open();
		Cursor c = dbAdp.Getfavtag(rowid);
		c.moveToFirst();
		String tag = c.getString(0);
		c.close();
		dbAdp.close();
		Log.d("tag", tag);
		return tag;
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
	@Override
	public void onBackPressed() {
		// Back is handled first, then the same counter step as the buttons runs.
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
