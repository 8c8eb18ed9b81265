/*
 * Copies buffer[start, end) into a new array of length end - start and zero-fills whatever lies
 * past the source's end. For example, start 100 and end 217 on a 150-byte buffer copy 50 bytes and
 * leave 67 zeros.
 */
package com.pay.util;

/**
 * 字节工具类
 *
 */
public class ByteUtils
{

	/**
	 * 返回指定范围的字节数据
	 */
	public static byte[] copyRange(byte[] buffer, int start, int end)
	{
		if (start > end)
		{
			throw new IllegalArgumentException();
		}

		int originLength = buffer.length;
		if (start < 0 || start > originLength)
		{
			throw new ArrayIndexOutOfBoundsException();
		}

		int copyLength = end - start;
		int copyToLength = Math.min(copyLength, originLength - start);

		byte[] result = new byte[copyLength];
		System.arraycopy(buffer, start, result, 0, copyToLength);

		return result;
	}
}
