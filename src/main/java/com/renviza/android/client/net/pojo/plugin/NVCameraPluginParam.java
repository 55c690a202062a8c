package com.renviza.android.client.net.pojo.plugin;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 插件参数基类
 */
public abstract class NVCameraPluginParam
{
	/**
	 * 从 JSONArray 读取配置信息
	 * 
	 * @param values JSONArray 配置信息
	 * @return 当前实例
	 * @throws JSONException 解析异常
	 */
	public abstract NVCameraPluginParam readFromJSON(final JSONArray values) throws JSONException;

	/**
	 * 转换为 JSONArray 配置信息
	 * 
	 * @return JSONArray 配置信息
	 * @throws JSONException 解析异常
	 */
	public abstract JSONArray writeToJSON() throws JSONException;
}
