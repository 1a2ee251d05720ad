package com.lorletec.owncars;

//验证vin码方法调用
public class CheckVinCode {

	// VIN长度(必须是17位)
	private static final int VINCODE_LENGTH = 17;
	// 算法中使用的加权值
	private static final int[] weightNum = { 8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8,
			7, 6, 5, 4, 3, 2 };

	/**
	 * 校验VIN是否有效
	 * 
	 * @param vinCode
	 * @return true 有效 false 无效
	 */
	public static boolean verifyVIN(String vinCode) {

		// A null vinCode throws here; any length other than 17 or any non letter-or-digit
		// character returns false.
		if (vinCode.length() != VINCODE_LENGTH
				|| !isAlphanumeric(vinCode)) {
			return false;
		}

		// 用于计算最终结果
		int weightSum = 0;
		// 求加权值之和
		char vinByte[] = vinCode.toCharArray();
		for (int i = 0; i < vinByte.length; i++) {
			// Each position has its own weight; index 8, the check character itself, has weight 0.
			weightSum += computeCodeValue(vinByte[i]) * weightNum[i];
		}

		// 求模
		int modulusNum = weightSum % 11;

		// 是否是校验字符
		String verifyCode = vinCode.charAt(8) + "";
		// 计算结果是'10'，则用'X'代替
		String legalChar = modulusNum >= 10 ? "X" : modulusNum + "";

		// 验证结果
		if (legalChar.equalsIgnoreCase(verifyCode)) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 验证字符串是否只由数字和字母组成
	 * 
	 * @param vinStr
	 * @return true 符合 false 不符合
	 */
	private static Boolean isAlphanumeric(String vinStr) {
		boolean isAlNum = true;
		for (int i = 0; i < vinStr.length(); i++) {
			if (!Character.isLetterOrDigit(vinStr.charAt(i))) {
				isAlNum = false;
			}
		}
		return isAlNum;
	}

	/**
	 * 计算出字符对应的值,0-9的加权值为其本身,A为1,B为2，以此类推
	 * 
	 * @param charCode
	 * @return 字符对应的值
	 */
	private static int computeCodeValue(int charCode) {
		charCode = Character.toUpperCase(charCode);
		// Maps ASCII codes: digits 48–57 give 0–9, A–H give 1–8, I–R give 0–9 (J = 74 − 73 = 1),
		// and S–Z give 2–9 (S = 83 − 81 = 2).
		return (charCode < 58 ? charCode - 48 : charCode < 73 ? charCode - 64
				: charCode < 83 ? charCode - 73 : charCode < 128 ? charCode - 81
						: 0);
	}

}
