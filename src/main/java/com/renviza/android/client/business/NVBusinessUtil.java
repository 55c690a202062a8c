/*
 * Stateless static helpers that check user and camera input, build and parse camera identifiers
 * and ROM version strings, format cache keys and messages, and pack ints, string lists and folder
 * paths. Each validator checks for null first, then length, then pattern, and returns one int code
 * for the first failure it finds. Length limits come from BusinessConstants. The three compiled
 * Patterns are the only fields besides the constants, and they are immutable, so no method keeps
 * state between calls.
 */
package com.renviza.android.client.business;

import com.google.common.base.Joiner;
import com.renviza.android.client.util.common.MD5;

import java.io.File;
import java.util.regex.Pattern;

/**
 * NVBusinessUtil
 */
public class NVBusinessUtil
{
    /**
     * 正常
     */
    public final static int OK = 0;

    /**
     * 错误
     */
    public final static int ERR = 1;

    /**
     * 用户名太短
     */
    public final static int ERR_USERNAME_TOO_SHORT = 2;

    /**
     * 用户名太长
     */
    public final static int ERR_USERNAME_TOO_LONG = 3;

    /**
     * 用户名格式不对，要求只能由数字，字母和下划线组成
     */
    public final static int ERR_USERNAME_INVALID_FORMAT = 4;

    /**
     * 密码太短
     */
    public final static int ERR_PASSWORD_TOO_SHORT = 5;

    /**
     * 密码太长
     */
    public final static int ERR_PASSWORD_TOO_LONG = 6;

    /**
     * Email太短
     */
    public final static int ERR_EMAIL_TOO_SHORT = 7;

    /**
     * Email太长
     */
    public final static int ERR_EMAIL_TOO_LONG = 8;

    /**
     * Email格式不对
     */
    public final static int ERR_EMAIL_INVALID_FORMAT = 9;

    /**
     * 摄像机名称太短
     */
    public final static int ERR_CAMERANAME_TOO_SHORT = 10;

    /**
     * 摄像机名称太长
     */
    public final static int ERR_CAMERANAME_TOO_LONG = 11;

    /**
     * 摄像机UniqueID太短
     */
    public final static int ERR_CAMERAID_TOO_SHORT = 12;

    /**
     * 摄像机UniqueID太长
     */
    public final static int ERR_CAMERAID_TOO_LONG = 13;

    // 用户名正则
    private static final Pattern usernameP = Pattern.compile("^[A-Za-z0-9_]+$");
    // email正则
    private static final Pattern emailP = Pattern.compile("^([\\w\\.\\+-]+)@([\\da-z\\.-]+)\\.([a-z\\.]{2,6})$");
    // 密码正则
    private static final Pattern passwordP = Pattern.compile("^.{6,}$");
    
    /**
     * 密码检查正则表达式
     * @param password
     * @return
     */
    public static boolean validatePasswordPattern(String password){
    	// Only requires six or more characters other than line terminators; unlike
    	// validatePassword it has no upper bound, and null gives false.
    	return validatePattern(password,passwordP);
    }

    /**
     * 通用的正则验证
     *
     * @param variable
     * @param p
     *            通用正则, 调用者提供
     *
     * @return false：不对，true：对
     */
    private static boolean validatePattern(String variable, Pattern p)
    {

        // A null input or pattern counts as a mismatch rather than throwing.
        if (variable == null || p == null)
            return false;

        // matches() must cover the whole string, so a valid prefix followed by other characters
        // fails.
        if (!p.matcher(variable).matches())
            return false;

        return true;
    }

    /**
     * 用户名验证
     *
     * @param username
     *
     * @return 
     * 1)错误情况：<br/>
     * {@link #ERR_USERNAME_TOO_SHORT}：太短（最短3个字符）<br/>
     * {@link #ERR_USERNAME_TOO_LONG}：太长（最长20个字符）<br/>
     * {@link #ERR_USERNAME_INVALID_FORMAT}：非法格式（只能由数字，字母和下划线组成）<br/>
     * 2)通过情况：<br/>
     * {@link #OK}：通过
     */
    public static int validateUsername(String username)
    {

        // Null gives the generic ERR rather than a username code, so callers must handle ERR as
        // well.
        if (username == null)
            return ERR;

        // Length is checked before the pattern, so a too-short string with illegal characters
        // reports TOO_SHORT, not INVALID_FORMAT.
        if (username.length() < BusinessConstants.NV_USERNAME_MIN_LENGTH)
            return ERR_USERNAME_TOO_SHORT;

        if (username.length() > BusinessConstants.NV_USERNAME_MAX_LENGTH)
            return ERR_USERNAME_TOO_LONG;

        // Only ASCII letters, digits and underscore pass; with an in-range length, "cam_01" gives
        // OK and "cam-01" gives INVALID_FORMAT.
        if (!validatePattern(username, usernameP))
            return ERR_USERNAME_INVALID_FORMAT;

        return OK;
    }

