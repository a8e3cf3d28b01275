/*
 * Turns two parallel lists into list rows, each row showing the question and the answer at the
 * same position. getView inflates faq_cell only when no recycled view is offered. It keeps the two
 * text views in a Holder stored as the view's tag.
 */
package dordera.hispark2014.easyexpenserecorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class faqAdapter extends BaseAdapter {

	public class Holder {

		public TextView questionText;
		public TextView answerText;

	}

	private Context mContext; // Sets up context variable
	/**
	 * The row count comes from this list, so answer must have at least as many entries or getView
	 * throws an index error.
	 */
	private ArrayList<String> question;
	private ArrayList<String> answer;

	public faqAdapter(Context c, ArrayList<String> question,
			ArrayList<String> answer) {
		mContext = c;
		System.out
				.println("reading book activity values reached to  DA2.1.");
		this.question = question;
		this.answer = answer;
	}

	@Override
	public int getCount() {
		return question.size(); // Returns the total size of the array
	}

	/**
	 * Rows are never looked up by item or id: getItem always returns null and getItemId always
	 * returns 0.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder mHolder;

		if (convertView == null) {

			System.out
					.println("reading book activity values reached to  DA2..2");
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.faq_cell, null);

			mHolder = new Holder();
			mHolder.questionText = (TextView) convertView
					.findViewById(R.id.question);
			mHolder.answerText = (TextView) convertView
					.findViewById(R.id.answer);

			System.out
					.println("reading book activity values reached to  DA2..3");
			convertView.setTag(mHolder);

		} else {
			// A recycled view already carries its Holder, so its text views are reused without
			// another findViewById.
			mHolder = (Holder) convertView.getTag();

		}

		System.out.println("completed book display started..");

		mHolder.questionText.setText(question.get(position));
		mHolder.answerText.setText(answer.get(position));

		return convertView;
	}

}
