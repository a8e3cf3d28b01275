package dordera.hispark2014.easyexpenserecorder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

/**
 * Wraps the app's SQLite database. Call open() before any query or write, because db stays null
 * until then, and call close() when done.
 */
public class DataHandler 
{
	public static final String CATEGORI_ID = "categori_id";
	public static final String CATEGORY = "category";
	/**
	 * The column is named "mydate". Many raw SQL strings below spell that name literally, so a
	 * rename must change them too.
	 */
	public static final String CREATION_DATE = "mydate";
	public static final String _ID = "_id";
	public static final String ITEM_VALUES = "items_value";
	public static final String FLAG="flag";
	public static final String COUNTER_INCREMENT="COUNTER_INCREMENT";
	public static final String BANK_VALUE="BANK_VALUE";
	public static final String CURRENCY_MODE="CURRENCY_MODE";
	public static final String BANK_VALUE1="BANK_VALUE1";
	public static final String BANK_DATE="BANK_DATE";
	public static final String interest="interest";
	DataBaseHelper dbhelper;
	Context ctx;
	MainActivity ob;
	SQLiteDatabase db;
	
	//For Table : Default_Category_Table
	// Specify all columns in the table
	public static final String[]ALL_KEYS = 
		{_ID,CATEGORY,FLAG};

	//For Table : Default_Category_Table
	// String of all categories
	public static final String[]cate_name={"Entertainment","Food","Travel","Health Care","Clothing","Groceries","Utilities",
		"House Hold"};

	//Specify all columns in the table
	public static final String[]ALL_KEYS_EXPENSE = 
		{CATEGORI_ID,ITEM_VALUES,CREATION_DATE};
	// Database Details
	public static final String DataBase_Name="EasyExpenseRecordDatabase1";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored version as
	 * oldVersion.
	 */
	public static final int DATABASE_VERSION =2;


	// Create a table named Default_Category_Table
	public static final String Default_Category_Table = "Default_Category_Table";
	/**
	 * SQLite keeps the boolean flag as an integer, and the queries below test flag=1 for a
	 * selected category.
	 */
	public static final String Create_Default_Category_Table=
			"create table "+ Default_Category_Table+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL"
			+","+CATEGORY+" text"
			+","+FLAG+" boolean"+");";

	// Create a table named Save_Expense_Table
	public static final String Save_Expense_Table="Save_Expense_Table";
	public static final String Create_Save_Expense_Table=
			"create table "+ Save_Expense_Table+ "("+
					CATEGORI_ID+" INTEGER,"+
					ITEM_VALUES+" float,"+
					CREATION_DATE+" DATE"+","+
					"FOREIGN KEY("+CATEGORI_ID+")"+ 
					" REFERENCES "+
					Default_Category_Table+"("+_ID+")"+");"; 

	// Create a table for fictious bank account
	public static final String Fictious_Bank_Account="Fictious_Bank_Account";
	/**
	 * Holds a single settings row: counter, bank value, currency mode and interest rate.
	 */
	public static final String Create_Fictious_Bank_Account=
			"create table "+ Fictious_Bank_Account+ "("+
					COUNTER_INCREMENT+" INTEGER,"+
					BANK_VALUE+" float,"+ 
					CURRENCY_MODE+" text,"+ 
					interest+" float);"; 

	// Create a table for fictious bank account Date
	public static final String Fictious_Bank_Account_Date="Fictious_Bank_Account_Date";
	public static final String Create_Fictious_Bank_Account_Date=
			"create table "+ Fictious_Bank_Account_Date+ "("+
					BANK_VALUE1+" float,"+ 
					BANK_DATE+" DATE);"; 

	public DataHandler(Context ctx) 
	{
		this.ctx=ctx;
		dbhelper =new DataBaseHelper(ctx);
	}
	/**
	 *   Close the database.
	 */
	public void close()
	{
		dbhelper.close();
	}

	/**
	 *   Open the database.
	 * @return this handler
	 */
	public DataHandler open() 
	{
		// getWritableDatabase creates the database or upgrades it through DataBaseHelper on first
		// use.
		db = dbhelper.getWritableDatabase();
		return this;
	}

