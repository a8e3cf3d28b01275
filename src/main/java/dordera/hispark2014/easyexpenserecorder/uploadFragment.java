/*
 * Shows a long toast saying the expenses are saved; context must be assigned before printtost is
 * called.
 */
package dordera.hispark2014.easyexpenserecorder;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

public class uploadFragment extends DialogFragment {
	Context context;

	void printtost() {
		Toast.makeText(context, "\t\tYour Expenses Are Saved\n", Toast.LENGTH_LONG)
				.show();

	}
}
