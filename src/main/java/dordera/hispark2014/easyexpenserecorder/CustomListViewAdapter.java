package dordera.hispark2014.easyexpenserecorder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

/**
 * One row per category: its name and an amount field. What is typed is written back into the
 * row's RowItem, which is what HomePage saves.
 */
public class CustomListViewAdapter extends ArrayAdapter<RowItem> {

	int resourceId;

	public CustomListViewAdapter(Context context, int resourceId, List<RowItem> items) {
		super(context, resourceId, items);
		this.resourceId = resourceId;
	}

	/**
	 * The views of one row and the RowItem that they show; a recycled row is pointed at its new
	 * item before its amount is set, so the watcher never writes into the old one.
	 */
	private class ViewHolder {
		TextView categoryName;
		EditText expenses;
		RowItem item;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
			holder = new ViewHolder();
			holder.categoryName = (TextView) convertView.findViewById(R.id.categoryName);
			holder.expenses = (EditText) convertView.findViewById(R.id.expenses);
			holder.expenses.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (holder.item == null) {
						return;
					}
					try {
						holder.item.setcategoryvalue(Float.parseFloat(s.toString()));
					} catch (NumberFormatException e) {
						holder.item.setcategoryvalue(0);
					}
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		RowItem rowItem = getItem(position);
		holder.item = null;
		holder.categoryName.setText(rowItem.getcategoryname());
		holder.expenses.setText(rowItem.getcategoryvalue() == 0 ? "" : Float.toString(rowItem.getcategoryvalue()));
		holder.item = rowItem;
		return convertView;
	}
}