    /**
     * 密码验证
     *
     * @param password
     *
     * @return
     * 1)错误情况：<br/>
     * {@link #ERR_PASSWORD_TOO_SHORT}：太短（最短6个字符）<br/>
     * {@link #ERR_PASSWORD_TOO_LONG}：太长（最长20个字符）<br/>
     * 2)通过情况：<br/>
     * {@link #OK}：通过
     */
    public static int validatePassword(String password)
    {

        // There is no character rule here; any characters within the length bounds pass.
        if (password == null)
            return ERR;

        if (password.length() < BusinessConstants.NV_PASSWORD_MIN_LENGTH)
            return ERR_PASSWORD_TOO_SHORT;

        if (password.length() > BusinessConstants.NV_PASSWORD_MAX_LENGTH)
            return ERR_PASSWORD_TOO_LONG;

        return OK;
    }

    /**
     *
     * validateEmail
     *    
     * <br/>
     *
     * @param email
     * @return 
     * 1)错误情况：<br/>
     * {@link #ERR_EMAIL_TOO_SHORT}：长度太短（最小5个字符）<br/>
     * {@link #ERR_EMAIL_TOO_LONG}：长度太长（最大64个字符）<br/>
     * {@link #ERR_EMAIL_INVALID_FORMAT}：格式错误<br/>
     * 2)正确情况：<br/>
     * {@link #OK}：通过
     */
    public static int validateEmail(String email)
    {

        if (email == null)
            return ERR;

        if (email.length() < BusinessConstants.NV_EMAIL_MIN_LENGTH)
            return ERR_EMAIL_TOO_SHORT;

        if (email.length() > BusinessConstants.NV_EMAIL_MAX_LENGTH)
            return ERR_EMAIL_TOO_LONG;

        if (!validatePattern(email, emailP))
            return ERR_EMAIL_INVALID_FORMAT;

        return OK;
    }

    /**
     *
     * validateCameraID
     *    
     * <br/>
     *
     * @param cameraID
     * @return 
     * 1)错误情况：<br/>
     * {@link #ERR_CAMERAID_TOO_SHORT}：过短（最短为1个字符）<br/>
     * {@link #ERR_CAMERAID_TOO_LONG}：过长（最长为20个字符）<br/>
     * 2)正确情况：<br/>
     * {@link #OK}：通过
     */
    public static int validateCameraID(String cameraID)
    {

        // Camera IDs get only null and length checks; their content is not validated.
        if (cameraID == null)
        {
            return ERR;
        }

        if (cameraID.length() < BusinessConstants.NV_CAMERAID_MIN_LENGTH)
            return ERR_CAMERAID_TOO_SHORT;

        if (cameraID.length() > BusinessConstants.NV_CAMERAID_MAX_LENGTH)
            return ERR_CAMERAID_TOO_LONG;

        return OK;
    }

    /**
     *
     * validateCameraName
     *    
     * <br/>
     *
     * @param cameraName
     * @return 
     * 1)错误情况：<br/>
     * {@link #ERR_CAMERANAME_TOO_SHORT}：过短（最短为1个字符）<br/>
     * {@link #ERR_CAMERANAME_TOO_LONG}：过长（最长为20个字符）<br/>
     * 2)正确情况：<br/>
     * {@link #OK}：通过
     */
    public static int validateCameraName(String cameraName)
    {

        if (cameraName == null)
            return ERR;

        // As with camera IDs, only null and length are checked, so any characters are accepted.
        if (cameraName.length() < BusinessConstants.NV_CAMERANAME_MIN_LENGTH)
            return ERR_CAMERANAME_TOO_SHORT;

        if (cameraName.length() > BusinessConstants.NV_CAMERANAME_MAX_LENGTH)
            return ERR_CAMERANAME_TOO_LONG;

        return OK;
    }
    
    /**
     * 生成手机摄像机唯一识别码（当前系统毫秒数创建）
     * @return
     */
    public static String makePhoneCameraID() {
		
    	// Keeps the last ten decimal digits of the epoch milliseconds, and %010d zero-pads them,
    	// so an ID is always NVPCAM plus ten digits. For example, 12345678901234 ms gives
    	// NVPCAM5678901234.
    	long id = System.currentTimeMillis() % 10000000000L; 
    	
    	// 手机摄像机前缀
    	String phoneCameraIDPrefix = "NVPCAM";
    	
    	return  phoneCameraIDPrefix + String.format("%010d", id);
	}
    
    
    /**
     * cameraID是否是本地手机摄像机。
     * @param cameraID
     * @return	手机摄像机
     */
    public static boolean isPhoneCamera(String cameraID){
    	
    	// 手机摄像机前缀
    	String phoneCameraIDPrefix = "NVPCAM";
    	
    	if(cameraID == null) 
    		return false;

    	// Must use the same prefix as makePhoneCameraID so generated IDs are recognized; the test
    	// is case-sensitive.
    	return cameraID.startsWith(phoneCameraIDPrefix);
    }
    
