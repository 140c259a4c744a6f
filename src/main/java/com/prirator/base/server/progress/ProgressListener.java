/*
 * Callback that receives the bytes written so far and a whole-number percentage.
 */
package com.prirator.base.server.progress;

public interface ProgressListener
{
	void onProgress(long writeBytes, int progress);
}
