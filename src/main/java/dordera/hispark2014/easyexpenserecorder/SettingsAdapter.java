/*
 * Supplies a list view with rows that each pair an icon resource with a text label, both taken
 * from two parallel lists given at construction. getView inflates the settings_adapter row layout
 * only when no recycled view is offered, keeps its image and text views in a Holder stored as the
 * view's tag, and then fills them from the entries at the row's position.
 */
package dordera.hispark2014.easyexpenserecorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class SettingsAdapter extends BaseAdapter {


	public class Holder {
		public TextView settingsText;
		public ImageView settingsIcon;

	}

	private Context mContext;

	private ArrayList<Integer> icon;
	private ArrayList<String> item;

	public SettingsAdapter(Context c, ArrayList<Integer> icon, ArrayList<String> item) {

		mContext = c;
		System.out.println("reading book activity values reached to  DA2.1.");

		this.icon = icon;
		this.item = item;

	}

	/**
	 * The row count comes from the icon list alone, so the label list must hold at least as many
	 * entries or getView fails on the missing index.
	 */
	public int getCount() {
		return icon.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		Holder mHolder;
		if (convertView == null) {
			System.out.println("reading book activity values reached to  DA2..2");
			LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.settings_adapter, null);
			mHolder = new Holder();
			mHolder.settingsIcon = (ImageView) convertView.findViewById(R.id.settingsIcon);
			mHolder.settingsText = (TextView) convertView.findViewById(R.id.settingsItem);
			System.out.println("reading book activity values reached to  DA2..3");
			convertView.setTag(mHolder);
		} else {

			// A recycled row already carries its Holder as its tag, so the findViewById lookups
			// are skipped.
			mHolder = (Holder) convertView.getTag();

		}
		System.out.println("completed book display started..");

		mHolder.settingsIcon.setImageResource(icon.get(position));
		mHolder.settingsText.setText(item.get(position));
		
		return convertView;
	}

}