    /**
     * cameraID是否是NVR盒子产品。
     * @param cameraID
     * @return	NVR盒子
     */
    public static boolean isNVRBox(String cameraID){
    	
    	// NVR盒子前缀
    	String nvrBoxCameraIDPrefix = "03";
    	
    	if(cameraID == null) 
    		return false;

    	// A plain prefix test: any ID beginning with "03" returns true, whatever follows.
    	return cameraID.startsWith(nvrBoxCameraIDPrefix);
    }

    /**
     * 从cameraRomVer获取版本号(前两位有效数字),
     * 如果失败, 返回0
     * @param cameraRomVer
     * @return
     */
    public static int getCameraRomVerNum(String cameraRomVer)
    {
        // ver stays 0 when the input is null, shorter than two characters, or not an integer in
        // its first two characters, because every exception is swallowed. For example,
        // "0312345678" gives 3.
        int ver = 0;

        try {
            String ver_s = cameraRomVer.substring(0, 2);
            ver = Integer.parseInt(ver_s);
        } catch(Exception e) {}

        return ver;
    }

    /**
     * 从cameraRomVer获取分支号(3-6位有效数字),
     * 如果失败, 返回0
     * @param cameraRomVer
     * @return
     */
    public static int getCameraRomBranchNum(String cameraRomVer)
    {
        // Uses the characters at indexes 2 to 5, so "0312345678" gives 1234; an input shorter than
        // six characters gives 0.
        int branch = 0;

        try {
            String branch_s = cameraRomVer.substring(2, 6);
            branch = Integer.parseInt(branch_s);
        } catch(Exception e) {}

        return branch;
    }

    /**
     * 从cameraRomVer获取编译号(7-10位有效数字),
     * 如果失败, 返回0
     * @param cameraRomVer
     * @return
     */
    public static int getCameraRomBuildNum(String cameraRomVer)
    {
        // Uses the characters at indexes 6 to 9, so "0312345678" gives 5678; anything past index 9
        // is ignored.
        int build = 0;

        try {
            String build_s = cameraRomVer.substring(6, 10);
            build = Integer.parseInt(build_s);
        } catch(Exception e) {}

        return build;
    }

    /**
     * 计算扩展版本号：分支号(3－6位) * 10000 + 编译版本号(7-10位)；如果失败, 返回0
     * @param romVersion
     * @return
     */
    public static long getCameraRomSubVerNum(String romVersion) {

        // "0312345678" gives 1234*10000+5678 = 12345678. If either part fails to parse, the result
        // stays 0, never a partial value.
        long longStringVer = 0;

        try {
            // 分支号
            long branch = Long.parseLong(romVersion.substring(2, 6));
            // 编译版本号
            long build = Long.parseLong(romVersion.substring(6, 10));

            longStringVer = branch * 10000L + build;
        } catch(Exception e) {}

        return longStringVer;
    }
    
    /**
     * 获取后台升级ROM版本类别，区别不同Camera的ROM。
     * 
     * @param romVersion
     * @return
     */
    public static String getCameraRomCategory(String romVersion) {
    	
    	String romCategory = null;
    	
    	// Returns null unless the length is exactly ten. Otherwise the category is the first six
    	// characters, e.g. "0312345678" gives "031234".
    	if(romVersion!= null && romVersion.length() == 10) {
    		romCategory = romVersion.substring(0, 6);
    	}
    	
    	return romCategory;
    }

    /**
     * 验证ROM Version格式
     * @param romVersion
     * @return
     */
    public static boolean isROMVersionValid(String romVersion) {

        if(null == romVersion)
            return false;

        // Only the length is checked, not that the characters are digits, so a valid string can
        // still make the numeric getters return 0.
        if(10 != romVersion.length())
            return false;

        return true;
    }
    
    /**
     * Macro Command Key 使用>/消息类型（每次消息）>消息时间戳（第一次）>消息id（每次消息）来标定一个使用MacroCommand消息序列的消息。
     * 
     * @param macroDomain
     * @param command
     * @param seq
     * @return
     */
    public static String getMCKey(String macroDomain, String command, String seq) {
    	
    	// Only macroDomain is lowercased. A null macroDomain throws NullPointerException, while a
    	// null command or seq becomes the text "null".
    	return macroDomain.toLowerCase() + "/" + command + "/" + seq;
    }
    
