/*
 * Drives the real activities under Robolectric. Each test follows an intent that one screen
 * started into the next screen, so the links between screens are checked along with each screen.
 * The helpers open a screen to resumed, check and pop the next started intent, build a list row to
 * read its text, and reach a message through a tap on its category. Global.ads is static and
 * shared by all screens and tests, so it is zeroed before each test. Global.cat_name is set by
 * hand wherever a category screen is opened without going through MainActivity.
 */
package zensara.bangla_hotjokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/**
 * One test a job of the app, each through the screens as the manifest joins them, on the shipped
 * messages: Family has rows 1-3, School 4-5, Office 6-7.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	static final String MEETING = "The meeting about saving time took three hours.";

	@Before
	public void resetAdCounter() {
		// Static fields keep their values between tests here, so without this reset an earlier
		// test's taps would shift the counts asserted in adCounterCyclesAcrossScreens and
		// upArrowClosesEachScreenAndCounts.
		Global.ads = 0;
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() takes the screen through create, start and resume and makes it visible, so its
		// lists are filled before the test reads them. A null intent is accepted.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static Intent started(Activity from, Class<?> screen) {
		// getNextStartedActivity removes the oldest start not yet checked, so each call consumes
		// one. When none is left it returns null, and next.getComponent() then throws
		// NullPointerException rather than failing the assertion.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	static String text(ListView list, int position) {
		// The adapter builds the row view directly instead of the ListView's laid-out children, so
		// any position can be read, whether or not it would fit on screen.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.text)).getText().toString();
	}

	/** Opens the message at that position of the category, as a tap on its list does. */
	static FullstatusActivity openMessage(String category, int position) {
		Global.cat_name = category;
		CatItemListActivity cat = open(CatItemListActivity.class, null);
		// performItemClick calls the item click listener as a tap would. The intent that the tap
		// started is then given to a fresh FullstatusActivity.
		shadowOf((ListView) cat.findViewById(R.id.list)).performItemClick(position);
		return open(FullstatusActivity.class, started(cat, FullstatusActivity.class));
	}

	@Test
	public void startListsCategoriesAndOpensThemAndFavourites() {
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof Global);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		MainActivity main = open(MainActivity.class, launch);
		// This confirms that the manifest's launcher entry is MainActivity, not just that
		// MainActivity can be built.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		ListView list = main.findViewById(R.id.list);
		// The shipped rows give three distinct categories, and the test expects them in the order
		// Family, School, Office.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Family", text(list, 0));
		assertEquals("Office", text(list, 2));
		shadowOf(list).performItemClick(1);
		// Only the static Global.cat_name is checked for the choice; the started intent is checked
		// for its target alone.
		assertEquals("School", Global.cat_name);
		started(main, CatItemListActivity.class);

		main.findViewById(R.id.favorite).performClick();
		started(main, Favoritelist.class);
	}

	@Test
	public void categoryListsItsMessagesAndOpensTheTappedOne() {
		Global.cat_name = "Office";
		CatItemListActivity cat = open(CatItemListActivity.class, null);
		ActionBar bar = cat.getSupportActionBar();
		assertEquals("Office", bar.getTitle());
		assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

		ListView list = cat.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		// Office holds rows 6 and 7, so position 1 is row 7, which matches the "rowid" extra
		// asserted below.
		assertEquals(MEETING, text(list, 1));
		shadowOf(list).performItemClick(1);
		Intent message = started(cat, FullstatusActivity.class);
		assertEquals(MEETING, message.getStringExtra("status"));
		assertEquals("0", message.getStringExtra("fav"));
		assertEquals("7", message.getStringExtra("rowid"));
	}

	@Test
	public void favouritesShowNodataUntilOneIsStored() {
		Favoritelist fav = open(Favoritelist.class, null);
		assertEquals("Favorite list", fav.getSupportActionBar().getTitle());
		assertEquals(View.VISIBLE, fav.findViewById(R.id.nodata).getVisibility());
		assertEquals(View.GONE, fav.findViewById(R.id.list).getVisibility());

		// The flag is written straight into the database, and then a new screen is built, because
		// the first screen read its list when it was created.
		MessagesAdapter db = new MessagesAdapter(fav);
		db.opentowrite();
		db.Updatefavtag("7", "1");
		db.close();
		ActivityController<Favoritelist> shown = Robolectric.buildActivity(Favoritelist.class).setup();
		fav = shown.get();
		assertEquals(View.GONE, fav.findViewById(R.id.nodata).getVisibility());
		ListView list = fav.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		Intent message = started(fav, FullstatusActivity.class);
		assertEquals(MEETING, message.getStringExtra("status"));
		assertEquals("1", message.getStringExtra("fav"));

		// unfavoured there, it is gone from the list that back returns to
		shown.pause().stop();
		open(FullstatusActivity.class, message).btnfav.performClick();
		shown.restart().resume();
		assertEquals(View.VISIBLE, fav.findViewById(R.id.nodata).getVisibility());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void messageScreenShowsTheMessageScrolling() {
		FullstatusActivity screen = openMessage("Office", 1);
		assertEquals(MEETING, screen.getSupportActionBar().getTitle());
		assertEquals(MEETING, screen.status.getText().toString());
		// A ScrollingMovementMethod lets a long message scroll inside the TextView itself.
		assertTrue(screen.status.getMovementMethod() instanceof ScrollingMovementMethod);
	}

	@Test
	public void favouriteButtonStoresTheFlagBothWays() {
		FullstatusActivity screen = openMessage("Office", 1);
		// getCreatedFromResId gives the drawable resource the button shows. The border icon stands
		// for "not a favourite" and the filled icon for "favourite".
		assertEquals(R.drawable.ic_favorite_border_black_24dp, shadowOf(screen.btnfav.getDrawable()).getCreatedFromResId());

		screen.btnfav.performClick();
		assertEquals("1", screen.favtag);
		assertEquals(R.drawable.ic_favorite_black_24dp, shadowOf(screen.btnfav.getDrawable()).getCreatedFromResId());
		assertEquals("Add Favorite list Successfully", ShadowToast.getTextOfLatestToast());
		// A newly opened Favoritelist showing the row proves that the flag reached the database
		// and not only screen.favtag.
		ListView list = open(Favoritelist.class, null).findViewById(R.id.list);
		assertEquals(MEETING, text(list, 0));

		screen.btnfav.performClick();
		assertEquals("0", screen.favtag);
		assertEquals(R.drawable.ic_favorite_border_black_24dp, shadowOf(screen.btnfav.getDrawable()).getCreatedFromResId());
		assertEquals("Remove Favorite list Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, open(Favoritelist.class, null).findViewById(R.id.nodata).getVisibility());
	}

	@Test
	public void sizeButtonsApplyTwoAboveTheStoredSize() {
		FullstatusActivity screen = openMessage("Family", 0);
		screen.btnplus.performClick();
		// getTextSize returns pixels, which equal sp at Robolectric's default mdpi density. Going
		// 16, then 14, then 12 shows that each tap moves the size by 2.
		assertEquals(16f, screen.status.getTextSize(), 0.01);
		screen.btnminus.performClick();
		screen.btnminus.performClick();
		assertEquals(12f, screen.status.getTextSize(), 0.01);
	}

	@Test
	public void copyPutsTheMessageOnTheClipboard() {
		FullstatusActivity screen = openMessage("Office", 1);
		screen.btncopy.performClick();
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(MEETING, clipboard.getText().toString());
		assertEquals("Text Copy", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void whatsappSharesOnlyWhenInstalled() {
		FullstatusActivity screen = openMessage("Office", 1);
		screen.btnWhatsapp.performClick();
		assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
		// Besides the toast, nothing may be started while the package is missing.
		assertEquals(null, shadowOf(screen).getNextStartedActivity());

		PackageInfo whatsapp = new PackageInfo();
		whatsapp.packageName = "com.whatsapp";
		// Registering a package with the shadow PackageManager makes the screen see it as
		// installed.
		shadowOf(screen.getPackageManager()).installPackage(whatsapp);
		screen.btnWhatsapp.performClick();
		// The send intent is expected inside the started intent's EXTRA_INTENT, not as the started
		// intent itself.
		Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("com.whatsapp", send.getPackage());
		assertEquals(MEETING, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareSendsTheMessageWithTheAppNameAndStoreLink() {
		FullstatusActivity screen = openMessage("Office", 1);
		screen.btnShare.performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		String appName = screen.getString(R.string.app_name);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(appName, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The expected text is the message, a newline, a dash and the app name, then a newline and
		// the store link in parentheses with a newline just before the closing one.
		assertEquals(MEETING + "\n-" + appName + "\n(https://play.google.com/store/apps/details?id=zensara.bangla_hotjokes\n)",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void adCounterCyclesAcrossScreens() {
		FullstatusActivity screen = openMessage("Family", 0);
		// Counts trace a cycle of five counted actions. The tap that opened the message makes 1,
		// and four plus taps reach the fifth action, which brings the counter back to 0. Three
		// copies make 3, and share makes 4, when the ad is expected to be loaded. The back press
		// is the next fifth action and gives 0 again. A counter at 0 with the ad not loaded
		// matches the stub's show(), which clears loaded.
		assertEquals(1, Global.ads);
		for (int tap = 1; tap <= 4; tap++)
			screen.btnplus.performClick();
		assertEquals(0, Global.ads);
		assertFalse(screen.mInterstitialAd.isLoaded());
		for (int tap = 1; tap <= 3; tap++)
			screen.btncopy.performClick();
		assertEquals(3, Global.ads);
		assertFalse(screen.mInterstitialAd.isLoaded());
		screen.btnShare.performClick();
		assertEquals(4, Global.ads);
		assertTrue(screen.mInterstitialAd.isLoaded());

		// Opening the screen through setup() is not expected to count, since the back press alone
		// takes the counter from 4 to 0.
		Favoritelist fav = open(Favoritelist.class, null);
		fav.onBackPressed();
		assertEquals(0, Global.ads);
		assertFalse(fav.mInterstitialAd.isLoaded());
	}

	@Test
	public void upArrowClosesEachScreenAndCounts() {
		AppCompatActivity[] screens = {openMessage("School", 0), open(Favoritelist.class, null),
				open(CatItemListActivity.class, null)};
		for (AppCompatActivity screen : screens)
			assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		for (AppCompatActivity screen : screens)
			assertTrue(screen.isFinishing());
		// the tap that opened the message counted too
		assertEquals(4, Global.ads);
	}
}
