/*
 * Holds a mutable pair of a category name and a float amount, read and replaced through getters
 * and setters, and renders them as one tab-separated line of text.
 */
package dordera.hispark2014.easyexpenserecorder;

public class RowItem {
    private String categoryname;
    private float categoryvalue;
 
    public RowItem(String categoryname,float categoryvalue) {
        this.categoryname = categoryname;
        this.categoryvalue = categoryvalue;
        
    }
 
    public float getcategoryvalue() {
        return categoryvalue;
    }
    public void setcategoryvalue(float categoryvalue) {
        this.categoryvalue = categoryvalue;
    }
    
    public String getcategoryname() {
        return categoryname;
    }
    public void setcategoryname(String categoryname) {
        this.categoryname = categoryname;
    }
    
    /**
     * For example, name "Food" with value 12.5f gives "Food\t12.5"; a null name prints as "null".
     */
    @Override
    public String toString() {
        return categoryname + "\t" + categoryvalue;
    }
     
}
