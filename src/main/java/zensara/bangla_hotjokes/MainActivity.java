/*
 * Reads every category once in onCreate and closes the database before any view is built, so the
 * screen keeps no open connection or cursor. The names go into a plain ArrayAdapter over catnames.
 * A tap stores the chosen name in the static Global.cat_name and then starts CatItemListActivity
 * with an intent that has no extras, so the choice travels only through that static. The favorite
 * button starts Favoritelist.
 */
package zensara.bangla_hotjokes;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The start screen: lists the categories, opens the tapped one in CatItemListActivity, and opens
 * Favoritelist from its button.
 */
public class MainActivity extends AppCompatActivity {
	ListView list;
	MessagesAdapter dbAdp;
	/**
	 * Filled once in onCreate and backing the list, so list position n is always catnames.get(n)
	 * in the click handler.
	 */
	final ArrayList<String> catnames = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		dbAdp = new MessagesAdapter(this);
		// Must come before Catagorylist, because the query runs on the database that open()
		// assigns.
		dbAdp.open();
		Cursor c = dbAdp.Catagorylist();
		while (c.moveToNext())
			catnames.add(c.getString(0));
		// The cursor is read to the end and closed before dbAdp.close() so nothing touches the
		// database after it is closed.
		c.close();
		dbAdp.close();
		list = findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<>(this, R.layout.list_item, R.id.text, catnames));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Global.cat_name = catnames.get(position);
				startActivity(new Intent(MainActivity.this, CatItemListActivity.class));
			}
		});
		findViewById(R.id.favorite).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Favoritelist.class));
			}
		});
	}
}
