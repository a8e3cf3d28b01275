package dordera.hispark2014.easyexpenserecorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per category map: its icon, its name and a CheckBox. state holds an entry for each
 * checked row only.
 */
public class CheckboxAdapter extends BaseAdapter {

	public HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();
	private final Context context;
	private final ArrayList<HashMap<String, Object>> listData;

	public CheckboxAdapter(Context context, ArrayList<HashMap<String, Object>> listData) {
		this.context = context;
		this.listData = listData;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item, parent, false);
		}
		HashMap<String, Object> map = listData.get(position);
		((ImageView) convertView.findViewById(R.id.icon)).setImageResource((Integer) map.get("friend_image"));
		((TextView) convertView.findViewById(R.id.friend_username)).setText(map.get("friend_username").toString());

		CheckBox check = (CheckBox) convertView.findViewById(R.id.selected);
		// The listener is bound to this position before the box is set, so a recycled row never
		// changes the state of the row it showed before.
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					state.put(position, isChecked);
				} else {
					state.remove(position);
				}
			}
		});
		check.setChecked(state.get(position) != null);
		return convertView;
	}
}
