/*
 * Holds a category name and its expense amount, both kept as strings, with plain getters and
 * setters and a no-argument constructor for filling the fields later.
 */
package dordera.hispark2014.easyexpenserecorder;

public class CategoryExpense {

	String categoryName, expenseValue;

	// blank constructor
	public CategoryExpense() {

	}

	public CategoryExpense(String categoryName, String expenseValue) {
		this.categoryName = categoryName;
		this.expenseValue = expenseValue;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryname) {
		this.categoryName = categoryname;
	}

	public String getExpenseValue() {
		return expenseValue;
	}

	public void setExpenseValue(String expensevalue) {
		this.expenseValue =expensevalue ;
	}
}
