/*
 * Pairs a period label with a list of CategoryExpense children that starts empty.
 */
package dordera.hispark2014.easyexpenserecorder;

import java.util.ArrayList;
import java.util.List;

public class Group {
	public String durationValue;
	public final List<CategoryExpense> children = new ArrayList<CategoryExpense>();

	public Group(String durationValue) {
		this.durationValue = durationValue;
	}

}
