/*
 * The list adapter: one row a title.
 */
package valridor.marshmello;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class MusicPlayList extends ArrayAdapter<String> {

	public MusicPlayList(Context context, List<String> titles) {
		super(context, android.R.layout.simple_list_item_1, titles);
	}
}
