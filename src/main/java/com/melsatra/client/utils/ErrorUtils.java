/*
 * Maps a numeric validation result code to a localized message read from the given context. Paired
 * codes (too long and too short) share one message built by joining both limit strings. Code 1 and
 * any unknown code produce the generic error string.
 */
package com.melsatra.client.utils;

import android.content.Context;

import com.melsatra.R;
import com.renviza.android.client.business.NVBusinessUtil;

public class ErrorUtils extends NVBusinessUtil {
	/**
	 * Code 14 marks a camera name that contains emoji.
	 */
	protected static final int ERROR_CAMERANAME_HAS_EMOJI = 14;
	
	/**
	 * For example, codes 2 and 3 both yield the username limits 20 and 3 joined in one string. The
	 * length limits are fixed in this switch, not read from elsewhere, and a null context throws.
	 */
	public static String getMessageByUtilCode(int errorCode, Context context) {
		String strErrorMsg;
		
		switch (errorCode) {
			case 0:
				strErrorMsg = context.getString(R.string.succ_str);break;
			case 1:
				strErrorMsg = context.getString(R.string.error_str);break;
			case 2:
			case 3:
				strErrorMsg = context.getString(R.string.util_err_username_too_long_strF, 20) 
							+ context.getString(R.string.util_err_username_too_short_strF, 3);
				break;
			case 4:
				strErrorMsg = context.getString(R.string.util_err_username_invalid_format_str);
				break;
			case 5:
			case 6:
				strErrorMsg = context.getString(R.string.util_err_password_too_long_strF, 20) 
							+ context.getString(R.string.util_err_password_too_short_strF, 6);
				break;
			case 7:
			case 8:
				strErrorMsg = context.getString(R.string.util_err_email_too_long_strF, 64) 
							+ context.getString(R.string.util_err_email_too_short_strF, 5);
				break;
			case 9:
				strErrorMsg = context.getString(R.string.util_err_email_invalid_format_str);
				break;
			case 10:
			case 11:
				strErrorMsg = context.getString(R.string.util_err_cameraname_too_long_strF, 20) 
								+ context.getString(R.string.util_err_cameraname_too_short_strF, 1);
				break;
			
			case 12:
			case 13:
				strErrorMsg = context.getString(R.string.util_err_cameraid_too_long_strF, 20) 
								+ context.getString(R.string.util_err_cameraid_too_short_strF, 1);
				break;
			case ERROR_CAMERANAME_HAS_EMOJI:
				strErrorMsg = context.getString(R.string.has_emoji_error);
				break;
			default:
				strErrorMsg = context.getString(R.string.error_str);
				break;
		}
		

		return strErrorMsg;
	}
}
