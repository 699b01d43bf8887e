/*
 * Wraps a list of Watermeter_infoBean entries; it starts empty, so the getter returns a list until
 * setServInfos replaces it, possibly with null.
 */
package valvanex.com.water_industry.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class servinfosBean implements Serializable {

    private ArrayList<Watermeter_infoBean> servInfos = new ArrayList<Watermeter_infoBean>();

    public ArrayList<Watermeter_infoBean> getServInfos() {
        return servInfos;
    }

    public void setServInfos(ArrayList<Watermeter_infoBean> servInfos) {
        this.servInfos = servInfos;
    }
}
