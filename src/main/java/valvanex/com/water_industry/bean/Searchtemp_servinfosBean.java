/*
 * Serializable wrapper around a list of Searchtemp_Watermeter_infoBean. The list starts empty, so
 * getServInfo returns a non-null list until setServInfo replaces it. setServInfo stores the list
 * it is given, not a copy.
 */
package valvanex.com.water_industry.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Searchtemp_servinfosBean implements Serializable {
	private ArrayList<Searchtemp_Watermeter_infoBean> servInfo=new ArrayList<>();

	public ArrayList<Searchtemp_Watermeter_infoBean> getServInfo() {
		return servInfo;
	}

	public void setServInfo(ArrayList<Searchtemp_Watermeter_infoBean> servInfo) {
		this.servInfo = servInfo;
	}

}