	/**
	 *   get the _id 
	 */

	public Cursor getId()
	{
		return db.rawQuery("select _id from Default_Category_Table",null);
	}
	//******************** Expense Module***************************************//

	/**
	 * Insert object in the Save_Expense_Table ;
	 * 
	 * @param categoryId
	 *            - relative Id of Category of this item.
	 * @param i
	 *            - Expense Value typed by user.
	 * @param years
	 *            - Year of date got by DatePicker.
	 * @param months
	 *            - Month of date got by DatePicker.
	 * @param days
	 *            - Day of date got by DatePicker.
	 * @return the row ID of the inserted row
	 */
	public long insertSaveExpenseTableValue(int categoryId, float i,int years,int months,int days)
	{
		ContentValues initialValues_Save_Expense=new ContentValues();
		//insert into the table
		initialValues_Save_Expense.put(CATEGORI_ID,categoryId );
		initialValues_Save_Expense.put(ITEM_VALUES,i);
		// Zero-padded as strftime and the date ordering need: years 2014, months 6, days 1 are
		// stored as "2014-06-01".
		initialValues_Save_Expense.put(CREATION_DATE, String.format(Locale.US, "%04d-%02d-%02d", years, months, days));
		return db.insertOrThrow(Save_Expense_Table,null , initialValues_Save_Expense);

	}

	/**
	 *   get all the rows of Save_Expense_Table
	 */


	public Cursor getAllRows()
	{
		return db.rawQuery("select "+CATEGORI_ID+","+ITEM_VALUES+" from "+Save_Expense_Table,null);
	}

	/**
	 *   get category by _id
	 */

	public Cursor getCategoryname(int position)
	{
		// position is compared with _id, which starts at 1, not 0.
		return db.query(Default_Category_Table, ALL_KEYS, _ID + " = " + position, null, null, null,null);
	}

	/**
	 *   get number of rows in table Default_Category_Table
	 */
	public Cursor getNo_Of_Items()
	{
		return db.rawQuery("select count(_id) from Default_Category_Table",null);
	}

	/**
	 *   insert a new category
	 */

	public void insertAddCategoryName(String add_category)
	{

		ContentValues initialValues_Default_Category = new ContentValues();
		initialValues_Default_Category.put(CATEGORY, add_category);
		//		Set initial flag to zero
		initialValues_Default_Category.put(FLAG, 0);
		db.insertOrThrow(Default_Category_Table, null, initialValues_Default_Category);

		System.out.println("Value inserted ="+add_category);

	}
	/**
	 *   get all the categories
	 */
	public Cursor getCategoryname()
	{
		return db.rawQuery("select * from Default_Category_Table",null);
	}

	/**
	 *   get all distinct dates, newest first
	 */

	public Cursor getdate()
	{
		// mydate is text, so "desc" sorts by string order of the stored dates.
		return db.rawQuery("select distinct(mydate)  from Save_Expense_Table order by mydate desc",null);
	}

	/**
	 *   get all the rows for particular date
	 */
	public Cursor getAllRows(String date)
	{
		return db.rawQuery("select "+CATEGORI_ID+","+ITEM_VALUES+" from "+Save_Expense_Table+" where mydate ='"+date+"'",null);		
	}

	/**
	 * getting total number of rows in Save_Expense_Table
	 */
	public Cursor CheckingTable()
	{
		return db.rawQuery("select count(*) from Save_Expense_Table",null);
	}

	//Count the rows stored for the given date
	public Cursor checkuserdate(String userdate)
	{
		return db.rawQuery("select count(mydate) from Save_Expense_Table where mydate='"+userdate+"'",null);
	}
	//this function is used to get the same date items_value

	public Cursor getSameDateRecord(String userdate)
	{
		return db.rawQuery("select items_value from Save_Expense_Table where mydate='"+userdate+"'",null);

	}

	//Insert a row for the given date
	public void updateSaveExpenseTableValue(int categoryId, float i,String userdate){
		System.out.println("value i="+categoryId);
		ContentValues initialValues_Save_Expense=new ContentValues();
		//insert into the table
		initialValues_Save_Expense.put(CATEGORI_ID,categoryId );
		initialValues_Save_Expense.put(ITEM_VALUES,i);
		initialValues_Save_Expense.put(CREATION_DATE, userdate);
		db.insertOrThrow(Save_Expense_Table,null , initialValues_Save_Expense);
	}

