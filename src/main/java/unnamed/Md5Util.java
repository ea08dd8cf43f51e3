/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or an
 * empty string if MD5 is unavailable.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	
	public static String md5(String msg) {
		StringBuffer sb = new StringBuffer();
		try {

			// 创建一个提供信息摘要算法的对象，初始化为md5算法对象
			MessageDigest md = MessageDigest.getInstance("MD5");

			// 计算后获得字节数组,这就是那128位了
			byte[] bs = md.digest(msg.getBytes());

			// 把数组每一字节换成16进制连成md5字符串

			for (byte b : bs) {
				// Masking gives 0 to 255; a single hex digit gets a leading zero, so 10 becomes
				// 0a.
				int t = b & 0xff;
				String str = Integer.toHexString(t);
				if (str.length() == 1) {
					sb.append("0");
				}
				sb.append(str);

			}
		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();
		}
		return sb.toString();
	}
	
}
