/*
 * Parses a JSON reply and returns a PayBean holding tranData, merSignMsg and merCert only when
 * status equals "success"; any other status returns null, and malformed JSON throws from the
 * JSONObject constructor.
 */
package valvanex.com.water_industry.util.common;

import org.json.JSONObject;

import valvanex.com.water_industry.util.Icbc.bean.PayBean;

public class JsonUtil {
	public static PayBean getPayBean(String result) throws Exception {
		PayBean payBean = null;
		JSONObject jsonObj = new JSONObject(result);
		String flag = jsonObj.optString("status");
		String info = jsonObj.optString("info");
		
		// optString returns an empty string for a missing key, so an absent field leaves "" in the
		// bean, not null.
		String tranData = jsonObj.optString("tranData");
		String merSignMsg = jsonObj.optString("merSignMsg");
		String merCert = jsonObj.optString("merCert");

		if (flag.equals("success")) {
			payBean = new PayBean();
			payBean.tranData = tranData;
			payBean.merSignMsg = merSignMsg;
			payBean.merCert = merCert;
		}
		return payBean;
	}

}