	//	Delete rows according to the date
	public void deleteDateRecords(String userdate)
	{
		String where="mydate = ?";
		db.delete(Save_Expense_Table,where, new String[]{userdate});
		System.out.println("Deleted the Record");
	}

	//Get distinct years

	public Cursor getUniqueYear()
	{
		return db.rawQuery("select distinct (strftime ('%Y',mydate)) from save_expense_table;",null);
	}

	public Cursor getYearRecord(int selectedYear)
	{
		// Returns one row per category, with its id and the summed expense. For example, 2014
		// matches rows whose strftime year is '2014'.
		return db.rawQuery("select  categori_id ,sum(items_value)  from save_expense_table where strftime('%Y',mydate)='"+selectedYear+"' group by categori_id;",null);
	}

	public Cursor getYearAlone(String yearMonth)
	{
		// The argument is a year-month string such as "2014-06"; the query returns only its year
		// part.
		return db.rawQuery("select distinct(strftime('%Y', mydate )) from save_expense_table where strftime ('%Y-%m',mydate)='"+yearMonth+"';",null);
	}

	//get month name from a year-month string
	public Cursor getMonthName(String yearMonth)
	{
		// yearMonth is expected as "YYYY-MM", and "-01" completes it into a date. The FROM clause gives
		// one identical row per expense row, so an empty table returns no rows.
		return db.rawQuery ("select case strftime('%m','"+yearMonth+"-01') when '01' then 'January' when '02' then 'Febuary' when '03' then 'March' when '04' then 'April'"
				+" when '05' then 'May' when '06' then 'June' when '07' then 'July' when '08' then 'August' when '09' then 'September' when '10'"
				+" then 'October' when '11' then 'November' when '12' then 'December' else '' end\tas month from save_expense_table",null);
	}

	public Cursor getMonthRecord(String selectedMonth)
	{
		return db.rawQuery("select categori_id,sum(items_value) from save_expense_table where strftime ('%Y-%m',mydate)='"+selectedMonth+"' group by categori_id;",null);
	}

	public Cursor getUniqueMonth()
	{
		return db.rawQuery("select distinct (strftime('%Y-%m',mydate)) from save_expense_table order by mydate desc",null);
	}

	//for week
	public Cursor getUniqueWeek()
	{
		// %W is the week of the year, 00 to 53, with weeks starting on Monday. For example,
		// "2014-22".
		return db.rawQuery("select distinct( strftime('%Y-%W', mydate)) from save_expense_table order by strftime('%Y-%W', mydate) desc",null);
	}

	public Cursor WeekAlone(String selectedWeek)
	{
		// Returns only the week number of the given "YYYY-WW" key.
		return db.rawQuery("select distinct(strftime('%W', mydate)) from save_expense_table where strftime ('%Y-%W',mydate)='"+selectedWeek+"' ;",null);
	}

	public Cursor YearAlone(String selectedWeek)
	{
		return db.rawQuery("select distinct(strftime('%Y', mydate)) from save_expense_table where strftime ('%Y-%W',mydate)='"+selectedWeek+"' ;",null);
	}

	public Cursor getWeekRecord(String selectedWeek)
	{
		return db.rawQuery("select categori_id,sum(items_value) from save_expense_table where strftime ('%Y-%W',mydate)='"+selectedWeek+"' group by categori_id ;",null);
	}

	/**
	 * Same as the other overload, but the date string is stored exactly as passed.
	 */
	public void insertSaveExpenseTableValue(int POSITION, float value,String Date){
		ContentValues initialValues_Save_Expense=new ContentValues();
		//insert into the table
		initialValues_Save_Expense.put(CATEGORI_ID,POSITION );
		initialValues_Save_Expense.put(ITEM_VALUES,value);
		initialValues_Save_Expense.put(CREATION_DATE,Date);
		db.insertOrThrow(Save_Expense_Table,null , initialValues_Save_Expense);

	}

	//for range

