/*
 * Holds one camera plugin entry (ID, type and typed parameter object) and converts it to and from
 * a JSON array of id, type ordinal and nested parameter array. create(JSONArray) reads the type at
 * index 1, builds an entry whose param is instantiated from that type's mapClass, and then calls
 * readFromJSON to set pluginID and type and fill the param from index 2.
 */
package com.renviza.android.client.net.pojo.plugin;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 插件信息
 */
public class NVCameraPluginInfo<T extends NVCameraPluginParam>
{
	/**
	 * Minimum array length accepted by readFromJSON and create; the indices below fix each
	 * element's position.
	 */
	private static final int ARGUMENTS_COUNT = 3;
	private static final int ARGUMENT_INDEX_ID = 0;
	private static final int ARGUMENT_INDEX_TYPE = 1;
	private static final int ARGUMENT_INDEX_PARAM = 2;
	private static final Logger LOG = Logger.getLogger(NVCameraPluginInfo.class.getSimpleName());

	/**
	 * 插件 ID
	 */
	public int pluginID;

	/**
	 * 插件类型
	 */
	public NVCameraPluginType type;

	/**
	 * 插件参数
	 */
	public T param;

	/**
	 * 构造函数
	 */
	public NVCameraPluginInfo()
	{
		type = NVCameraPluginType.UNKNOWN;
	}

	/**
	 * 构造函数
	 * 
	 * @param pluginID 插件 ID
	 * @param param 参数实例
	 */
	public NVCameraPluginInfo(int pluginID, T param)
	{
		this.pluginID = pluginID;
		this.param = param;
		// Type comes from the param's exact class; a null param gives UNKNOWN.
		type = NVCameraPluginType.get(param);
	}

	/**
	 * 构造函数
	 * 
	 * @param param 参数
	 */
	@SuppressWarnings("unchecked")
	NVCameraPluginInfo(final Class<? extends T> param)
	{
		try
		{
			if (param == null)
			{
				type = NVCameraPluginType.UNKNOWN;
				NVCameraPluginInfo.LOG.log(Level.FINEST, "Invalid(null) param class to instance");
				return;
			}

			// Requires a public no-argument constructor; any reflection failure prints its stack
			// trace and leaves param null. Type stays unset here for a non-null class until
			// readFromJSON assigns it.
			this.param = (T) param.getConstructor().newInstance();
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InstantiationException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 从 JSONArray 读取配置信息
	 * 
	 * @param values JSONArray 配置数据
	 * @throws JSONException 解析异常
	 */
	void readFromJSON(final JSONArray values) throws JSONException
	{
		// Fewer than three elements throws IllegalArgumentException rather than JSONException.
		if (values == null || values.length() < NVCameraPluginInfo.ARGUMENTS_COUNT)
		{
			throw new IllegalArgumentException("Invalid arguments to parse json for " + this.getClass().getSimpleName());
		}

		this.pluginID = values.getInt(NVCameraPluginInfo.ARGUMENT_INDEX_ID);
		this.type = NVCameraPluginType.get(values.getInt(NVCameraPluginInfo.ARGUMENT_INDEX_TYPE));

		JSONArray arr = values.getJSONArray(NVCameraPluginInfo.ARGUMENT_INDEX_PARAM);
		if ((this.param != null) && (arr != null))
		{
			// Only an existing param instance is filled; without one, index 2 is read but not
			// applied.
			this.param.readFromJSON(arr);
		}
	}

	/**
	 * 转换为 JSONArray 配置数据
	 * 
	 * @return JSONArray 配置数据
	 * @throws JSONException 转换异常
	 */
	public JSONArray writeToJSON() throws JSONException
	{
		JSONArray ret = new JSONArray();

		// Type is written as its ordinal, read back by NVCameraPluginType.get(int); with a null
		// param only two elements are written.
		ret.put(this.pluginID).put(this.type.ordinal());
		if (this.param != null)
		{
			ret.put(this.param.writeToJSON());
		}

		return ret;
	}

	/**
	 * 根据类型 type 创建插件参数
	 * 
	 * @param type 类型
	 * @return 插件参数
	 */
	@SuppressWarnings({
			"rawtypes",
			"unchecked"
	})
	private static NVCameraPluginInfo create(final NVCameraPluginType type)
	{

		if (type == null)
		{
			return new NVCameraPluginInfo();
		}
		else
		{
			// UNKNOWN has a null mapClass, so it takes the null-class path and gets no param.
			return new NVCameraPluginInfo(type.mapClass);
		}
	}

	/**
	 * 根据 JSONArray 配置数据创建插件参数
	 * 
	 * @param array JSONArray 配置数据
	 * @return 插件参数
	 * @throws JSONException 解析异常
	 */
	@SuppressWarnings({
			"rawtypes",
			"unchecked"
	})
	public static NVCameraPluginInfo create(final JSONArray array) throws JSONException
	{
		if (array == null || array.length() < NVCameraPluginInfo.ARGUMENTS_COUNT)
		{
			return new NVCameraPluginInfo();
		}
		else
		{
			NVCameraPluginInfo ret = NVCameraPluginInfo.create(NVCameraPluginType.get(array
					.getInt(ARGUMENT_INDEX_TYPE)));
			ret.readFromJSON(array);
			return ret;
		}
	}
}
