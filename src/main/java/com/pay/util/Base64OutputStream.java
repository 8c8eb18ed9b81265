/*
 * Filter stream that Base64-encodes or Base64-decodes the bytes written to it, depending on bit 1
 * of options. With that bit set, it groups input in threes and writes four-character blocks,
 * adding a newline after each 76 characters when bit 8 is also set. Without it, it groups accepted
 * characters in fours and writes the decoded bytes. close flushes any partial group before closing
 * the wrapped stream.
 */
package com.pay.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64OutputStream extends FilterOutputStream
{

	private boolean wrapLines;
	private int options;
	private int lineLength;
	private boolean urlSafe;
	private byte[] buffer;
	private int bufferPos;
	private int charsWritten;
	private boolean passthrough;
	private byte[] encodeBuffer;
	private byte[] alphabet;

	public Base64OutputStream(OutputStream out, int options)
	{
		super(out);

		wrapLines = (options & 8) != 0;
		urlSafe = (options & 1) != 0;

		// Group size: 3 input bytes per encoded block in encode mode, or 4 characters per decoded
		// block otherwise.
		lineLength = urlSafe ? 3 : 4;
		buffer = new byte[lineLength];
		bufferPos = 0;
		charsWritten = 0;
		passthrough = false;

		encodeBuffer = new byte[4];
		this.options = options;
		alphabet = Base64.getDecodeTable(options);
	}

	public void flushPending() throws IOException
	{
		if (bufferPos > 0)
		{
			if (urlSafe)
			{
				out.write(Base64.encodeBlock(encodeBuffer, buffer, bufferPos, options));

				bufferPos = 0;
			}
			else
			{
				// In decode mode, a leftover group of fewer than 4 characters cannot be decoded,
				// so it raises an error.
				throw new IOException("Base64 input not properly padded.");
			}
		}
	}

	@Override
	public void close() throws IOException
	{
		try
		{
			flushPending();
		}
		finally
		{
			super.close();
		}

		buffer = null;
		out = null;
	}

	@Override
	public void write(int oneByte) throws IOException
	{
		if (passthrough)
		{
			out.write(oneByte);
		}
		else if (urlSafe)
		{
			buffer[bufferPos++] = (byte) oneByte;
			if (bufferPos >= lineLength)
			{
				out.write(Base64.encodeBlock(encodeBuffer, buffer, lineLength, options));

				charsWritten += 4;
				// charsWritten counts output characters since the last newline; 19 blocks of 4
				// reach 76.
				if (wrapLines && charsWritten >= 76)
				{
					out.write('\n');
					charsWritten = 0;
				}

				bufferPos = 0;
			}
		}
		else if (alphabet[oneByte & 0x7F] > -5)
		{
			buffer[bufferPos++] = (byte) oneByte;
			if (bufferPos >= lineLength)
			{
				int len = Base64.decodeBlock(buffer, 0, encodeBuffer, 0, options);
				out.write(encodeBuffer, 0, len);

				bufferPos = 0;
			}
		}
		else if (alphabet[oneByte & 0x7F] != -5)
		{
			throw new IOException("Invalid character in Base64 data.");
		}
	}

	@Override
	public void write(byte[] buffer, int off, int len) throws IOException
	{
		if (this.passthrough)
		{
			out.write(buffer, off, len);
		}
		else
		{
			for (int i = 0; i < len; i++)
			{
				write(buffer[off + i]);
			}
		}
	}
}
