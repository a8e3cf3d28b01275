/*
 * Feeds an ExpandableListView from a SparseArray of Group objects. Each group row shows the
 * Group's durationValue, and each child row shows the category name and expense value of one
 * CategoryExpense from that Group's children. Both row kinds reuse a recycled view when one is
 * given and only reset its texts. The array passed in is read again on every call, not copied.
 */
package dordera.hispark2014.easyexpenserecorder;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

/**
 * One group per Group (its durationValue), with a row per CategoryExpense under it: the category
 * name and its amount.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

	/**
	 * Looked up with get(position), which SparseArray resolves by key rather than by index. A
	 * position finds its group only when the keys run from 0 to size() - 1.
	 */
	private final SparseArray<Group> groups;
	private final Activity activity;

	public ExpandableListAdapter(Activity activity, SparseArray<Group> groups) {
		this.activity = activity;
		this.groups = groups;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).children.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Ids are just positions (see getGroupId and getChildId), so nothing ties an id to a
	 * particular group or child once the array changes.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.listrow_group, parent, false);
		}
		((TextView) convertView.findViewById(R.id.textView1)).setText(groups.get(groupPosition).durationValue);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.listrow_details, parent, false);
		}
		CategoryExpense expense = groups.get(groupPosition).children.get(childPosition);
		((TextView) convertView.findViewById(R.id.textView1)).setText(expense.getCategoryName());
		((TextView) convertView.findViewById(R.id.textView2)).setText(expense.getExpenseValue());
		return convertView;
	}

	/**
	 * Child rows only display amounts; returning false keeps them from being selected.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
