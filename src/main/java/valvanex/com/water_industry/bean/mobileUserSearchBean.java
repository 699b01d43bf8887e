package valvanex.com.water_industry.bean;

import java.io.Serializable;

/**
 * 手机用户信息（UserStorage.setUser 保存为 JSON）
 */
public class mobileUserSearchBean implements Serializable {
}
