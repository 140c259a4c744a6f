/*
 * Wraps an output stream, forwards every write to it, and reports the cumulative byte count and a
 * percentage of totalLength to a ProgressListener.
 */
package com.prirator.base.server.progress;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends DataOutputStream
{
	private final ProgressListener listener;
	private long bytesWritten;
	private long totalLength;

	public CountingOutputStream(final OutputStream out, long totalLength, final ProgressListener listener)
	{
		super(out);

		this.totalLength = totalLength;
		this.listener = listener;
		this.bytesWritten = 0;
	}

	public void write(byte[] buffer, int offset, int length) throws IOException
	{
		// Writes straight to the inner stream, bypassing DataOutputStream's own written counter.
		out.write(buffer, offset, length);
		// With no listener, bytes are forwarded but not counted.
		if (listener != null)
		{
			bytesWritten += length;
			// Rounds: 2 of 3 bytes gives 67.
			int progress = (int) Math.round((double) bytesWritten / totalLength * 100.0);
			listener.onProgress(bytesWritten, progress);
		}
	}

	public void write(int oneByte) throws IOException
	{
		out.write(oneByte);
		if (listener != null)
		{
			bytesWritten += 1;
			// Truncates instead: 2 of 3 bytes gives 66.
			int progress =  (int) (bytesWritten * 100.0F / totalLength);
			listener.onProgress(bytesWritten, progress);
		}
	}
}