    /**
     * Voice Message Cache Key
     * 
     * @see {@link #getMCKey(String, String, String)}
     * @param recordTime
     * @param command
     * @param seq
     * @return
     */
    public static String getVoiceMessageKey(long recordTime, String command, String seq) {
    	
    	// Same slash-separated shape as getMCKey, with the record time in place of the domain:
    	// 1000, "talk", "7" gives "1000/talk/7".
    	return recordTime + "/" + command + "/" + seq;
    }

    /**
     * 摄像机日志 Cache Key
     * @param recordTime
     * @param command
     * @return
     */
    public static String getCameraLogKey(String recordTime, String command) {
        return recordTime + "/" + command;
    }

    /**
     * 摄像机数据 Key
     * @param recordTime
     * @param command
     * @return
     */
    public static String getCameraDataKey(String recordTime, String command) {
        // Shares the log key layout, so a data key and a log key built from the same arguments are
        // equal strings.
        return getCameraLogKey(recordTime, command);
    }

    /**
     * md5加密
     * @param password
     * @return
     */
    public static String getMD5(String password){
    	return MD5.genMD5(password);
    }

    /**
     * 生成发送给摄像机的Wi-Fi配置信息；
     * ssid\nencrypt_method and encrypt_parameter
     * @param ssid		无线网络名称
     * @param encryptMethodWithPassword	无线密码与加密方式
     * @return
     */
	public static String getWiFiConfigMessage(String ssid,
			String encryptMethodWithPassword) {
		// Both lines end with a newline, including the last, e.g. "home" and "WPA x" give
		// "home\nWPA x\n".
		return ssid + "\n" + encryptMethodWithPassword+"\n";
	}
	
	/**
	 * 将小端标识的四个字节的byte[](低位在前高位在后),转换成Integer
	 * @param bytes
	 */
	public static int littleEndianByteArrayToInt(byte[] bytes) {
		
		// Masking with 0xFF stops negative bytes from sign-extending. {0x78,0x56,0x34,0x12} gives
		// 0x12345678. At least four bytes are required, and any extra bytes are ignored.
		return (bytes[0] & 0xFF) << 0
				| (bytes[1] & 0xFF) << 8 
				| (bytes[2] & 0xFF) << 16
				| (bytes[3] & 0xFF) << 24;
	}
	
	/**
	 * Inverse of littleEndianByteArrayToInt, lowest byte first: 0x12345678 gives
	 * {0x78,0x56,0x34,0x12}. The arithmetic shift does no harm because each byte is masked.
	 */
	public static byte[] intToLittleEndianByteArray(int value) {
		
		return new byte[] {(byte) (value & 0xFF),
				(byte) ((value >> 8) & 0xFF), 
				(byte) ((value >> 16) & 0xFF),
				(byte) ((value >> 24) & 0xFF)
		};
	}
	
	/**
     * 常用的Redis Client中无法组装字符串列表数据。
     * 
     * 组装规则，使用Google Guava 的 Joiner#on(";").join(objs)连接成java.lang.String字符串集合包含的所有值进行连接。
     * @see {@link #splitBySemicolon(String)}
     * 
     * @param strs
     * @return
     */
    public static String joinStringsBySemicolon(Iterable<String> strs) {
		
    	// Null and an empty iterable both give "". A value that itself contains ';' splits into
    	// extra parts in splitBySemicolon.
    	if(strs == null) {
    		return "";
    	}
    	
		return Joiner.on(";").join(strs);
	}

    /**
     * 将使用分号分割的java.lang.String的字符串分割成java.lang.String数组
     * 这与常用的Redis Client中取出的列表(List<String>)是一样的。
     * 比如getUsernames返回的常用Redis Client中取出来的列表(List<String>)使用的分号分割的java.lang.String字符串列表。
     * 
     * @param strs
     * @return
     */
    public static String[] splitBySemicolon(String strs) {
    	// Inverse of joinStringsBySemicolon, but String.split drops trailing empty strings ("a;;"
    	// gives ["a"]). "" yields a one-element array holding "", and null throws.
    	return strs.split(";");
    }
    
	/**
	 * Each part is followed by the platform separator, so ("a","b") gives "a/b/" on Unix. mkdirs
	 * also creates missing parents, and its result is not checked, so the returned File may not
	 * exist if creation fails.
	 */
	public static File createFolder(String... paths) {

		StringBuilder path = new StringBuilder();

		for (String element : paths) {
			path.append(element);
			path.append(File.separator);
		}

		File folder = new File(path.toString());

		if (!folder.exists()) {
			folder.mkdirs();
		}
		return folder;
	}

	/**
	 * Concatenates the arguments in order with no separator. A null element appends "null", and a
	 * null array throws.
	 */
	public static String formString(String... args) {
		StringBuilder str=new StringBuilder();
		for (String element : args) {
			str.append(element);
		}
		return str.toString();
		
	}

}
