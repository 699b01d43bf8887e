/*
 * Holds a public id field and a public name field, with no logic of its own.
 */
package valvanex.com.water_industry.bean;

public class Bank {

    public String id;
    public String name;

}