	public Cursor getRangeMonth(String min,String max)
	{
		// These bounds are string comparisons. They order correctly because strftime zero-pads the
		// "YYYY-MM" keys.
		return db.rawQuery("select distinct (strftime('%Y-%m',mydate)) from save_expense_table where strftime ('%Y-%m',mydate)>='"+min+"' and strftime ('%Y-%m',mydate)<='"+max+"';",null);
	}

	public Cursor getMonthSpace(String space)
	{
		// Counts how many distinct categories have expenses in the given month.
		return db.rawQuery("select count (distinct (categori_id)) from save_expense_table where strftime ('%Y-%m',mydate)='"+space+"';",null);
	}

	public Cursor CountID()
	{
		return db.rawQuery("select count(_id) from Default_Category_Table",null);
	}

	public Cursor CategoryName()
	{
		return db.rawQuery("select category from Default_Category_Table",null);
	}

	public Cursor getNoOfDistinctMonth()
	{
		return db.rawQuery("select count(distinct (strftime('%Y-%m',mydate))) from save_expense_table order by mydate desc",null);
	}

	public Cursor getRangeWeek(String min, String max) 
	{
		return db.rawQuery("select distinct ( strftime('%Y-%W', mydate)) from save_expense_table " +
				"where  strftime('%Y-%W', mydate)>='"+min+"' and  strftime('%Y-%W', mydate)<='"+max+"';",null);
	}

	public Cursor getWeekSpace(String space)
	{
		return db.rawQuery("select  count (distinct (categori_id)) from save_expense_table where strftime ('%Y-%W',mydate)='"+space+"' ;",null);
	}

	public Cursor getNoOfDistinctWeek()
	{
		return db.rawQuery("select count(distinct( strftime('%Y-%W', mydate))) from save_expense_table",null);
	}

	public Cursor getCountUniqueMonth()
	{
		return db.rawQuery("select count(distinct (strftime('%Y-%m',mydate))) from save_expense_table",null);
	}

	public Cursor getMonthRecordTotal(String space)
	{
		return db.rawQuery("select sum(items_value) from save_expense_table where strftime ('%Y-%m',mydate)='"+space+"';",null);
	}

	public Cursor getNumUniqueWeek()
	{
		return db.rawQuery("select count(distinct( strftime('%Y-%W', mydate))) from save_expense_table order by strftime('%Y-%W', mydate) desc",null);
	}

	public Cursor getWeekRecordTotal(String space)
	{
		return db.rawQuery("select sum(items_value) from save_expense_table where strftime ('%Y-%W',mydate)='"+space+"';",null);
	}

	public Cursor setCheckFlagID()
	{
		return db.rawQuery("select _id from default_category_table where flag=1;",null);
	}

	public Cursor CategoryNameLength()
	{
		return db.rawQuery("select count(category) from Default_Category_Table",null);
	}

	public Cursor getIdForCategory(String category)
	{
		// The name is passed as a bound argument, so quotes in a category name do not break the
		// SQL.
		return db.rawQuery("select _id from default_category_table where category=?;",new String[]{category});
	}

	/**
	 *  Update default table flag values to one pf a single category
	 */
	public void updateDefaulttable_flag_1(int category_id)
	{
		String selectQuery = "UPDATE  default_category_table SET flag=1 WHERE _id=" + "'"+category_id + "'";

		// the statement only runs once the cursor is read
		Cursor cursor=db.rawQuery(selectQuery, null);

		// Reading the cursor is what makes the UPDATE run; without getCount() the flag stays
		// unchanged.
		System.out.print("Count"+cursor.getCount());
		cursor.close();
	}

	/**
	 *  Update default table flag values to zero pf a single category
	 */
	public void updateDefaulttable_flag_0(int category_id)
	{

		String selectQuery = "UPDATE  default_category_table SET flag=0 WHERE _id=" + "'"+category_id + "'";

		Cursor cursor=db.rawQuery(selectQuery, null);

		// As in the flag_1 variant, getCount() forces the UPDATE to execute; removing it leaves
		// the flag unchanged.
		System.out.print("Count"+cursor.getCount());
		cursor.close();
	}


