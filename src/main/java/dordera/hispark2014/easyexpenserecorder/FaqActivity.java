/*
 * Builds the FAQ screen by filling two parallel string lists, questions and answers, and handing
 * both to a faqAdapter that backs the screen's ListView. The lists are fields, and onCreate
 * appends to them in matching order, so the fifth question and the fifth answer both sit at index
 * 4. The layout is inflated before the list view is looked up, and the adapter is attached only
 * after every entry is added.
 */
package dordera.hispark2014.easyexpenserecorder;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

public class FaqActivity extends Activity {

	ListView faqList;
	faqAdapter adapter;
	ArrayList<String> question = new ArrayList<String>();
	ArrayList<String> answer = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, or the lookup finds no view and faqList
		// stays null.
		setContentView(R.layout.faq_layout);
		faqList=(ListView)findViewById(R.id.faqList);
		question.add("1. Why I need to use my Google account?");
		question.add("2. Can I use the same app for managing different expense accounts?");
		question.add("3. What is Virtual bank Account?");
		question.add("4. What is Rate of Saving?");
		question.add("5. What is 10-year amount value?");
		
		answer.add("\tGoogle account allows you to save your expense report on your Google Drive account.");
		answer.add("\tYes. To keep separate expense accounts you need to sign-in with different Google accounts. Application maintains separate data " +
				"for different login accounts.");
		// The running balance adds each day's drop in total expense: on the third day 20 + (130 -
		// 180) gives -30.
		answer.add("\tVirtual bank is a virtual account managed automatically by this app. Difference between your yesterday\u00eds total expense and today\u00eds" +
				" total expense is automatically saved in this account. \n\nFor example,\n\n Date = 1st June 2014 and TotalExpense = 150\n\t-->VirtualBankAmount = 0(initial)" +
				"\n\n Date = 2nd June 2014 and TotalExpense = 130\n\t-->VirtualBankAmount = 20(150-130)\n\n Date = 3rd June 2014 and TotalExpense = 180" +
				"\n\t-->VirtualBankAmount = -30(130-180+20)\n\n Date = 4th June 2014 and TotalExpense = 130\n\t-->VirtualBankAmount = 20(180-130-30)");
		answer.add("\tThis amount corresponds to risk free rate of interest. It reflects the amount paid by government on long-term deposits.");
		// With the sample figures, 10 saved a day times 365 days gives the 3650 annual saving.
		answer.add("\t10-year value reflects the value of average daily saving, accumulated over 1 year and compounded annually for 10 year.\n\n " +
				"For example,\n\n if Fixed deposit rate  = 8.5 %\nAverage daily saving  = 10 (Bank Amount/Total No. Days) \nAnnual Saving = 10*365 = 3650" +
				" \n\nIf this annual saving were deposited in a bank account every year for next 10 years, this amount compounded annually would become 54,148.11.");
		adapter = new faqAdapter(getApplicationContext(), question,answer);
		faqList.setAdapter(adapter);
 
    }
       
}
