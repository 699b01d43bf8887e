/*
 * Holds four public String fields, flag_name, sign, name and sign_name, with no behaviour.
 */
package valvanex.com.water_industry.bean;

public class ToggleState {

    public String flag_name, sign;
    public String name, sign_name;
}
