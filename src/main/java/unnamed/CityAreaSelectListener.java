package unnamed;

import yu.yftz.crhserviceguide.bean.AreaBean;
import yu.yftz.crhserviceguide.bean.CityBean;

/**
 * 城市分区选择控件选择事件
 */
public interface CityAreaSelectListener {

	/**
	 * 关闭回调
	 */
	void dismiss(CityBean city,AreaBean area);
	
}
