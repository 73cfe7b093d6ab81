/*
 * The start: does the host's part, as Android would, under Robolectric. It opens MainActivity and
 * prints what the screen shows. Run it with: mvn test -Dtest=Start
 */
package valridor.marshmello;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Title: " + activity.getTitle());
		ListView list = activity.findViewById(R.id.listViewMain);
		for (int i = 0; i < list.getChildCount(); i++)
			System.out.println("  " + ((TextView) list.getChildAt(i)).getText());
		System.out.println(((TextView) activity.findViewById(R.id.chronometer1_start)).getText() + " / "
				+ ((TextView) activity.findViewById(R.id.chronometer2_finish)).getText());
	}
}