	//***************************Check activity*************************//
	//function to get the counter increment value
	public Cursor GetIncrementValue()
	{
		System.out.println("Entered in the Get IncrementValue Method11");
		return db.rawQuery("select COUNTER_INCREMENT from Fictious_Bank_Account;",null);
	}
	//save increment value in the database
	public void PutIncrementValue(int value)
	{
		ContentValues initialValues_Fictious_Bank_Account=new ContentValues();
		initialValues_Fictious_Bank_Account.put(COUNTER_INCREMENT,value);
		// A null where clause updates every row; the table is seeded with a single row in
		// onCreate.
		db.update(Fictious_Bank_Account,initialValues_Fictious_Bank_Account,null,null);


	}

	public Cursor GetBankValue()
	{		
		return db.rawQuery("select BANK_VALUE from Fictious_Bank_Account;",null);
	}

	public void UpdateBankValue(float value)
	{
		ContentValues initialValues_Fictious_Bank_Account=new ContentValues();
		initialValues_Fictious_Bank_Account.put(BANK_VALUE,value);
		db.update(Fictious_Bank_Account,initialValues_Fictious_Bank_Account,null,null);

	}
	//Get difference in day between two dates
	public Cursor DateDifference(String users_dateEND,String users_datestart)
	{
		// Both dates are converted to seconds and divided by 86400 with integer division. For
		// example, 2014-06-04 minus 2014-06-01 gives 259200 / 86400 = 3. The result is negative if
		// the end date is earlier.
		return db.rawQuery ("select  (strftime('%s','"+users_dateEND+"')-strftime('%s','"+users_datestart+"'))/(3600*24);",null);
	}

	//Get distinct dates after the given date
	public Cursor  getFutureDate(String userdateformat)
	{
		// Uses a string comparison on mydate, so only dates in the same text form compare by
		// calendar order.
		return db.rawQuery("select distinct(mydate) from  save_expense_table where mydate>'"+userdateformat+"'order by mydate asc;",null);	
	}

	public Cursor GetCounterFuture(String userdateformat)
	{
		return db.rawQuery("select count(distinct(mydate)) from  save_expense_table where mydate>'"+userdateformat+"'order by mydate asc;",null);	
	}

	public Cursor getCountFlagValue()
	{
		return db.rawQuery("select count(flag) from default_category_table where flag=1;",null);
	}

	public Cursor getFlagValue()
	{
		return db.rawQuery("select _id from default_category_table where flag=1;",null);
	}
	public Cursor getExpenseValue(int id,String date)
	{
		// Returns the expense values of one category on one date.
		return db.rawQuery("select items_value from save_expense_table where categori_id='"+id+"' and mydate='"+date+"';",null);
	}

	public Cursor getPrevoiusDateCounter(String userdateformat)
	{
		return db.rawQuery("select count(distinct(mydate)) from  save_expense_table where mydate<'"+userdateformat+"'order by mydate desc;",null);
	}

	public Cursor getPrevoiusDate(String userdateformat)
	{
		return db.rawQuery("select distinct(mydate) from  save_expense_table where mydate<'"+userdateformat+"'order by mydate desc;",null);
	}

	public void UpdateCurrencyMode(String value)
	{
		ContentValues initialValues_Fictious_Bank_Account=new ContentValues();
		initialValues_Fictious_Bank_Account.put(CURRENCY_MODE,value);
		db.update(Fictious_Bank_Account,initialValues_Fictious_Bank_Account,null,null);
	}

	public Cursor getCurrencyMode()
	{
		return db.rawQuery("select CURRENCY_MODE from Fictious_Bank_Account;",null);
	}

	public Cursor  getValueFromSaveExpenseTable()
	{
		return db.rawQuery("select distinct(mydate) from save_expense_table",null);	
	}

	public Cursor GetInterestValue()
	{
		return db.rawQuery("select interest from Fictious_Bank_Account;",null);	
	}

	public void SaveInterestValue(float value)
	{
		ContentValues initialValues_Fictious_Bank_Account=new ContentValues();
		initialValues_Fictious_Bank_Account.put(interest,value);
		db.update(Fictious_Bank_Account,initialValues_Fictious_Bank_Account,null,null);

	}

