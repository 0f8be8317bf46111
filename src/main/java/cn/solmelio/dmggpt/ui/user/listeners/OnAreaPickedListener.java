/*
 * Callback that receives the province, city and county names of a picked area.
 */
package cn.solmelio.dmggpt.ui.user.listeners;

public interface OnAreaPickedListener {
	void getPickedArea(String provinceName, String cityName, String countyName);
}