	public Cursor getExpenseValue(String value)
		{
			return db.rawQuery("select items_value from save_expense_table where mydate='"+value+"';",null);	
		}

	public void SavingDate(float value,String value1)
	{
		ContentValues initialValues_Fictious_Bank_Account=new ContentValues();
		//insert into the table
		initialValues_Fictious_Bank_Account.put(BANK_VALUE1,value);
		initialValues_Fictious_Bank_Account.put(BANK_DATE,value1);
		db.insertOrThrow(Fictious_Bank_Account_Date,null , initialValues_Fictious_Bank_Account);
	}

	public Cursor MaximumDate()
	{
		// The first row is the latest BANK_DATE; MinimumDate gives the earliest.
		return db.rawQuery("select BANK_DATE from Fictious_Bank_Account_Date order by BANK_DATE desc",null);
	}

	public Cursor MinimumDate()
	{
		return db.rawQuery("select BANK_DATE from Fictious_Bank_Account_Date order by BANK_DATE asc",null);
	}

	public Cursor getNoOfDays(String maxDate,String minDate)
	{
		return db.rawQuery ("select  (strftime('%s','"+maxDate+"')-strftime('%s','"+minDate+"'))/(3600*24);",null);	
	}

	/*****************************************************************************************************************************************
	 *   Creates and upgrades the database tables
	 * 
	 * ***************************************************************************************************************************************/
	private static class DataBaseHelper extends SQLiteOpenHelper 
	{

		public DataBaseHelper(Context ctx) 
		{
			// onCreate runs only when the database file does not yet exist; onUpgrade runs when
			// the stored version is lower.
			super(ctx,DataBase_Name,null,DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) 
		{


			// The category table is created and seeded first, so AUTOINCREMENT gives ids 1 to 8 in
			// cate_name order: Entertainment is 1 and House Hold is 8.
			db.execSQL(Create_Default_Category_Table);

			for(int i=0;i<cate_name.length;i++)
			{
				//insert category names in the table.
				ContentValues initialValues_Default_Category = new ContentValues();
				initialValues_Default_Category.put(CATEGORY, cate_name[i]);
				//		Set initial flag to zero
				initialValues_Default_Category.put(FLAG, 0);
				db.insertOrThrow(Default_Category_Table, null, initialValues_Default_Category);
				System.out.println("Value inserted ="+cate_name[i]);
			}

			// An SQLException in this block is printed and not rethrown, so onCreate still returns
			// normally and the helper records the database as created.
			try
			{

				
				db.execSQL(Create_Save_Expense_Table);
				db.execSQL(Create_Fictious_Bank_Account);

				ContentValues initialValues_Fictious_Bank_Account=new ContentValues();
				//insert into the table
				initialValues_Fictious_Bank_Account.put(COUNTER_INCREMENT,0);
				initialValues_Fictious_Bank_Account.put(BANK_VALUE,0);  
				initialValues_Fictious_Bank_Account.put(CURRENCY_MODE,"\u20b9");
				initialValues_Fictious_Bank_Account.put(interest,8.5);
				// This is the only row the bank table gets here. Every update on it passes a null
				// where clause and so changes all rows.
				db.insertOrThrow(Fictious_Bank_Account,null , initialValues_Fictious_Bank_Account);

				db.execSQL(Create_Fictious_Bank_Account_Date); 

			} 
			catch (SQLException e) 
			{
				e.printStackTrace();
			}

		}

		//Called when the database version needs to be upgraded
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) 
		{  
			// Only an upgrade from version 1 is handled: it adds both bank tables and the flag
			// column. Existing category rows get a NULL flag after ALTER TABLE, so the flag=1
			// queries leave them out.
			if (oldVersion == 1) 
			{
				db.execSQL(Create_Fictious_Bank_Account);
				// The single row that onCreate seeds, which every bank query and update expects.
				db.execSQL("insert into "+Fictious_Bank_Account+" values(?,?,?,?)", new Object[]{0,0,"\u20b9",8.5});
				db.execSQL("ALTER TABLE Default_Category_Table ADD "+FLAG+" boolean");
				db.execSQL(Create_Fictious_Bank_Account_Date);
			}
		}



	}

}
